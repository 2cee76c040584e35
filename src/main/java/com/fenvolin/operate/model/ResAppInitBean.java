/*
 * Holds four values under response.data: the strings trade, metal and moni, and an int buy_ident.
 * All are read-only, and buy_ident reads 0 when unset, which cannot be told apart from a 0 that
 * was actually sent.
 */
package com.fenvolin.operate.model;

public class ResAppInitBean {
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
            private String trade;
            private String metal;
            private String moni;
            private int buy_ident;

            public String getTrade() {
                return trade;
            }

            public String getMetal() {
                return metal;
            }

            public String getMoni() {
                return moni;
            }

            public int getBuy_ident() {
                return buy_ident;
            }
        }
    }
}
