/*
 * Carries one item's time, open, close, high, low and now values, all as strings, so any
 * arithmetic on them needs parsing by the caller first. Only time and now have setters, so the
 * other four change only through code outside these methods.
 */
package com.fenvolin.operate.model;

public class KLineItemBean {
    private String time;
    private String open;
    private String close;
    private String high;
    private String low;
    private String now;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOpen() {
        return open;
    }

    public String getClose() {
        return close;
    }

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }
}
