// Stand-in for NewbieGuide 2.x's Builder (not served here): show() lays each guide page over the
// fragment's window, once per label (remembered in SharedPreferences) unless alwaysShow is set.
// A page dims the screen except for its highlighted views, shows its layout, and goes on to the
// next page (or away) on a tap.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    private final Fragment fragment;
    private final List<GuidePage> guidePages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public void show() {
        Activity activity = fragment.getActivity();
        if (activity == null || guidePages.isEmpty()) {
            return;
        }
        SharedPreferences shown = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        // The label is not checked here, and a null label is used as the preference key; the
        // library's show throws IllegalArgumentException when setLabel was not called.
        if (!alwaysShow && shown.getBoolean(label, false)) {
            return;
        }
        shown.edit().putBoolean(label, true).apply();
        showPage((ViewGroup) activity.getWindow().getDecorView(), 0);
    }

    private void showPage(ViewGroup decor, int index) {
        GuidePage page = guidePages.get(index);
        GuideLayout layout = new GuideLayout(decor.getContext(), page);
        View.OnClickListener next = v -> {
            decor.removeView(layout);
            if (index + 1 < guidePages.size()) {
                showPage(decor, index + 1);
            }
        };
        layout.setOnClickListener(next);
        if (page.getLayoutResId() != 0) {
            LayoutInflater.from(decor.getContext()).inflate(page.getLayoutResId(), layout, true);
            for (int id : page.getClickToDismissIds()) {
                View view = layout.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(next);
                }
            }
        }
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Dims the screen, leaving the page's highlighted views clear in their shapes. */
    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ViewTreeObserver.OnGlobalLayoutListener redraw = this::invalidate;

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
        }

        /** Redraws when the screen lays out again, as the highlighted views may have moved. */
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnGlobalLayoutListener(redraw);
        }

        @Override
        protected void onDetachedFromWindow() {
            getViewTreeObserver().removeOnGlobalLayoutListener(redraw);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xB3000000);
            int[] self = new int[2];
            int[] at = new int[2];
            getLocationInWindow(self);
            float radius = 8 * getResources().getDisplayMetrics().density;
            for (HighLight highLight : page.getHighLights()) {
                View view = highLight.getView();
                if (view == null || !view.isShown()) {
                    continue;
                }
                view.getLocationInWindow(at);
                RectF r = new RectF(at[0] - self[0], at[1] - self[1],
                        at[0] - self[0] + view.getWidth(), at[1] - self[1] + view.getHeight());
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(r, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(r, radius, radius, clear);
                        break;
                    default:
                        canvas.drawRect(r, clear);
                }
            }
            canvas.restoreToCount(save);
        }
    }
}
