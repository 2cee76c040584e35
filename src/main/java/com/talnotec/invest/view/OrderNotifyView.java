/*
 * Animates a notification banner. startShow puts a message in the text view, then startAnim scales
 * and fades the icon and its container in, spins the icon and slides the text in from the left.
 * When the text slide ends, a callback delayed 5 s on mHandler runs endAnim, which slides the text
 * back out and shrinks the icon and container one after another. The six AnimatorSet fields and
 * the handler queue are the shared state that cancelAnim and stopShow clear. slideDistance,
 * refreshed on each measure, sets how far the text travels.
 */
package com.talnotec.invest.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mychart.utils.MyTimer;
import com.talnotec.invest.R;

/**
 * 交易通知横幅
 */
public class OrderNotifyView extends RelativeLayout {

    private View view;
    private Context mContext;
    private View view_contain;
    private ImageView ivLeft;
    private RelativeLayout rlLeft;
    private TextView tvContent;
    /**
     * Holds only the delayed slide-out posted by startAnim. Removing all of its callbacks is how a
     * pending hide is dropped.
     */
    protected Handler mHandler = new Handler();
    /**
     * Used until the first measure. onMeasure then replaces it with the text width plus 10 px, so
     * the text starts and ends fully off the left edge.
     */
    float slideDistance = 500;
    /**
     * Replays startAnim on each tick while it runs. startTimer replaces it and stopTimer clears
     * it.
     */
    private MyTimer myTimer;

    private AnimatorSet iconShowSet;
    private AnimatorSet textShowSet;
    private AnimatorSet hideSet;
    private AnimatorSet iconHideSet;
    private AnimatorSet layoutHideSet;
    private AnimatorSet layoutShowSet;

    /**
     * Inflates the layout as the attrs constructor does, with no attributes.
     */
    public OrderNotifyView(Context context) {
        this(context, null);
    }

