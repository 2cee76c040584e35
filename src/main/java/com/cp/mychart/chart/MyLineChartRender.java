/*
 * Line renderer that replaces the library's highlight drawing with one vertical line at each
 * highlighted entry's x, running from the top to the bottom of the content area. drawHighlighted
 * converts each highlighted entry to pixels, records that point on the highlight for marker
 * placement, and passes it to drawHighlightLines, which draws no horizontal line.
 */
package com.cp.mychart.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 描述：折线图的画笔
 */

public class MyLineChartRender extends LineChartRenderer {

    public MyLineChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    /**
     * One path reused across draws, so no new object is made per frame.
     */
    private Path mHighlightLinePath = new Path();

    /**
     * 绘制高亮点对应的高亮线
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled())
                continue;
            // The entry found near the highlight's x and y is the one drawn, so the line snaps to
            // a real data point.
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            // Entries outside the currently visible x range are skipped.
            if (!isInBoundsX(e, set))
                continue;
            // y is multiplied by the animation phase so the highlight matches the partly animated
            // line.
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());

            // The stored pixel point is what the chart later reads to place markers.
            high.setDraw((float) pix.x, (float) pix.y);
            // draw the lines
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);

        }
    }


    /**
     * 竖直高亮线绘制
     */
    @Override
    protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
        // Color, width and dash come from the data set on every call, so each set can style its
        // own highlight.
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        // vertical highlight lines
        if (set.isVerticalHighlightIndicatorEnabled()) {
            // Resetting drops the previous segment, so only the current line is stroked.
            mHighlightLinePath.reset();
            mHighlightLinePath.moveTo(x, mViewPortHandler.contentTop());
            mHighlightLinePath.lineTo(x, mViewPortHandler.contentBottom());
            c.drawPath(mHighlightLinePath, mHighlightPaint);
        }
    }

}
