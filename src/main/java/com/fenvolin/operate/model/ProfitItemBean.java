/*
 * Holds one entry's coupon, head image, lv and mobile as read-only strings, each null until
 * something outside these getters sets it.
 */
package com.fenvolin.operate.model;

public class ProfitItemBean {
    private String coupon;
    private String head_img;
    private String lv;
    private String mobile;

    public String getCoupon() {
        return coupon;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getLv() {
        return lv;
    }

    public String getMobile() {
        return mobile;
    }
}
