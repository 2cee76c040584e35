/*
 * Holds one OrderInfoBean under response.data, the same order type that the order lists hold.
 */
package com.fenvolin.operate.model;

public class ResCreateProBean {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private OrderInfoBean data;

        public OrderInfoBean getData() {
            return data;
        }
    }
}
