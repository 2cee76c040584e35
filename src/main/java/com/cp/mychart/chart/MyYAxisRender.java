/*
 * Y-axis renderer whose label drawing puts every label just above its grid line, except the top
 * one, which goes just below so it stays inside the chart.
 */
package com.cp.mychart.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 描述：自定义y轴渲染
 */
public class MyYAxisRender extends YAxisRenderer {

    public MyYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        // A typed reference to the axis, read for entry counts and formatted labels when drawing.
        this.mYAxis = yAxis;
    }

    YAxis mYAxis;

    /**
     * 框架中画y轴文字的方法，改成自己想要的样式
     */
    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        // The bottom label is drawn only when bottom-entry drawing is on, and the top one only when
        // top-entry drawing is on.
        final int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        final int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount
                : (mYAxis.mEntryCount - 1);

        // The height of a capital letter serves as the unit for the vertical label offsets.
        int height = Utils.calcTextHeight(mAxisLabelPaint, "A");
        // draw
        for (int i = from; i < to; i++) {

            String text = mYAxis.getFormattedLabel(i);

            //最顶部的文字画在线的下方，其余画在线的上方
            float fixY = height * (i == mYAxis.mEntryCount - 1 ? -0.9f : 0.7f);

            c.drawText(text,
                    fixedPosition,
                    positions[i * 2 + 1] + offset - fixY,
                    mAxisLabelPaint);
        }
    }
}
