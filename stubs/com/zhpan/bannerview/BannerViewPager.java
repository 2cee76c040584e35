// Stand-in for BannerViewPager 3.x (not served here): a RelativeLayout holding an androidx ViewPager
// that pages through the list given to create(); each page inflates the adapter's layout and is
// bound through its holder. With canLoop it pages round endlessly, with autoPlay it turns every
// interval ms (paused while touched or detached), and a tap on a page reports its position. The
// indicator is a row of plain dots; page style and orientation are only stored.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {
    /** With looping on, the pager holds this many rounds of the list and starts in the middle. */
    private static final int LOOP_ROUNDS = 500;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopTask = this::nextPage;
    private final List<T> data = new ArrayList<>();
    private BaseBannerAdapter<T, VH> adapter;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    private boolean canLoop = true;
    private boolean autoPlay = true;
    private int pageMargin;
    private int revealWidth;
    private int pageStyle;
    private int orientation;
    private int indicatorStyle;
    private int indicatorGravity;
    private int indicatorSlideMode;
    private int indicatorGap = BannerUtils.dp2px(6f);
    private int indicatorHeight = BannerUtils.dp2px(6f);
    private int indicatorNormalWidth = BannerUtils.dp2px(6f);
    private int indicatorCheckedWidth = BannerUtils.dp2px(6f);
    private int indicatorNormalColor = 0x88FFFFFF;
    private int indicatorCheckedColor = 0xFFFFFFFF;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = BannerUtils.dp2px(8f);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!data.isEmpty()) {
                    checkDot(position % data.size());
                }
            }
        });
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /** How much of the neighbouring pages shows at each side. */
    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    /**
     * The style is only stored in this stub: the dots are always rounded bars in two colours,
     * unlike BannerViewPager, which draws the chosen indicator style.
     */
    public BannerViewPager<T, VH> setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    /**
     * The gravity is only stored: the dots always sit centred along the bottom, 8 dp up, while
     * BannerViewPager moves them to the side given here.
     */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    /**
     * The slide mode is only stored: a dot switches colour and width at once when a page is
     * selected, with no sliding between dots as in BannerViewPager.
     */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        this.indicatorSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        this.indicatorGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.indicatorNormalWidth = normalWidth;
        this.indicatorCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.indicatorNormalColor = normalColor;
        this.indicatorCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    /** Shows the list from its first page and starts auto-play. */
    public void create(List<T> list) {
        stopLoop();
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        viewPager.setPageMargin(pageMargin);
        int side = revealWidth > 0 ? revealWidth + pageMargin : 0;
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setClipToPadding(side == 0);
        viewPager.setAdapter(new PageAdapter());
        viewPager.setCurrentItem(looping() ? LOOP_ROUNDS / 2 * data.size() : 0, false);
        indicator.removeAllViews();
        for (int i = 0; data.size() > 1 && i < data.size(); i++) {
            indicator.addView(new View(getContext()));
        }
        if (!data.isEmpty()) {
            checkDot(0);
        }
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        if (autoPlay && data.size() > 1) {
            handler.postDelayed(loopTask, interval);
        }
    }

    public void stopLoop() {
        handler.removeCallbacks(loopTask);
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private void nextPage() {
        int next = viewPager.getCurrentItem() + 1;
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (next >= count) {
            viewPager.setCurrentItem(looping() ? LOOP_ROUNDS / 2 * data.size() : 0, false);
        } else {
            viewPager.setCurrentItem(next, true);
        }
        handler.postDelayed(loopTask, interval);
    }

    private void checkDot(int checked) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View dot = indicator.getChildAt(i);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(indicatorHeight / 2f);
            shape.setColor(i == checked ? indicatorCheckedColor : indicatorNormalColor);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    i == checked ? indicatorCheckedWidth : indicatorNormalWidth, indicatorHeight);
            lp.leftMargin = indicatorGap / 2;
            lp.rightMargin = indicatorGap / 2;
            dot.setLayoutParams(lp);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = position % data.size();
            View page = LayoutInflater.from(container.getContext())
                    .inflate(adapter.getLayoutId(0), container, false);
            VH holder = adapter.createViewHolder(page, 0);
            adapter.onBind(holder, data.get(real), real, data.size());
            page.setOnClickListener(v -> {
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick(real);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
