/*
 * Holds account values under response.data: balances, allow_buy, level, integral, experience
 * figures, head image and a ticket list. All three levels implement Serializable because
 * serializing the outer bean walks into Response and then Data, and a missing marker on any level
 * would throw NotSerializableException. None declares a serialVersionUID, so changing any level's
 * fields breaks reading older copies.
 */
package com.fenvolin.operate.model;

import java.io.Serializable;
import java.util.List;

public class ResAccountBean implements Serializable {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response implements Serializable {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data implements Serializable {
            /**
             * Balances and counters are strings, so comparisons such as available against total
             * need parsing first.
             */
            private String total_balance;
            private String available_balance;
            private String allow_buy;
            private String level;
            private String integral;
            private String upgrade_exp;
            private String exp;
            private String head_img;
            /**
             * Serialized together with Data, so every TicketBean in this list must also be
             * serializable at runtime.
             */
            private List<TicketBean> ticket;

            public String getTotal_balance() {
                return total_balance;
            }

            public String getAvailable_balance() {
                return available_balance;
            }

            public String getAllow_buy() {
                return allow_buy;
            }

            public String getLevel() {
                return level;
            }

            public String getIntegral() {
                return integral;
            }

            public String getUpgrade_exp() {
                return upgrade_exp;
            }

            public String getExp() {
                return exp;
            }

            public String getHead_img() {
                return head_img;
            }

            public List<TicketBean> getTicket() {
                return ticket;
            }
        }
    }
}
