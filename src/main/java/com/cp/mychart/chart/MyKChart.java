/*
 * Draws a candlestick chart on top of the combined chart, with one group of indicator lines:
 * MA5/MA10/MA20, EMA20 or UP/MB/DN, all on the right y axis. After construction, initView styles
 * the chart and builds the two marker views. setCandleData then installs the candles, sets the
 * first zoom, adds the indicator lines and scrolls to the end, while setLineData replaces only the
 * lines. The candle list is kept in mCandleEntries for x-axis labels. While markers are drawn, the
 * highlighted or middle candle index is turned into indicator readings for the registered
 * listener.
 */
package com.cp.mychart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.cp.mychart.R;
import com.cp.mychart.model.BOLLEntrys;
import com.cp.mychart.model.EMAEntrys;
import com.cp.mychart.model.LineType;
import com.cp.mychart.model.MAEntrys;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>description：
 * K线
 */
public class MyKChart extends CombinedChart {
    /**
     * Passed to setVisibleXRangeMinimum, so zooming in stops once 10 x units remain visible.
     */
    private final float MIN_VISIBLE_COUNT = 10;
    /**
     * Target visible width in x units for the first zoom: the x range is divided by it, so a range
     * of 400 gives scale 5 and shows 80 units.
     */
    private final float X_VISIBLE_RANGE = 80;

    /**
     * Both markers are drawn at the same highlighted point in drawMarkers; they stay null until
     * initView runs, and marker drawing is skipped while they are null.
     */
    private MarkerViewX markerViewX;
    private MarkerViewY markerViewY;

    /**
     * Needed by initView and the data builders for colors and marker layouts.
     */
    private Context mContext;
    /**
     * Holds the candles last passed to generateCandleData; the x-axis formatter reads labels from
     * it by index, and drawMAValue uses its size to pick the middle candle.
     */
    private List<CandleEntry> mCandleEntries = new ArrayList<>();

    public MyKChart(Context context) {
        super(context);
        this.mContext = context;
    }

    public MyKChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MyKChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    /**
     * Called from the chart base constructor, so mContext is still unset here; the x-axis renderer
     * is replaced using the right-axis transformer, the axis all candle and line sets depend on.
     */
    @Override
    protected void init() {
        super.init();

        mXAxisRenderer = new MyXAxisRender(mViewPortHandler, mXAxis, mRightAxisTransformer);

    }

    /**
     * Turns taps into a toggle: with nothing highlighted the requested highlight is applied, but
     * while one is shown any new request clears it instead.
     */
    @Override
    public void highlightValue(Highlight highlight, boolean callListener) {
        if (!valuesToHighlight()) {
            super.highlightValue(highlight, callListener);
        } else {
            super.highlightValue(null, callListener);
        }
    }

