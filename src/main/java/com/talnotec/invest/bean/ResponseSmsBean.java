/*
 * Read-only holder for a reply nested as response, data, payinfo. Nothing here sets the fields, so
 * each getter returns null until something such as a JSON parser fills them.
 */
package com.talnotec.invest.bean;

public class ResponseSmsBean {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            private String payinfo;

            public String getPayinfo() {
                return payinfo;
            }
        }
    }
}
