/*
 * Rolls activity titles upward in two text lines, one step every 3 s, and opens the tapped
 * activity's link with its title. After setData loads the list, a background loop started by
 * startAnim posts each step to the main thread. There the parity of mCurrentIndex selects the pair
 * of animations, and the above line's end listeners advance the counter and give the line that
 * left view its next title. Window attach and detach resume and halt the rolling.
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

import com.fenvolin.operate.model.ReActivitysModel;
import com.talnotec.invest.R;
import com.talnotec.invest.app.utils.RouteUtil;

import java.util.ArrayList;
import java.util.List;

public class RollingView extends LinearLayout implements View.OnClickListener {

    private TextView tv_above;
    private TextView tv_below;
    /**
     * The only loop allowed to keep running; volatile because the loop thread reads it while the
     * main thread replaces or clears it.
     */
    private volatile MyThread mThread;
    private boolean isRoll = true;
    private TranslateAnimation aboveAnimUp, belowAnimUp;
    private TranslateAnimation aboveAnimDown, belowAnimDown;
    /**
     * Number of completed steps: even runs the up pair, odd the down pair, and modulo mLength it
     * names the title on screen.
     */
    private long mCurrentIndex;
    /**
     * Cached list size; when it is 0 the modulo in the end listeners throws, and their catch
     * swallows it.
     */
    private int mLength;
    private Context mContext;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startAnim();
        }
    };
    private List<ReActivitysModel> mList = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    public RollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        View root = LayoutInflater.from(context).inflate(R.layout.view_rolling_textview, this, true);
        tv_above = root.findViewById(R.id.tv_above);
        tv_below = root.findViewById(R.id.tv_below);
        tv_above.setOnClickListener(this);
        tv_below.setOnClickListener(this);

        setAnimation();
    }


    public void setData(List<ReActivitysModel> list) {
        // A call while the list is empty fills the lines and schedules rolling after 3 s (a loop
        // an earlier such call started then ends). Later calls just replace contents and length,
        // read at the next animation end.
        if (mList.size() == 0) {
            mList.addAll(list);
            mLength = mList.size();
            refreshView(0, 1);
            tv_above.setVisibility(View.VISIBLE);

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
     * All shifts are in multiples of each line's own height, and each move takes 1 s.
     */
    private void setAnimation() {
        //上边
        aboveAnimUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        aboveAnimUp.setDuration(1000);
        // Fill-after holds the line off screen after it moves up, so setting its text in the
        // listener is invisible.
        aboveAnimUp.setFillAfter(true);
        aboveAnimUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Example with four items: the first step ends with mCurrentIndex 1, and the
                    // hidden above line takes item (1+1)%4 = 2 to bring in next.
                    mCurrentIndex++;
                    ReActivitysModel activitysModel = mList.get((int) (mCurrentIndex + 1) % mLength);
                    tv_above.setText(activitysModel.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Brings the line back from one height below to its layout position, where it rests
        // without fill-after.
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
                    // The below line has just left view: at index 2 with four items it takes item
                    // 3%4 = 3.
                    mCurrentIndex++;
                    ReActivitysModel activitysModel = mList.get((int) (mCurrentIndex + 1) % mLength);
                    tv_below.setText(activitysModel.getTitle());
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
        // Starts at -1, the spot where belowAnimUp stopped, and moves on to -2.
        belowAnimDown.setDuration(1000);
        belowAnimDown.setFillAfter(true);
    }

    private void startAnim() {
        mThread = new MyThread();
        mThread.start();
    }

    /**
     * Posts each step to the main thread every 3 s, 1 s of animation and about 2 s at rest, until
     * isRoll turns false. Each startAnim starts another loop, and the loop it replaces ends after
     * its current sleep, so one loop rolls at a time.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            while (isRoll && mThread == this) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read on the main thread after the previous step's listener has updated
                        // the counter.
                        if (mCurrentIndex % 2 == 0) {
                            tv_above.startAnimation(aboveAnimUp);
                            tv_below.startAnimation(belowAnimUp);
                        } else {
                            tv_above.startAnimation(aboveAnimDown);
                            tv_below.startAnimation(belowAnimDown);
                        }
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

        try {
            // Without this check the modulo below would divide by zero on an empty list.
            if (mLength  > 0) {
                ReActivitysModel activitysModel = mList.get((int) (mCurrentIndex % mLength));
                // Opens the title on screen, using the item's own title as the page title.
                RouteUtil.loadUrl(mContext, activitysModel.getUrl(), activitysModel.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * false stops the loop after its current sleep but keeps mThread set, so true on its own does
     * not roll again; only a later startAnim does.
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
     * Sets the above line from index above and the below line from index below. With one item the
     * second get throws after the above line is set, so the below line keeps its inflated text.
     */
    private void refreshView(int above, int below) {
        try {
            ReActivitysModel activitysModelA = mList.get(above);
            if (activitysModelA != null) {
                tv_above.setText(activitysModelA.getTitle());
            }

            ReActivitysModel activitysModelB = mList.get(below);
            if (activitysModelB != null) {
                tv_below.setText(activitysModelB.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
