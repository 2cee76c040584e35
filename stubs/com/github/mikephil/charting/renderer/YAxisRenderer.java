// Stand-in for MPAndroidChart's YAxisRenderer (not served here): y labels, horizontal grid lines,
// the axis line and the axis's limit lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;
    private final Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        prepareLabelPaint();
        boolean right = mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT;
        boolean inside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float edge = right ? mViewPortHandler.contentRight() : mViewPortHandler.contentLeft();
        // Right-inside and left-outside labels end at the offset left of the edge, the others start right of it.
        boolean endAtEdge = right == inside;
        mAxisLabelPaint.setTextAlign(endAtEdge ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float xPos = endAtEdge ? edge - mYAxis.getXOffset() : edge + mYAxis.getXOffset();
        float offset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.getYOffset();
        drawYLabels(c, xPos, labelPixels(false), offset);
    }

    /** positions holds x, y pairs; label i goes offset below the y of pair i. */
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        // Every label is drawn here; MPAndroidChart leaves out the top one when the axis's
        // draw-top-label-entry option is off.
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) return;
        prepareGridPaint();
        float[] positions = labelPixels(false);
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float y = positions[i * 2 + 1];
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mViewPortHandler.contentRight() : mViewPortHandler.contentLeft();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    public void renderLimitLines(Canvas c) {
        for (LimitLine l : mYAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float[] pts = {0f, l.getLimit()};
            mTrans.pointValuesToPixel(pts);
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            // Not clipped to the content area in this stub, unlike MPAndroidChart, which clips
            // each limit line to it.
            c.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], mLimitLinePaint);
            String label = l.getLabel();
            if (label == null || label.isEmpty()) continue;
            mLimitLinePaint.setStyle(Paint.Style.FILL);
            mLimitLinePaint.setPathEffect(null);
            mLimitLinePaint.setColor(l.getTextColor());
            mLimitLinePaint.setTextSize(l.getTextSize());
            String position = l.getLabelPosition().name();
            boolean right = position.startsWith("RIGHT");
            mLimitLinePaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = right ? mViewPortHandler.contentRight() - l.getXOffset() : mViewPortHandler.contentLeft() + l.getXOffset();
            float y = position.endsWith("TOP")
                    ? pts[1] - l.getYOffset() - l.getLineWidth()
                    : pts[1] + l.getYOffset() + l.getLineWidth() + Utils.calcTextHeight(mLimitLinePaint, label);
            c.drawText(label, x, y, mLimitLinePaint);
        }
    }
}
