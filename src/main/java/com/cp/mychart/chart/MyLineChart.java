/*
 * Configures a line chart for a series of values with x positions, with styling, custom axis
 * renderers, two markers and a renderer that reports the last point's position. initView must run
 * before data is shown, because it installs the x-axis formatter, the right-axis renderer and the
 * markers. setLineData splits the input into a visible set of nonzero values and a second set of
 * NaN placeholders. It keeps the full input in mEntries so the formatter can label x positions by
 * index, and puts a dashed limit line at the last valid value. addLastEntry then overwrites the
 * final visible point at lastX and moves the limit line to the new value.
 */
package com.cp.mychart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.cp.mychart.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述：自定义的折线图
 */
public class MyLineChart extends LineChart implements CirclrListener {
    /**
     * drawMarkers draws this and markerViewY together, so no marker appears until initView has
     * assigned both.
     */
    private MarkerViewX markerViewX;
    private MarkerViewY markerViewY;
    private CirclrListener circlrListener;
    /**
     * Static, so every chart instance shares it; it turns epoch milliseconds into hour:minute text
     * that addLastEntry stores as the new entry's data.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public MyLineChart(Context context) {
        super(context);
        mContext = context;
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private Context mContext;

    @Override
    protected void init() {
        super.init();
        // The x-axis renderer is swapped for MyXAxisRender, built with the right-axis transformer
        // because every data set here depends on the right axis.
        mXAxisRenderer = new MyXAxisRender(mViewPortHandler, mXAxis, mRightAxisTransformer);
    }

    public void initView() {
        int KLineColor = ContextCompat.getColor(mContext, R.color.mychart_k_line);
        int KBorderColor = ContextCompat.getColor(mContext, R.color.mychart_k_line_border);
        //设置最小的偏移
        setMinOffset(0f);
        //绘制图表边框
        setDrawBorders(true);
        //设置各个边的颜色
        setBorderColor(KBorderColor);
        //设置线的宽度
        setBorderWidth(0.5f);
        //当图表没数据时提示所显示在的文字
        setNoDataText("暂无数据");
        //不显示右下角的描述信息，设置为false
        getDescription().setEnabled(false);
        //设置可拖动
        setDragEnabled(true);
        //设置放大和缩小，false为禁止
        setScaleEnabled(false);
        //设置X轴放大和缩小
        setScaleXEnabled(true);
        //设置为可以缩放，大小是x和y都各自缩放的，false则是不可以缩放的
        setPinchZoom(true);
        //禁止双击缩放
        setDoubleTapToZoomEnabled(false);
        //给底部添加6的偏移量,以防止底部的轴被切掉
        setExtraBottomOffset(6f);
        //自定义渲染，绘制时回调最后一个点的位置
        setRenderer(new LastPointLineChartRender(this,mAnimator, mViewPortHandler,this));
        //设置表格的背景颜色
        setBackgroundColor(ContextCompat.getColor(mContext, R.color.mychart_background));
        //自定义mark
        MarkerViewX markerViewX = new MarkerViewX(mContext, R.layout.view_marker);
        MarkerViewY markerViewY = new MarkerViewY(mContext, R.layout.view_marker);
        // Giving the markers the chart lets them keep themselves inside the chart's bounds when
        // drawn.
        markerViewX.setChartView(this); // For bounds control
        markerViewY.setChartView(this); // For bounds control
        this.markerViewX = markerViewX;  //设置x轴的mark
        this.markerViewY = markerViewY;  //设置y轴的mark
        Legend l = getLegend();
        //x轴相关设置
        XAxis xAxis = getXAxis();
        xAxis.setDrawAxisLine(false);   //不绘制x轴线
        xAxis.setDrawGridLines(true);   //绘制竖线
        xAxis.setGridColor(KLineColor);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.mychart_text_gray));   // 字体颜色
        xAxis.setLabelCount(5, true);  //设置X轴的刻度数量，第二个参数为true，强制使用该数量
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置X轴在底部
        xAxis.setAvoidFirstLastClipping(true);  //避免首尾的刻度文字被裁剪
        xAxis.enableGridDashedLine(5f, 5f, 0f);
        // The formatter treats each x value as an index into mEntries, so labels only appear when
        // entry x positions match their list positions.
        xAxis.setValueFormatter(valueFormatter);
        //左边y轴相关设置
        YAxis axisLeft = getAxisLeft();
        axisLeft.setEnabled(false);
        //右边y轴相关设置
        setRendererRightYAxis(new MyYAxisRender(mViewPortHandler, mAxisRight, mRightAxisTransformer));
        YAxis axisRight = getAxisRight();
        axisRight.setDrawAxisLine(false);   //不绘制y轴线
        axisRight.setDrawGridLines(true);  //绘制横线
        axisRight.setGridColor(KLineColor);
        axisRight.setTextColor(ContextCompat.getColor(mContext, R.color.mychart_text_gray));
        axisRight.setLabelCount(5, true);  //设置右侧y轴刻度数量
        axisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);  //自定义显示在线的里面
        axisRight.enableGridDashedLine(5f, 5f, 0f);
        //不显示图例
        l.setEnabled(false);
    }

    /**
     * 替换最后一个数据点
     *
     * @param y     值
     * @param xTime long时间
     */
    public void addLastEntry(float y, String xTime) {
        // xTime must be a decimal millisecond count; a non-numeric string throws
        // NumberFormatException here, before any data changes.
        String format = timeFormat.format(new Date(Long.parseLong(xTime)));
        LineData lineData = getData();
        if (lineData != null) {
            ILineDataSet lineDataSet = lineData.getDataSetByIndex(0);
            if (lineDataSet == null) {
                lineData.addDataSet(lineDataSet);
            }
            lineDataSet.removeLast();
            // This replaces the last point instead of appending, so the set keeps its size. The
            // new point takes the removed point's x (lastX) and carries the formatted time as data.
            lineDataSet.addEntry(new Entry(lastX, y, format));
            // addLimitLine clears the old limit line first, so the dashed marker follows the
            // newest value.
            addLimitLine(y);
            // notifyDataSetChanged recomputes min and max so the axis range covers the new y;
            // invalidate then schedules the redraw.
            notifyDataSetChanged();
            invalidate();
        }
    }


