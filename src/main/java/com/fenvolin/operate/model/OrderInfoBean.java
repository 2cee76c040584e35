/*
 * Describes one order: identifiers, code and name, amounts, build price and time, deposit and fee,
 * profit and loss limits, deferral values, reference prices and status. Most fields are read-only.
 * Only new_price, during_type, profitAndLoss and expand have setters, so those four are the values
 * callers change in place. It is Serializable with no explicit serialVersionUID, so the JVM
 * derives one from the class shape. Adding, removing or retyping a field therefore makes earlier
 * serialized copies fail to read back.
 */
package com.fenvolin.operate.model;

import java.io.Serializable;

public class OrderInfoBean implements Serializable {
    private String id;
    private String order_id;
    private String goods_id;
    private String app_id;
    private String pro_code;
    private String pro_name;
    private String pro_amount;
    private String pro_unit;
    /**
     * amount is an int while pro_amount is a String, so the two cannot be compared or combined
     * without parsing.
     */
    private int amount;
    /**
     * These double prices read 0.0 when unset. The String price field further down needs parsing
     * before any arithmetic with them.
     */
    private double build_price;
    private String build_datetime;
    private String add_time;
    private double k_amount;
    /**
     * trade_type, buy_type, use_ticket, deferred, goods_deferred and status are plain int codes
     * whose meanings are not defined in this class, and each reads 0 when unset.
     */
    private int trade_type;
    private int buy_type;
    private int use_ticket;
    private double trade_deposit;
    private double trade_fee;
    /**
     * The target, stop and money limits are strings, while max_target_profit and max_stop_loss are
     * ints, so comparing a limit with its maximum needs parsing first.
     */
    private String target_profit;
    private String stop_profit;
    private String stop_loss;
    private String target_profit_money;
    private String stop_loss_money;
    private int max_target_profit;
    private int max_stop_loss;
    private int deferred;
    private int goods_deferred;
    private double price_end_lastday;
    private double latest_price;
    private String price;
    private String float_point;
    private int status;
    private String status_desc;
    private String order_img;
    private String intent_type;
    /**
     * new_price, during_type and profitAndLoss have setters and serve as the mutable working
     * values. latest_price and price_end_lastday have no setters.
     */
    private double new_price;
    private int during_type;
    private double profitAndLoss;
    /**
     * Starts false and changes only through setExpand; nothing else in this class reads or writes
     * it.
     */
    private boolean expand;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getPro_code() {
        return pro_code;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_amount() {
        return pro_amount;
    }

    public String getPro_unit() {
        return pro_unit;
    }

    public int getAmount() {
        return amount;
    }

    public double getBuild_price() {
        return build_price;
    }

    public String getBuild_datetime() {
        return build_datetime;
    }

    public String getAdd_time() {
        return add_time;
    }

    public double getK_amount() {
        return k_amount;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public int getUse_ticket() {
        return use_ticket;
    }

    public double getTrade_deposit() {
        return trade_deposit;
    }

    public double getTrade_fee() {
        return trade_fee;
    }

    public String getTarget_profit() {
        return target_profit;
    }

    public String getStop_profit() {
        return stop_profit;
    }

    public String getStop_loss() {
        return stop_loss;
    }

    public String getTarget_profit_money() {
        return target_profit_money;
    }

    public String getStop_loss_money() {
        return stop_loss_money;
    }

    public int getMax_target_profit() {
        return max_target_profit;
    }

    public int getMax_stop_loss() {
        return max_stop_loss;
    }

    public int getDeferred() {
        return deferred;
    }

    public int getGoods_deferred() {
        return goods_deferred;
    }

    public double getPrice_end_lastday() {
        return price_end_lastday;
    }

    public double getLatest_price() {
        return latest_price;
    }

    public String getPrice() {
        return price;
    }

    public String getFloat_point() {
        return float_point;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getOrder_img() {
        return order_img;
    }

    public String getIntent_type() {
        return intent_type;
    }

    public double getNew_price() {
        return new_price;
    }

    public void setNew_price(double new_price) {
        this.new_price = new_price;
    }

    public int getDuring_type() {
        return during_type;
    }

    public void setDuring_type(int during_type) {
        this.during_type = during_type;
    }

    public double getProfitAndLoss() {
        return profitAndLoss;
    }

    /**
     * Stores the value as given. Nothing here derives it from new_price or the other prices, so
     * updating one does not update the other.
     */
    public void setProfitAndLoss(double profitAndLoss) {
        this.profitAndLoss = profitAndLoss;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
