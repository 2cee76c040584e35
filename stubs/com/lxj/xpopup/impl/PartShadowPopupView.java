// Stand-in for XPopup 1.8.0's PartShadowPopupView (not served here): a full-width drop-down under
// the Builder's atView; only the part of the screen below the atView is shadowed.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    private int shadowTop;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getChildAt(0);
        View at = popupInfo.atView;
        if (content == null || at == null) {
            return;
        }
        int[] self = new int[2];
        int[] anchor = new int[2];
        getLocationInWindow(self);
        at.getLocationInWindow(anchor);
        shadowTop = anchor[1] - self[1] + at.getHeight();
        content.layout(0, shadowTop, content.getMeasuredWidth(), shadowTop + content.getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(0, shadowTop, getWidth(), getHeight());
        super.draw(canvas);
        canvas.restore();
    }
}
