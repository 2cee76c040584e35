/*
 * Declares a single-method callback taking one int, so it can be implemented with a lambda.
 */
package com.fenvolin.operate.model;

public interface MySeekBarListener {
    void onValueChange(int value);
}
