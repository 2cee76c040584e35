/*
 * Counts down on a code button. The button's text and enabled state change only when a button was
 * given. finishTimeCount cancels the timer without calling onFinish, so the button keeps its last
 * state.
 */
package com.fenvolin.operate.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * A CountDownTimer. Given a code button, it disables the button and shows the seconds left while
 * it runs, then shows finishText and enables it again. Without a button it only ticks.
 */
public class TimeCount extends CountDownTimer {

    private TextView mButton;
    private String mFinishText;

    /**
     * With no button, onTick and onFinish change nothing.
     */
    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimeCount(TextView button, long millisInFuture, long countDownInterval, String finishText) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mFinishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mButton != null) {
            mButton.setEnabled(false);
            // Integer division truncates, so 59999 ms left shows 59秒. SplashTimeCount rounds up
            // instead.
            mButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    public void onFinish() {
        if (mButton != null) {
            mButton.setText(mFinishText);
            mButton.setEnabled(true);
        }
    }

    public void finishTimeCount() {
        cancel();
    }
}
