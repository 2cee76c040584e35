/*
 * Carries a token, uid and validtime under response. validtime is a long, so an unset value reads
 * 0, and its unit is not stated in this class.
 */
package com.fenvolin.operate.model;

public class ResAccessTokenBean {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private String token;
        private String uid;
        private long validtime;

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public long getValidtime() {
            return validtime;
        }
    }
}
