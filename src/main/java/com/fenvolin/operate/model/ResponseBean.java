/*
 * Keeps only response.message of a reply; the trade calls that only need a confirmation parse into
 * it.
 */
package com.fenvolin.operate.model;

public class ResponseBean {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
