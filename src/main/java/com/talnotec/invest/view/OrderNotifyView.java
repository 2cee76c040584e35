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

    /**
     * Banner that slides a message in from the left and pops an icon, then slides it back out 5 s
     * after the slide-in ends.
     */
    private View view;
    private Context mContext;
    private View view_contain;
    private ImageView ivLeft;
    private RelativeLayout rlLeft;
    private TextView tvContent;
    protected Handler mHandler = new Handler();
    /**
     * Distance the text travels off-screen. It is 500 until the first measure, then the measured
     * text width plus 10.
     */
    float with = 500;
    private MyTimer myTimer;

    private AnimatorSet animatorSets;
    private AnimatorSet animatorSet1s;
    private AnimatorSet animatorSete;
    private AnimatorSet animatorSet2e;
    private AnimatorSet animatorSetRle;
    private AnimatorSet animatorSetRls;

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

        view_contain.setScaleX(0f);
        view_contain.setScaleX(0f);

        // Starts with the text hidden to the left of its resting place.
        tvContent.setTranslationX(-with);
    }


    public void startShow(String msg) {
        // A null or empty message shows nothing and leaves the banner as it was.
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
        if (animatorSets != null) {
            animatorSets.cancel();
        }
        if (animatorSet1s != null) {
            animatorSet1s.cancel();
        }
        if (animatorSetRls != null) {
            animatorSetRls.cancel();
        }
        if (animatorSete != null) {
            animatorSete.cancel();
        }
        if (animatorSet2e != null) {
            animatorSet2e.cancel();
        }
        if (animatorSetRle != null) {
            animatorSetRle.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The +10 pushes the text a little past its own width so no edge stays visible.
        with = tvContent.getMeasuredWidth() + 10;

    }

    public void startAnim() {
        // A show that is still on is ended first, so its slide-out does not hide this message.
        cancelAnim();
        mHandler.removeCallbacksAndMessages(null);
        animatorSets = new AnimatorSet();
        animatorSet1s = new AnimatorSet();
        animatorSetRls = new AnimatorSet();

        ObjectAnimator translationX = ObjectAnimator.ofFloat(tvContent, "translationX", -with, 0);
        //初始化属性
        ObjectAnimator rls = ObjectAnimator.ofFloat(ivLeft, "rotation", 0f, 720f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivLeft, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivLeft, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ivLeft, "alpha", 0.0f, 1.0f);

        ObjectAnimator scaleXlayout = ObjectAnimator.ofFloat(rlLeft, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleYlayout = ObjectAnimator.ofFloat(rlLeft, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alphalayout = ObjectAnimator.ofFloat(rlLeft, "alpha", 0.0f, 1.0f);


        //属性动画-正常展示
        animatorSetRls.setDuration(1000);
        animatorSetRls.setInterpolator(new AnticipateOvershootInterpolator());

        animatorSetRls.playTogether(scaleXlayout, scaleYlayout, alphalayout);
        animatorSetRls.start();

        // The icon scales and fades over 1500 ms, longer than the 1000 ms container pop, so it
        // finishes last.
        animatorSets.setDuration(1500);
        animatorSets.setInterpolator(new AnticipateOvershootInterpolator());
        animatorSets.playTogether(scaleX, scaleY, alpha);
        animatorSets.start();

        rls.setDuration(1000);
        rls.start();


        animatorSet1s.playTogether(translationX);
        // The text slides in over 800 ms. Its end schedules endAnim after a 5000 ms hold.
        animatorSet1s.setDuration(800);
        animatorSet1s.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvContent.setVisibility(View.VISIBLE);
                ivLeft.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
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
        animatorSet1s.start();
    }

    /**
     * 消失
     */
    private void endAnim() {
        animatorSete = new AnimatorSet();
        animatorSet2e = new AnimatorSet();
        animatorSetRle = new AnimatorSet();

        ObjectAnimator translationX = ObjectAnimator.ofFloat(tvContent, "translationX", 0, -with);

        ObjectAnimator rls = ObjectAnimator.ofFloat(ivLeft, "rotation", 720f, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivLeft, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivLeft, "scaleY", 1.0f, 0.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ivLeft, "alpha", 1.0f, 0.0f);

        ObjectAnimator scaleXlayout = ObjectAnimator.ofFloat(rlLeft, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleYlayout = ObjectAnimator.ofFloat(rlLeft, "scaleY", 1.0f, 0.0f);
        ObjectAnimator alphalayout = ObjectAnimator.ofFloat(rlLeft, "alpha", 1.0f, 0.0f);

        animatorSete = new AnimatorSet();
        // When a set starts, its duration is applied to every child. So the text slide, the icon
        // set and the container set each run 800 ms in sequence, about 2400 ms in total, and the
        // 300 on animatorSetRle does not take effect.
        animatorSete.setDuration(800);

        animatorSet2e = new AnimatorSet();
        animatorSet2e.playTogether(rls, scaleX, scaleY, alpha);
        animatorSet2e.setDuration(800);

        animatorSetRle = new AnimatorSet();
        animatorSetRle.playTogether(scaleXlayout, scaleYlayout, alphalayout);
        animatorSetRle.setDuration(300);

        animatorSete.playSequentially(translationX, animatorSet2e, animatorSetRle);
        animatorSete.start();
    }

    private void startTimer() {
        stopTimer();
        // Ticks every 20 s (1000 * 20 ms) with a Long.MAX_VALUE total, replaying startAnim on each
        // tick until stopTimer.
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
            myTimer.finishTimer();
            myTimer = null;
        }
    }
}
