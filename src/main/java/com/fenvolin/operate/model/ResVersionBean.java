/*
 * Holds the parsed reply of the version check, reached through response.data. Gson fills the
 * fields by their JSON key names, and with no setters the getters only read what Gson filled.
 */
package com.fenvolin.operate.model;

public class ResVersionBean {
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
            private String url;
            private String version;
            private String content;
            /**
             * Kept as an int, so a reply without this key leaves it 0.
             */
            private int is_update;

            public String getUrl() {
                return url;
            }

            public String getVersion() {
                return version;
            }

            public String getContent() {
                return content;
            }

            public int getIs_update() {
                return is_update;
            }
        }
    }
}
