/*
 * A line-chart renderer that leaves the drawing of the line as it is and adds one step after the
 * base drawExtras. On each draw pass it finds the last entry of the chart's first data set and
 * maps it to screen pixels through that set's axis transformer. It then hands the pixel to a
 * listener, so the caller can place something at the end of the line.
 */
package com.cp.mychart.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * 描述：折线图画笔，绘制时回调最后一个点的像素位置
 */
public class LastPointLineChartRender extends LineChartRenderer {
    /**
     * Gets one onLastPosition call per draw pass with at least one entry, so its work adds to
     * every frame.
     */
    private CirclrListener circlrListener;

    public LastPointLineChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, CirclrListener circlrListener) {
        super(chart, animator, viewPortHandler);
        this.circlrListener = circlrListener;
    }


    /**
     * Runs on every draw, after the base extras, and reports the pixel of data set 0's last point.
     * The listener must not be null. Y is not scaled by the animation phase, so the report is the
     * final position.
     */
    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);
        // The cast holds because MyLineChart fills data set 0 with a LineDataSet.
        LineDataSet lineDataSet = (LineDataSet) mChart.getLineData().getDataSetByIndex(0);
        if (lineDataSet == null) {
            return;
        }
        //获取数据集
        List<Entry> values = lineDataSet.getValues();
        // An empty or missing value list sends no report for that pass.
        if (values != null && values.size() > 0) {
            Entry entry = values.get(values.size() - 1);
            // The transformer maps any value, not just the visible ones. When the chart is
            // scrolled so the last point is off screen, the pixel lies outside the content area
            // and is still reported.
            MPPointD position = mChart.getTransformer(lineDataSet.getAxisDependency()).getPixelForValues(entry.getX(), entry.getY());
            circlrListener.onLastPosition((float) position.x, (float) position.y);
        }
    }
}
