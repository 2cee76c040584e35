/*
 * Overrides only drawHighlighted, so no sub-renderer draws its own highlight marks. The colour and
 * stroke width are set once on the inherited mHighlightPaint before the loop. Then each
 * highlight's x is mapped to a pixel and drawn as a full-height line.
 */
package com.cp.mychart.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 指标副图的画笔。Its highlights come from the K chart (see MyKView), so they belong to the
 * candle data rather than to this chart's sets: each is drawn as a vertical line at its x, in the
 * highlight colour and width of this chart's first line set.
 */
public class MyCombinedChartRenderer extends CombinedChartRenderer {

    public MyCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        ILineDataSet set = lineData == null ? null : lineData.getDataSetByIndex(0);
        // With no line data or no first line set, nothing is drawn even when highlights exist,
        // because the paint settings come from that set.
        if (set == null) return;
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        for (Highlight high : indices) {
            if (high == null) continue;
            // Y is passed as 0 because only the pixel x is used. The line spans contentTop to
            // contentBottom whatever y the highlight carried.
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(high.getX(), 0f);
            c.drawLine((float) pix.x, mViewPortHandler.contentTop(), (float) pix.x, mViewPortHandler.contentBottom(), mHighlightPaint);
        }
    }
}
