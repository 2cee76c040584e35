/*
 * An attached popup that inflates dialog_tg_type. It stores a context and a number from the
 * constructor, and it also takes an item listener through setListener.
 */
package com.talnotec.invest.view;

import android.content.Context;

import com.fenvolin.operate.listener.ItemChildClicklistener;
import com.lxj.xpopup.core.AttachPopupView;
import com.talnotec.invest.R;

public class TGTypeDialog extends AttachPopupView {
    private Context context;
    private int num;
    private ItemChildClicklistener listener;

    public TGTypeDialog(Context context, int num) {
        super(context);
        this.context = context;
        this.num = num;
    }

    public void setListener(ItemChildClicklistener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tg_type;
    }

}
