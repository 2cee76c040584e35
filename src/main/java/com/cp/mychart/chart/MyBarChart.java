/*
 * Combined chart for the indicator pane, plotted entirely against the right y axis. From the
 * candle list it builds either MACD bars with DEA and DIF lines, or three KDJ or RSI lines.
 * initView applies the styling, and setBarData rebuilds the data. setBarData relies on the
 * overridden setData recreating renderers, so each type's draw order takes effect. Between reloads
 * the leftmost visible x is kept in lowX: a non-reset reload scrolls back to it, while a reset one
 * rescales to about 80 x units and jumps to the newest end.
 */
package com.cp.mychart.chart;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.cp.mychart.R;
import com.cp.mychart.model.KDJEntrys;
import com.cp.mychart.model.LineType;
import com.cp.mychart.model.MACDEntrys;
import com.cp.mychart.model.RSIEntrys;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

import java.util.List;

// 指标副图（MACD、KDJ、RSI）
public class MyBarChart extends CombinedChart {

    // 可见数据量最小
    private final float MIN_VISIBLE_COUNT = 10;

    // x轴可见范围
    private final float X_VISIBLE_RANGE = 80;

    private Context mContext;
    /**
     * Leftmost visible x captured at the start of each non-empty setBarData, read back when
     * isReset is false.
     */
    private float lowX = 0;

