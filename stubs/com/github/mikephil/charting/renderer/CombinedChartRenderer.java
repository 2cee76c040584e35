// Stand-in for MPAndroidChart's CombinedChartRenderer (not served here): draws the bar, line and
// candle data of a CombinedChart in the chart's draw order, and cross-line highlights on line and
// candle sets.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChartRenderer extends DataRenderer {
    /** Half the width of a bar and of a candle body, in x units. */
    private static final float BAR_HALF_WIDTH = 0.425f;
    private static final float CANDLE_HALF_WIDTH = 0.4f;

    protected CombinedChart mChart;
    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CombinedChart.DrawOrder[] mDrawOrder;
    private LineChartRenderer mLineRenderer;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        createRenderers();
    }

    /** Takes up the chart's current draw order. */
    public void createRenderers() {
        mDrawOrder = mChart.getDrawOrder().clone();
        mLineRenderer = new LineChartRenderer(mChart, mAnimator, mViewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
        CombinedData data = mChart.getCombinedData();
        if (data == null) return;
        for (CombinedChart.DrawOrder order : mDrawOrder) {
            // Scatter and bubble draw orders draw nothing in this stub, unlike MPAndroidChart,
            // which has a renderer for each.
            switch (order) {
                case BAR:
                    drawBars(c, data.getBarData());
                    break;
                case LINE:
                    mLineRenderer.drawData(c);
                    break;
                case CANDLE:
                    drawCandles(c, data.getCandleData());
                    break;
            }
        }
    }

    private void drawBars(Canvas c, BarData barData) {
        if (barData == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : barData.getDataSets()) {
            int n = set.getEntryCount();
            float[] pts = new float[n * 4];
            for (int i = 0; i < n; i++) {
                BarEntry e = set.getEntryForIndex(i);
                pts[i * 4] = e.getX() - BAR_HALF_WIDTH;
                pts[i * 4 + 1] = e.getY() * mAnimator.getPhaseY();
                pts[i * 4 + 2] = e.getX() + BAR_HALF_WIDTH;
                pts[i * 4 + 3] = 0f;
            }
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            // Every entry is drawn here; the animator's phase X, which MPAndroidChart uses to
            // limit the drawn entries, is not read, nor are bar shadows, borders or value labels.
            for (int i = 0; i < n; i++) {
                if (Float.isNaN(set.getEntryForIndex(i).getY())) continue;
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(pts[i * 4], Math.min(pts[i * 4 + 1], pts[i * 4 + 3]),
                        pts[i * 4 + 2], Math.max(pts[i * 4 + 1], pts[i * 4 + 3]), mRenderPaint);
            }
        }
    }

    private void drawCandles(Canvas c, CandleData candleData) {
        if (candleData == null) return;
        float phaseY = mAnimator.getPhaseY();
        for (CandleDataSet set : candleData.getDataSets()) {
            int n = set.getEntryCount();
            // Per candle: the high-low line, then the body's open corner and close corner.
            float[] pts = new float[n * 8];
            for (int i = 0; i < n; i++) {
                CandleEntry e = set.getEntryForIndex(i);
                pts[i * 8] = e.getX();
                pts[i * 8 + 1] = e.getHigh() * phaseY;
                pts[i * 8 + 2] = e.getX();
                pts[i * 8 + 3] = e.getLow() * phaseY;
                pts[i * 8 + 4] = e.getX() - CANDLE_HALF_WIDTH;
                pts[i * 8 + 5] = e.getOpen() * phaseY;
                pts[i * 8 + 6] = e.getX() + CANDLE_HALF_WIDTH;
                pts[i * 8 + 7] = e.getClose() * phaseY;
            }
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            for (int i = 0; i < n; i++) {
                CandleEntry e = set.getEntryForIndex(i);
                if (Float.isNaN(e.getOpen() + e.getClose() + e.getHigh() + e.getLow())) continue;
                int color = set.getNeutralColor();
                Paint.Style style = Paint.Style.STROKE;
                if (e.getClose() > e.getOpen()) {
                    color = set.getIncreasingColor();
                    style = set.getIncreasingPaintStyle();
                } else if (e.getClose() < e.getOpen()) {
                    color = set.getDecreasingColor();
                    style = set.getDecreasingPaintStyle();
                }
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(set.getShadowWidth());
                mRenderPaint.setColor(set.isShadowColorSameAsCandle() ? color : set.getColor());
                c.drawLine(pts[i * 8], pts[i * 8 + 1], pts[i * 8 + 2], pts[i * 8 + 3], mRenderPaint);
                mRenderPaint.setStyle(style);
                mRenderPaint.setColor(color);
                float top = Math.min(pts[i * 8 + 5], pts[i * 8 + 7]);
                float bottom = Math.max(pts[i * 8 + 5], pts[i * 8 + 7]);
                if (top == bottom) {
                    c.drawLine(pts[i * 8 + 4], top, pts[i * 8 + 6], top, mRenderPaint);
                } else {
                    c.drawRect(pts[i * 8 + 4], top, pts[i * 8 + 6], bottom, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CombinedData data = mChart.getCombinedData();
        for (Highlight high : indices) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(high.getDataSetIndex());
            // Bar sets are skipped here, while MPAndroidChart highlights a bar by filling it with
            // the set's highlight colour.
            if (!(set instanceof ILineScatterCandleRadarDataSet) || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            mLineRenderer.drawHighlightLines(c, (float) pix.x, (float) pix.y, (ILineScatterCandleRadarDataSet) set);
        }
    }
}
