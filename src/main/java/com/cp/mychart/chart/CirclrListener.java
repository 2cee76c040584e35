/*
 * Callback reporting the latest point's center coordinates, as two floats.
 */
package com.cp.mychart.chart;

/**
 * 最新位置回调
 */
interface CirclrListener {
    void onLastPosition(float centerX,float centerY);
}
