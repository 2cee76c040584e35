/*
 * Holds a read-only snapshot of one code's prices (latest, beginning, last day's end, high and
 * lowest), plus an integer during_type and a string update time. The prices are primitive doubles,
 * so an unset price reads as 0.0 rather than null and cannot be told apart from a real zero.
 * during_type likewise reads 0 when unset.
 */
package com.fenvolin.operate.model;

public class LatestProPriceBean {
    private String pro_code;
    private String app_id;
    private double latest_price;
    private double price_beginning;
    private double price_end_lastday;
    private double high_price;
    private double lowwest_price;
    private int during_type;
    private String update_time;

    public String getPro_code() {
        return pro_code;
    }

    public String getApp_id() {
        return app_id;
    }

    public double getLatest_price() {
        return latest_price;
    }

    public double getPrice_beginning() {
        return price_beginning;
    }

    public double getPrice_end_lastday() {
        return price_end_lastday;
    }

    public double getHigh_price() {
        return high_price;
    }

    public double getLowwest_price() {
        return lowwest_price;
    }

    public int getDuring_type() {
        return during_type;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
