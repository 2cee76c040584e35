/*
 * A real-name response nested as response, then data, then the cardholder name, card number, bank
 * phone, bank name, province and city. There are no setters, so any field or nested level that is
 * not filled reads as null.
 */
package com.talnotec.invest.bean;

public class ResRealNameBean {
    /**
     * Null until filled; callers check getResponse() and then getData() before reading the fields.
     */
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
            private String card_user_name;
            private String card_no;
            private String bank_mobile;
            private String bank_name;
            private String province;
            private String city;

            public String getCard_user_name() {
                return card_user_name;
            }

            public String getCard_no() {
                return card_no;
            }

            public String getBank_mobile() {
                return bank_mobile;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }
        }
    }
}
