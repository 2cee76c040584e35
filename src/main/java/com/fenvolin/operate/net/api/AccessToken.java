/*
 * Sends the requests made at startup, each as a public call without login handling, so a ret of
 * -100 reaches onFailure like any other error. Every method hands NetBase an endpoint from
 * NetConstantValue and a CallBack that parses the body with GsonUtil and forwards it to the
 * caller's BaseNetCallBack. Only appSwitchInit also writes its result into UserUtil, and only
 * msaID ignores the answer.
 */
package com.fenvolin.operate.net.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.model.ResAccessTokenBean;
import com.fenvolin.operate.model.ResAppInitBean;
import com.fenvolin.operate.model.ResVersionBean;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.CallBack;
import com.fenvolin.operate.net.base.GsonUtil;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动相关网络请求: the anonymous token, the app switches, the version check and the device ids.
 */
public class AccessToken extends NetBase {

    public AccessToken(Context context) {
        super(context);
    }

    /*
     * 获取 token（调用方保存）
     */
    public void getAccessToken(final BaseNetCallBack<ResAccessTokenBean> callBack) {
        // The params are empty, but NetBase still adds token, uid, app_id and client_id; no
        // loading dialog is shown.
        getDataFromServerByPost(NetConstantValue.getAccessTokenUrl(), new JSONObject(), null, false, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResAccessTokenBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                // Forwards the endpoint url rather than what NetBase passed, so the caller never
                // gets the server's body, even for an ERROR.
                callBack.onFailure(NetConstantValue.getAccessTokenUrl(), errorType, errorCode);
            }
        });
    }

    /*
     * 获取开关（交易/贵金属/模拟、buy_ident），调用方保存
     */
    public void appInit(final BaseNetCallBack<ResAppInitBean> callBack) {
        getDataFromServerByPost(NetConstantValue.getAppInitUrl(), new JSONObject(), null, false, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResAppInitBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getAppInitUrl(), errorType, errorCode);
            }
        });
    }

    /*
     * 刷新开关: stores them (only "off" turns a switch off) and marks SwitchSuc, then tells the
     * caller whether it worked.
     */
    public void appSwitchInit(final BaseNetCallBack<ResAppInitBean> callBack) {
        getDataFromServerByPost(NetConstantValue.getAppSwitchInitUrl(), new JSONObject(), null, false, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                ResAppInitBean bean = GsonUtil.json2bean(result, ResAppInitBean.class);
                // Without response.data nothing is stored and SwitchSuc keeps its old value, yet
                // onSuccess still gets the bean.
                if (bean.getResponse() != null && bean.getResponse().getData() != null) {
                    // Example: a trade of "off" stores setNoTrade(true); "on", any other text or a
                    // missing value stores false.
                    UserUtil.setNoTrade(mContext, "off".equals(bean.getResponse().getData().getTrade()));
                    UserUtil.setSwitcherMetal(mContext, "off".equals(bean.getResponse().getData().getMetal()));
                    UserUtil.setSwitcherHW(mContext, "off".equals(bean.getResponse().getData().getMoni()));
                    UserUtil.setBuy_ident(mContext, bean.getResponse().getData().getBuy_ident());
                    // Set only after all four values have been stored.
                    UserUtil.setSwitchSuc(mContext, true);
                }
                callBack.onSuccess(bean);
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                // Runs both when there is no connection and for any ret below 0, so SwitchSuc
                // false means the last refresh did not succeed.
                UserUtil.setSwitchSuc(mContext, false);
                callBack.onFailure(NetConstantValue.getAppSwitchInitUrl(), errorType, errorCode);
            }
        });
    }

    /*
     * 检查新版本 (sends the installed versionName as "version")
     */
    public void checkUpdateVersion(boolean showLoading, final BaseNetCallBack<ResVersionBean> callBack) {
        JSONObject params = new JSONObject();
        try {
            // If the package lookup or the put fails, the error is only printed and the request
            // goes out without a version key.
            params.put("version", mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            e.printStackTrace();
        }
        // showLoading is passed through, so the dialog appears only when it is true and mContext
        // is an Activity.
        getDataFromServerByPost(NetConstantValue.getVersionUrl(), params, null, showLoading, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResVersionBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getVersionUrl(), errorType, errorCode);
            }
        });
    }

    /*
     * 上报设备标识（MSA OAID/VAID/AAID），不关心结果
     */
    public void msaID(String oaid, String vaid, String aaid) {
        JSONObject params = new JSONObject();
        try {
            // The org.json put drops the key for a null value, so a missing id is simply absent
            // from the body.
            params.put("oaid", oaid);
            params.put("vaid", vaid);
            params.put("aaid", aaid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks are empty, but NetBase still shows the server's message as a toast when
        // ret is below 0.
        getDataFromServerByPost(NetConstantValue.getMsaIdUrl(), params, null, false, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
            }
        });
    }
}
