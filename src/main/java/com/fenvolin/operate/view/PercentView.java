/*
 * Draws a fixed-size buy-up versus buy-down ratio bar. A red rounded segment covers the upPercent
 * share on the left and a green segment covers the rest, with labels for both percentages below. A
 * white slanted parallelogram is drawn over the split point so the bar looks cut diagonally. The
 * sizes are given in dp and converted to pixels once in init(). setUpPercent() stores a new ratio
 * and triggers a redraw.
 */
package com.fenvolin.operate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PercentView extends View {
    private Paint paint;
    private RectF redRectF;
    private RectF greenRectF;

    private Path redPath;
    private Path greenPath;
    private Path whitePath;

    /**
     * Fraction of the bar drawn red; onDraw replaces any value at or below zero with 0.5.
     */
    private float upPercent = 0.5f;

    private int mWidth;
    /**
     * Given in dp, then replaced by its pixel value in init().
     */
    private int mHeight = 40;

    private float perWidth = 210;
    private float perHeight = 4;

    private float spaceWidth = 5;
    private float perStartX;
    private float perStartY = 15.5f;
    private float mPadding = 10;

    private final String RED = "#F02F47";
    private final String GREEN = "#00C073";

    private float density;
    //圆角
    private float[] redRadii;

    private float[] greenRadii;

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();

        redRectF = new RectF();
        greenRectF = new RectF();

        redPath = new Path();
        greenPath = new Path();
        whitePath = new Path();

        init();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        // mWidth is computed from perWidth before perWidth is itself converted; with density 3 the
        // width is 210 * 3 + 0.5, truncated to 630 px.
        mWidth = (int) (perWidth * density + 0.5);
        mHeight = (int) (mHeight * density + 0.5);
        perWidth = perWidth * density;

        perHeight = perHeight * density;
        spaceWidth = spaceWidth * density;
        perStartX = mPadding;
        perStartY = perStartY * density;
        mPadding = mPadding * density;
        paint.setAntiAlias(true);

        // Path.addRoundRect reads these as x/y radius pairs for the top-left, top-right,
        // bottom-right and bottom-left corners. Red rounds only its left end and green only its
        // right end, each with half the bar height, so the ends are semicircles.
        redRadii = new float[]{perHeight / 2, perHeight / 2, 0, 0, 0, 0, perHeight / 2, perHeight / 2};
        greenRadii = new float[]{0, 0, perHeight / 2, perHeight / 2, perHeight / 2, perHeight / 2, 0, 0};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored, so the view always takes the size computed in init().
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (upPercent <= 0) {
            upPercent = 0.5f;
        }
        //买涨
        paint.setColor(Color.parseColor(RED));
        paint.setTextSize(8 * density);
        paint.setColor(Color.parseColor(RED));
        // The percentage is truncated: 0.567 shows as "56%买涨".
        canvas.drawText((int) (upPercent * 100) + "%买涨", perStartX, density * 30.5f, paint);


        redRectF.set(perStartX, perStartY, perStartX + perWidth * upPercent, perStartY + perHeight);
        redPath.reset();
        redPath.addRoundRect(redRectF, redRadii, Path.Direction.CW);
        canvas.drawPath(redPath, paint);


        paint.setColor(Color.parseColor(GREEN));

        // Green starts exactly where red ends and runs to perStartX + perWidth + spaceWidth -
        // mPadding.
        greenRectF.set(perStartX + perWidth * upPercent, perStartY, perStartX + perWidth + spaceWidth - mPadding, perStartY + perHeight);
        greenPath.reset();
        greenPath.addRoundRect(greenRectF, greenRadii, Path.Direction.CW);
        canvas.drawPath(greenPath, paint);

        //买跌
        paint.setColor(Color.parseColor(GREEN));
        // Computed from the untruncated fraction, so 0.567 gives (int) 43.3 = 43.
        String str = (int) (100 - upPercent * 100) + "%买跌";
        // The text starts 42 dp to the left of perStartX + perWidth + spaceWidth.
        canvas.drawText(str, perStartX + perWidth + spaceWidth - 42 * density, density * 30.5f, paint);

        paint.setColor(Color.WHITE);

        whitePath.reset();
        // Parallelogram spaceWidth wide at its top and bottom edges, with the top shifted right by
        // perHeight. It extends 1 dp beyond the bar on both edges so it cuts through the bar fully.
        whitePath.moveTo(perStartX + perWidth * upPercent - perHeight - (spaceWidth - perHeight) / 2, perStartY + perHeight + density);
        whitePath.lineTo(perStartX + perWidth * upPercent + (spaceWidth - perHeight) / 2, perStartY + perHeight + density);
        whitePath.lineTo(perStartX + perWidth * upPercent + perHeight + (spaceWidth - perHeight) / 2, perStartY - density);
        whitePath.lineTo(perStartX + perWidth * upPercent - (spaceWidth - perHeight) / 2, perStartY - density);
        canvas.drawPath(whitePath, paint);

    }

    public void setUpPercent(float upPercent) {
        this.upPercent = upPercent;
        // invalidate() schedules onDraw, so the new ratio appears on the next frame.
        invalidate();
    }

}
