// Stand-in for MPAndroidChart's Transformer (not served here): maps values to pixels, through the
// axis ranges, the touch matrix and the content offsets.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private final Matrix mMatrixValueToPx = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Maps the x range and the y range onto the content area, y growing upwards. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float width = mViewPortHandler.contentWidth();
        float height = mViewPortHandler.contentHeight();
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        // A zero range is scaled here as if it were 1 wide, where MPAndroidChart sets the scale of
        // such a range to 0 instead.
        mMatrixValueToPx.postScale(width / (deltaX == 0 ? 1 : deltaX), -height / (deltaY == 0 ? 1 : deltaY));
        mMatrixValueToPx.postTranslate(0, height);
    }

    private Matrix valueToPixelMatrix() {
        Matrix m = new Matrix(mMatrixValueToPx);
        m.postConcat(mViewPortHandler.getMatrixTouch());
        m.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
        return m;
    }

    /** pts holds x, y pairs of values, which are replaced by their pixels. */
    public void pointValuesToPixel(float[] pts) {
        valueToPixelMatrix().mapPoints(pts);
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return new MPPointD(pts[0], pts[1]);
    }

    /** The values at a pixel of the chart. */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        Matrix inverse = new Matrix();
        valueToPixelMatrix().invert(inverse);
        float[] pts = {x, y};
        inverse.mapPoints(pts);
        return new MPPointD(pts[0], pts[1]);
    }
}
