// Stand-in for MPAndroidChart's CombinedChart (not served here): bars, lines and candles in one
// chart, drawn in the draw order. With bars or candles the x axis gets half a unit of room at
// both ends, so the outer ones show whole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider {

    /**
     * This enum has only BAR, LINE and CANDLE, while the library's also has BUBBLE and SCATTER, in
     * its default order BAR, BUBBLE, LINE, CANDLE, SCATTER.
     */
    public enum DrawOrder {
        BAR, LINE, CANDLE
    }

    // Set in init(), before this class's field initializers would run: no initializer.
    private DrawOrder[] mDrawOrder;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.LINE, DrawOrder.CANDLE};
        super.init();
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Takes effect when the renderer is next (re)created, as setData does. */
    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) mDrawOrder = order;
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    @Override
    public void setData(CombinedData data) {
        super.setData(data);
        ((CombinedChartRenderer) mRenderer).createRenderers();
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    @Override
    protected float getXAxisSpace() {
        return mData.getBarData() != null || mData.getCandleData() != null ? 0.5f : 0f;
    }
}
