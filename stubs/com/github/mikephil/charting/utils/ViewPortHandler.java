// Stand-in for MPAndroidChart's ViewPortHandler (not served here): the chart's size, its content
// area (the chart minus the offsets) and the touch matrix that zooms and scrolls the x axis.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private final Matrix mMatrixTouch = new Matrix();
    private final float[] mValues = new float[9];
    private float mChartWidth;
    private float mChartHeight;
    private float mMaxScaleX = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    /** A one-pixel tolerance keeps points on the content's edge in. */
    public boolean isInBoundsX(float x) {
        return x >= mContentRect.left - 1 && x <= mContentRect.right + 1;
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && y >= mContentRect.top - 1 && y <= mContentRect.bottom + 1;
    }

    /** Works on content-relative pixels: values are mapped to the content area, then through this. */
    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** The deepest x zoom; at least 1 (fully zoomed out). */
    public void setMaximumScaleX(float xScale) {
        // Any value under 1, including 0, gives 1 here, so no x zoom is allowed, unlike
        // MPAndroidChart, where 0 means no limit; the current touch matrix is also not re-limited
        // here as it is there.
        mMaxScaleX = Math.max(1f, xScale);
    }

    /**
     * Takes newMatrix as the touch matrix, kept between no zoom and the maximum zoom and scrolled no
     * further than the content's ends, writes the kept matrix back into newMatrix and returns it.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        mMatrixTouch.getValues(mValues);
        float scaleX = Math.min(Math.max(1f, mValues[Matrix.MSCALE_X]), mMaxScaleX);
        float scaleY = Math.max(1f, mValues[Matrix.MSCALE_Y]);
        mValues[Matrix.MSCALE_X] = scaleX;
        mValues[Matrix.MSCALE_Y] = scaleY;
        mValues[Matrix.MTRANS_X] = Math.min(Math.max(mValues[Matrix.MTRANS_X], -contentWidth() * (scaleX - 1)), 0);
        mValues[Matrix.MTRANS_Y] = Math.min(Math.max(mValues[Matrix.MTRANS_Y], -contentHeight() * (scaleY - 1)), 0);
        mValues[Matrix.MSKEW_X] = 0;
        mValues[Matrix.MSKEW_Y] = 0;
        mMatrixTouch.setValues(mValues);
        if (invalidate) chart.invalidate();
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }
}
