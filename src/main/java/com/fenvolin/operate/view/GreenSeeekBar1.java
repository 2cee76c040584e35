/*
 * A MySeekBar like GreenSeeekBar that also fills a second label with two figures computed from the
 * progress: an amount, and that amount divided by a volatility. The label updates on each progress
 * change. After setMoney or setVolatility it updates only once changeVal is called.
 */
package com.fenvolin.operate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnotec.invest.R;

/**
 * 绿色
 */
public class GreenSeeekBar1 extends MySeekBar {
    protected View mRootView;

    protected double nMoney = 1;
    protected double fVolatility = 1;

    protected TextView tv_value_1;

    public GreenSeeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(attrs);
    }

    @Override
    protected View setContentView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_green_seekbar1, this, true);
        // tv_value_1 has to be found here, because change writes to it on every progress update.
        tv_value_1 = mRootView.findViewById(R.id.tv_value_1);

        return mRootView;
    }

    private void initData(AttributeSet attrs) {
        TypedArray attribute = mContext.obtainStyledAttributes(attrs, R.styleable.GreenSeeekBar1);

        mRange = attribute.getInt(0, 1);

        String suffix = attribute.getString(1);
        if (suffix != null) {
            mSuffix = suffix;
            tv_value.setTextSize(13);
            tv_value.setText("不限");
            tv_min.setText("10" + mSuffix);
        } else {
            mSuffix = "";
            tv_value.setTextSize(15);
        }

        attribute.recycle();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);


        change(progress);
    }

    public void setMoney(double nMoney) {
        this.nMoney = nMoney;
    }

    public void setVolatility(double fVolatility) {
        this.fVolatility = fVolatility;
    }

    public void changeVal() {
        change(getValue());
    }

    private void change(int progress) {
        // Example: nMoney 1000, progress 50 and mRange 2 give 1000 * 50 * 2 / 100 = 1000.0.
        double val = (nMoney * progress * mRange) / 100.0;
        String tmpValueVolume = String.valueOf(val / fVolatility);
        StringBuffer sb = new StringBuffer();
        // Cuts the quotient at the decimal point without rounding: 1000.0 / 3 is 333.333..., shown
        // as "333", which gives "(333点 1000.0元)".
        if (tmpValueVolume.indexOf(".", 0) >= 0) {
            tmpValueVolume = tmpValueVolume.substring(0, tmpValueVolume.indexOf(".", 0));
        }
        sb.append("(" + tmpValueVolume + "点 " + val + "元)");
        tv_value_1.setText(sb.toString());
    }
}
