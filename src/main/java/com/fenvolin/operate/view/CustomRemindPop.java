/*
 * Shows a popup attached to a view, with two entries. A tap on either records an analytics event,
 * closes the popup and reports the entry to the listener as 0 or 1. The second entry is shown only
 * when UserUtil.isNoTrade returns false.
 */
package com.fenvolin.operate.view;

import android.content.Context;
import android.widget.TextView;

import com.fenvolin.operate.listener.ItemChildClicklistener;
import com.fenvolin.operate.utils.UserUtil;
import com.lxj.xpopup.core.AttachPopupView;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.invest.R;

public class CustomRemindPop extends AttachPopupView {

    private Context context;
    private ItemChildClicklistener listener;
    private int type;
    public CustomRemindPop(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    /**
     * Must be called before either entry is tapped, because the click handlers call the listener
     * without a null check.
     */
    public void setListener(ItemChildClicklistener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pop_chart;
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        // 添加提醒
        TextView remind = findViewById(R.id.tv_remind);
        //玩法说明
        TextView guide = findViewById(R.id.tv_explain);

        remind.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "Quotes_reminder");
            dismiss();
            // The listener tells the two entries apart only by this index: 0 here and 1 for the
            // explanation entry.
            listener.childClickListener(0);
        });

        guide.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "Quote_Function");
            dismiss();
            listener.childClickListener(1);
        });

        // 不可交易的用户隐藏这项
        if (!UserUtil.isNoTrade(context)){
            guide.setVisibility(VISIBLE);
        }else {
            guide.setVisibility(GONE);
        }

    }
}
