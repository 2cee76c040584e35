/*
 * Counts down on a label, showing the whole seconds left on each tick and finishText at the end.
 * finishTimeCount stops the count early; CountDownTimer.cancel does not call onFinish.
 */
package com.fenvolin.operate.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * A CountDownTimer that shows the seconds left in a label (the splash countdown), then
 * finishText.
 */
public class SplashTimeCount extends CountDownTimer {

    private final TextView mView;
    private final String mFinishText;

    public SplashTimeCount(TextView view, long millisInFuture, long countDownInterval, String finishText) {
        super(millisInFuture, countDownInterval);
        mView = view;
        mFinishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mView != null) {
            // Rounds up so the label never reads 0s while time remains: 2001 ms left gives (2001 +
            // 999) / 1000 = 3s, and 1000 ms gives 1s.
            mView.setText((millisUntilFinished + 999) / 1000 + "s");
        }
    }

    @Override
    public void onFinish() {
        if (mView != null) {
            mView.setText(mFinishText);
        }
    }

    public void finishTimeCount() {
        cancel();
    }
}
