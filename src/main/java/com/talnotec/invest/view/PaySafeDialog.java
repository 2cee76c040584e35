/*
 * A centred XPopup popup with a fixed layout and no behaviour of its own. Showing and dismissing
 * it are left to the screen that creates it.
 */
package com.talnotec.invest.view;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.talnotec.invest.R;

/**
 * Waiting popup shown while a recharge request is under way; the recharge screen dismisses it
 * when the answer comes.
 */
public class PaySafeDialog extends CenterPopupView {

    public PaySafeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // CenterPopupView inflates this layout as the popup's content.
        return R.layout.dialog_pay_safe;
    }
}