    public MyBarChart(Context context) {
        super(context);
        this.mContext = context;
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    @Override
    protected void init() {
        super.init();
        // Replaces the renderer that base init just created, so all later drawing goes through the
        // custom one.
        mRenderer = new MyCombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void initView() {
        // Zero minimum offset lets the content area reach the view edges.
        setMinOffset(0);
        setDrawBorders(true); // 绘制边框
        setBorderColor(ContextCompat.getColor(mContext, R.color.mychart_k_line)); // 边框颜色
        setBorderWidth(1);  // 边框宽度

        setPinchZoom(true); // 是否可以通过双指缩放图表，它在缩放时计算x轴和y轴。如果禁用，x轴和y轴可以分别缩放。默认值:false
        setScaleYEnabled(false); // 禁止Y轴缩放
        setAutoScaleMinMaxEnabled(true);  // 根据可见数据自动调整Y轴最大最小值
        setNoDataText("暂无数据"); // 设置没有数据时显示的文本。
        getDescription().setEnabled(false); // 不显示描述
        setBackgroundColor(ContextCompat.getColor(mContext, R.color.mychart_background)); // 背景颜色

        setDragDecelerationFrictionCoef(0.95f); // [0 - 1] 拖动减速
        setDoubleTapToZoomEnabled(false); // 设置如果double-taped缩放是否被启用

        // -----------------------------------x轴---------------------------------------
        mXAxis.setDrawAxisLine(false); // 是否绘制轴线
        mXAxis.setDrawGridLines(false); // 是否绘制网格线
        mXAxis.setDrawLabels(false); // 是否文字
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置x轴的位置

        // 右侧 y
        mAxisRight.setSpaceTop(0f);
        mAxisRight.setDrawAxisLine(false);
        mAxisRight.setDrawGridLines(false);
        mAxisRight.setTextColor(ContextCompat.getColor(mContext, R.color.mychart_text_gray)); // 文本颜色
        mAxisRight.setLabelCount(3); //最大标签数量
        mAxisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART); // Y 轴值设置

        // 左侧 y
        mAxisLeft.setEnabled(false); //是否绘制Y轴

        mLegend.setEnabled(false); //不显示图例
    }

    // 传入柱状图数据
    public void setBarData(LineType lineType, List<CandleEntry> datas, boolean isReset) {
        // Null or empty input only clears the chart and returns, leaving the axis bounds and
        // scroll position untouched.
        if (datas == null || datas.size() <= 0) {
            clear();
            return;
        }
        // Read before the data is replaced, so it reflects the position on the old data rather
        // than the new range.
        lowX = getLowestVisibleX();

        resetTracking();

        CombinedData combinedData = new CombinedData();
        LineData lineData = new LineData();
        switch (lineType) {
            case MACD:
                // Bars first, then lines, so DEA and DIF are drawn over the MACD bars.
                setDrawOrder(new CombinedChart.DrawOrder[] {
                  CombinedChart.DrawOrder.BAR,
                  CombinedChart.DrawOrder.LINE
                });
                MACDEntrys macdEntrys = new MACDEntrys(datas);
                BarData barData = generateBarData(macdEntrys.getMACDs(),macdEntrys.getBarColors(),"MACD");
                lineData.addDataSet(generateLineDataSet(macdEntrys.getDEAs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_macd_dea),"DEA"));
                lineData.addDataSet(generateLineDataSet(macdEntrys.getDIFs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_macd_dif),"DIF"));
                combinedData.setData(barData);
                combinedData.setData(lineData);
                break;
            case KDJ:
                // Lines only, so no bar renderer is built for KDJ.
                setDrawOrder(new CombinedChart.DrawOrder[] {
                  CombinedChart.DrawOrder.LINE
                });
                KDJEntrys kdjEntrys = new KDJEntrys(datas);
                lineData.addDataSet(generateLineDataSet(kdjEntrys.getKs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_kdj_k),"K"));
                lineData.addDataSet(generateLineDataSet(kdjEntrys.getDs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_kdj_d),"D"));
                lineData.addDataSet(generateLineDataSet(kdjEntrys.getJs(), ContextCompat.getColor(mContext, R.color.mychart_k_line_kdj_j),"J"));
                combinedData.setData(lineData);
                break;
            case RSI:
                setDrawOrder(new CombinedChart.DrawOrder[] {
                  CombinedChart.DrawOrder.LINE
                });
                RSIEntrys rsiEntrys = new RSIEntrys(datas);
                lineData.addDataSet(generateLineDataSet(rsiEntrys.getRSI6s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_rsi6),"RSI6"));
                lineData.addDataSet(generateLineDataSet(rsiEntrys.getRSI12s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_rsi12),"RSI12"));
                lineData.addDataSet(generateLineDataSet(rsiEntrys.getRSI24s(), ContextCompat.getColor(mContext, R.color.mychart_k_line_rsi24),"RSI24"));
                combinedData.setData(lineData);
                break;
            // An unmatched type falls through with an empty CombinedData, which is still set
            // below.
            default:
                break;
        }

        // The override rebuilds the renderers first, picking up the draw order chosen in the
        // switch.
        setData(combinedData);

        // Leaves half a unit of room on each side of x positions 0 through size - 1; e.g. 200
        // candles give an axis from -0.5 to 199.5.
        mXAxis.setAxisMinimum(-0.5f);
        mXAxis.setAxisMaximum(datas.size() - 0.5f);

        // isReset   true 重置缩放   false 延续上次位置
        if (isReset) {
            calculateScale();
            // Jumps to the right end so the latest entries are in view.
            moveViewToX(getXChartMax());
        } else {
            moveViewToX(lowX);
        }
    }

    // 重写设置数据源方法，先重建渲染器
    @Override
    public void setData(CombinedData data) {
        ((CombinedChartRenderer) mRenderer).createRenderers();
        super.setData(data);
    }

    private void calculateScale() {
        // Stops zooming in past 10 visible x units.
        setVisibleXRangeMinimum(MIN_VISIBLE_COUNT);
        // 可见范围为X_VISIBLE_RANGE天数
        Matrix matrix = new Matrix();
        // The scale factor is the total range over 80, leaving about 80 units on screen; e.g. 400
        // candles give a range of 400, scale 5, and 80 visible.
        matrix.setScale(getXRange() / X_VISIBLE_RANGE, 1f);
        // Applies the matrix without invalidating; the offsets are then recomputed for the new
        // scale.
        mViewPortHandler.refresh(matrix, this, false);
        calculateOffsets();
    }

    // 柱状图
    private BarData generateBarData(List<BarEntry> entries,List<Integer> barColors,String label) {
        BarDataSet set = new BarDataSet(entries, label);
        // Colors are matched to bars by index, so the list from MACDEntrys sets each bar's color.
        set.setColors(barColors);
        set.setDrawValues(false);
        // Bars take no highlight; the line sets enable it instead.
        set.setHighlightEnabled(false);
        // 左侧：y的左侧曲线；右侧：y的右侧曲线
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        BarData barData = new BarData();
        barData.addDataSet(set);
        return barData;
    }

    // 画线图
    private LineDataSet generateLineDataSet(List<Entry> entries,int color,String label) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color); // 线颜色
        set.setLineWidth(0.5f); //线宽
        set.setDrawCircles(false); //不画圆点
        set.setDrawCircleHole(false); //不画空心
        set.setDrawValues(false); //不画折线的值
        // These are the only highlightable sets in this chart, since the MACD bar set turns
        // highlighting off.
        set.setHighlightEnabled(true); //高亮
        set.setHighLightColor(ContextCompat.getColor(mContext,R.color.mychart_high_light_line)); // 十字点击线
        // The right axis is the only enabled y axis, since initView turns the left one off, so
        // every set here and in generateBarData binds to it.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT); // 依赖右侧Y轴
        return set;
    }

}
