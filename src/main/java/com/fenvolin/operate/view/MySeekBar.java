/*
 * A LinearLayout base for a stepper-style slider. The subclass supplies the inflated layout
 * through setContentView(). The constructor then finds the value, min and max labels, the seek bar
 * and the add and sub buttons, and registers itself as their listener. The seek bar's progress
 * counts steps, and every shown or returned value is progress times mRange. Every user action ends
 * in valueChange(), which reports the raw progress to the MySeekBarListener. When isChanedAble is
 * false, the buttons leave the bar alone and a drag snaps back to where it started, but the
 * listener is still notified.
 */
package com.fenvolin.operate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvolin.operate.model.MySeekBarListener;
import com.talnotec.invest.R;

public abstract class MySeekBar extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    protected Context mContext;
    protected View mView;
    protected TextView tv_value;
    protected TextView tv_min;
    protected TextView tv_max;
    protected SeekBar sb_progress;
    protected View bt_sub;
    protected View bt_add;
    protected String mSuffix;
    private int minValue;
    /**
     * Size of one seek bar step; value = progress * mRange, so with mRange 1000 a progress of 3
     * means 3000. It must be set before setMaxValue or setValue, because both divide by it and a
     * zero range throws ArithmeticException.
     */
    protected int mRange;
    private int defaultValue;
    /**
     * When false, button clicks do not move the bar and drags are undone in onStopTrackingTouch.
     */
    private boolean isChanedAble = true;
    protected MySeekBarListener mySeekBarListener;

    public boolean isChanedAble() {
        return isChanedAble;
    }

    public void setChanedAble(boolean changedAble) {
        isChanedAble = changedAble;
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The overridden setContentView runs here, before any subclass constructor body, so
        // mContext must already be assigned for subclasses that inflate with it.
        mView = setContentView();
        tv_value = mView.findViewById(R.id.tv_value);
        tv_min = mView.findViewById(R.id.tv_min);
        tv_max = mView.findViewById(R.id.tv_max);
        sb_progress = mView.findViewById(R.id.sb_progress);
        bt_sub = mView.findViewById(R.id.bt_sub);
        bt_add = mView.findViewById(R.id.bt_add);

        bt_add.setOnClickListener(this);
        bt_sub.setOnClickListener(this);
        sb_progress.setOnSeekBarChangeListener(this);

    }

    protected abstract View setContentView();

    @Override
    public void onClick(View v) {
        // A locked bar still fires the listener with the unchanged progress, so the owner learns
        // that the user tried to change it.
        if (!isChanedAble) {
            valueChange();
        } else {
            switch (v.getId()) {
                case R.id.bt_add:
                    // The bounds checks keep progress within 0..max; a click at either end changes
                    // nothing and notifies no one.
                    if (sb_progress.getProgress() < sb_progress.getMax()) {
                        sb_progress.setProgress(sb_progress.getProgress() + 1);
                        valueChange();
                    }
                    break;
                case R.id.bt_sub:
                    if (sb_progress.getProgress() > 0) {
                        sb_progress.setProgress(sb_progress.getProgress() - 1);
                        valueChange();
                    }
                    break;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // minValue is compared with the step count progress, not with the scaled value. With a suffix
        // set, steps below it show "不限" at the smaller size.
        if (progress < minValue) {
            if (mSuffix.isEmpty()) {
                tv_value.setTextSize(15);
                tv_value.setText(progress * mRange + mSuffix);
            } else {
                tv_value.setTextSize(13);
                tv_value.setText("不限");
            }
        } else {
            tv_value.setTextSize(15);
            tv_value.setText(progress * mRange + mSuffix);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The step buttons are disabled while the thumb is being dragged and re-enabled when
        // tracking stops.
        bt_sub.setEnabled(false);
        bt_add.setEnabled(false);
        if (!isChanedAble) {
            // Snapshot of the progress at touch start, restored at touch end so a locked bar keeps
            // its value.
            defaultValue = sb_progress.getProgress();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        bt_add.setEnabled(true);
        bt_sub.setEnabled(true);
        if (!isChanedAble) {
            // The label follows the drag while it lasts, because onProgressChanged fires on each
            // move; this reset puts both the bar and the label back.
            sb_progress.setProgress(defaultValue);
        }
        valueChange();
    }

    public void setMySeekBarListener(MySeekBarListener mySeekBarListener) {
        this.mySeekBarListener = mySeekBarListener;
    }

    public void setMaxValue(int maxValue) {
        // Integer division sets the step count, so with mRange 1000 a maxValue of 10500 gives 10
        // steps (top value 10000) while the label still reads 10500.
        sb_progress.setMax(maxValue / mRange);
        tv_max.setText(maxValue + mSuffix);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        tv_min.setText(minValue + mSuffix);
    }

    public void setValue(int value) {
        // Truncates to a whole step: with mRange 1000, setValue(2500) gives progress 2 and
        // getValue() then returns 2000.
        sb_progress.setProgress(value / mRange);
    }

    public void setRange(int range) {
        this.mRange = range;
    }

    public int getValue() {
        return sb_progress.getProgress() * mRange;
    }

    private void valueChange() {
        if (mySeekBarListener != null) {
            // The listener receives the step count, not the scaled value; getValue() is what
            // returns progress * mRange.
            mySeekBarListener.onValueChange(sb_progress.getProgress());
        }
    }
}
