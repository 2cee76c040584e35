/*
 * Holds one money log entry: add time, income, pay and status text as strings, plus an integer
 * type. All are read-only, so only code outside these getters fills them.
 */
package com.fenvolin.operate.model;

public class MoneyLogBean {
    private String add_time;
    private String income;
    private String pay;
    private String status_str;
    private int type;

    public String getAdd_time() {
        return add_time;
    }

    public String getIncome() {
        return income;
    }

    public String getPay() {
        return pay;
    }

    public String getStatus_str() {
        return status_str;
    }

    public int getType() {
        return type;
    }
}
