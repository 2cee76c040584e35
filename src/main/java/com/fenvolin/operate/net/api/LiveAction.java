/*
 * Wraps the live-list and guide-live endpoints as asynchronous POST requests through NetBase.
 * Replies are parsed with GsonUtil.json2bean into beans for the caller's BaseNetCallBack, and
 * failures report the endpoint URL, error type and code.
 */
package com.fenvolin.operate.net.api;

import android.content.Context;

import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.model.ResGuideLiveBean;
import com.fenvolin.operate.model.ResLiveListBean;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.CallBack;
import com.fenvolin.operate.net.base.GsonUtil;
import com.fenvolin.operate.net.base.NetBase;

import org.json.JSONObject;

public class LiveAction extends NetBase {

	public LiveAction(Context context) {
		super(context);
	}

	/*
	 * 获取直播列表
	 */
	public void getLiveList(JSONObject params, final BaseNetCallBack<ResLiveListBean> callBack) {
		// Shorthand overload that delegates to the three-argument form with isCache set to false.
		getLiveList(params, false, callBack);
	}

	public void getLiveList(JSONObject params, final boolean isCache,
							final BaseNetCallBack<ResLiveListBean> callBack) {
		// isCache goes in the slot after the null argument; the trailing true matches most
		// requests in GoodsAction.
		getDataFromServerByPost(NetConstantValue.getLiveListUrl(), params, null, isCache, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, ResLiveListBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				// The caller receives the request URL in place of the server's result text.
				callBack.onFailure(NetConstantValue.getLiveListUrl(), error, errorCode);
			}
		});
	}

	/*
	 * 获取 导读 - 直播
	 */
	public void getGuideLiveInfo(JSONObject params, final BaseNetCallBack<ResGuideLiveBean> callBack) {

		// Uses the overload without the null argument, with flags fixed to false and true, so this
		// request gives callers no isCache choice.
		getDataFromServerByPost(NetConstantValue.getGuideLiveUrl(), params, false, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, ResGuideLiveBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getGuideLiveUrl(), error, errorCode);
			}
		});
	}

}