    /**
     * A copy of the whole input list, including zero, NaN and null entries, so label indexes match
     * the original positions.
     */
    private List<Entry> mEntries = new ArrayList<>();
    /**
     * The x of the last valid entry, set by generateLineDataSets and reused by addLastEntry; it
     * stays 0 until data with a valid point is set.
     */
    float lastX = 0;
    private IAxisValueFormatter valueFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast truncates, so 2.7 labels from mEntries.get(2); indexes outside the list and
            // entries without data give an empty label.
            int index = (int) value;
            String label = "";
            if (index > -1 && index < mEntries.size()) {
                try {
                    Entry entry = mEntries.get(index);
                    Object data = entry.getData();
                    if (data != null) {
                        label = data.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return label;
        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }
    };


    /**
     * The listener gets the last point's pixel position, which onLastPosition forwards from the
     * renderer.
     */
    public void setLastPoint(CirclrListener circlrListener) {
        this.circlrListener = circlrListener;
    }

    /**
     * 设置数据
     *
     * @param entries 散点数据
     */
    public void setLineData(List<Entry> entries, float prevClose, float high, float low) {
        // Touch and highlight state is cleared before any data swap, so a stale highlight cannot
        // point into the new sets.
        resetTracking();
        if (entries != null && entries.size() > 0) {
            setData(generateLineData(entries));
            // Scaling comes first so the following move happens in the zoomed viewport. It shifts
            // the view to 20 x units before the maximum, so with a max x of 240 the view starts
            // near 220 and shows the newest data.
            calculateScale();
            this.moveViewToX(this.getXChartMax() - 20);
        } else {
            clear();
        }
    }

    private void calculateScale() {
        // Zoom-in is capped so at least 2 x units stay visible.
        setVisibleXRangeMinimum(2f);
        Matrix m = new Matrix();
        // The x scale is the range divided by 600, so about 600 x units fill the width: a range of
        // 1200 gives scale 2 and shows half the data.
        m.setScale(getXRange() / 600, 1);
        mViewPortHandler.refresh(m, this, false);
        // Offsets are recomputed so the content area and transforms match the new matrix.
        calculateOffsets();
    }

    private LineData generateLineData(List<Entry> entries) {
        LineData lineData = new LineData();
        LineDataSet[] lineDataSets = generateLineDataSets(entries);
        LineDataSet set = lineDataSets[0];
        set.setColor(ContextCompat.getColor(mContext, R.color.mychart_white_line));
        set.setFillColor(Color.WHITE);
        set.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.k_line_fill));
        set.setLineWidth(1f);
        set.setDrawFilled(true);
        set.setDrawCircles(false);  //是否在点上绘制圆圈,true：线模式下，只会在线的拐点画圆圈
        set.setDrawCircleHole(false);  //不绘制圆圈的空心
        set.setDrawValues(false);
        set.setHighlightEnabled(true); //是否允许绘制高亮线
        set.setHighLightColor(ContextCompat.getColor(mContext, R.color.mychart_high_light_line));
        // The left axis is disabled and the renderers use the right transformer, so the line must
        // be bound to the right axis.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);  //依赖右侧y轴
        LineDataSet gapSet = lineDataSets[1];
        // The gap set holds only NaN y values, so it draws nothing visible, but its x positions
        // still count toward the chart's x range.
        gapSet.setDrawValues(false);
        // Data set 0 must stay the visible line, because addLastEntry and LastPointLineChartRender
        // both read index 0.
        lineData.addDataSet(set);
        lineData.addDataSet(gapSet);
        return lineData;
    }


    private LineDataSet[] generateLineDataSets(List<Entry> entries) {
        LineDataSet[] sets = new LineDataSet[2];
        List<Entry> validEntries = new ArrayList<>();
        List<Entry> gapEntries = new ArrayList<>();
        // Starting at size means zero or NaN entries before the first valid point are skipped.
        // Every later one becomes a gap entry: for y values [0,5,0,7] only index 2 goes to the gap
        // set.
        int lastValidIndex = entries.size();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if (entry != null) {
                // A y of exactly 0 is treated as missing, the same as NaN; null entries are
                // skipped entirely.
                if (entry.getY() != 0 && !Float.isNaN(entry.getY())) {
                    validEntries.add(entry);
                    lastValidIndex = i;
                } else {
                    if (i > lastValidIndex) {
                        gapEntries.add(new Entry(entry.getX(), Float.NaN));
                    }
                }
            }
        }
        if (!validEntries.isEmpty()) {
            Entry entry = validEntries.get(validEntries.size() - 1);
            // The limit line and lastX both come from the last valid point, not from the last
            // input entry.
            addLimitLine(entry.getY());
            lastX = entry.getX();
        }
        sets[0] = new LineDataSet(validEntries, "");
        sets[1] = new LineDataSet(gapEntries, "");
        // The list is cleared before refilling, so labels never mix old and new data.
        mEntries.clear();
        mEntries.addAll(entries);
        return sets;
    }


    private void addLimitLine(float limit) {
        // Only one limit line exists at a time; each call replaces the previous one.
        mAxisRight.removeAllLimitLines();
        // Whole values drop the decimal: 12.0 becomes "12", while 12.5 stays "12.5".
        String label = "" + (int) limit;
        if ((int) limit != limit) {
            label = "" + limit;
        }
        LimitLine line = new LimitLine(limit, label);
        line.setLineWidth(1f);
        line.setTextColor(ContextCompat.getColor(mContext, R.color.mychart_text_red));
        line.setLineColor(ContextCompat.getColor(mContext, R.color.mychart_text_red));
        line.enableDashedLine(10f, 10f, 0f);
        line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        line.setTextSize(10f);
        mAxisRight.addLimitLine(line);
    }


    /**
     * 画自定义的mark
     */
    @Override
    protected void drawMarkers(Canvas canvas) {
        // if there is no marker view or drawing marker is disabled
        if (markerViewX == null || markerViewY == null || !isDrawMarkersEnabled() || !valuesToHighlight())
            return;

        // Only the first highlight gets markers, even when several are active.
        Highlight highlight = mIndicesToHighlight[0];
        ILineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        Entry e = mData.getEntryForHighlight(mIndicesToHighlight[0]);

        int entryIndex = set.getEntryIndex(e);
        // Entries past the animation's x phase are not marked: with 100 entries at phase 0.5, any
        // index above 50 returns early.
        if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX())
            return;

        // The position comes from the highlight's stored draw point, which the line renderer's
        // highlight drawing sets.
        float[] pos = getMarkerPosition(highlight);

        // check bounds
        if (!mViewPortHandler.isInBounds(pos[0], pos[1]))
            return;
        // update the marker with the entry that was recently tapped
        markerViewX.refreshContent(e, highlight);
        markerViewY.refreshContent(e, highlight);
        // Both markers get the same entry and pixel point, so each one places itself from that
        // shared anchor.
        markerViewX.draw(canvas, pos[0], pos[1]);
        markerViewY.draw(canvas, pos[0], pos[1]);
    }

    @Override
    public void onLastPosition(float x, float y) {
        // Renderer callbacks are dropped until setLastPoint provides a listener.
        if (circlrListener != null) circlrListener.onLastPosition(x, y);
    }
}