    public OrderNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.view_order_notify, this);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        findViews(view);
    }

    private void findViews(View view) {
        view_contain = view.findViewById(R.id.view_contain);
        ivLeft = view.findViewById(R.id.iv_left);
        rlLeft = view.findViewById(R.id.rl_left);
        tvContent = view.findViewById(com.fenvolin.jinrizhitou.R.id.tv_content);

        // The container starts at zero width scale, so nothing shows until startShow sets the
        // scale back to 1.
        view_contain.setScaleX(0f);
        view_contain.setScaleX(0f);

        // Parks the text one slideDistance to the left of its resting place, ready for the
        // slide-in.
        tvContent.setTranslationX(-slideDistance);
    }


    public void startShow(String msg) {
        // A null or empty message is ignored, and any show already running carries on.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        tvContent.setText(msg);
        view_contain.setScaleX(1f);
        view_contain.setScaleX(1f);
        startAnim();
    }

    /**
     * Stops any repeat timer, cancels the running animator sets and drops the pending slide-out
     * (a cancel also ends the slide-in, which schedules one). Properties stay wherever the cancel
     * left them.
     */
    public void stopShow() {
        stopTimer();
        cancelAnim();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void cancelAnim() {
        if (iconShowSet != null) {
            iconShowSet.cancel();
        }
        if (textShowSet != null) {
            textShowSet.cancel();
        }
        if (layoutShowSet != null) {
            layoutShowSet.cancel();
        }
        if (hideSet != null) {
            hideSet.cancel();
        }
        if (iconHideSet != null) {
            iconHideSet.cancel();
        }
        if (layoutHideSet != null) {
            layoutHideSet.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a 300 px text gives 310. The next show or hide reads this value when it
        // builds its animators.
        slideDistance = tvContent.getMeasuredWidth() + 10;

    }

    public void startAnim() {
        // A show that is still on is ended first, so its slide-out does not hide this message.
        cancelAnim();
        // This runs after cancelAnim because cancelling the old text set fires its end callback,
        // which posts a new slide-out. Removing the callbacks afterwards drops that slide-out.
        mHandler.removeCallbacksAndMessages(null);
        iconShowSet = new AnimatorSet();
        textShowSet = new AnimatorSet();
        layoutShowSet = new AnimatorSet();

        ObjectAnimator translationX = ObjectAnimator.ofFloat(tvContent, "translationX", -slideDistance, 0);
        //初始化属性
        ObjectAnimator rotation = ObjectAnimator.ofFloat(ivLeft, "rotation", 0f, 720f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivLeft, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivLeft, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ivLeft, "alpha", 0.0f, 1.0f);

        ObjectAnimator scaleXlayout = ObjectAnimator.ofFloat(rlLeft, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleYlayout = ObjectAnimator.ofFloat(rlLeft, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alphalayout = ObjectAnimator.ofFloat(rlLeft, "alpha", 0.0f, 1.0f);


        //属性动画-正常展示
        layoutShowSet.setDuration(1000);
        // The anticipate-overshoot curve pulls back slightly before growing and passes full size
        // before settling, which gives the bounce.
        layoutShowSet.setInterpolator(new AnticipateOvershootInterpolator());

        layoutShowSet.playTogether(scaleXlayout, scaleYlayout, alphalayout);
        layoutShowSet.start();

        iconShowSet.setDuration(1500);
        iconShowSet.setInterpolator(new AnticipateOvershootInterpolator());
        iconShowSet.playTogether(scaleX, scaleY, alpha);
        iconShowSet.start();

        // The spin runs on its own for 1000 ms, two full turns. No field holds it, so cancelAnim
        // does not reach it.
        rotation.setDuration(1000);
        rotation.start();


        textShowSet.playTogether(translationX);
        textShowSet.setDuration(800);
        // Only onAnimationEnd does work here. It fires both when the slide finishes and when the
        // set is cancelled.
        textShowSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvContent.setVisibility(View.VISIBLE);
                ivLeft.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Schedules the hide 5000 ms after the text reaches its place. This is the only
                // path into endAnim.
                mHandler.postDelayed(() -> {
                    endAnim();
                }, 5000);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        textShowSet.start();
    }

    /**
     * 消失
     */
    private void endAnim() {
        hideSet = new AnimatorSet();
        iconHideSet = new AnimatorSet();
        layoutHideSet = new AnimatorSet();

        // The hide reverses each show step: the text slides back to -slideDistance, the icon
        // unspins from 720 to 0 while it shrinks and fades, then the container shrinks and fades.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(tvContent, "translationX", 0, -slideDistance);

        ObjectAnimator rotation = ObjectAnimator.ofFloat(ivLeft, "rotation", 720f, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivLeft, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivLeft, "scaleY", 1.0f, 0.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ivLeft, "alpha", 1.0f, 0.0f);

        ObjectAnimator scaleXlayout = ObjectAnimator.ofFloat(rlLeft, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleYlayout = ObjectAnimator.ofFloat(rlLeft, "scaleY", 1.0f, 0.0f);
        ObjectAnimator alphalayout = ObjectAnimator.ofFloat(rlLeft, "alpha", 1.0f, 0.0f);

        hideSet = new AnimatorSet();
        // When a set starts, its duration is applied to every child. So the text slide, the icon
        // set and the container set each run 800 ms in sequence, about 2400 ms in total, and the
        // 300 on layoutHideSet does not take effect.
        hideSet.setDuration(800);

        iconHideSet = new AnimatorSet();
        iconHideSet.playTogether(rotation, scaleX, scaleY, alpha);
        iconHideSet.setDuration(800);

        layoutHideSet = new AnimatorSet();
        layoutHideSet.playTogether(scaleXlayout, scaleYlayout, alphalayout);
        layoutHideSet.setDuration(300);

        hideSet.playSequentially(translationX, iconHideSet, layoutHideSet);
        hideSet.start();
    }

    private void startTimer() {
        // Any earlier timer is finished first, so only one timer at a time replays the show.
        stopTimer();
        // MyTimer is given Long.MAX_VALUE and 20 000 ms. Each onTick replays startAnim, which
        // first cancels any show still running.
        myTimer = new MyTimer(Long.MAX_VALUE, 1000 * 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                startAnim();
            }
        };
        myTimer.start();
    }

    private void stopTimer() {
        if (myTimer != null) {
            // Nulled after finishing, so a repeated stopTimer call does nothing.
            myTimer.finishTimer();
            myTimer = null;
        }
    }
}
