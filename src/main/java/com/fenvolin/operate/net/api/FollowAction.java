/*
 * Wraps three follow-related POST requests on top of NetBase. Each method sends the caller's JSON
 * to its own URL from NetConstantValue and adapts the raw CallBack to a typed BaseNetCallBack. On
 * success the response string is turned into the requested bean type with GsonUtil.json2bean. On
 * failure the error type and code are passed through together with that method's URL.
 */
package com.fenvolin.operate.net.api;

import android.content.Context;

import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.model.ResponseBean;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.CallBack;
import com.fenvolin.operate.net.base.GsonUtil;
import com.fenvolin.operate.net.base.NetBase;
import com.talnotec.invest.mvp.entity.FollowBean;
import com.talnotec.invest.mvp.entity.FollowWiseBean;

import org.json.JSONObject;

public class FollowAction extends NetBase {

    public FollowAction(Context context) {
        super(context);
    }

    /**
     * The remaining arguments null, false and true are the same in all three methods. Whatever
     * json2bean returns is handed to callBack.onSuccess as is.
     */
    public void getWiseList(JSONObject json, final BaseNetCallBack<FollowWiseBean> callBack) {
        getDataFromServerByPost(
                NetConstantValue.getFollowWiseUrl(),
                json,
                null,
                false,
                true, new CallBack() {

                    @Override
                    public void onSuccess(String value, String url) {
                        callBack.onSuccess(GsonUtil.json2bean(value, FollowWiseBean.class));
                    }

                    @Override
                    public void onFailure(String url, ErrorType type, int code) {
                        // The URL reported here is fetched again from NetConstantValue instead of
                        // using the url argument this callback receives.
                        callBack.onFailure(NetConstantValue.getFollowWiseUrl(),type,code);
                    }
                });
    }


    public void getFollowList(JSONObject json, final BaseNetCallBack<FollowBean> callBack) {
        getDataFromServerByPost(
                NetConstantValue.getFollowListUrl(),
                json,
                null,
                false,
                true, new CallBack() {

                    @Override
                    public void onSuccess(String value, String url) {
                        callBack.onSuccess(GsonUtil.json2bean(value, FollowBean.class));
                    }

                    @Override
                    public void onFailure(String url, ErrorType type, int code) {
                        callBack.onFailure(NetConstantValue.getFollowListUrl(),type,code);
                    }
                });
    }

    /**
     * Unlike the two list calls, this reply is read as the generic ResponseBean rather than a
     * follow-specific bean.
     */
    public void setFollowStatus(JSONObject json, final BaseNetCallBack<ResponseBean> callBack) {
        getDataFromServerByPost(
                NetConstantValue.getFollowstatusUrl(),
                json,
                null,
                false,
                true, new CallBack() {

                    @Override
                    public void onSuccess(String value, String url) {
                        callBack.onSuccess(GsonUtil.json2bean(value, ResponseBean.class));
                    }

                    @Override
                    public void onFailure(String url, ErrorType type, int code) {
                        callBack.onFailure(NetConstantValue.getFollowstatusUrl(),type,code);
                    }
                });
    }

}
