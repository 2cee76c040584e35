/*
 * Marker that shows an entry's attached data object as text and pins itself to the bottom of the
 * chart. It is centered under the touched x, but pushed back inside the left or right edge.
 */
package com.cp.mychart.chart;

import android.content.Context;
import android.widget.TextView;

import com.cp.mychart.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerViewX extends MarkerView {

    private TextView tv_content;
    private MPPointF mOffset = new MPPointF();// 偏移量

    public MarkerViewX(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override// 每次重新选定值时回调
    public void refreshContent(Entry e, Highlight highlight) {
        // Text is set before the base refresh so the marker is measured with the new content.
        tv_content.setText(e.getData().toString());
        super.refreshContent(e, highlight);
    }

    @Override// 每次获取偏移量
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // The one mOffset object is overwritten and returned on every call.
        mOffset.x = -getWidth() / 2f;
        // Puts the marker's bottom at chart height minus the x-axis y offset, whatever the touched
        // height.
        mOffset.y = chart.getHeight() - posY - height - chart.getXAxis().getYOffset();
        if (mOffset.x + posX < 0) {// 超左侧屏幕
            mOffset.x = -posX;
        } else if (chart != null && posX + width + mOffset.x > chart.getWidth()) {// 超右侧屏幕
            // E.g. chart 1000 wide, marker 200, posX 950: the centered -100 overshoots, so the
            // offset becomes -150 and the marker ends at 1000.
            mOffset.x = chart.getWidth() - posX - width; // 偏移量 = 图表宽度 - 控件位置值 - 控件宽度
        }
        return mOffset;
    }
}
