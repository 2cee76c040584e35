/*
 * Read-only holder for a reply nested as response, data: a money string, a description and a list
 * of NewUserWinData rows. Nothing here sets the fields, so callers walking the chain must allow
 * for null at each level.
 */
package com.talnotec.invest.mvp.entity;

import java.util.List;

public class NewUserWinBean {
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
            private String money;
            private String des;
            /**
             * Stays null, not empty, when the reply carries no list.
             */
            private List<NewUserWinData> list;

            public String getMoney() {
                return money;
            }

            public String getDes() {
                return des;
            }

            public List<NewUserWinData> getList() {
                return list;
            }
        }
    }
}
