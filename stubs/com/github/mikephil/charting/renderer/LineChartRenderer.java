// Stand-in for MPAndroidChart's LineChartRenderer (not served here): straight lines between the
// points (broken where y is NaN), optional fill and circles, and cross-line highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (ILineDataSet set : lineData.getDataSets()) drawDataSet(c, (LineDataSet) set);
    }

    private void drawDataSet(Canvas c, LineDataSet set) {
        List<Entry> values = set.getValues();
        int n = values.size();
        float[] pts = new float[n * 2];
        for (int i = 0; i < n; i++) {
            pts[i * 2] = values.get(i).getX();
            pts[i * 2 + 1] = values.get(i).getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        // Each run of points without NaN is one segment.
        int start = -1;
        for (int i = 0; i <= n; i++) {
            boolean gap = i == n || Float.isNaN(values.get(i).getY());
            if (!gap && start < 0) start = i;
            if (gap && start >= 0) {
                drawSegment(c, set, pts, start, i - 1);
                start = -1;
            }
        }
    }

    private void drawSegment(Canvas c, LineDataSet set, float[] pts, int from, int to) {
        Path line = new Path();
        // Straight segments only: the set's cubic or stepped mode is not read here, unlike
        // MPAndroidChart.
        line.moveTo(pts[from * 2], pts[from * 2 + 1]);
        for (int i = from + 1; i <= to; i++) line.lineTo(pts[i * 2], pts[i * 2 + 1]);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // Filled down to the content's bottom edge in this stub; MPAndroidChart asks the set's
            // fill formatter for the fill line's y.
            fill.lineTo(pts[to * 2], mViewPortHandler.contentBottom());
            fill.lineTo(pts[from * 2], mViewPortHandler.contentBottom());
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = c.save();
                c.clipPath(fill);
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
                c.restoreToCount(save);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                // Fixed in this stub; MPAndroidChart uses the set's fill alpha, 85 by default.
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        c.drawPath(line, mRenderPaint);
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = from; i <= to; i++) {
                // MPAndroidChart colours circles with the set's circle colours and radius and the
                // hole with its circle hole colour; here the line colours, 3 dp and white are
                // used.
                mRenderPaint.setColor(set.getColor(i));
                c.drawCircle(pts[i * 2], pts[i * 2 + 1], Utils.convertDpToPixel(3f), mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(pts[i * 2], pts[i * 2 + 1], Utils.convertDpToPixel(1.5f), mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }

    /** Whether e is within the part of the set drawn so far (phase X of the animation). */
    protected boolean isInBoundsX(Entry e, IBarLineScatterCandleBubbleDataSet set) {
        return e != null && set.getEntryIndex(e) < set.getEntryCount() * mAnimator.getPhaseX();
    }

    /** A vertical and a horizontal line across the content, through (x, y). */
    protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
        }
        // Always drawn in this stub; MPAndroidChart draws it only when the set's horizontal
        // highlight indicator is enabled.
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
    }
}
