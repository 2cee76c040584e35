/*
 * Shows the privacy agreement in a centered popup. A web view loads the agreement page, and either
 * button closes the popup. Scripts on the page can call gift_pack to open a policy article.
 */
package com.talnotec.invest.view;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.fenvolin.operate.constant.NetConstantValue;
import com.lxj.xpopup.core.CenterPopupView;
import com.talnotec.invest.R;
import com.talnotec.invest.app.utils.RouteUtil;

/**
 * 隐私协议弹窗
 */
public class PrivacyDialog extends CenterPopupView implements View.OnClickListener {

    private Context mContext;


    public PrivacyDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_dialog_click = findViewById(R.id.tv_dialog_click);
        TextView tv_dialog_cancel = findViewById(R.id.tv_dialog_cancel);

        X5WebView tv_privacy_web = findViewById(R.id.tv_privacy_web);
        // Scroll bars are turned off only when the web view's extension object is present.
        // Otherwise the defaults stay.
        if (tv_privacy_web.getX5WebViewExtension() != null) {
            tv_privacy_web.getX5WebViewExtension().setHorizontalScrollBarEnabled(false);
            tv_privacy_web.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }

        tv_dialog_click.setOnClickListener(this);
        tv_dialog_cancel.setOnClickListener(this);
        // Exposes this dialog to page scripts under the name active. Only methods marked
        // JavascriptInterface, here gift_pack, can be called that way.
        tv_privacy_web.addJavascriptInterface(this, "active");
        tv_privacy_web.loadUrl(NetConstantValue.getPrivacyDiaUrl());
    }

    @JavascriptInterface
    public void gift_pack(int type) {
        RouteUtil.loadUrl(mContext,
                NetConstantValue.getNewsInfoUrl() + "id=" + type,
                "政策协议");
    }

    @Override
    public void onClick(View v) {
        // The confirm and cancel views share this listener, so either one just closes the popup.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_privacy_layout;
    }
}
