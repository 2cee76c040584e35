/*
 * Static helpers that convert each double through Double.toString into a BigDecimal, do the
 * operation exactly and convert the result back to double.
 */
package com.fenvolin.operate.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles (through their decimal string form), so that e.g.
 * add(0.1, 0.2) is 0.3. Divisions and round() round half up.
 */
public class ArithUtil {

    /**
     * Decimals kept by the two-argument div overloads, so div(1, 3) gives 0.3333333333.
     */
    private static final int DEF_DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return big(v1).add(big(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return big(v1).subtract(big(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return big(v1).multiply(big(v2)).doubleValue();
    }

    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /** For Kotlin callers holding an Int (e.g. a percent). */
    public static double div(int v1, double v2) {
        return div((double) v1, v2, DEF_DIV_SCALE);
    }

    /** v1 / v2 to scale decimals. */
    public static double div(double v1, double v2, int scale) {
        // A zero v2 makes BigDecimal.divide throw ArithmeticException instead of returning
        // infinity.
        return big(v1).divide(big(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** v to scale decimals. */
    public static double round(double v, int scale) {
        return big(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal big(double v) {
        // Double.toString gives a short decimal form, so 0.1 becomes exactly 0.1 rather than the
        // long binary expansion that new BigDecimal(0.1) keeps. NaN or infinity throw
        // NumberFormatException.
        return new BigDecimal(Double.toString(v));
    }
}
