/*
 * Draws a horizontal bar split into a red share on the left and a green share on the right, with
 * the two percentages written in white on top. setUpPercent stores the whole percent for the
 * labels and a fraction for the shapes, then invalidates so onDraw repaints. onMeasure and onDraw
 * both use the full screen width and the fixed height set in init.
 */
package com.fenvolin.operate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvolin.operate.utils.ArithUtil;

public class BuyPercentView extends View {

    private float upPercent = 0.5f;
    private int upPercentText = 50;
    /**
     * Starts as 14 dp and is turned into pixels once, in init.
     */
    private int mHeight = 14;
    private final String RED = "#FFED394D";
    private final String GREEN = "#FF00B06B";
    private Paint paint = new Paint();
    private RectF redRectF = new RectF();
    private RectF greenRectF = new RectF();
    private int mWidth;
    private float density;

    public BuyPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        density = getResources().getDisplayMetrics().density;
        mWidth = getResources().getDisplayMetrics().widthPixels;
        // Rounds to the nearest pixel: at density 3, 14 * 3 + 0.5 = 42.5, which the cast turns
        // into 42.
        mHeight =  (int) ( mHeight * density + 0.5);

        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs, so the view always takes the screen width.
        setMeasuredDimension(mWidth,mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A negative share is drawn as a 50/50 split, but upPercentText is left alone, so the
        // labels still show the given number. Zero draws the bar all green, as its labels say.
        if (upPercent<0){
            upPercent = 0.5f;
        }

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(Color.parseColor(RED));
        // The split falls at mWidth * upPercent: with a width of 1080 and 0.6, red spans 0 to 648
        // and green spans 648 to 1080.
        redRectF.set(0,0,mWidth * upPercent, mHeight);
        canvas.drawRect(redRectF,paint);

        paint.setColor(Color.parseColor(GREEN));
        greenRectF.set(mWidth * upPercent,0,mWidth,mHeight);
        canvas.drawRect(greenRectF,paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(11f * density);
        canvas.drawText(upPercentText + "%" ,17f, 11 * density,paint);
        // The right label starts 30 dp in from the right edge and the left one 17 px from the
        // left; both sit on a baseline 11 dp down.
        canvas.drawText((100-upPercentText) + "%" ,mWidth - 30 * density, 11 * density, paint);
    }

    /**
     * 设置多空百分比
     */
    public void setUpPercent(int upPercent){
        this.upPercentText = upPercent;
        // The result of ArithUtil.div is the fraction that onDraw multiplies by the width.
        this.upPercent = (float) ArithUtil.div(upPercent,100.0,2);
        invalidate();
    }
}
