/*
 * Two callbacks, one per button, both with no arguments and no return value.
 */
package com.fenvolin.operate.listener;

/** The two buttons of a PublicDialog prompt. */
public interface CustomBtnListener {

    void leftClick();

    void rightClick();
}
