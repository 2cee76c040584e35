/*
 * Keeps a group of charts on one viewport. The library calls onChartScale and onChartTranslate for
 * each step of a pinch or drag, and both run syncCharts. syncCharts reads srcChart's touch matrix
 * and refreshes every chart in dstCharts with it. The matrix is always read from srcChart,
 * whichever chart raised the gesture.
 */
package com.cp.mychart.chart;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * Keeps the coupled charts zoomed and scrolled with the source chart: after each pinch or drag
 * step on it, its touch matrix is copied into every other chart.
 */
public class CoupleChartGestureListener implements OnChartGestureListener {
    private Chart srcChart;
    private Chart[] dstCharts;

    public CoupleChartGestureListener(Chart srcChart, Chart[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }

    private void syncCharts() {
        Matrix srcMatrix = srcChart.getViewPortHandler().getMatrixTouch();
        // Passing true to refresh also invalidates each target, so it redraws at once. An empty
        // array changes nothing.
        for (Chart dstChart : dstCharts) {
            // A copy, so the target's limits never change the source's matrix.
            dstChart.getViewPortHandler().refresh(new Matrix(srcMatrix), dstChart, true);
        }
    }
}
