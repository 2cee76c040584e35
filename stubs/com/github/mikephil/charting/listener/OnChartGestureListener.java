// Stand-in for MPAndroidChart's OnChartGestureListener (not served here): told after each pinch
// zoom or drag step has changed the chart's touch matrix.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * MPAndroidChart's interface also has gesture start and end, tap, long-press and fling callbacks,
 * which this stub does not declare.
 */
public interface OnChartGestureListener {

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartTranslate(MotionEvent me, float dX, float dY);
}
