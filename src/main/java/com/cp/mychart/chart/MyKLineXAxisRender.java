/*
 * Draws x-axis labels 12 dp higher than the base renderer would, converting the offset to pixels
 * and passing the other arguments through unchanged.
 */
package com.cp.mychart.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyKLineXAxisRender extends XAxisRenderer {

    public MyKLineXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // Subtracting moves the label up, since canvas y grows downward.
        super.drawLabel(c, formattedLabel, x, y - Utils.convertDpToPixel(12), anchor, angleDegrees);
    }
}