    /**
     * Call once after construction and before data is set, since it builds the markers that
     * drawMarkers uses and the x-axis label formatter.
     */
    public void initView() {
        // k线区域的基准色
        final int kLineBaseColor = ContextCompat.getColor(mContext, R.color.mychart_k_line);
        //最小偏移
        setMinOffset(0f);
        //数据为0时的显示文案
        setNoDataText("暂无数据");
        //描述文案
        getDescription().setEnabled(false);
        //绘制边框
        setDrawBorders(true);
        //边框颜色
        setBorderColor(kLineBaseColor);
        // Leaves 6 dp of extra space below the plot for the bottom x labels.
        setExtraBottomOffset(6f);
        //边框线宽度
        setBorderWidth(1f);
        //设置k线区域背景色
        setBackgroundColor(ContextCompat.getColor(mContext, R.color.mychart_background));
        //设置指定线型的绘制顺序
        setDrawOrder(new DrawOrder[]{DrawOrder.CANDLE, DrawOrder.LINE});
        //设置每次滑动后x方向减速速率的系数 范围0~1 数字越小（如0.2f）滑动停止越快
        setDragDecelerationFrictionCoef(0.95f);
        //关闭双击放大
        setDoubleTapToZoomEnabled(false);

        //启用pinch zoom使x和y轴可以同时缩放。
        setPinchZoom(true);
        // With y scaling off, pinch gestures zoom only horizontally, and the y range follows the
        // auto-scaling below.
        setScaleYEnabled(false);
        //启用/禁用Y轴的自动缩放。
        setAutoScaleMinMaxEnabled(true);

        // Both markers share one layout and are bound to this chart.
        markerViewX = new MarkerViewX(mContext, R.layout.view_marker);
        markerViewY = new MarkerViewY(mContext, R.layout.view_marker);
        markerViewX.setChartView(this);
        markerViewY.setChartView(this);

        // -- X轴 --
        //不显示x轴线
        mXAxis.setDrawAxisLine(false);
        //显示网格线
        mXAxis.setDrawGridLines(true);
        //网格线颜色
        mXAxis.setGridColor(kLineBaseColor);
        //避免第一个和最后一个标签被裁剪
        mXAxis.setAvoidFirstLastClipping(true);
        // Forcing 5 labels places them at evenly spaced x values that need not be whole numbers,
        // which is why the formatter truncates.
        mXAxis.setLabelCount(5, true);
        //X轴标签字体颜色
        mXAxis.setTextColor(ContextCompat.getColor(mContext, R.color.mychart_text_gray));
        //X轴位置
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴值格式化
        mXAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public int getDecimalDigits() {
                return 0;
            }

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates toward zero, so 12.7 labels candle 12 and -0.4 labels candle 0.
                int index = (int) value;
                String text = "";
                try {
                    // Positions outside the candle list get an empty label.
                    if (index > -1 && index < mCandleEntries.size()) {
                        // The label text is whatever object was attached to the candle entry as
                        // data; entries without data give an empty label.
                        Object objText = mCandleEntries.get(index).getData();
                        if (objText != null) {
                            text = objText.toString();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return text;
            }
        });

        // -- 右Y轴 --
        setRendererRightYAxis(new MyYAxisRender(mViewPortHandler, mAxisRight, mRightAxisTransformer));
        // Grid lines and labels come from the right axis because all data sets depend on it; the
        // left axis is hidden below.
        mAxisRight.setDrawGridLines(true);
        mAxisRight.setGridColor(kLineBaseColor);
        mAxisRight.setTextColor(ContextCompat.getColor(mContext, R.color.mychart_text_gray));
        mAxisRight.setLabelCount(5, true);
        // Labels are drawn inside the plot area.
        mAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        // -- 隐藏左Y轴 --
        mAxisLeft.setEnabled(false);

        mLegend.setEnabled(false);
    }


    /**
     * Steps run in order: data must be set before calculateScale reads the x range, and the lines
     * are added to that same combined data afterwards. Null or empty input clears the chart.
     */
    public void setCandleData(LineType lineType, List<CandleEntry> entries) {
        if (entries != null && entries.size() > 0) {
            resetTracking();

            CandleData candleData = generateCandleData(entries);

            CombinedData combinedData = new CombinedData();
            combinedData.setData(candleData);

            setData(combinedData);

            calculateScale();

            setLineData(lineType, entries, true);

            // Reports indicator values for the entry count of the combined data's set at position
            // 1 minus one, or for index 0 when that set is absent.
            drawMAValue(mData.getDataSetByIndex(1) == null ? 0 : mData.getDataSetByIndex(1).getEntryCount() - 1);
        } else {
            clear();
        }
    }

    /**
     * Replaces only the indicator lines on the current candles and redraws without moving the
     * viewport; lineType must not be null.
     */
    public void setLineData(LineType lineType, List<CandleEntry> entries) {
        setLineData(lineType, entries, false);
    }

