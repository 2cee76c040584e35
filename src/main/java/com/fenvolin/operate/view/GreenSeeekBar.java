/*
 * A MySeekBar that inflates its own layout into itself and sets up its range and value labels from
 * XML attributes.
 */
package com.fenvolin.operate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.talnotec.invest.R;

/**
 * 绿色
 */
public class GreenSeeekBar extends MySeekBar {
    public GreenSeeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(attrs);
    }

    @Override
    protected View setContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_green_seekbar, this, true);
    }

    private void initData(AttributeSet attrs) {
        TypedArray attribute = mContext.obtainStyledAttributes(attrs, R.styleable.GreenSeeekBar);

        // Indexes 0 and 1 follow the attribute order in the GreenSeeekBar styleable; the range
        // defaults to 1.
        mRange = attribute.getInt(0, 1);

        String suffix = attribute.getString(1);
        // With a suffix, the value label is smaller and shows placeholder text, and the minimum
        // label reads "10" plus the suffix. Without a suffix, the suffix becomes empty.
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
}
