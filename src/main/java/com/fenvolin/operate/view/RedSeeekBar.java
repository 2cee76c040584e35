package com.fenvolin.operate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.talnotec.invest.R;

/**
 * A MySeekBar that inflates the red seek bar layout and reads its step size and suffix from the
 * RedSeeekBar styleable attributes.
 */
public class RedSeeekBar extends MySeekBar {
    public RedSeeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(attrs);
    }


    @Override
    protected View setContentView() {
        // Runs inside MySeekBar's constructor; inflating with attach true adds the layout to this
        // view.
        return LayoutInflater.from(mContext).inflate(R.layout.view_red_seekbar, this, true);
    }

    private void initData(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.RedSeeekBar);
        // Index 0 is the step size, defaulting to 1, and index 1 is the suffix.
        mRange = ta.getInt(0, 1);
        String suffix = ta.getString(1);
        // With a suffix, the value label starts as "不限" and the min label is fixed to 10 plus the
        // suffix.
        if (suffix != null) {
            mSuffix = suffix;
            tv_value.setTextSize(13);
            tv_value.setText("不限");
            tv_min.setText(10 + mSuffix);
        } else {
            // An empty suffix keeps mSuffix non-null, since onProgressChanged calls isEmpty() on
            // it.
            mSuffix = "";
            tv_value.setTextSize(15);
        }
        ta.recycle();
    }
}
