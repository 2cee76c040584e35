/*
 * Shows notices as two rows that roll upward one step every 3 s, and opens the tapped notice's
 * link. setData fills the list and schedules the first start. startAnim launches a background loop
 * that posts each step to the main thread, where the parity of mCurrentIndex picks one of two
 * animation pairs. The end listeners of the above row's animations advance mCurrentIndex and
 * reload whichever row has just left view, so the item in view is mCurrentIndex modulo the list
 * length. Attaching and detaching restart and stop the loop.
 */
package com.fenvolin.operate.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.operate.utils.UserUtil;
import com.talnotec.invest.R;
import com.talnotec.invest.app.utils.RouteUtil;
import com.talnotec.invest.mvp.entity.NoticeBean;

import java.util.ArrayList;
import java.util.List;

public class RollingProfitView extends LinearLayout implements View.OnClickListener {

    private TextView tv_above_name, tv_above_content,tv_above_money;
    private TextView tv_below_name, tv_below_content,tv_below_money;
    /**
     * Identifies the one loop allowed to continue; volatile so the background thread sees a
     * replacement or null set on the main thread.
     */
    private volatile MyThread mThread;
    private boolean isRoll = true;
    private TranslateAnimation aboveAnimUp, belowAnimUp;
    private TranslateAnimation aboveAnimDown, belowAnimDown;
    /**
     * Counts finished steps; its parity chooses the next animation pair, and modulo mLength it
     * gives the item in view.
     */
    private long mCurrentIndex;
    /**
     * List size cached by setData; at 0 the modulo in the end listeners throws, and their catch
     * swallows it.
     */
    private int mLength;
    private View rl_above, rl_below;
    private Context mContext;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startAnim();
        }
    };
    private List<NoticeBean> mList = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    public RollingProfitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        View root = LayoutInflater.from(context).inflate(R.layout.view_rolling_profit, this, true);
        rl_above = root.findViewById(R.id.rl_above);
        rl_below = root.findViewById(R.id.rl_below);
        tv_above_name = root.findViewById(R.id.tv_above_name);
        tv_above_money = root.findViewById(R.id.tv_above_money);
        tv_above_content = root.findViewById(R.id.tv_above_content);
        tv_below_name = root.findViewById(R.id.tv_below_name);
        tv_below_money = root.findViewById(R.id.tv_below_money);
        tv_below_content = root.findViewById(R.id.tv_below_content);
        rl_above.setOnClickListener(this);
        rl_below.setOnClickListener(this);


        setAnimation();
    }


    public void setData(List<NoticeBean> list) {
        // A call while the list is empty fills the rows and schedules rolling after 3 s (a loop
        // an earlier such call started then ends). Later calls just swap contents and length,
        // which the next animation end picks up.
        if (mList.size() == 0) {
            mList.addAll(list);
            mLength = mList.size();
            refreshView(0, 1);
            rl_above.setVisibility(View.VISIBLE);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAnim();
                }
            }, 3000);
        } else {
            mList.clear();
            mList.addAll(list);
            mLength = mList.size();
        }


    }

    /**
     * Builds both pairs once; offsets are multiples of each row's own height, and each move lasts
     * 1 s.
     */
    private void setAnimation() {
        //上边
        aboveAnimUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        aboveAnimUp.setDuration(1000);
        // Fill-after keeps the row off its place until the next step, so the text swap in the
        // listener below is not seen.
        aboveAnimUp.setFillAfter(true);
        aboveAnimUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Example with three items: after the first step mCurrentIndex is 1, and this
                    // row, now out of view, gets item (1+1)%3 = 2, which the next step slides in.
                    mCurrentIndex++;
                    NoticeBean noticeBean = mList.get((int) (mCurrentIndex + 1) % mLength);
                    setAboveInfo(noticeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Slides the row in from one height below to its own place; it ends at its layout
        // position, so it needs no fill-after.
        aboveAnimDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        aboveAnimDown.setDuration(1000);
        aboveAnimDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // The below row has just moved out and is reloaded here: at index 2 with three
                    // items it gets 3%3 = 0, ready for the next even step.
                    mCurrentIndex++;
                    NoticeBean noticeBean = mList.get((int) (mCurrentIndex + 1) % mLength);
                    setBelowInfo(noticeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //下边
        belowAnimUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        belowAnimUp.setDuration(1000);
        belowAnimUp.setFillAfter(true);

        belowAnimDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, -2.0f);
        belowAnimDown.setDuration(1000);
        belowAnimDown.setFillAfter(true);
    }

    private void startAnim() {
        mThread = new MyThread();
        mThread.start();
    }

    /**
     * Loops off the main thread and posts each animation step through mHandler, so views are only
     * touched on the main thread. Each startAnim call starts a new loop, and the loop it replaces
     * ends after its current sleep, so one loop rolls at a time.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            while (isRoll && mThread == this) {
                // Runs on the main thread, where mCurrentIndex was last changed by the previous
                // step's end listener.
                mHandler.post(() -> {
                    if (mCurrentIndex % 2 == 0) {
                        rl_above.startAnimation(aboveAnimUp);
                        rl_below.startAnimation(belowAnimUp);
                    } else {
                        rl_above.startAnimation(aboveAnimDown);
                        rl_below.startAnimation(belowAnimDown);
                    }
                });

                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onClick(View v) {

        // No navigation when UserUtil.isNoTrade reports true for this context.
        if(UserUtil.isNoTrade(mContext)){
            return;
        }

        // Keeps the modulo below from dividing by zero on an empty list.
        if (mLength <= 0) {
            return;
        }

        // The cast binds to mCurrentIndex before the %, and the result is the item currently in
        // view on either row.
        NoticeBean noticeBean = mList.get((int) mCurrentIndex % mLength);
        if(noticeBean!=null){
            RouteUtil.loadUrl(mContext, noticeBean.getUrl(), "公告");
        }
    }

    /**
     * false ends the loop after its sleep but leaves mThread set, so true alone does not roll
     * again; a later startAnim, such as one after detach and reattach, is needed.
     */
    public void setRoll(boolean isRoll) {
        this.isRoll = isRoll;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rolling that a detach stopped starts again 3 s after the view is back.
        if (mLength > 0 && mThread == null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(this::startAnim, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loop ends after its current sleep, and no start or step is left pending.
        mThread = null;
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * The below row is skipped when its index is past the list, as with a single item. An empty
     * list throws on the first get, and the catch swallows it.
     */
    private void refreshView(int above, int below) {
        try {
            NoticeBean aboveBean = mList.get(above);
            if (aboveBean != null) {
                setAboveInfo(aboveBean);
            }
            if(below >= mLength){
                return;
            }
            NoticeBean belowBean = mList.get(below);
            if (belowBean != null) {
                setBelowInfo(belowBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setAboveInfo(NoticeBean noticeBean) {
        tv_above_name.setText(noticeBean.getTitle());
    }

    private void setBelowInfo(NoticeBean noticeBean) {
        tv_below_name.setText(noticeBean.getTitle());

    }

}
