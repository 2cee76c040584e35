/*
 * Sends the article-list, profit-report-list and vote requests as asynchronous POSTs through
 * NetBase. Replies are parsed with GsonUtil.json2bean into typed beans for the caller's
 * BaseNetCallBack. Failures report the endpoint URL, not the response text, together with the
 * error type and code.
 */
package com.fenvolin.operate.net.api;

import android.content.Context;

import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.model.NewsListBean;
import com.fenvolin.operate.model.ProfitListBean;
import com.fenvolin.operate.model.ResVoteBean;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.CallBack;
import com.fenvolin.operate.net.base.GsonUtil;
import com.fenvolin.operate.net.base.NetBase;

import org.json.JSONObject;

public class NewsAction extends NetBase {

	public NewsAction(Context context) {
		super(context);
	}

	/*
	 * 获取观点文章列表
	 */
	public void getNewsList(JSONObject params, final BaseNetCallBack<NewsListBean> callBack) {
		// Passes null and then a literal false in the slot where other classes pass isCache, so
		// this list is always requested without that flag set.
		getDataFromServerByPost(NetConstantValue.getNewsListUrl(), params, null, false, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, NewsListBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				// The URL, not the failed reply's text, is handed to the caller.
				callBack.onFailure(NetConstantValue.getNewsListUrl(), error, errorCode);
			}
		});
	}

	/*
	 * 获取收益报告列表
	 */
	public void getProfitList(JSONObject params, final BaseNetCallBack<ProfitListBean> callBack) {
		// Differs from getNewsList only in its URL and in the parse target, ProfitListBean.
		getDataFromServerByPost(NetConstantValue.getProfitListUrl(), params, null, false, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, ProfitListBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getProfitListUrl(), error, errorCode);
			}
		});
	}

	/*
	 * 投票
	 */

	public void vote(JSONObject params, final BaseNetCallBack<ResVoteBean> callBack) {
		// Uses the overload without the null argument, with both flags false. The CallBack below
		// also forwards onLogout, the same pairing getProSetList uses with its false last flag.
		getDataFromServerByPost(NetConstantValue.getVoteUrl(), params, false, false, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, ResVoteBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getVoteUrl(), error, errorCode);
			}

			// The logout event is passed to the caller's callback unchanged, with no bean parsed.
			@Override
			public void onLogout() {
				callBack.onLogout();
			}
		});
	}

}
