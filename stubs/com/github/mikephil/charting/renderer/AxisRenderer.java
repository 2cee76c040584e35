// Stand-in for MPAndroidChart's AxisRenderer (not served here): picks an axis's label values and
// holds the paints its renderers draw with.
package com.github.mikephil.charting.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mTrans;
    protected AxisBase mAxis;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint();
    protected Paint mAxisLinePaint = new Paint();

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        mViewPortHandler = viewPortHandler;
        mTrans = trans;
        mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
        // The axis line is always gray in this stub; MPAndroidChart sets this paint from the
        // axis's line colour and width before drawing.
        mAxisLinePaint.setColor(Color.GRAY);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Fills the axis's label values for the shown range min..max: with forced labels exactly the
     * label count, evenly spread from min to max; otherwise at a round interval (1, 2 or 5 times a
     * power of ten) giving about the label count.
     */
    public void computeAxis(float min, float max) {
        int count = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (count <= 0 || range == 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        double interval;
        double first;
        int n;
        if (mAxis.isForceLabelsEnabled()) {
            interval = count > 1 ? range / (count - 1) : range;
            first = min;
            n = count;
        } else {
            double raw = range / count;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double digit = raw / magnitude;
            // Axis granularity is ignored in this stub; MPAndroidChart raises the interval to the
            // granularity when that is enabled.
            interval = magnitude * (digit > 5 ? 10 : digit > 2 ? 5 : digit > 1 ? 2 : 1);
            first = Math.ceil(min / interval) * interval;
            n = (int) Math.floor((max - first) / interval + 1e-6) + 1;
        }
        mAxis.mEntries = new float[n];
        for (int i = 0; i < n; i++) mAxis.mEntries[i] = (float) (first + i * interval);
        mAxis.mEntryCount = n;
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    /** The pixels of the label values, as x, y pairs (the values on this renderer's own axis). */
    protected float[] labelPixels(boolean xAxis) {
        float[] pts = new float[mAxis.mEntryCount * 2];
        for (int i = 0; i < mAxis.mEntryCount; i++) pts[i * 2 + (xAxis ? 0 : 1)] = mAxis.mEntries[i];
        mTrans.pointValuesToPixel(pts);
        return pts;
    }

    protected void prepareGridPaint() {
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setPathEffect(mAxis.getGridDashPathEffect());
    }

    protected void prepareLabelPaint() {
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
    }
}
