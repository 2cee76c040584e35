/*
 * Before the image is drawn, the canvas is clipped to the view's bounds with every corner rounded
 * by the set radius. With no radius set, drawing is left unchanged.
 */
package com.talnotec.invest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose drawing is clipped to a rectangle with rounded corners.
 */
public class CornerImageView extends ImageView {
    /**
     * Path and rect are reused on every draw, so drawing allocates nothing.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float roundCorner;

    public CornerImageView(Context context) {
        super(context);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius in pixels. */
    public void setRoundCorner(int radius) {
        // Stored as a float for addRoundRect. invalidate makes the new radius take effect at the
        // next draw.
        roundCorner = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The default 0, or a negative radius, skips clipping and draws the plain image.
        if (roundCorner > 0) {
            // Built from the current size on every draw, so the corners still follow a resize.
            rect.set(0, 0, getWidth(), getHeight());
            path.reset();
            path.addRoundRect(rect, roundCorner, roundCorner, Path.Direction.CW);
            // Clipping has to come before super.onDraw so that it covers the image's pixels.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
