/*
 * Holds one closed trade for a list of results: who traded, which product and direction, open and
 * close times and prices, deposit, position size and outcome. Every field is a String with a plain
 * getter and setter, so code that reads it must parse numbers and times and must handle null or
 * empty values. Implementing Serializable lets a whole instance be written with Java
 * serialization.
 */
package com.talnotec.invest.mvp.entity;

import java.io.Serializable;

public class PlazaBean implements Serializable {
    private String head_img;//平台收益头像地址
    private String nickname;//平台收益用户名
    private String pro_name;//产品名称
    private String trade_type;//买多、买空
    private String liqui_time;//平仓时间
    private String build_time;//建仓时间
    /**
     * Prices, deposit and amount are all Strings as well, so any arithmetic on them needs parsing
     * first.
     */
    private String build_price;//开仓价格
    private String liqui_price;//平仓价格
    private String trade_deposit;//保证金
    private String amount;//仓位
    /**
     * Compare this field with the strings "0" and "1". A null or any other value matches neither.
     */
    private String pro_loss;//盈亏状态	0盈利 1亏损
    /**
     * The ratio arrives already computed. For example, a result of 50 on a trade_deposit of 200
     * gives 0.25, that is 25 percent. Nothing here recomputes it when trade_deposit changes.
     */
    private String actual_pro_loss_percent;//盈亏百分比 实际盈亏/保证金
    /**
     * Stored apart from liqui_time. The two setters are independent, so setting one leaves the
     * other unchanged.
     */
    private String new_liqui_time; //虚拟平仓时间

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getLiqui_time() {
        return liqui_time;
    }

    public void setLiqui_time(String liqui_time) {
        this.liqui_time = liqui_time;
    }

    public String getBuild_time() {
        return build_time;
    }

    public void setBuild_time(String build_time) {
        this.build_time = build_time;
    }

    public String getBuild_price() {
        return build_price;
    }

    public void setBuild_price(String build_price) {
        this.build_price = build_price;
    }

    public String getLiqui_price() {
        return liqui_price;
    }

    public void setLiqui_price(String liqui_price) {
        this.liqui_price = liqui_price;
    }

    public String getTrade_deposit() {
        return trade_deposit;
    }

    public void setTrade_deposit(String trade_deposit) {
        this.trade_deposit = trade_deposit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPro_loss() {
        return pro_loss;
    }

    public void setPro_loss(String pro_loss) {
        this.pro_loss = pro_loss;
    }

    public String getActual_pro_loss_percent() {
        return actual_pro_loss_percent;
    }

    public void setActual_pro_loss_percent(String actual_pro_loss_percent) {
        this.actual_pro_loss_percent = actual_pro_loss_percent;
    }

    public String getNew_liqui_time() {
        return new_liqui_time;
    }

    public void setNew_liqui_time(String new_liqui_time) {
        this.new_liqui_time = new_liqui_time;
    }

}
