/*
 * Holds one order row with both build and liquidation prices and times, a liquidation type,
 * ticket, buy and trade types, deposit, fee, profit and loss figures, deferral money and limits.
 * Unlike OrderInfoBean, its monetary values are all strings, so arithmetic on them requires
 * parsing and must handle null or malformed text.
 */
package com.fenvolin.operate.model;

public class OrderListItemBean {
    private String product_name;
    private String product_weight;
    private int amount;
    private String build_price;
    private String build_time;
    private String liqui_price;
    private String liqui_time;
    /**
     * liqui_type, use_ticket, buy_type and trade_type are int codes whose meanings are not defined
     * here, and each reads 0 when unset.
     */
    private int liqui_type;
    private int use_ticket;
    private int buy_type;
    private int trade_type;
    private String trade_deposit;
    private String trade_fee;
    /**
     * actual_pro_loss and pro_loss are separate strings, and nothing in this class relates one to
     * the other.
     */
    private String actual_pro_loss;
    private String pro_loss;
    private String deferred_money;
    private String target_profit_money;
    private String stop_loss_money;
    /**
     * Starts false and changes only through setExpand, the only setter in this class.
     */
    private boolean expand;

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_weight() {
        return product_weight;
    }

    public int getAmount() {
        return amount;
    }

    public String getBuild_price() {
        return build_price;
    }

    public String getBuild_time() {
        return build_time;
    }

    public String getLiqui_price() {
        return liqui_price;
    }

    public String getLiqui_time() {
        return liqui_time;
    }

    public int getLiqui_type() {
        return liqui_type;
    }

    public int getUse_ticket() {
        return use_ticket;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public String getTrade_deposit() {
        return trade_deposit;
    }

    public String getTrade_fee() {
        return trade_fee;
    }

    public String getActual_pro_loss() {
        return actual_pro_loss;
    }

    public String getPro_loss() {
        return pro_loss;
    }

    public String getDeferred_money() {
        return deferred_money;
    }

    public String getTarget_profit_money() {
        return target_profit_money;
    }

    public String getStop_loss_money() {
        return stop_loss_money;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
