/*
 * Wraps a single RemindListModel under response.data, next to a message string. Unlike
 * MarketRemindModel, it carries one item rather than a list.
 */
package com.fenvolin.operate.model;

public class MarketChangeModel {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private String message;
        private RemindListModel data;

        public String getMessage() {
            return message;
        }

        public RemindListModel getData() {
            return data;
        }
    }
}
