/*
 * One no-argument callback that carries no data about the changed order.
 */
package com.fenvolin.operate.listener;

/** Told when a hang (limit) order was edited or cancelled, so the list can reload. */
public interface HangEditCloseListener {

    void hangEditCloseListener();
}
