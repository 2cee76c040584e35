/*
 * One callback that receives the RemindListModel itself, not an id.
 */
package com.fenvolin.operate.listener;

import com.fenvolin.operate.model.RemindListModel;

/** Gets the price alert the server saved. */
public interface MarktRemindChangeListener {

    void remindChangeListener(RemindListModel data);
}
