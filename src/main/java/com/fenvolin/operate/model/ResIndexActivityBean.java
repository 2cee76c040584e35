/*
 * Holds one IndexActivityBean under response.data with no list layer, so getData returns it
 * directly.
 */
package com.fenvolin.operate.model;

public class ResIndexActivityBean {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private IndexActivityBean data;

        public IndexActivityBean getData() {
            return data;
        }
    }
}
