/*
 * Centered popup for a signed-out user, with confirm and cancel buttons. Each button logs its own
 * analytics event, dismisses the popup and then calls listener.onCancel if a listener was given;
 * confirm first opens the login screen.
 */
package com.fenvolin.operate.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvolin.operate.model.DialogListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.sobot.chat.R;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.invest.mvp.ui.activity.RegisterLoginActivity;

/**
 * 系统通知（未登录）
 */
public class SysLogoutDialog extends CenterPopupView {

    private DialogListener listener;
    private Context context;

    public SysLogoutDialog(Context context, DialogListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // context must be an Activity: the handler casts it to start the login screen for result
        // with request code 20, which that Activity receives back.
        findViewById(com.talnotec.invest.R.id.tv_confirm).setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "Home_login");
            Intent intent = new Intent(context, RegisterLoginActivity.class);
            ((Activity) context).startActivityForResult(intent,20);
            ((Activity) context).overridePendingTransition(R.anim.push_right_in,com.talnotec.invest.R.anim.not_exit_push_left_out);
            dismiss();
            if(listener!=null) listener.onCancel();
        });
        findViewById(com.talnotec.invest.R.id.tv_cancel).setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "Home_login_cancel");
            dismiss();
            if(listener!=null) listener.onCancel();
        });
    }


    @Override
    protected int getImplLayoutId() {
        // R imported here belongs to the chat library, so app resources such as this layout are
        // named by full path.
        return com.talnotec.invest.R.layout.dialog_sys_logout;
    }

}
