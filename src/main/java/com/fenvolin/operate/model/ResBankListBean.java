/*
 * Lists Bank entries, each holding only a name, under response.data.list. Bank is nested inside
 * Data rather than declared on its own, so outside code refers to it as
 * ResBankListBean.Response.Data.Bank.
 */
package com.fenvolin.operate.model;

import java.util.List;

public class ResBankListBean {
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
            private List<Bank> list;

            public List<Bank> getList() {
                return list;
            }

            public static class Bank {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
