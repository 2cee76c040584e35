/*
 * Holds a single ProGroupBean under response.data, the one-item counterpart of
 * ResProGroupListBean.
 */
package com.fenvolin.operate.model;

public class ResProGroupBean {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private ProGroupBean data;

        public ProGroupBean getData() {
            return data;
        }
    }
}
