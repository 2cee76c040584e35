/*
 * Makes a ViewPager loop by wrapping the caller's adapter with one extra page at each end: a copy
 * of the last item before the first, and a copy of the first after the last. setAdapter installs
 * the wrapper and opens on page 1, the first real item. The constructors install a wrapping
 * page-change listener even when the caller gives none. When a scroll settles on either extra
 * page, it jumps without animation to the real page that page copies, so swiping past either end
 * carries on around.
 */
package com.fenvolin.operate.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CycleViewPager extends ViewPager {

    private InnerPagerAdapter mAdapter;

    public CycleViewPager(Context context) {
        super(context);
        // Passing null still installs the wrapper, and the wrapper is what performs the jump at
        // each end.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }


    @Override
    public void setAdapter(PagerAdapter adapter) {
        // mAdapter is assigned before super.setAdapter runs, so the listener can read the wrapped
        // page count.
        super.setAdapter(mAdapter = new InnerPagerAdapter(adapter));
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(new InnerOnPageChangeListener(listener));
    }

    private class InnerPagerAdapter extends PagerAdapter {

        private PagerAdapter adapter;

        public InnerPagerAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            // Passes each change in the caller's adapter on to the pager, so it recounts its
            // pages, including the two extras.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            // E.g. 3 items give 5 pages: copy of item 2, items 0, 1, 2, then copy of item 0. No
            // items give no pages.
            return adapter.getCount() == 0 ? 0 : adapter.getCount() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Maps wrapper positions to real ones: with 3 items, 0 gives 2, 4 gives 0 and 2 gives
            // 1.
            if (position == 0) {
                position = adapter.getCount() - 1;
            } else if (position == adapter.getCount() + 1) {
                position = 0;
            } else {
                position = position - 1;
            }

            return adapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The same mapping as in instantiateItem.
            if (position == 0) {
                position = adapter.getCount() - 1;
            } else if (position == adapter.getCount() + 1) {
                position = 0;
            } else {
                position = position - 1;
            }

            adapter.destroyItem(container, position, object);

        }


    }

    private class InnerOnPageChangeListener implements OnPageChangeListener {

        private OnPageChangeListener listener;
        /**
         * The last selected page, in wrapper positions; onPageSelected sets it and it is read when
         * scrolling stops.
         */
        private int position;

        public InnerOnPageChangeListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }

            if (state == SCROLL_STATE_IDLE) {
                // With 3 items the count is 5: settling on 4 jumps to 1, and settling on 0 jumps
                // to 3, which shows the same content with no visible move.
                if (position == mAdapter.getCount() - 1) {
                    setCurrentItem(1, false);
                } else if (position == 0) {
                    setCurrentItem(mAdapter.getCount() - 2, false);
                }

            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if (listener != null)
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {

            this.position = position;
            if (listener != null) {
                listener.onPageSelected(position);
            }

        }

    }

}
