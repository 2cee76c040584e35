/*
 * An abstract repeating timer. start sets mStopTimeInFuture and posts mTick once to a main-looper
 * Handler. mTick compares the clock with that deadline on every run, calls onTick, and posts
 * itself again, so the one Runnable is both the first tick and every later one.
 */
package com.cp.mychart.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Calls onTick on the main thread right after start and then every countDownInterval, until
 * millisInFuture has passed or finishTimer is called. Long.MAX_VALUE ticks until finishTimer.
 */
public abstract class MyTimer {
    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTimeInFuture;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            // At or past the deadline the runnable returns without reposting, which ends the
            // chain. onTick never sees 0 or less, so there is no final call at zero.
            if (millisLeft <= 0) return;
            onTick(millisLeft);
            // The next tick is scheduled only after onTick returns, so slow onTick work widens the
            // gaps. An interval of 0 reposts at once.
            mHandler.postDelayed(this, mCountDownInterval);
        }
    };

    public MyTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public void start() {
        long now = SystemClock.elapsedRealtime();
        // Capped so that Long.MAX_VALUE does not overflow.
        mStopTimeInFuture = mMillisInFuture > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + mMillisInFuture;
        // Removing any pending tick first makes a repeated start restart a single chain rather
        // than run two.
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void finishTimer() {
        mHandler.removeCallbacks(mTick);
    }
}
