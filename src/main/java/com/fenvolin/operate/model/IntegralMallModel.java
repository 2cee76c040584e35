/*
 * A nested read-only model: response holds data, and data holds the goods list and user_info. The
 * class creates none of these levels itself, so each getter returns null on a fresh instance. A
 * chain such as getResponse().getData() therefore throws NullPointerException when response is
 * null.
 */
package com.fenvolin.operate.model;

import java.util.List;

public class IntegralMallModel {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<IntegralTicket> goods;
            private UserInfoBean user_info;

            public List<IntegralTicket> getGoods() {
                return goods;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public static class UserInfoBean {
                private String integral;
                private String level;
                /**
                 * discount is the only numeric field here; integral and level are held as strings.
                 */
                private double discount;

                public String getIntegral() {
                    return integral;
                }

                public String getLevel() {
                    return level;
                }

                public double getDiscount() {
                    return discount;
                }
            }
        }
    }
}
