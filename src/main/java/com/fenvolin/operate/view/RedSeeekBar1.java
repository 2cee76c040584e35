/*
 * Seek bar with an extra label that shows an amount and its equivalent in points on each progress
 * change. Both values come from the position, the range multiplier and the values given to
 * setMoney and setVolatility. An optional suffix attribute switches the main label to a fixed text
 * and sets the minimum label.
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
 * 自定义seekbar
 */
public class RedSeeekBar1 extends MySeekBar {

    protected TextView tv_value_1;

    /**
     * Both start at 1, so the label can be computed before the setters run; fVolatility is a
     * divisor.
     */
    protected double nMoney=1;
    protected double fVolatility=1;
    protected View mRootView;

    public RedSeeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(attrs);
    }

    @Override
    protected View setContentView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_red_seekbar1, this, true);
        tv_value_1 = mRootView.findViewById(R.id.tv_value_1);
        return mRootView;
    }

    private void initData(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.RedSeeekBar1);
        // Index 0 is the multiplier that change applies, and it is 1 when the attribute is absent.
        mRange = typedArray.getInt(0, 1);

        String suffix = typedArray.getString(1);
        if (suffix != null) {
            mSuffix = suffix;
            tv_value.setTextSize(13);
            tv_value.setText("不限");
            tv_min.setText("10"+mSuffix);
        }else {
            mSuffix = "";
            tv_value.setTextSize(12);
        }
        typedArray.recycle();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress,fromUser);
        change(progress);
    }
    public void setMoney(double nMoney){
        this.nMoney=nMoney;
    }
    public void setVolatility(double fVolatility){
        this.fVolatility=fVolatility;
    }

    /**
     * setMoney and setVolatility only store their values, so call this afterwards to refresh the
     * label for the current position.
     */
    public void changeVal(){
        change(getValue());
    }
    private void change(int val) {
        // Example: nMoney 10000, val 50 and mRange 1 give 10000*50*1/100 = 5000.0; with
        // fVolatility 2 the points string 2500.0 is cut at the dot to 2500, and the label reads
        // (2500点 5000.0元).
        double nResultMoney=nMoney*val*mRange/100;
        String nResutChangeVolm= String.valueOf(nResultMoney/fVolatility);
        if(nResutChangeVolm.indexOf(".",0)>=0){
            nResutChangeVolm=nResutChangeVolm.substring(0,nResutChangeVolm.indexOf(".",0));
        }
        String text="("+nResutChangeVolm+"点"+" "+nResultMoney+"元)";
        tv_value_1.setText(text);
    }
}
