/*
 * Holds a message string and a list of BankCardBean under response.data.list. The message lives on
 * Response, so it stays readable when data is null.
 */
package com.fenvolin.operate.model;

import java.util.List;

public class ResBankCardListBean {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private String message;
        private Data data;

        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }

        public static class Data {
            private List<BankCardBean> list;

            public List<BankCardBean> getList() {
                return list;
            }
        }
    }
}
