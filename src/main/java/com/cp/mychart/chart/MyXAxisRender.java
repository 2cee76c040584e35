/*
 * X-axis renderer that draws each axis entry's formatted label at its pixel position. When
 * first/last clipping avoidance is on, it shifts the first and last labels inward. Entry values
 * are put in the even slots of one array, turned into pixels in a single transform call, and then
 * checked against the viewport's horizontal bounds before drawing.
 */
package com.cp.mychart.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 描述：x轴渲染
 */
public class MyXAxisRender extends XAxisRenderer {


    public MyXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }


    /**
     *
     * @param c 传入当前的画布
     * @param pos 在循环外部已经算出y轴的位置
     * @param anchor 文字的锚点
     */
    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        //每个刻度占两个位置(x, y)
        float[] positions = new float[mXAxis.mEntryCount * 2];

        //原始x轴，定位索引，只定位偶数的轴坐标
        for (int i = 0; i < positions.length; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                // Only even slots get values; the odd y slots stay 0 because only x pixels are
                // used.
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }

        //x轴原始数据转换为像素数据
        //将positions数组的坐标值从点值转换并覆盖为像素
        mTrans.pointValuesToPixel(positions);

        //遍历判断离散点是否在x轴内，并对x轴的首尾定位进行调整
        for (int i = 0; i < positions.length; i += 2) {
            //x轴的转换后的像素数据
            float x = positions[i];
            //若是x轴的原始数据在轴视图内
            if (mViewPortHandler.isInBoundsX(x)) {
                //获取x轴处于索引的原始数据
                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2],mXAxis);

                //x坐标首尾滞留调整
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    // The text width is measured per label, so each end shifts by half its own
                    // label's width.
                    float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                    //x轴转换后的像素数据是否处于临界值(首,尾)
                    if (i == mXAxis.mEntryCount * 2 - 2 && mXAxis.mEntryCount > 1) {
                        // The last label moves left by half its width plus interval: a 40-pixel
                        // label moves 20 plus interval. With a single label this branch is skipped
                        // and the first-label shift applies.
                        x -= width / 2 + interval;
                    } else if (i == 0) {
                        x += width / 2 + interval;
                    }
                }
                //绘制数据
                this.drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }
    }

    /**
     * Extra pixel gap added beyond half the label width when shifting the first and last labels
     * inward.
     */
    protected int interval;
}
