/*
 * startCountDown cancels any running timer and starts a new one that ticks once a second. Each
 * tick formats the remaining time, then either passes it to the tick listener or writes it into
 * the text after a kept prefix. At the end, clicks come back, the complete text is shown if
 * wanted, and the finish listener is called. The fluent setters are read when ticks and the finish
 * happen, so they must be set before starting.
 */
package com.talnotec.invest.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * TextView counting down from a number of seconds, once a second. Each tick goes to the tick
 * listener, or without one replaces the text after the first beforeIndex characters with the
 * remaining time. Starting again cancels the running count.
 */
public class CountDownView extends TextView {
    /**
     * Kept only so a new start can cancel the running count. It is not cleared when the count
     * ends.
     */
    private CountDownTimer timer;
    private String normalText = "";
    /**
     * With the default 0, no prefix is kept, and each tick replaces the whole text with the time.
     */
    private int beforeIndex;
    private boolean countDownClickable = true;
    private boolean isShowComplete = true;
    private boolean showFormatTime;
    private OnCountDownTickListener tickListener;
    private OnCountDownFinishListener finishListener;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Text shown when the count completes (if isShowComplete). */
    public CountDownView setNormalText(String normalText) {
        this.normalText = normalText;
        return this;
    }

    /** Number of leading characters kept before the time when the view writes the tick itself. */
    public CountDownView setBeforeIndex(int beforeIndex) {
        this.beforeIndex = beforeIndex;
        return this;
    }

    /** Whether the view takes clicks while counting. */
    public CountDownView setCountDownClickable(boolean clickable) {
        this.countDownClickable = clickable;
        return this;
    }

    /**
     * When false, the last tick's text stays on screen after the count ends.
     */
    public CountDownView setIsShowComplete(boolean isShowComplete) {
        this.isShowComplete = isShowComplete;
        return this;
    }

    /** true: the time is given as HH:mm:ss; false: as the remaining seconds. */
    public CountDownView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownView setOnCountDownTickListener(OnCountDownTickListener listener) {
        this.tickListener = listener;
        return this;
    }

    public CountDownView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    public void startCountDown(long seconds) {
        // A cancelled CountDownTimer gets no further ticks and no onFinish, so two counts never
        // write over each other.
        if (timer != null) {
            timer.cancel();
        }
        // Clickability during the count follows countDownClickable. onFinish always sets it back
        // to true.
        setClickable(countDownClickable);
        // The whole duration in milliseconds with a one-second interval. For example, 60 seconds
        // gives 60000 and 1000.
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String format = format(millisUntilFinished);
                if (tickListener != null) {
                    tickListener.onTick(millisUntilFinished, format, CountDownView.this);
                } else {
                    CharSequence text = getText();
                    // The prefix comes from the current text, so it must already be set before
                    // starting. For example, with the text "Wait 60" and beforeIndex 5, a tick at
                    // 59 seconds writes "Wait 59". Math.min keeps subSequence in range when the
                    // text is shorter than beforeIndex.
                    setText(text.subSequence(0, Math.min(beforeIndex, text.length())) + format);
                }
            }

            @Override
            public void onFinish() {
                // Runs only when the count ends on its own, never after a cancel.
                setClickable(true);
                if (isShowComplete) {
                    setText(normalText);
                }
                // The finish listener is called after the text has been set.
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        }.start();
    }

    private String format(long millis) {
        // Rounds up to whole seconds, because ticks arrive a little before each whole second. For
        // example, 59993 ms gives 60, and 1 ms gives 1, so 0 is never shown by a tick.
        long s = (millis + 999) / 1000;
        if (!showFormatTime) {
            return String.valueOf(s);
        }
        // Hours do not wrap at a day. For example, 3725 s gives 01:02:05, and 90000 s gives
        // 25:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public interface OnCountDownTickListener {
        void onTick(long millisUntilFinished, String format, CountDownView view);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
