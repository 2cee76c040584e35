/*
 * Shows market prices as either a one-minute line chart or a candlestick chart with a linked
 * indicator bar chart below it, and keeps them fresh by polling. init finds the child views, wires
 * the radio groups and chart listeners, and shows the loading overlay; views are only looked up
 * there, so it must run before any data arrives. onResume starts a repeating timer whose ticks ask
 * the MyChartListener for data of the current time frame and pass the shared callback. That
 * callback sends line data to setLineData and candle data to setKData, and each drops responses
 * for a frame that is no longer selected. Indicator radio buttons redraw from the per-frame cache
 * kMap without a new request.
 */
package com.cp.mychart.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mychart.R;
import com.cp.mychart.model.KTimeType;
import com.cp.mychart.model.LineType;
import com.cp.mychart.utils.ArithUtil2;
import com.cp.mychart.utils.DisplayUtil;
import com.cp.mychart.utils.MyTimer;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * K线显示控件
 */

public class MyKView extends RelativeLayout implements MAValueListener {

    /**
     * Only the line chart gets the point; the candle chart and kMap are left as they are, and the
     * price is narrowed from double to float.
     */
    public void refreshKPoint(double price, String date) {
        mLineChart.addLastEntry((float) price, date);
    }

    private View mRootView;
    /**
     * Holds the last candle list for each time frame, written by setKData and read when the
     * indicator type changes; a failed load stores null for its frame.
     */
    private Map<KTimeType, List<CandleEntry>> kMap = new HashMap<>();

