// Stand-in for BannerViewPager 3.x's BannerUtils (not served here): only dp2px.
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public class BannerUtils {
    private BannerUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
