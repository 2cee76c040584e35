/*
 * Holds app-wide state for the process: the selected app id and name, a price snapshot parsed from
 * a JSON string, foreground and login flags, and a list of live activities kept by lifecycle
 * callbacks. On start it fetches an access token and then the app list, or only the app list when
 * a user is logged in, and the list reply fills appId, appName and appInfoBean. Push messages
 * reach showDialog, which builds a notification dialog over the context given to setResumeContext.
 * Its buttons route through onClick and gotoTarget using mPushType, mId and mTitle saved when the
 * dialog was built.
 */
package com.talnotec.invest.app.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.bun.miitmdid.core.JLibrary;
import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.model.AppInfoBean;
import com.fenvolin.operate.model.LatestProPriceBean;
import com.fenvolin.operate.model.LoginRegistImgBean;
import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.model.ResAccessTokenBean;
import com.fenvolin.operate.model.ResAppListBean;
import com.fenvolin.operate.model.ResImageListBean;
import com.fenvolin.operate.net.api.AccessToken;
import com.fenvolin.operate.net.api.TradeAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.GsonUtil;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.LogUtil;
import com.fenvolin.operate.utils.UserUtil;
import com.fenvolin.operate.view.PublicDialog;
import com.fenvolin.operate.view.SysLogoutDialog;
import com.lxj.xpopup.XPopup;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.vivo.push.PushClient;
import com.talnotec.invest.R;
import com.talnotec.invest.app.utils.RouteUtil;
import com.talnotec.invest.mvp.entity.NewUserWinBean;
import com.talnotec.invest.mvp.ui.activity.MainActivity;
import com.talnotec.invest.mvp.ui.activity.PreRechargeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyApplication extends Application implements View.OnClickListener, Application.ActivityLifecycleCallbacks {

    /**
     * Default app id, replaced when getAppList succeeds or setAppId is called; isTradeTime()
     * matches price entries against it.
     */
    private String appId = "5";
    private String appName = "大同商城";

    /**
     * JSON array text of price entries; it is parsed only when setPriceMap runs, and an empty
     * string makes that a no-op.
     */
    private String mTcpJson = "";
    private String tempPassword = "";

    /**
     * Cleared by the screen-off receiver and by onTrimMemory(TRIM_MEMORY_UI_HIDDEN); in this class
     * only setAppResume sets it back to true.
     */
    private boolean isAppResume = true; //是否在前台
    private boolean isNeedAutoLogin = false;
    private boolean isJumpLogin = false;
    private List<ProGroupBean> proGroupList;
    /**
     * Keyed by pro_code; setPriceMap only adds or replaces entries, so codes absent from a newer
     * JSON keep their older entry.
     */
    private Map<String, LatestProPriceBean> mPriceMap = new HashMap<>();
    private NewUserWinBean winBean;

    private MyReceiver myReceiver;

    private Dialog dialog;
    private TextView tv_content, tv_dialog_confirm, tv_title, tv_go, tv_to_live;
    private View view_close;
    private SysLogoutDialog sysLogoutDialog;
    /**
     * Activities in creation order, added in onActivityCreated and removed in onActivityDestroyed;
     * every change goes through a synchronized method of this object.
     */
    private volatile ArrayList<Activity> mTempActivity = new ArrayList<>();
    private Context mResumeContext; // 目前正在前台显示的Activity的上下文环境
    /**
     * Holds one pending task; a second runOnResume call made while no context is set replaces the
     * first.
     */
    private Runnable mOnResume; // 等到有Activity显示时再执行
    private String tag = "MyApplication==";
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; isBackground() is true when it
     * drops below 1.
     */
    private int mActCount = 0;//用来记录运行时有几个activity
    /**
     * 1 opens recharge, 2 opens trading, 100 opens a detail page by mId; set in showDialog and
     * read by onClick and gotoTarget.
     */
    private int mPushType;//推送跳转界面的id
    private String mId, mTitle;
    private LoginRegistImgBean loginRegistImgBean;
    private AppInfoBean appInfoBean;//当前选择的app
    private final String TAG = "MyJPushReceiver";

    public MyApplication() {

    }

    /**
     * A pending task runs even when the context passed in is null.
     */
    public void setResumeContext(Context resumeContext) {
        mResumeContext = resumeContext;
        if (mOnResume != null) {
            Runnable show = mOnResume;
            // The field is cleared before running, so the task runs at most once, even if it
            // throws or calls runOnResume again.
            mOnResume = null;
            show.run();
        }
    }

    /**
     * Runs now while a screen is resumed; else when the next one resumes (an opened notification
     * that started the app).
     */
    public void runOnResume(Runnable show) {
        if (mResumeContext != null) {
            show.run();
        } else {
            mOnResume = show;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Logged out: the stored token is blanked and a fresh token is requested, whose success
        // then loads the app list; logged in: the list is loaded directly.
        if (!UserUtil.getIsLogin(this)) {
            UserUtil.setToken(this, "");
            getAccessToken();
        } else {
            getAppList();
        }

        // The receiver only flips isAppResume to false when the screen turns off.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        myReceiver = new MyReceiver();
        registerReceiver(myReceiver, intentFilter);

        initSDK();

        // Registered last; every activity created after this point is tracked in mTempActivity.
        registerActivityLifecycleCallbacks(this);
    }

    /***
     * JPush sdk初始化
     **/
    public void initSDK() {
        // All SDK setup shares one try block, so an exception in any step skips every later step,
        // including the vendor push setup.
        try {
            JLibrary.InitEntry(this);
            MultiDex.install(this);
            MobclickAgent.openActivityDurationTrack(false);
            //腾讯浏览器
            QbSdk.initX5Environment(this, null);

            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);     		// 初始化 JPush
            JPushInterface.setChannel(this, "10");

            initOVSDK();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化oppo和vivo推送
     */
    private void initOVSDK() {
        // Each vendor push service registers only when its own support check passes; both
        // callbacks ignore the reported state and register id.
        if (PushClient.getInstance(getApplicationContext()).isSupport()) {
            PushClient.getInstance(getApplicationContext()).initialize();
            PushClient.getInstance(getApplicationContext()).turnOnPush(state -> {

            });
        }
        if (PushManager.isSupportPush(this)) {
            PushManager.getInstance().register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new PushAdapter() {
                @Override
                public void onRegister(int responseCode, String registerId) {
                }
            });
        }
    }

    @Override
    public void onTerminate() {
        // Finishes every tracked activity, cancels a showing dialog, then unregisters the
        // screen-off receiver.
        super.onTerminate();
        //清空首页后台退出的activity
        clearTempActivityInBackStack();
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // UI_HIDDEN is delivered when all of the app's UI leaves the screen, so this marks the app
        // as backgrounded.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            isAppResume = false;//表示彻底退到后台
        }
    }

    // 生产活动
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(tag, "onActivityCreated:" + activity.getClass().getSimpleName());
        addTempActivityInBackStack(activity);
    }

    // 显示活动
    @Override
    public void onActivityStarted(Activity activity) {
        // While moving from screen A to screen B, B starts before A stops, so the count goes 1, 2,
        // 1 and never reaches 0 during in-app navigation.
        mActCount++;
        Log.d(tag, "onActivityStarted:" + getmActCount() + "==" + activity.getClass().getSimpleName());
    }

    // 显示活动
    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(tag, "onActivityResumed:" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(tag, "onActivityPaused:" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mActCount--;
        Log.d(tag, "onActivityStopped:" + getmActCount() + "==" + activity.getClass().getSimpleName());
    }

    // 保存状态
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d(tag, "onActivitySaveInstanceState:" + activity.getClass().getSimpleName());
    }

    // 销毁活动
    @Override
    public void onActivityDestroyed(Activity activity) {
        // The notification dialog is cancelled when the activity whose window it belongs to is
        // destroyed. The field itself is not cleared here.
        Log.d(tag, "onActivityDestroyed:" + activity.getClass().getSimpleName());
        // A Dialog built from an Activity context takes that Activity as owner, which is the case
        // when showDialog is given an Activity as mResumeContext.
        removeTempActivityInBackStack(activity);
        if (dialog != null && dialog.getOwnerActivity() == activity)
            closeDialog();
    }

    private synchronized void addTempActivityInBackStack(Activity activity) {
        mTempActivity.add(activity);
    }

    private synchronized void removeTempActivityInBackStack(Activity activity) {
        mTempActivity.remove(activity);
    }

    private synchronized void clearTempActivityInBackStack() {
        // finish() is asynchronous; the matching onActivityDestroyed removals arrive after the
        // list is already cleared.
        for (Activity ac : mTempActivity) {
            ac.finish();
        }
        mTempActivity.clear();
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            // Nulling the field makes the next showDialog build a new dialog.
            dialog = null;
        }
    }

    private int getmActCount() {
        return mActCount;
    }

    /**
     * 应用是否在后台
     */
    public boolean isBackground() {
        return (mActCount < 1) ? true : false;
    }

    //获取token
    private void getAccessToken() {
        AccessToken accessToken = new AccessToken(this);
        // On success the token and user info are stored before the app list is requested; on
        // failure nothing happens, so the list is not loaded and appId keeps its value.
        accessToken.getAccessToken(new BaseNetCallBack<ResAccessTokenBean>() {
            @Override
            public void onSuccess(ResAccessTokenBean resAccessTokenBean) {
                UserUtil.setUserInfo(MyApplication.this, resAccessTokenBean);

                getAppList();
            }

            @Override
            public void onFailure(String url, NetBase.ErrorType errorType, int errorCode) {

            }
        });
    }

    //获取app列表
    private void getAppList() {
        TradeAction action = new TradeAction(this);
        // Sent with an empty JSON body.
        action.getAppList(new JSONObject(), new BaseNetCallBack<ResAppListBean>() {
            @Override
            public void onSuccess(ResAppListBean resAppListBean) {
                // A previously saved app id wins over the server list: with a stored id "7", appId
                // becomes "7" and appInfoBean gets only that id and the stored name.
                if (!TextUtils.isEmpty(UserUtil.getAppId(MyApplication.this))) {
                    appId = UserUtil.getAppId(MyApplication.this);
                    appName = UserUtil.getAppName(MyApplication.this);
                    appInfoBean = new AppInfoBean("", "", "", false);
                    appInfoBean.setApp_id(appId);
                    appInfoBean.setName(appName);
                } else {
                    // With no stored id, the first entry of the server list becomes the selected
                    // app.
                    appInfoBean = resAppListBean.getResponse().getData().getList().get(0);
                    appId = appInfoBean.getApp_id();
                    appName = appInfoBean.getName();
                }
            }

            @Override
            public void onFailure(String url, NetBase.ErrorType errorType, int errorCode) {

            }
        });
    }

    /**
     * A null class leaves everything unchanged. Otherwise every activity of another class is
     * finished and the list is rebuilt with only the last instance of the kept class. For example,
     * with [MainActivity, Detail, MainActivity, Trade] and MainActivity kept, Detail and Trade are
     * finished, the later MainActivity stays listed, and the earlier one is dropped from the list
     * but not finished.
     */
    public synchronized void clearTempActivityInBackStack(Class<?> except) {
        if (except == null)
            return;
        for (Activity ac : mTempActivity) {
            if (!ac.getClass().getName().equals(except.getName())) {
                ac.finish();
            }
        }

        Activity temp = null;
        for (Activity ac : mTempActivity) {
            if (ac.getClass().getName().equals(except.getName())) {
                temp = ac;
            }

        }
        mTempActivity.clear();
        if (temp != null) {
            addTempActivityInBackStack(temp);
        }
    }

    public synchronized void finishAllButNewestActivity() {
        // Finishes every entry except the last-created one; the list itself shrinks only as
        // destroy callbacks arrive. An empty or one-item list finishes nothing.
        for (int i = 0; i < mTempActivity.size() - 1; i++) {
            mTempActivity.get(i).finish();
        }

    }

    /**
     * Pixel height read from the activity's default display.
     */
    public int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public boolean isJumpLogin() {
        return isJumpLogin;
    }

    public void setJumpLogin(boolean jumpLogin) {
        isJumpLogin = jumpLogin;
    }

    public NewUserWinBean getWinBean() {
        return winBean;
    }

    public void setWinBean(NewUserWinBean bean) {
        winBean = bean;
    }

    public int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Returns the tracking list itself, so changes made by a caller alter what this class finishes
     * later.
     */
    public ArrayList<Activity> getAllActivities() {
        return mTempActivity;
    }

    public Context getResumeContext() {
        return mResumeContext;
    }

    /**
     * 当前app是否在交易时间
     */
    public boolean isTradeTime() {
        return isTradeTime(appId);
    }

    /**
     * Reparses mTcpJson on each call and then reads the first entry with this app id, in HashMap
     * iteration order. A during_type of 1 gives true, any other value gives false, and no match or
     * an exception also gives false.
     */
    public boolean isTradeTime(String appId) {
        setPriceMap();
        boolean isTradeTime = false;
        try {
            for (String key : mPriceMap.keySet()) {
                if (mPriceMap.get(key).getApp_id().equals(appId)) {
                    if (mPriceMap.get(key).getDuring_type() == 1) {
                        isTradeTime = true;
                    } else {
                        isTradeTime = false;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTradeTime;
    }

    public List<ProGroupBean> getProGroupList() {
        return proGroupList;
    }

    public void setProGroupList(List<ProGroupBean> proGroupList) {
        this.proGroupList = proGroupList;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isAppResume() {
        return isAppResume;
    }

    public void setAppResume(boolean appResume) {
        this.isAppResume = appResume;
    }

    /**
     * Stored only; the price map changes when setPriceMap or isTradeTime next runs.
     */
    public void setmTcpJson(String json) {
        mTcpJson = json;
    }

    public String getTempPassword() {
        return tempPassword;
    }

    public void setTempPassword(String password) {
        tempPassword = password;
    }

    public boolean isNeedAutoLogin() {
        return isNeedAutoLogin;
    }

    public void setNeedAutoLogin(boolean needAutoLogin) {
        this.isNeedAutoLogin = needAutoLogin;
    }

    public Map<String, LatestProPriceBean> getPriceMap() {
        return mPriceMap;
    }

    /**
     * Each array element's JSON text is mapped to a bean and stored under its pro_code. For
     * example, two elements with codes A and B yield or overwrite keys A and B. A parse error
     * stops the loop, keeping the elements stored before it.
     */
    public void setPriceMap() {
        try {
            if (!mTcpJson.equals("")) {
                JSONArray jArray = new JSONArray(mTcpJson);
                int size = jArray.length();
                for (int i = 0; i < size; i++) {
                    LatestProPriceBean priceBean = GsonUtil.json2bean(jArray.getString(i), LatestProPriceBean.class);
                    mPriceMap.put(priceBean.getPro_code(), priceBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void marketWaveDialog(String message) {
        // Silently does nothing when no resumed context is set.
        if (mResumeContext != null)
            PublicDialog.marketWaveDialog(mResumeContext, message);
    }

    /**
     * Acts only on type 1 messages, and only when no dialog is showing and a resumed context
     * exists. Live reminders are dropped while MainActivity shows page 3. The dialog is built and
     * then shown only if isNoTrade is passed or the app is in the foreground.
     */
    public void showDialog(String content, String json, boolean isNoTrade) {
        try {
            NotifyBean bean = GsonUtil.json2bean(json, NotifyBean.class);
            if (bean.getType() == 1) {
                LogUtil.d(TAG, (dialog == null) + "dialog");
                if (dialog == null || !dialog.isShowing()) {
                    Context context = mResumeContext;
                    if (mResumeContext == null) {
                        return;
                    }
                    // Exact class-name comparison, so a subclass of MainActivity does not match.
                    if (MainActivity.class.getName().equals(mResumeContext.getClass().getName())) {
                        if (((MainActivity) mResumeContext).getCurrentPage() == 3) {
                            if (bean.getIs_live_reminder() == 1)
                                return;
                        }
                    }
                    dialog = new Dialog(context, R.style.dialog);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View view = inflater.inflate(R.layout.dialog_notifation, null);
                    dialog.setContentView(view);
                    // Neither back nor an outside touch closes it; only its own buttons do.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.getWindow().setGravity(Gravity.CENTER);

                    view_close = view.findViewById(R.id.view_close);
                    tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
                    tv_content = (TextView) view.findViewById(com.fenvolin.jinrizhitou.R.id.tv_content);
                    tv_title = (TextView) view.findViewById(R.id.tv_title);
                    tv_go = (TextView) view.findViewById(R.id.tv_go);
                    tv_to_live = (TextView) view.findViewById(R.id.tv_to_live);

                    tv_dialog_confirm.setOnClickListener(this);
                    view_close.setOnClickListener(this);
                    tv_go.setOnClickListener(this);
                    tv_to_live.setOnClickListener(this);
                    // When this is false, the built dialog is kept in the field without being
                    // shown, and the next call rebuilds it because it is not showing.
                    if (isNoTrade || isAppResume) {//前台才显示
                        // When UserUtil reports no trading, the buttons keep their layout
                        // defaults, and mPushType, mId and mTitle keep values from an earlier
                        // dialog.
                        if (!UserUtil.isNoTrade(context)) {
                            //可交易和不可交易只有一个按钮不显示去交易
                            view_close.setVisibility(View.VISIBLE);
                            tv_dialog_confirm.setVisibility(View.GONE);

                            mPushType = bean.getPush_type();
                            mId = bean.getId();
                            mTitle = bean.getTitle();
                            // Push types other than 1 and 2 depend on mId. An empty id leaves a
                            // single confirm button. A non-empty one, for example type 3 with id
                            // "42", relabels the buttons and switches mPushType to 100.
                            if (mPushType == 1) {//充值
                                tv_go.setText("去充值");
                            } else if (mPushType == 2) {//行情
                                tv_go.setText("去交易");
                            } else {
                                //判断是否需要显示其他url接口跳转
                                if (mId == null || mId.isEmpty()) {
                                    view_close.setVisibility(View.GONE);
                                    tv_dialog_confirm.setVisibility(View.VISIBLE);
                                } else {
                                    view_close.setVisibility(View.GONE);
                                    tv_go.setText("查看详情");
                                    tv_to_live.setText("关闭");
                                    mPushType = 100;
                                }
                            }
                        }
                        // The body text comes from the content parameter, not from the message
                        // field of the parsed bean.
                        tv_content.setText(content);
                        tv_title.setText(bean.getTitle());
                        dialog.show();
                    } else {
                        return;
                    }
                }
                LogUtil.d(TAG, (dialog == null) + "dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels without nulling the field, so later dialog != null checks still see the old
     * instance.
     */
    private void closeDialog() {
        if (dialog != null)
            dialog.cancel();
    }

    /**
     * Only one logout popup exists at a time; its dismiss callback clears the field so a later
     * call can show another. Back and outside touches do not dismiss it.
     */
    public void logout(Context activity) {
        if (sysLogoutDialog == null) {
            sysLogoutDialog = new SysLogoutDialog(activity, () -> sysLogoutDialog = null);
            new XPopup.Builder(this).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false).asCustom(sysLogoutDialog).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The close and confirm buttons only cancel. The go button defers to gotoTarget. The live
        // button cancels and, except in detail mode (100) where it is labelled as close,
        // broadcasts the live action and finishes every screen but MainActivity.
        switch (v.getId()) {
            case R.id.view_close:
            case R.id.tv_dialog_confirm:
                dialog.cancel();
                break;
            case R.id.tv_go:
                gotoTarget();
                break;
            case R.id.tv_to_live:
                dialog.cancel();
                if (mPushType != 100) {
                    sendBroadcast(new Intent("go_to_live_action"));
                    clearTempActivityInBackStack(MainActivity.class);
                }
                break;
        }

    }

    private void gotoTarget() {

        // Type 0 and any value without a case leave the dialog open. Type 1 casts the resumed
        // context to BaseActivity to open recharge. Type 2 broadcasts the trade action and
        // finishes screens other than MainActivity. Type 100 opens the detail URL built from mId
        // with mTitle as its title.
        switch (mPushType) {
            case 0:
                break;
            case 1:
                dialog.cancel();
                if (mResumeContext != null) {
                    ((BaseActivity) mResumeContext).gotoActivity(mResumeContext, PreRechargeActivity.class, null);
                }
                break;
            case 2:
                dialog.cancel();

                sendBroadcast(new Intent("go_to_trade_action"));
                clearTempActivityInBackStack(MainActivity.class);
                break;
            case 100:
                if (mId != null && !mId.isEmpty()) {
                    dialog.cancel();
                    RouteUtil.loadUrl(mResumeContext, NetConstantValue.getNewsInfoUrl(mId, mResumeContext), mTitle);
                }
                break;
        }

    }

    public LoginRegistImgBean getLoginRegistImgBean() {
        return loginRegistImgBean;
    }

    /**
     * Stores the login-top rotation image only when every level of the response is non-null;
     * otherwise resets it to null.
     */
    public void setLoginRegistImgBean(ResImageListBean resImageListBean) {
        if (resImageListBean != null && resImageListBean.getResponse() != null && resImageListBean.getResponse().getData() != null && resImageListBean.getResponse().getData().getLogin_top_rotation() != null)
            this.loginRegistImgBean = resImageListBean.getResponse().getData().getLogin_top_rotation();
        else
            this.loginRegistImgBean = null;
    }

    // 接收黑屏事件
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the screen-off action is registered for and handled.
            switch (action) {
                case Intent.ACTION_SCREEN_OFF: // 监听屏幕黑屏事件
                    isAppResume = false;
                    break;
            }
        }

    }

    /**
     * Gson target for push JSON; fields take their JSON key names, so a missing title or message
     * stays "", missing ints stay 0 and a missing id stays null.
     */
    class NotifyBean {
        private String title = "";
        private String message = "";
        private int push_type, type, is_live_reminder;
        private String id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getPush_type() {
            return push_type;
        }

        public void setPush_type(int push_type) {
            this.push_type = push_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_live_reminder() {
            return is_live_reminder;
        }

        public void setIs_live_reminder(int is_live_reminder) {
            this.is_live_reminder = is_live_reminder;
        }
    }

    public AppInfoBean getAppInfoBean() {
        return appInfoBean;
    }

    public void setAppInfoBean(AppInfoBean appInfoBean) {
        this.appInfoBean = appInfoBean;
    }

    /**
     * Returns this same instance.
     */
    public MyApplication getApplication() {
        return this;
    }
}
