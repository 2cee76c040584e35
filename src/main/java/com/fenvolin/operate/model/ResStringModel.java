/*
 * Pairs an int ret with a message under response. ret sits on the outer object, so it stays
 * readable when response is null, and it reads 0 when unset.
 */
package com.fenvolin.operate.model;

public class ResStringModel {
    private int ret;
    private Response response;

    public int getRet() {
        return ret;
    }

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