    /**
     * The layout is inflated into this view, but no child is looked up until init calls findViews.
     */
    public MyKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.k_view, this, true);
    }

    // views
    private RadioGroup rg_k_type, rg_bar_type, rg_time_type;
    private MyKChart mKChart;
    private MyBarChart mBarChart;
    private MyLineChart mLineChart;
    private TextView tv_open_date, tv_open_time, tv_open_marker, tv_close_marker, tv_high_marker, tv_low_marker, tv_up_down, tv_up_range;
    private View ll_marker;
    private View rl_loading;
    private FrameLayout cirCleView;
    private LinearLayout ll_Ma;
    private TextView tv_MA5, tv_MA10, tv_MA20;
    //变量
    private LineType mKlineType = LineType.SMA, mBarLineType = LineType.MACD;
    private KTimeType mTimeType = KTimeType.MIN1;
    private MyChartListener myChartListener;
    private MyChartCallBack myChartCallBack;
    private MyTimer myTimer;
    /**
     * Polling period in milliseconds; 30 s suits the default one-minute frame, and showChart
     * replaces it whenever the time frame changes.
     */
    private long mCountDownInterval = 30 * 1000L;
    private Context context;


    /**
     * setListeners and initView read the fields set here, so this has to run first.
     */
    private void findViews() {
        tv_up_down = mRootView.findViewById(R.id.tv_up_down);
        tv_up_range = mRootView.findViewById(R.id.tv_up_range);
        ll_marker = mRootView.findViewById(R.id.ll_marker);
        rl_loading = mRootView.findViewById(R.id.rl_loading);
        tv_open_date = mRootView.findViewById(R.id.tv_open_date);
        tv_open_time = mRootView.findViewById(R.id.tv_open_time);
        tv_open_marker = mRootView.findViewById(R.id.tv_open_marker);
        tv_close_marker = mRootView.findViewById(R.id.tv_close_marker);
        tv_high_marker = mRootView.findViewById(R.id.tv_high_marker);
        tv_low_marker = mRootView.findViewById(R.id.tv_low_marker);
        rg_time_type = mRootView.findViewById(R.id.rg_time_type);
        rg_k_type = mRootView.findViewById(R.id.rg_k_type);
        rg_bar_type = mRootView.findViewById(R.id.rg_bar_type);
        mKChart = mRootView.findViewById(R.id.mKChart);
        mBarChart = mRootView.findViewById(R.id.mBarChart);
        mLineChart = mRootView.findViewById(R.id.mLineChart);

        ll_Ma = mRootView.findViewById(R.id.ll_Ma);
        tv_MA5 = mRootView.findViewById(R.id.tv_MA5);
        tv_MA10 = mRootView.findViewById(R.id.tv_MA10);
        tv_MA20 = mRootView.findViewById(R.id.tv_MA20);

        //circle
        cirCleView = findViewById(R.id.circle_k_last);
        View animView = cirCleView.findViewById(R.id.anim_view);
        playHeartbeatAnimation(animView);
        // When the line chart reports its last point, the dot is shown only while that chart is
        // visible, and y is moved down by 36 dp before the dot is centred on it.
        mLineChart.setLastPoint(new CirclrListener() {
            @Override
            public void onLastPosition(float x, float y) {
                boolean isShow = mLineChart.getVisibility() == VISIBLE;
                cirCleView.setVisibility(isShow ? VISIBLE : GONE);
                y = y + DisplayUtil.dip2px(context,36);
                positionCircle(x,y);
            }
        });
    }

    /**
     * Centres the dot on the point, e.g. a 20 px wide dot at x = 100 gets setX(90); before layout
     * its size is 0, so its corner lands on the point instead.
     */
    private void positionCircle(float x, float y) {
        cirCleView.setX(x - cirCleView.getWidth()/2);
        cirCleView.setY(y - cirCleView.getHeight()/2);
    }

    private void setListeners() {
        // All three groups share one listener instance, so it tells them apart by the checked
        // button id alone.
        rg_time_type.setOnCheckedChangeListener(getCheckedChangeListener());
        rg_k_type.setOnCheckedChangeListener(getCheckedChangeListener());
        rg_bar_type.setOnCheckedChangeListener(getCheckedChangeListener());
        mKChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                showMarkerView(e);
                // Passing the K chart's highlight keeps the bar chart marking the same index as
                // the selected candle.
                mBarChart.highlightValues(new Highlight[]{h});
            }

            @Override
            public void onNothingSelected() {
                hideMarkerView();
                // A one-element array holding null is how the bar chart's highlight is cleared
                // here.
                mBarChart.highlightValues(new Highlight[]{null});
            }
        });
    }

    private void initView() {
        mKChart.initView();
        mBarChart.initView();
        mLineChart.initView();
        // The coupled gesture listener makes the bar chart follow the K chart's zoom and drag.
        mKChart.setOnChartGestureListener(new CoupleChartGestureListener(mKChart,
                new Chart[]{mBarChart}));
        // Every touch on the bar chart is handed to the K chart and reported as consumed, so
        // gestures in either area move both charts together.
        mBarChart.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mKChart.dispatchTouchEvent(event);
                return true;
            }
        });
        mKChart.setMAValueListener(this);
    }

    /**
     * The order matters: views first, then listeners that use them, then chart setup, and the
     * loading overlay stays up until the first response.
     */
    public void init(MyChartListener chartListener) {
        this.myChartListener = chartListener;
        findViews();
        setListeners();
        initView();
        loading();
    }

    public void onResume() {
        startTimer();
    }

    public void onPause() {
        stopTimer();
    }

    private void startTimer() {
        // The marker describes a candle from the data that is about to be replaced, so it is
        // hidden.
        if (ll_marker != null && ll_marker.getVisibility() == VISIBLE) {
            ll_marker.setVisibility(GONE);
        }
        // Stopping first ensures only one timer polls at a time, even when called again on every
        // time-frame change.
        stopTimer();
        // A duration of Long.MAX_VALUE makes the timer tick until stopped; each tick reads
        // mTimeType at that moment, so a frame change takes effect on the next request.
        myTimer = new MyTimer(Long.MAX_VALUE, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (myChartListener != null)
                    myChartListener.getKLineData(mTimeType, getCallBack());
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

    /**
     * One callback is built lazily and reused by every request; it is what lets setLineData and
     * setKData discard stale replies by time type.
     */
    private MyChartCallBack getCallBack() {
        if (myChartCallBack == null) {
            myChartCallBack = new MyChartCallBack() {
                @Override
                public void onSuccess(List<Entry> lineEntries, float prevClose, float high, float low) {
                    setLineData(lineEntries, prevClose, high, low);
                }

                @Override
                public void onSuccess(List<CandleEntry> candleEntries, KTimeType type) {
                    setKData(candleEntries, type);
                }

                @Override
                public void onFailed(KTimeType type) {
                    // On a one-minute failure the line chart is given null data and the dot
                    // hidden; other frames pass null on, so kMap stores null for them.
                    if (type == KTimeType.MIN1) {
                        setLineData(null, 0, 0, 0);
                        cirCleView.setVisibility(GONE);
                    } else {
                        setKData(null, type);
                    }
                }
            };
        }
        return myChartCallBack;
    }

    private RadioGroup.OnCheckedChangeListener changeListener;

    /**
     * Time buttons pick a frame and polling period, e.g. rb_30_min gives MIN30 and 5 * 60 * 1000 =
     * 300000 ms; indicator buttons change only the drawing type and redraw from cache.
     */
    private RadioGroup.OnCheckedChangeListener getCheckedChangeListener() {
        if (changeListener == null)
            changeListener = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_1_min) {
                        showChart(KTimeType.MIN1,30 * 1000L);
                    } else if (checkedId == R.id.rb_5_min) {
                        showChart(KTimeType.MIN5, 60 * 1000L);
                    } else if (checkedId == R.id.rb_15_min) {
                        showChart(KTimeType.MIN15, 60 * 1000L);
                    } else if (checkedId == R.id.rb_30_min) {
                        showChart(KTimeType.MIN30, 5 * 60 * 1000L);
                    } else if (checkedId == R.id.rb_60_min) {
                        showChart(KTimeType.HOUR, 10 * 60 * 1000L);
                    } else if (checkedId == R.id.rb_day) {
                        showChart(KTimeType.DAY, 60 * 60 * 1000L);
                    } else if (checkedId == R.id.rb_sma) {
                        checkKRadio(LineType.SMA);
                    } else if (checkedId == R.id.rb_ema) {
                        checkKRadio(LineType.EMA);
                    } else if (checkedId == R.id.rb_boll) {
                        checkKRadio(LineType.BOLL);
                    } else if (checkedId == R.id.rb_macd) {
                        checkBarRadio(LineType.MACD);
                    } else if (checkedId == R.id.rb_kdj) {
                        checkBarRadio(LineType.KDJ);
                    } else if (checkedId == R.id.rb_rsi) {
                        checkBarRadio(LineType.RSI);
                    }
                }
            };
        return changeListener;
    }

    private void setLineData(List<Entry> list, float prevClose, float high, float low) {
        // Line data is applied only while the one-minute frame is selected, so a reply that
        // arrives after switching to candles does not bring the line chart back.
        if (mTimeType == KTimeType.MIN1) {
            cancelLoading();
            showLineChart();
            mLineChart.setLineData(list, prevClose, high, low);
        }
    }

    private void setKData(List<CandleEntry> list, KTimeType kTimeType) {
        // Drops replies for a frame no longer selected, e.g. a MIN5 result arriving after the user
        // chose HOUR.
        if (kTimeType != mTimeType) return;
        cancelLoading();
        hideLineChart();
        // The list is cached under the current frame so indicator switches can redraw without
        // polling.
        kMap.put(mTimeType, list);
        mKChart.setCandleData(mKlineType, list);
        mBarChart.setBarData(mBarLineType, list, true);
    }

    private void showChart(KTimeType timeType,long countDownInterval) {
        // The previous chart stays on screen until the new frame's data arrives, since no loading
        // overlay is shown here.
        mTimeType = timeType;
        mCountDownInterval = countDownInterval;
        startTimer();
    }

    private void checkKRadio(LineType kLineType) {
        mKlineType = kLineType;
        // Redraws from the cached list for the current frame, which is null if nothing has loaded
        // yet or the last load failed.
        mKChart.setLineData(mKlineType, kMap.get(mTimeType));
    }

    private void checkBarRadio(LineType barLineType) {
        mBarLineType = barLineType;
        mBarChart.setBarData(mBarLineType, kMap.get(mTimeType), false);
    }

    private void hideMarkerView() {
        ll_marker.setVisibility(GONE);
    }

    private void showMarkerView(Entry entry) {
        CandleEntry e = (CandleEntry) entry;
        // The candle's data object as a string: its first five characters are joined to the
        // current year as the date, and any remaining characters form the time; a string of
        // exactly five characters hides the time row, and one shorter than five makes substring
        // throw.
        String markerDate = e.getData().toString();
        tv_open_date.setText(Calendar.getInstance().get(Calendar.YEAR) + "-" + markerDate.substring(0, 5));
        if (markerDate.length() > 5) {
            tv_open_time.setVisibility(VISIBLE);
            tv_open_time.setText("" + markerDate.substring(5, markerDate.length()));
        } else {
            tv_open_time.setVisibility(GONE);
        }
        tv_open_marker.setText("" + e.getOpen());
        tv_close_marker.setText("" + e.getClose());
        tv_high_marker.setText("" + e.getHigh());
        tv_low_marker.setText("" + e.getLow());
        // Change is close minus open, e.g. open 10 and close 10.5 give 0.5.
        double updown = ArithUtil2.sub(e.getClose(),e.getOpen());
        tv_up_down.setText("" + updown );
        // The change is divided by open and rounded to 4 places before scaling, e.g. 0.5 / 10 =
        // 0.05 shown as 5.0%.
        tv_up_range.setText("" + ArithUtil2.div(updown, e.getOpen(),4)*100 + "%");
        if (ll_marker.getVisibility() == GONE) ll_marker.setVisibility(VISIBLE);
    }

    private void loading() {
        // The check keeps repeated calls from re-setting a visibility that is already correct.
        if (rl_loading.getVisibility() == GONE)
            rl_loading.setVisibility(VISIBLE);
    }

    private void cancelLoading() {
        if (rl_loading.getVisibility() == VISIBLE)
            rl_loading.setVisibility(GONE);
    }

    private void showLineChart() {
        // The dot is shown along with the line chart because it marks that chart's last point.
        if (mLineChart.getVisibility() == GONE){
            mLineChart.setVisibility(VISIBLE);
            cirCleView.setVisibility(VISIBLE);
        }
    }

    private void hideLineChart() {
        if (mLineChart.getVisibility() == VISIBLE){
            mLineChart.setVisibility(GONE);
            cirCleView.setVisibility(GONE);
        }
    }

    /**
     * Used for the moving-average overlay: a null value shows "----", any other must parse as a
     * double and is rounded to 2 places, and all three labels are made visible again after an EMA
     * display hid two of them.
     */
    @Override
    public void onMAValuePosition(String ma5, String ma10, String ma20) {
        tv_MA5.setText("MA5:" + (ma5 == null ? "----" : ArithUtil2.round(Double.parseDouble(ma5), 2)));
        tv_MA10.setText("MA10:" + (ma10 == null ? "----" : ArithUtil2.round(Double.parseDouble(ma10), 2)));
        tv_MA20.setText("MA20:" + (ma20 == null ? "----" : ArithUtil2.round(Double.parseDouble(ma20), 2)));
        tv_MA10.setVisibility(VISIBLE);
        tv_MA20.setVisibility(VISIBLE);
    }

    /**
     * The EMA overlay has one value, so it reuses the first label and hides the other two.
     */
    @Override
    public void onEMAValuePosition(String ema20) {
        tv_MA5.setText("EMA20:" + (ema20 == null ? "----" : ArithUtil2.round(Double.parseDouble(ema20), 2)));
        tv_MA10.setVisibility(GONE);
        tv_MA20.setVisibility(GONE);
    }

    /**
     * The Bollinger overlay fills the three labels with the upper, middle and lower values, with
     * the same null and rounding rules as the moving averages.
     */
    @Override
    public void onUMDAValuePosition(String up, String md, String dn) {
        tv_MA5.setText("UP:" + (up == null ? "----" : ArithUtil2.round(Double.parseDouble(up), 2)));
        tv_MA10.setText("MD:" + (md == null ? "----" : ArithUtil2.round(Double.parseDouble(md), 2)));
        tv_MA20.setText("DN:" + (dn == null ? "----" : ArithUtil2.round(Double.parseDouble(dn), 2)));
        tv_MA10.setVisibility(VISIBLE);
        tv_MA20.setVisibility(VISIBLE);
    }

    /**
     * One beat grows the view to 2.5 times its size about its centre over 600 ms, then shrinks it
     * back over another 600 ms, and the end of the shrink starts the next beat, so it repeats
     * every 1.2 s with no stop.
     */
    public void playHeartbeatAnimation(final View view) {
        // 心跳动画效果：放大再缩小，结束后循环运行
        AnimationSet animation = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(1f, 2.5f,
                1f, 2.5f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.addAnimation(scale);
        animation.setDuration(600);
        animation.setInterpolator(new AccelerateInterpolator());
        // Fill-after holds the enlarged size until the shrink starts, so the dot does not snap
        // back between the two halves.
        animation.setFillAfter(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                AnimationSet shrinkAnimation = new AnimationSet(true);
                ScaleAnimation shrinkScale = new ScaleAnimation(2.5f, 1f,
                        2.5f, 1f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                shrinkAnimation.addAnimation(shrinkScale);
                shrinkAnimation.setDuration(600);
                shrinkAnimation.setInterpolator(new DecelerateInterpolator());
                shrinkAnimation.setFillAfter(false);
                view.startAnimation(shrinkAnimation);
                shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playHeartbeatAnimation(view);
                    }
                });
            }
        });
    }

}
