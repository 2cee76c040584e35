/*
 * Wraps goods, product-group, market and settings endpoints as asynchronous POST requests built on
 * NetBase. Every method follows the same path. It posts the caller's JSON params to a URL from
 * NetConstantValue through getDataFromServerByPost. An anonymous CallBack then either turns the
 * reply into a typed bean with GsonUtil.json2bean, or passes the endpoint URL, error type and code
 * to the caller's BaseNetCallBack. No state is kept between calls, so the methods can be called in
 * any order and reused on one instance.
 */
package com.fenvolin.operate.net.api;

import android.content.Context;

import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.model.ResProGroupBean;
import com.fenvolin.operate.model.ResProGroupListBean;
import com.fenvolin.operate.model.ResProSettingBean;
import com.fenvolin.operate.model.ResponseBean;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.CallBack;
import com.fenvolin.operate.net.base.GsonUtil;
import com.fenvolin.operate.net.base.NetBase;
import com.talnotec.invest.mvp.entity.TakeGoodsAdsBean;
import com.talnotec.invest.mvp.entity.TakeGoodsBean;
import com.talnotec.invest.mvp.entity.TakeGoodsListBean;

import org.json.JSONObject;

public class GoodsAction extends NetBase {

	/**
	 * The Context is handed unchanged to NetBase; nothing else is stored here.
	 */
	public GoodsAction(Context context) {
		super(context);
	}

	/*
	 * 获取商品
	 */
	public void getGoodsInfo(JSONObject params, final BaseNetCallBack<ResProGroupBean> callBack) {
		// Uses the overload without the extra null argument, with both boolean flags fixed to
		// true, so callers get no isCache choice here, unlike getGoodsList.
		getDataFromServerByPost(NetConstantValue.getGoodsInfoUrl(), params, true, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				// The whole reply string is parsed into ResProGroupBean; the from argument is
				// ignored, as in every success handler in this class.
				callBack.onSuccess(GsonUtil.json2bean(result, ResProGroupBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				// The first argument handed to the caller is the request URL, not the server's
				// result text, which is dropped; a listener cannot read the response body on
				// failure from this path.
				callBack.onFailure(NetConstantValue.getGoodsInfoUrl(), error, errorCode);
			}
		});
	}

	/*
	 * 获取商品列表
	 */
	public void getGoodsList(JSONObject params,boolean isCache, final BaseNetCallBack<ResProGroupListBean> callBack) {
		// isCache goes in the slot after the null argument, and the last flag is true, as in most
		// requests of this class.
		getDataFromServerByPost(NetConstantValue.getGoodsListUrl(), params, null, isCache, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, ResProGroupListBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getGoodsListUrl(), error, errorCode);
			}
		});
	}

	/*
	 * 获取股市学院列表
	 */
	public void getTakeGoods(JSONObject params, boolean isCache, final BaseNetCallBack<TakeGoodsBean> callBack) {
		// The reply is parsed into TakeGoodsBean, the same type getTakeGoodsSub uses, so both
		// endpoints' replies must fit that one JSON shape.
		getDataFromServerByPost(NetConstantValue.getTakeGoodsUrl(), params, null, isCache, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, TakeGoodsBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getTakeGoodsUrl(), error, errorCode);
			}
		});
	}

	/*
	 * 获取 学院分类列表
	 */
	public void getTakeGoodsSub(JSONObject params, boolean isCache, final BaseNetCallBack<TakeGoodsBean> callBack) {
		// Same flow as getTakeGoods; only the URL, from getTakeGoodsSubUrl, differs.
		getDataFromServerByPost(NetConstantValue.getTakeGoodsSubUrl(), params, null, isCache, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, TakeGoodsBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getTakeGoodsSubUrl(), error, errorCode);
			}
		});
	}
	
	/*
	 * 获取 首页广告位
	 */
	public void getTGAds(JSONObject params, final BaseNetCallBack<TakeGoodsAdsBean> callBack) {
		// Passes a literal false where the neighbouring methods pass isCache, so callers of the
		// ads request cannot change that flag.
		getDataFromServerByPost(NetConstantValue.getTGAdsUrl(), params, null, false, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, TakeGoodsAdsBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getTGAdsUrl(), error, errorCode);
			}
		});
	}

	/*
	 * 获取股市学院商品列表
	 */
	public void getTakeGoodsList(JSONObject params, boolean isCache, final BaseNetCallBack<TakeGoodsListBean> callBack) {
		// The caller's isCache is forwarded unchanged, and the reply is read as TakeGoodsListBean.
		getDataFromServerByPost(NetConstantValue.getTakeGoodsListUrl(), params, null, isCache, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, TakeGoodsListBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getTakeGoodsListUrl(), error, errorCode);
			}
		});
	}

	/*
	 * 获取股市学院商品列表
	 */

	public void getTakeGoodsStatusList(JSONObject params, boolean isCache, final BaseNetCallBack<TakeGoodsListBean> callBack) {
		// Shares its comment and bean type TakeGoodsListBean with getTakeGoodsList; the two differ
		// only in the URL, taken from getTakeGoodsStatusListUrl.
		getDataFromServerByPost(NetConstantValue.getTakeGoodsStatusListUrl(), params, null, isCache, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, TakeGoodsListBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getTakeGoodsStatusListUrl(), error, errorCode);
			}
		});
	}
	
	/*
	 * 获取市场信息列表
	 */

	public void getMarketList(JSONObject params, boolean isCache, final BaseNetCallBack<ResProGroupListBean> callBack) {
		// Reuses ResProGroupListBean, the type getGoodsList and getProSetList also return, so the
		// market-list reply must match that shape.
		getDataFromServerByPost(NetConstantValue.getMarketListUrl(), params, null, isCache, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, ResProGroupListBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getMarketListUrl(), error, errorCode);
			}
		});
	}
	
	/*
	 * 获取设置中我的品种
	 */
	public void getProSetList(JSONObject params,boolean isCache, final BaseNetCallBack<ResProGroupListBean> callBack) {
		// The one request in this class whose last flag is false, and the one whose CallBack
		// overrides onLogout.
		getDataFromServerByPost(NetConstantValue.getProSetListUrl(), params, null, isCache, false, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, ResProGroupListBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getProSetListUrl(), error, errorCode);
			}

			@Override
			public void onLogout() {
				// The logout event is forwarded to the caller's callback with no parsing or URL
				// attached.
				callBack.onLogout();
			}
		});
	}
	
	/*
	 * 设置中我的品种
	 */
	public void setMyPro(JSONObject params,boolean isCache, final BaseNetCallBack<ResponseBean> callBack) {
		// A write request sent through the same POST helper as the reads, with isCache passed
		// through; the reply is read as a plain ResponseBean rather than a data bean.
		getDataFromServerByPost(NetConstantValue.getProSetUrl(), params, null, isCache, true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, ResponseBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getProSetUrl(), error, errorCode);
			}
		});
	}
	/*
	 * 获取 品种详情
	 */
	public void getProSetting(JSONObject params, final BaseNetCallBack<ResProSettingBean> callBack) {

		// Passes null and then true in the slot where other methods pass isCache, so this detail
		// request always uses that setting; the last flag is true as well.
		getDataFromServerByPost(NetConstantValue.getProSettingUrl(), params, null,true,true, new CallBack() {
			@Override
			public void onSuccess(String result, String from) {
				callBack.onSuccess(GsonUtil.json2bean(result, ResProSettingBean.class));
			}

			@Override
			public void onFailure(String result, ErrorType error, int errorCode) {
				callBack.onFailure(NetConstantValue.getProSettingUrl(), error, errorCode);
			}
		});
	}
	
}
