/*
 * Marker that shows an entry's y value and sits flush against the chart's right edge at the
 * touched height. It is vertically centered but kept within the top and bottom.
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

public class MarkerViewY extends MarkerView {

    private TextView tv_content;
    private MPPointF mOffset = new MPPointF(); // 偏移量

    public MarkerViewY(Context context, int layoutResource) {
        super(context, layoutResource);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override// 每次重新选定值时回调
    public void refreshContent(Entry e, Highlight highlight) {
        // The y value is set before the base refresh so the marker is measured with the new text.
        tv_content.setText(String.valueOf(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override // 每次获取偏移量
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // The marker's right edge lands on the chart's right edge, regardless of the touched x.
        mOffset.x = chart.getWidth() - posX - width;
        mOffset.y = -height / 2f;
        if (mOffset.y + posY < 0) {// 超顶端
            // E.g. marker 40 high touched at posY 10: the centered -20 would start above the top,
            // so -10 puts it at 0.
            mOffset.y = -posY;
        } else if (chart != null && posY + height + mOffset.y > chart.getHeight()) {// 超底端
            mOffset.y = chart.getHeight() - posY - height;
        }
        return mOffset;
    }
}
