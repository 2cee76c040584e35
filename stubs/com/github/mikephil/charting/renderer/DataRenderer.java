// Stand-in for MPAndroidChart's DataRenderer (not served here): draws a chart's data sets and
// their highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * MPAndroidChart also makes initBuffers, drawValues and drawExtras abstract; this stub
     * requires only drawData and drawHighlighted.
     */
    public abstract void drawData(Canvas c);

    /** Draws each highlight and stores on it the pixel it was drawn at (see Highlight.setDraw). */
    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    /** Drawn over the data, outside the content clip; nothing by default. */
    public void drawExtras(Canvas c) {
    }
}
