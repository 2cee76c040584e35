// Stand-in for MPAndroidChart's BarLineChartBase (not served here): charts with an x axis and two
// y axes. Draws grid, data, highlights, axes and markers; a drag scrolls and a pinch zooms the x
// axis through the viewport's touch matrix (telling the gesture listener), a tap highlights the
// nearest value (telling the selection listener). The y axis never zooms and there is no
// double-tap zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private static final int TOUCH_NONE = 0, TOUCH_TAP = 1, TOUCH_DRAG = 2, TOUCH_PINCH = 3;

    // Set in init(), which runs before this class's field initializers: none of these may have one.
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;

    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mAutoScaleMinMaxEnabled;
    private boolean mDrawBorders;
    private final Paint mBorderPaint = new Paint();
    {
        // The border starts as a hairline here (stroke width 0, black); the library starts it
        // black at 1dp.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }
    /** In dp. */
    private float mMinOffset = 15f;
    /** An x to scroll to once the chart has a size. */
    private float mPendingMoveX = Float.NaN;
    private int mTouchMode = TOUCH_NONE;
    private float mDownX, mLastX, mStartDist, mPinchMidX;
    private final Matrix mSavedMatrix = new Matrix();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        calculateOffsets();
    }

    /** Room added at both ends of the x range, in x units. */
    protected float getXAxisSpace() {
        return 0f;
    }

    /** Axis ranges from the data; with auto-scaling the y ranges only cover the x range in view. */
    protected void calcMinMax() {
        float space = getXAxisSpace();
        mXAxis.calculate(mData.getXMin() - space, mData.getXMax() + space);
        prepareMatrices();
        float fromX = mAutoScaleMinMaxEnabled ? getLowestVisibleX() : -Float.MAX_VALUE;
        float toX = mAutoScaleMinMaxEnabled ? getHighestVisibleX() : Float.MAX_VALUE;
        float[] left = mData.getYRange(YAxis.AxisDependency.LEFT, fromX, toX);
        float[] right = mData.getYRange(YAxis.AxisDependency.RIGHT, fromX, toX);
        if (left == null) left = right;
        if (right == null) right = left;
        if (left == null) left = right = new float[]{0f, 0f};
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
    }

    private void prepareMatrices() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void calculateOffsets() {
        // No room is made for the legend here; the library adds the legend's size to the offsets
        // when it is enabled and not drawn inside the chart.
        float left = yLabelsWidth(mAxisLeft);
        float right = yLabelsWidth(mAxisRight);
        float top = 0f;
        float bottom = mExtraBottomOffset;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint p = new Paint();
            p.setTextSize(mXAxis.getTextSize());
            Paint.FontMetrics fm = p.getFontMetrics();
            float height = fm.descent - fm.ascent + mXAxis.getYOffset();
            // Every position but TOP adds to the bottom here; the library adds to both edges for
            // BOTH_SIDED and to neither for the two inside positions.
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) top += height;
            else bottom += height;
        }
        float min = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right), Math.max(min, bottom));
        prepareMatrices();
    }

    /** Room for labels drawn outside the content: the widest of the axis's range ends. */
    private float yLabelsWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0f;
        Paint p = new Paint();
        p.setTextSize(axis.getTextSize());
        // Only the labels of the range's two ends are measured here; the library measures the
        // longest of all the axis's labels and clamps that width by the axis's minimum and maximum
        // width.
        float width = Math.max(Utils.calcTextWidth(p, axis.getValueFormatter().getFormattedValue(axis.mAxisMinimum, axis)),
                Utils.calcTextWidth(p, axis.getValueFormatter().getFormattedValue(axis.mAxisMaximum, axis)));
        return width + axis.getXOffset() * 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
        mViewPortHandler.refresh(new Matrix(mViewPortHandler.getMatrixTouch()), this, false);
        if (!Float.isNaN(mPendingMoveX)) {
            float x = mPendingMoveX;
            mPendingMoveX = Float.NaN;
            moveViewToX(x);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        if (mAutoScaleMinMaxEnabled) calcMinMax();
        prepareMatrices();
        mXAxisRenderer.computeAxis(getLowestVisibleX(), getHighestVisibleX());
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(save);
        mAxisRendererLeft.renderLimitLines(canvas);
        mAxisRendererRight.renderLimitLines(canvas);
        // Values, x-axis limit lines, the grid background, the legend and the description are
        // never drawn here; the library draws each of them when it is enabled.
        mRenderer.drawExtras(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        drawMarkers(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchMode = TOUCH_TAP;
                mDownX = mLastX = event.getX();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mScaleXEnabled && event.getPointerCount() >= 2) {
                    mTouchMode = TOUCH_PINCH;
                    mStartDist = Math.abs(event.getX(0) - event.getX(1));
                    mPinchMidX = (event.getX(0) + event.getX(1)) / 2f - mViewPortHandler.contentLeft();
                    mSavedMatrix.set(mViewPortHandler.getMatrixTouch());
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == TOUCH_PINCH && event.getPointerCount() >= 2) {
                    float dist = Math.abs(event.getX(0) - event.getX(1));
                    if (mStartDist > 10f && dist > 10f) {
                        float scale = dist / mStartDist;
                        Matrix m = new Matrix(mSavedMatrix);
                        m.postScale(scale, 1f, mPinchMidX, 0f);
                        mViewPortHandler.refresh(m, this, true);
                        // Only onChartScale and onChartTranslate reach the gesture listener here;
                        // the library also reports gesture start and end, single and double taps,
                        // long presses and flings.
                        if (mGestureListener != null) mGestureListener.onChartScale(event, scale, 1f);
                    }
                } else if ((mTouchMode == TOUCH_TAP || mTouchMode == TOUCH_DRAG) && mDragEnabled) {
                    if (mTouchMode == TOUCH_TAP && Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        mTouchMode = TOUCH_DRAG;
                        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (mTouchMode == TOUCH_DRAG) {
                        float dX = event.getX() - mLastX;
                        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                        m.postTranslate(dX, 0f);
                        mViewPortHandler.refresh(m, this, true);
                        if (mGestureListener != null) mGestureListener.onChartTranslate(event, dX, 0f);
                        mLastX = event.getX();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger ends the pinch; the rest of the touch does nothing.
                mTouchMode = TOUCH_NONE;
                break;
            case MotionEvent.ACTION_UP:
                // Tapping the value already highlighted highlights it again here; the library
                // clears the highlight then, and highlights on tap only while highlight-per-tap is
                // enabled.
                if (mTouchMode == TOUCH_TAP) highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
                mTouchMode = TOUCH_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = TOUCH_NONE;
                break;
        }
        return true;
    }

    /** The highlight-enabled entry nearest in x to the touch (entries with NaN y are skipped); null if none. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        Highlight closest = null;
        float closestDist = Float.MAX_VALUE;
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled()) continue;
            MPPointD value = getTransformer(set.getAxisDependency()).getValuesByTouchPoint(x, y);
            Entry e = set.getEntryForXValue((float) value.x, (float) value.y);
            if (e == null || Float.isNaN(e.getY())) continue;
            // Sets are compared by x distance alone, with no limit, here; the library picks by
            // pixel distance from the touch, y included, and ignores entries beyond the chart's
            // maximum highlight distance.
            float dist = Math.abs(e.getX() - (float) value.x);
            if (dist < closestDist) {
                closestDist = dist;
                closest = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return closest;
    }

    /** Ends the touch in progress. */
    public void resetTracking() {
        mTouchMode = TOUCH_NONE;
    }

    /** Scrolls so that xValue is at the left edge (as far as the data allows). */
    public void moveViewToX(float xValue) {
        if (mViewPortHandler.contentWidth() <= 0) {
            mPendingMoveX = xValue;
            return;
        }
        prepareMatrices();
        float[] pts = {xValue, 0f};
        mLeftAxisTransformer.pointValuesToPixel(pts);
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        m.postTranslate(mViewPortHandler.contentLeft() - pts[0], 0f);
        mViewPortHandler.refresh(m, this, true);
    }

    /** Zooming in stops when this x range fills the content. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mViewPortHandler.setMaximumScaleX(mXAxis.mAxisRange / minXRange);
    }

    public float getLowestVisibleX() {
        if (mViewPortHandler.contentWidth() <= 0) return mXAxis.mAxisMinimum;
        MPPointD p = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        return Math.max(mXAxis.mAxisMinimum, (float) p.x);
    }

    public float getHighestVisibleX() {
        if (mViewPortHandler.contentWidth() <= 0) return mXAxis.mAxisMaximum;
        MPPointD p = mLeftAxisTransformer.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        return Math.min(mXAxis.mAxisMaximum, (float) p.x);
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setRendererRightYAxis(YAxisRenderer rendererRightYAxis) {
        mAxisRendererRight = rendererRightYAxis;
    }

    /** In dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** In dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    /** The y axis never zooms here. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** Pinches zoom the x axis alone here either way. */
    public void setPinchZoom(boolean enabled) {
    }

    /** There is no double-tap zoom here. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }
}
