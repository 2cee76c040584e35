/*
 * Receives JPush broadcasts and branches on the intent action. Registration IDs are only logged. A
 * custom message may be sent on as a disable-user broadcast. An arriving notification shows an
 * in-app dialog at once. An opened notification brings an activity to the front and holds its
 * dialog until an activity resumes. Dialogs go through MyApplication, so the application context
 * must be a MyApplication. mContext is set at the start of each onReceive, before any handler
 * runs, and the handlers read it instead of their own context parameter. Each handler catches and
 * prints any exception, so a bad payload never escapes onReceive.
 */
package com.talnotec.invest.app.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolin.operate.model.JpushMessageBean;
import com.fenvolin.operate.net.base.GsonUtil;
import com.fenvolin.operate.utils.LogUtil;
import com.talnotec.invest.app.base.MyApplication;
import com.talnotec.invest.mvp.ui.activity.LauncherActivity;

/**
 * 自定义JPUSH接收器,继承JPush的BroadcastReceiver, 可以接受推送下来的自定义消息、通知、通知打开等消息，也可以接收注册id got等消息
 */
public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyJPushReceiver";
    private NotificationManager nm;
    /**
     * Overwritten on every broadcast, then used by the handlers to reach the application object
     * and to send broadcasts.
     */
    private Context mContext;
    //用户被禁用
    private final int TYPE_DISABLE_USER = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logs this receiver instance's identity hash, which shows whether successive broadcasts
        // reach the same instance.
        LogUtil.d(TAG,""+hashCode());
        if (nm == null) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mContext = context;
        Bundle bundle = intent.getExtras();
        LogUtil.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle.toString());
        //注册jpush
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration ID is only logged here; this receiver does not store it or pass it
            // on.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtil.d(TAG, "JPush用户注册成功:" + regId);
        }
        //自定义消息
        else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtil.d(TAG, "接受到推送下来的自定义消息");
            receivingMessage(context, bundle);
        }
        //推送通知
        else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtil.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);
        }
        //点击通知打开
        else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        }
        else {
            // Any other action this receiver gets is logged and otherwise ignored.
            LogUtil.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 接受或者通知栏弹出
     */
    private void receivingNotification(Context context, Bundle bundle) {
        try {
            //通知标题
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            LogUtil.d(TAG, " title : " + title);
            //通知内容
            String content = bundle.getString("cn.jpush.android.ALERT");
            LogUtil.d(TAG, "message : " + content);
            //自定义的键值对
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            LogUtil.d(TAG, "extras : " + extras);
            // A notification titled 行情提醒 hands its raw extras JSON to marketWaveDialog. Every
            // other title shows the generic dialog with the alert text and passes false, where
            // openNotification passes true for the same call.
            if(("行情提醒").equals(title)){
                ((MyApplication)mContext.getApplicationContext()).marketWaveDialog(extras);
            }else{
                ((MyApplication)mContext.getApplicationContext()).showDialog(content,extras,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 接受自定义消息
     */
    private void receivingMessage(Context context, Bundle bundle) {
        try {
            //消息标题
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            LogUtil.d(TAG, " title : " + title);
            //消息内容
            String message = bundle.getString("cn.jpush.android.ALERT");
            LogUtil.d(TAG, "message : " + message);
            //自定义的键值对
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            LogUtil.d(TAG, "extras : " + extras);
            //发送自定义消息对象
            JpushMessageBean mJpushMessageBean = GsonUtil.json2bean(extras,JpushMessageBean.class);
            // Only type 2 is acted on; a message of any other type is parsed and then dropped.
            if (mJpushMessageBean.getType() == TYPE_DISABLE_USER) {
                //发送广播
                Intent disableUserIntent = new Intent("disable_user_action");
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("dis_user", mJpushMessageBean);
                disableUserIntent.putExtras(mBundle);
                mContext.sendBroadcast(disableUserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openNotification(Context context, Bundle bundle) {
        try {
            String content = bundle.getString("cn.jpush.android.ALERT");
            //自定义的键值对
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            //通知标题
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");

            // The cast assumes the application class is MyApplication. Any other class throws
            // ClassCastException, which the catch below absorbs, and then no activity is started.
            MyApplication app = (MyApplication) mContext.getApplicationContext();
            Context activity = app.getResumeContext();
            // This relaunches whichever activity is resumed, carrying the whole JPush bundle; with
            // none (the app is not running) it opens the app from its launcher, and the dialog
            // shows on the first screen that resumes. NEW_TASK is needed because the receiver
            // context is not an Activity. SINGLE_TOP lets an activity already on top take the
            // intent instead of being stacked again.
            Intent intentOpen = new Intent(context, activity == null ? LauncherActivity.class : activity.getClass());
            intentOpen.putExtras(bundle);
            intentOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intentOpen);

            // The dialog is queued with runOnResume instead of being shown now, so it appears only
            // after an activity comes to the foreground. The lambda captures title, content and
            // extras, which were read from the bundle before the launch.
            app.runOnResume(() -> {
                if(("行情提醒").equals(title)){
                    app.marketWaveDialog(extras);
                }else{
                    app.showDialog(content,extras,true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
