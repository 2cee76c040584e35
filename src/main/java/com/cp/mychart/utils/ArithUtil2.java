/*
 * Static helpers that build BigDecimal values from the numbers' string forms, compute on them, and
 * convert the result back to double.
 */
package com.cp.mychart.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic for the chart's readouts, without binary floating-point residue.
 */
public class ArithUtil2 {

    /** v1 - v2 on the floats' shortest decimal forms, so 10.2 - 10.1 gives 0.1. */
    public static double sub(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).subtract(new BigDecimal(Float.toString(v2))).doubleValue();
    }

    /** v1 / v2 rounded half up to scale decimals. */
    public static double div(double v1, double v2, int scale) {
        // Dividing by zero throws ArithmeticException, and NaN or infinite inputs make the
        // BigDecimal constructor throw. Example: div(1, 3, 2) gives 0.33.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** v rounded half up to scale decimals. */
    public static double round(double v, int scale) {
        // Example: round(2.675, 2) gives 2.68, because Double.toString yields exactly 2.675 rather
        // than the binary value just below it.
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