    /**
     * When isInit is true the view scrolls to the largest x; otherwise it only redraws. Nothing
     * changes if no combined data has been set yet, and a null or empty list clears the chart.
     */
    private void setLineData(LineType lineType, List<CandleEntry> entries, boolean isInit) {
        if (entries != null && entries.size() > 0) {
            LineData lineData = new LineData();
            // Switching on a null lineType throws; a type not listed here leaves the line data
            // empty, so the previous lines are removed.
            switch (lineType) {
                case SMA:
                    MAEntrys maEntrys = new MAEntrys(entries);
                    //MA5
                    LineDataSet ma5s = generateLineDataSet(maEntrys.getMA5s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_ma5), "MA5");
                    //MA10
                    LineDataSet ma10s = generateLineDataSet(maEntrys.getMA10s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_ma10), "MA10");
                    //MA20
                    LineDataSet ma20s = generateLineDataSet(maEntrys.getMA20s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_ma20), "MA20");
                    //添加到LineData中
                    lineData.addDataSet(ma5s);
                    lineData.addDataSet(ma10s);
                    lineData.addDataSet(ma20s);
                    break;
                case EMA:
                    EMAEntrys emaEntrys = new EMAEntrys(entries);
                    //EMA20
                    LineDataSet ema20s = generateLineDataSet(emaEntrys.getEMAs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_ma5), "EMA20");
                    //添加到LineData中
                    lineData.addDataSet(ema20s);
                    break;
                case BOLL:
                    BOLLEntrys bollEntrys = new BOLLEntrys(entries);
                    //Up线
                    LineDataSet ups = generateLineDataSet(bollEntrys.getUPs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_ma5), "UP");
                    //MB线
                    LineDataSet mbs = generateLineDataSet(bollEntrys.getMBs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_ma10), "MB");
                    //DN线
                    LineDataSet dns = generateLineDataSet(bollEntrys.getDNs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_ma20), "DN");
                    //添加到LineData中
                    lineData.addDataSet(ups);
                    lineData.addDataSet(mbs);
                    lineData.addDataSet(dns);
                    break;
            }

            CombinedData combinedData = getCombinedData();
            if (combinedData != null) {
                // Replaces any previous line data, and setData then recomputes the axis ranges
                // with the new lines included.
                combinedData.setData(lineData);
                setData(combinedData);
                if (isInit) {
                    moveViewToX(getXChartMax());
                } else {
                    invalidate();
                }
            }
        } else {
            clear();
        }
    }

    /**
     * Must run after setData, since getXRange comes from the data just set.
     */
    private void calculateScale() {
        setVisibleXRangeMinimum(MIN_VISIBLE_COUNT);
        Matrix matrix = new Matrix();
        // The scale factor is range / 80; for 400 x units that is 5, so 80 units fill the
        // viewport.
        matrix.setScale(getXRange() / X_VISIBLE_RANGE, 1);
        // Passing false skips an extra redraw; calculateOffsets then recomputes the content area
        // for the new matrix.
        mViewPortHandler.refresh(matrix, this, false);
        calculateOffsets();
    }

    /**
     * Besides building the set, replaces the contents of mCandleEntries with the new list, which
     * the label formatter and drawMAValue read afterwards.
     */
    private CandleData generateCandleData(List<CandleEntry> entries) {
        CandleDataSet set = new CandleDataSet(entries, "");
        //设置蜡烛图显示在左边还是右边
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        //蜡烛中间的竖线绘制的宽度
        set.setShadowWidth(0.7f);
        //设置蜡烛开盘收盘价为负（绿色）时的颜色
        set.setDecreasingColor(ContextCompat.getColor(mContext, R.color.mychart_fall_green));
        //设置蜡烛开盘收盘价为负（绿色）时的绘制风格
        set.setDecreasingPaintStyle(Paint.Style.FILL);
        //设置蜡烛开盘收盘价为正（红色）时的颜色
        set.setIncreasingColor(ContextCompat.getColor(mContext, R.color.mychart_rose_red));
        //设置蜡烛开盘收盘价为正（红色）时的绘制风格
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        //设置蜡烛开盘收盘价平齐时的颜色
        set.setNeutralColor(ContextCompat.getColor(mContext, R.color.mychart_text_gray));
        //设置蜡烛中间的竖线颜色跟蜡烛实体一致
        set.setShadowColorSameAsCandle(true);
        //设置选择高亮的线的宽度
        set.setHighlightLineWidth(0.5f);
        //设置选择高亮的线的颜色
        set.setHighLightColor(ContextCompat.getColor(mContext, R.color.mychart_high_light_line));
        //设置是否绘制K线上面的值
        set.setDrawValues(false);

        CandleData data = new CandleData();
        data.addDataSet(set);

        // Cleared before copying so labels never mix old and new candles.
        mCandleEntries.clear();
        mCandleEntries.addAll(entries);

        return data;
    }

    /**
     * Line sets cannot be highlighted and share the right axis with the candles.
     */
    private LineDataSet generateLineDataSet(List<Entry> entries, int color, String label) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        set.setLineWidth(0.5f);
        //不显示圆点
        set.setDrawCircles(false);
        //不显示空心
        set.setDrawCircleHole(false);
        //不绘制拐点数据
        set.setDrawValues(false);
        //关闭选择高亮
        set.setHighlightEnabled(false);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return set;
    }

    /**
     * Each time markers are drawn, this also picks the candle whose indicator values are reported:
     * the highlighted one, or the middle candle when nothing is highlighted or the entry cannot be
     * shown.
     */
    @Override
    protected void drawMarkers(Canvas canvas) {
        if (markerViewX != null && markerViewY != null && isDrawMarkersEnabled() && valuesToHighlight()) {

            // 只处理第一个高亮点
            Highlight highlight = mIndicesToHighlight[0];
            // The highlight's set index counts in the candle data, the only data that highlights.
            IDataSet set = mData.getCandleData().getDataSetByIndex(highlight.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(mIndicesToHighlight[0]);
            // Position of the highlighted entry within the candle set, compared below against the
            // animated portion.
            int entryIndex = set.getEntryIndex(e);

            // Skips entries not yet revealed by an x animation: with 100 candles at phase 0.5,
            // positions above 50 get no marker.
            if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX()) {
                // Falls back to the middle candle, such as index 50 of 100.
                drawMAValue(mCandleEntries.size() / 2);
                return;
            }

            float[] pos = getMarkerPosition(highlight);

            // check bounds
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                // A highlight outside the content area draws nothing and reports no values.
                return;
            }

            // Truncates the highlight's x to a candle index.
            drawMAValue((int) highlight.getX());

            // callbacks to update the content
            markerViewX.refreshContent(e, highlight);
            markerViewY.refreshContent(e, highlight);

            // draw the marker
            markerViewX.draw(canvas, pos[0], pos[1]);
            markerViewY.draw(canvas, pos[0], pos[1]);
        } else {
            // Without a highlight, the readings follow the middle candle.
            drawMAValue(mCandleEntries.size() / 2);
        }
    }

    /**
     * Sends the indicator values at candle index to the listener. Each set is read from its first x
     * to its last, at the entry whose x is the index.
     */
    private void drawMAValue(int index) {
        // Sets are found by exact, case-sensitive label, so these strings must match those given
        // in setLineData; sets of other line types are absent and leave their values null.
        IDataSet ma5Set = mData.getDataSetByLabel("MA5", false);
        IDataSet ma10Set = mData.getDataSetByLabel("MA10", false);
        IDataSet ma20Set = mData.getDataSetByLabel("MA20", false);

        String ma5Val = null;
        String ma10Val = null;
        String ma20Val = null;
        Entry ma5Entity;
        Entry ma10Entity;
        Entry ma20Entity;

        if (ma5Set != null && index >= ma5Set.getXMin() && index <= ma5Set.getXMax()) {
            // A series starts at the last candle of its first period, so the entry position is
            // index minus (period - 1). For example, candle 12 reads MA5 entry 8, MA10 entry 3, and
            // fails the MA20 bound.
            ma5Entity = ma5Set.getEntryForIndex(index - 4);
            // NaN readings are reported as "0.0"; other values use the float's string form, such
            // as "12.5".
            ma5Val = Float.isNaN(ma5Entity.getY()) ? "0.0" : ma5Entity.getY() + "";
        }

        if (ma10Set != null && index >= ma10Set.getXMin() && index <= ma10Set.getXMax()) {
            ma10Entity = ma10Set.getEntryForIndex(index - 9);
            ma10Val = Float.isNaN(ma10Entity.getY()) ? "0.0" : ma10Entity.getY() + "";
        }

        if (ma20Set != null && index >= ma20Set.getXMin() && index <= ma20Set.getXMax()) {
            ma20Entity = ma20Set.getEntryForIndex(index - 19);
            ma20Val = Float.isNaN(ma20Entity.getY()) ? "0.0" : ma20Entity.getY() + "";
        }

        // Sent only when MA5 has a value; MA10 and MA20 may still be null, as for candle 12 above.
        if (maValueListener != null && ma5Val != null)
            maValueListener.onMAValuePosition(ma5Val, ma10Val, ma20Val);

        IDataSet ema20Set = mData.getDataSetByLabel("EMA20", false);
        Entry ema20Entity;

        if (ema20Set != null && index >= ema20Set.getXMin() && index <= ema20Set.getXMax()) {
            // Unlike the MA sets, EMA20 is read at the index itself, with no period offset.
            ema20Entity = ema20Set.getEntryForIndex(index);
            String ema20Val = Float.isNaN(ema20Entity.getY()) ? "0.0" : ema20Entity.getY() + "";

            if (maValueListener != null)
                maValueListener.onEMAValuePosition(ema20Val);
        }

        IDataSet upSet = mData.getDataSetByLabel("UP", false);
        IDataSet mbSet = mData.getDataSetByLabel("MB", false);
        IDataSet dnSet = mData.getDataSetByLabel("DN", false);

        String upVal = null;
        String mbVal = null;
        String dnVal = null;
        Entry upEntity;
        Entry mbEntity;
        Entry dnEntity;

        // The BOLL checks also require the entry count to exceed the position they read, index -
        // 19.
        if (upSet != null && index >= upSet.getXMin() && index <= upSet.getXMax() && upSet.getEntryCount() > index - 19) {
            upEntity = upSet.getEntryForIndex(index - 19);
            upVal = Float.isNaN(upEntity.getY()) ? "0.0" : upEntity.getY() + "";
        }

        if (mbSet != null && index >= mbSet.getXMin() && index <= mbSet.getXMax() && mbSet.getEntryCount() > index - 19) {
            mbEntity = mbSet.getEntryForIndex(index - 19);
            mbVal = Float.isNaN(mbEntity.getY()) ? "0.0" : mbEntity.getY() + "";
        }

        if (dnSet != null && index >= dnSet.getXMin() && index <= dnSet.getXMax() && dnSet.getEntryCount() > index - 19) {
            dnEntity = dnSet.getEntryForIndex(index - 19);
            dnVal = Float.isNaN(dnEntity.getY()) ? "0.0" : dnEntity.getY() + "";
        }

        // BOLL values are sent only when UP has a value; MB and DN may still be null.
        if (maValueListener != null && upVal != null)
            maValueListener.onUMDAValuePosition(upVal, mbVal, dnVal);
    }

    /**
     * Only one listener is kept; with none set, readings are computed but not sent.
     */
    private MAValueListener maValueListener;

    public void setMAValueListener(MAValueListener listener) {
        maValueListener = listener;
    }

}
