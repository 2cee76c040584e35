/*
 * Holds type, flag and url under response.data. All three are strings, including type and flag, so
 * any check against codes must be a text comparison that also handles null.
 */
package com.fenvolin.operate.model;

public class ResRechargeBean {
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
            private String type;
            private String flag;
            private String url;

            public String getType() {
                return type;
            }

            public String getFlag() {
                return flag;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
