/*
 * Callbacks handing over indicator values for the selected spot, each as a String.
 */
package com.cp.mychart.chart;

/**
 * 选区数据回调
 */
interface MAValueListener {
    void onMAValuePosition(String ma5, String ma10, String ma20);

    void onEMAValuePosition(String ema20);

    void onUMDAValuePosition(String up, String mb, String down);
}
