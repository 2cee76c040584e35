/*
 * One onCancel callback with no arguments and no return value.
 */
package com.fenvolin.operate.model;

public interface DialogListener {
    void onCancel();
}
