// Stand-in for XPopup 1.8.0's AttachPopupView (not served here): a popup whose content sits just
// below the Builder's atView, shifted by offsetX (above it when there is no room below).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
        gravity = Gravity.TOP | Gravity.START;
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
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x = Math.max(0, Math.min(anchor[0] - self[0] + popupInfo.offsetX, getWidth() - w));
        int y = anchor[1] - self[1] + at.getHeight();
        if (y + h > getHeight() && anchor[1] - self[1] >= h) {
            y = anchor[1] - self[1] - h;
        }
        content.layout(x, y, x + w, y + h);
    }
}
