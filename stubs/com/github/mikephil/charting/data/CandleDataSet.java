// Stand-in for MPAndroidChart's CandleDataSet (not served here): candles coloured by rising,
// falling or unchanged close.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class CandleDataSet extends LineScatterCandleRadarDataSet<CandleEntry> {
    private float mShadowWidth = Utils.convertDpToPixel(3f);
    private boolean mShadowColorSameAsCandle;
    /**
     * Fixed red, green and grey here, while the library's defaults are a skip value that falls
     * back to the set's colour.
     */
    private int mIncreasingColor = Color.RED;
    private int mDecreasingColor = Color.GREEN;
    private int mNeutralColor = Color.GRAY;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    /** In dp. */
    public void setShadowWidth(float width) {
        mShadowWidth = Utils.convertDpToPixel(width);
    }

    public float getShadowWidth() {
        return mShadowWidth;
    }

    /** Otherwise the high-low line takes the set's colour. */
    public void setShadowColorSameAsCandle(boolean enabled) {
        mShadowColorSameAsCandle = enabled;
    }

    public boolean isShadowColorSameAsCandle() {
        return mShadowColorSameAsCandle;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public int getNeutralColor() {
        return mNeutralColor;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }
}
