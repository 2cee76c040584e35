/*
 * Declaration order puts the three main-chart types before the three sub-chart ones.
 */
package com.cp.mychart.model;

/**
 * 指标类型：主图 SMA、EMA、BOLL；副图 MACD、KDJ、RSI
 */
public enum LineType {
    SMA, EMA, BOLL, MACD, KDJ, RSI
}
