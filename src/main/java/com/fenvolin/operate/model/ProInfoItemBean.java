/*
 * Describes one goods option: id and name, unit price, fee, k_amount, deferral, purchase and
 * profit and loss limits, defaults, and two text fields. Only isChecked has a setter, so selection
 * is the one value changed in place. It is Serializable without a serialVersionUID, so field
 * changes alter the derived id. It is also serialized as part of ProGroupBean's goods_list.
 */
package com.fenvolin.operate.model;

import java.io.Serializable;

public class ProInfoItemBean implements Serializable {
    private String goods_id;
    private String pro_name;
    private double unit_price;
    private double trade_fee;
    private double k_amount;
    private double deferred;
    private int max_buy;
    private int max_target_profit;
    private int max_stop_loss;
    /**
     * Sits beside max_target_profit with no logic tying the two together; which one a caller uses
     * is decided outside this class.
     */
    private int new_max_target_profit;
    private int default_stop_profit;
    private int default_stop_loss;
    private String enjoy;
    private String remark;
    private boolean isChecked;

    public String getGoods_id() {
        return goods_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public double getTrade_fee() {
        return trade_fee;
    }

    public double getK_amount() {
        return k_amount;
    }

    public double getDeferred() {
        return deferred;
    }

    public int getMax_buy() {
        return max_buy;
    }

    public int getMax_target_profit() {
        return max_target_profit;
    }

    public int getMax_stop_loss() {
        return max_stop_loss;
    }

    public int getNew_max_target_profit() {
        return new_max_target_profit;
    }

    public int getDefault_stop_profit() {
        return default_stop_profit;
    }

    public int getDefault_stop_loss() {
        return default_stop_loss;
    }

    public String getEnjoy() {
        return enjoy;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
