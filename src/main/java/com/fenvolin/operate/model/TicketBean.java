/*
 * Holds a ticket count, a list of goods ids and a new-ticket flag. Being Serializable, it can be
 * put in an Intent or Bundle.
 */
package com.fenvolin.operate.model;

import java.io.Serializable;
import java.util.List;

public class TicketBean implements Serializable {
    private int count;
    private List<String> goods_id;
    private boolean new_ticket;

    public int getCount() {
        return count;
    }

    public List<String> getGoods_id() {
        return goods_id;
    }

    public boolean isNew_ticket() {
        return new_ticket;
    }
}
