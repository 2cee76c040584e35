/*
 * Fetches chart and price data. The caller's params are completed with the ids and posted to one
 * NetConstantValue endpoint as a public call, and the reply is parsed with GsonUtil before it
 * reaches the caller's BaseNetCallBack.
 */
package com.fenvolin.operate.net.api;

import android.content.Context;

import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.model.KLineListBean;
import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.model.ResProGroupBean;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.CallBack;
import com.fenvolin.operate.net.base.GsonUtil;
import com.fenvolin.operate.net.base.NetBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * K线与外汇行情网络请求.
 */
public class GetKLineData extends NetBase {

    public GetKLineData(Context context) {
        super(context);
    }

    /*
     * 获取K线 (goods_id, pro_code, type)
     */
    public void getKLineData(JSONObject params, boolean isCache, final BaseNetCallBack<KLineListBean> callBack) {
        // isCache fills the showLoading slot, so true shows the loading dialog over the request;
        // it does not read any cache.
        getDataFromServerByPost(NetConstantValue.getKLineUrl(), params, null, isCache, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, KLineListBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                // The endpoint url replaces the body or url that NetBase passed.
                callBack.onFailure(NetConstantValue.getKLineUrl(), errorType, errorCode);
            }
        });
    }

    /*
     * 获取外汇K线: app_id, pro_code and type go into params
     */
    public void getFxKLineData(String appId, String proCode, String type, JSONObject params, boolean isCache,
                               final BaseNetCallBack<KLineListBean> callBack) {
        // Writes into the caller's params in place, replacing any earlier app_id, pro_code or
        // type, so a reused object keeps these keys. Because app_id is now present, NetBase keeps
        // it instead of adding the application's id.
        try {
            params.put("app_id", appId);
            params.put("pro_code", proCode);
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServerByPost(NetConstantValue.getFxKLineUrl(), params, null, isCache, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                // Parses the whole reply, not just its data, into KLineListBean.
                callBack.onSuccess(GsonUtil.json2bean(result, KLineListBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getFxKLineUrl(), errorType, errorCode);
            }
        });
    }

    /*
     * 获取外汇实时价格: the reply's response.data is handed on as a ProGroupBean
     */
    public void getFxPriceData(String appId, String proCode, JSONObject params, boolean isCache,
                               final BaseNetCallBack<ProGroupBean> callBack) {
        try {
            // The same in-place writes, without a type key; the given app_id again takes
            // precedence over the application's id in NetBase.
            params.put("app_id", appId);
            params.put("pro_code", proCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServerByPost(NetConstantValue.getFxPriceUrl(), params, null, isCache, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                ResProGroupBean bean = GsonUtil.json2bean(result, ResProGroupBean.class);
                // A reply without response, or without data, yields onSuccess(null), so callers
                // must accept a null ProGroupBean. For example, {"ret":0} gives null.
                callBack.onSuccess(bean.getResponse() == null ? null : bean.getResponse().getData());
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getFxPriceUrl(), errorType, errorCode);
            }
        });
    }
}
