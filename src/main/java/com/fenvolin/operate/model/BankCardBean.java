/*
 * Read-only holder of five string fields for one bank card. No constructor or setter in the class
 * assigns them, so a plain new instance returns null from every getter.
 */
package com.fenvolin.operate.model;

public class BankCardBean {
    private String card_user_name;
    private String card_id;
    private String bank_name;
    private String card_no;
    private String bank_mobile;

    public String getCard_user_name() {
        return card_user_name;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getBank_mobile() {
        return bank_mobile;
    }
}
