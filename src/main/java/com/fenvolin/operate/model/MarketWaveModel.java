/*
 * Pairs a title with a Reminder that carries price, rise, rise percent, name, code and send time,
 * every one of them a string. Nothing here parses or checks these values, so a caller that needs
 * numbers must parse price, rise and rise_percent itself and handle null or malformed text.
 */
package com.fenvolin.operate.model;

public class MarketWaveModel {
    private String title;
    private Reminder reminder;

    public String getTitle() {
        return title;
    }

    public Reminder getReminder() {
        return reminder;
    }

    /**
     * Declared static, so a Reminder can exist without any outer MarketWaveModel instance.
     */
    public static class Reminder {
        private String price;
        private String rise;
        private String rise_percent;
        private String pro_name;
        private String pro_code;
        private String send_time;

        public String getPrice() {
            return price;
        }

        public String getRise() {
            return rise;
        }

        public String getRise_percent() {
            return rise_percent;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getPro_code() {
            return pro_code;
        }

        public String getSend_time() {
            return send_time;
        }
    }
}
