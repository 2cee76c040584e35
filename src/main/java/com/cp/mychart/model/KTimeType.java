/*
 * Candle periods, declared from shortest to longest, so ordinal follows that order.
 */
package com.cp.mychart.model;

/**
 * K线周期：分时（1分钟）、5分、15分、30分、60分、日
 */
public enum KTimeType {
    MIN1, MIN5, MIN15, MIN30, HOUR, DAY
}
