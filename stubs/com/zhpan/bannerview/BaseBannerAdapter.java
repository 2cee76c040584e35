// Stand-in for BannerViewPager 3.x's BaseBannerAdapter (not served here): tells BannerViewPager
// which layout a page inflates, which holder wraps it and how the holder is bound.
package com.zhpan.bannerview;

import android.view.View;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> {
    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    public abstract VH createViewHolder(View itemView, int viewType);

    public abstract int getLayoutId(int viewType);
}
