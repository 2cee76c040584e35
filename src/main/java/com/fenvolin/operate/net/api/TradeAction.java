/*
 * Groups the trading, order-list, recharge and points-mall requests. Each method posts the
 * caller's params unchanged and has its CallBack parse the body into one bean with GsonUtil.
 * Failures are reported with the method's own endpoint url. getAppList and getIndexActivity are
 * public calls; all the others are logged-in calls. manualLiqui, setOrderPrice, createPro,
 * createHangPro and getIntegralExchange always show the loading dialog, and the methods taking
 * isCache pass it as that flag.
 */
package com.fenvolin.operate.net.api;

import android.content.Context;

import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.model.HangProModel;
import com.fenvolin.operate.model.IntegralDetailsBean;
import com.fenvolin.operate.model.IntegralMallModel;
import com.fenvolin.operate.model.ResAppListBean;
import com.fenvolin.operate.model.ResCreateProBean;
import com.fenvolin.operate.model.ResHistoryOrderListBean;
import com.fenvolin.operate.model.ResIndexActivityBean;
import com.fenvolin.operate.model.ResNoManualOrderBean;
import com.fenvolin.operate.model.ResStringModel;
import com.fenvolin.operate.model.ResponseBean;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.CallBack;
import com.fenvolin.operate.net.base.GsonUtil;
import com.fenvolin.operate.net.base.NetBase;
import com.talnotec.invest.mvp.entity.PrehgBean;

import org.json.JSONObject;

/**
 * 交易相关业务网络请求: each method posts the given params to one endpoint from
 * NetConstantValue and parses the reply into a single bean type. Calls that need a login pass
 * the caller's onLogout on.
 */
public class TradeAction extends NetBase {

    public TradeAction(Context context) {
        super(context);
    }

    /*
     * 获取交易所（app）列表
     */
    public void getAppList(JSONObject params, final BaseNetCallBack<ResAppListBean> callBack) {
        // A public call with no loading dialog and no onLogout override, so a ret of -100 here
        // shows a toast and goes to onFailure.
        getDataFromServerByPost(NetConstantValue.getAppListUrl(), params, null, false, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResAppListBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                // Reports the endpoint url; the server's body that NetBase passed for an ERROR is
                // dropped.
                callBack.onFailure(NetConstantValue.getAppListUrl(), errorType, errorCode);
            }
        });
    }

    /*
     * 首页/启动页 活动图
     */
    public void getIndexActivity(JSONObject params, final BaseNetCallBack<ResIndexActivityBean> callBack) {
        // Also public and without a loading dialog, with the same -100 handling as getAppList.
        getDataFromServerByPost(NetConstantValue.getIndexActivityUrl(), params, null, false, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResIndexActivityBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getIndexActivityUrl(), errorType, errorCode);
            }
        });
    }

    /*
     * 持仓列表
     */
    public void getNoManualOrderList(JSONObject params, boolean isCache, final BaseNetCallBack<ResNoManualOrderBean> callBack) {
        // The first logged-in call. isCache lands in the showLoading slot, so true shows the
        // dialog and false sends silently; it does not select any cache.
        getDataFromServerByPost(NetConstantValue.getNoManualOrderListUrl(), params, null, isCache, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                // Parsed on the main thread, since NetBase posts onSuccess there.
                callBack.onSuccess(GsonUtil.json2bean(result, ResNoManualOrderBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getNoManualOrderListUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                // By the time this runs, NetBase has cleared the user info. It then shows the
                // login prompt only if mContext is an Activity that is still alive.
                callBack.onLogout();
            }
        });
    }

    /*
     * 平仓
     */
    public void manualLiqui(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Loading is forced on, so with an Activity context the dialog stays up until the reply
        // and is closed just before onSuccess or onFailure.
        getDataFromServerByPost(NetConstantValue.getManualLiquiUrl(), params, null, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                // Only response.message survives parsing; the other fields of the reply are
                // dropped.
                callBack.onSuccess(GsonUtil.json2bean(result, ResponseBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                // A failure after a forced-loading call arrives with the dialog already closed.
                callBack.onFailure(NetConstantValue.getManualLiquiUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 设置止盈止损
     */
    public void setOrderPrice(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Uses the same forced loading and ResponseBean parsing as manualLiqui, with a different
        // endpoint.
        getDataFromServerByPost(NetConstantValue.getSetOrderPriceUrl(), params, null, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResponseBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getSetOrderPriceUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 建仓（下单）
     */
    public void createPro(JSONObject params, final BaseNetCallBack<ResCreateProBean> callBack) {
        // Forced loading. A ret of 0 or more counts as success even if the bean carries no data,
        // so callers check its fields.
        getDataFromServerByPost(NetConstantValue.getCreateProUrl(), params, null, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResCreateProBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getCreateProUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 挂单（约购）
     */
    public void createHangPro(JSONObject params, final BaseNetCallBack<ResCreateProBean> callBack) {
        // Parses into ResCreateProBean like createPro and getHangEdit, so one handler type can
        // serve all three.
        getDataFromServerByPost(NetConstantValue.getCreateHangProUrl(), params, null, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResCreateProBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getCreateHangProUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 修改挂单
     */
    public void getHangEdit(JSONObject params, boolean isCache, final BaseNetCallBack<ResCreateProBean> callBack) {
        // Unlike the order changes above, loading here depends on the caller's isCache.
        getDataFromServerByPost(NetConstantValue.getHangEditUrl(), params, null, isCache, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResCreateProBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getHangEditUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 撤销挂单
     */
    public void getHangCancle(JSONObject params, boolean isCache, final BaseNetCallBack<HangProModel> callBack) {
        // isCache again only controls the dialog.
        getDataFromServerByPost(NetConstantValue.getHangCancelUrl(), params, null, isCache, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                // Parsed as HangProModel, unlike the other order-changing replies.
                callBack.onSuccess(GsonUtil.json2bean(result, HangProModel.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getHangCancelUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 挂单列表
     */
    public void getHangIngList(JSONObject params, boolean isCache, final BaseNetCallBack<ResNoManualOrderBean> callBack) {
        // Uses the same ResNoManualOrderBean as the position list and the pending history, so the
        // three lists share one reply shape.
        getDataFromServerByPost(NetConstantValue.getHangIngListUrl(), params, null, isCache, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                // Gson leaves fields that are absent from the reply null or 0.
                callBack.onSuccess(GsonUtil.json2bean(result, ResNoManualOrderBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getHangIngListUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 挂单历史
     */
    public void getHangHistoryList(JSONObject params, boolean isCache, final BaseNetCallBack<ResNoManualOrderBean> callBack) {
        // Loading again follows isCache.
        getDataFromServerByPost(NetConstantValue.getHangHistoryListUrl(), params, null, isCache, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResNoManualOrderBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getHangHistoryListUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 交易记录
     */
    public void getOrderList(JSONObject params, boolean isCache, final BaseNetCallBack<ResHistoryOrderListBean> callBack) {
        getDataFromServerByPost(NetConstantValue.getOrderListUrl(), params, null, isCache, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                // Parsed into ResHistoryOrderListBean, the only method here that uses that type.
                callBack.onSuccess(GsonUtil.json2bean(result, ResHistoryOrderListBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                // Each onFailure here sees either NO_NETWORK with errorCode 0, or ERROR with the
                // server's ret, or ERROR with -1 when ret was missing or not a number.
                callBack.onFailure(NetConstantValue.getOrderListUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 充值选项
     */
    public void getPrRecharge(JSONObject params, final BaseNetCallBack<PrehgBean> callBack) {
        // A logged-in call that never shows loading, like getIntegralMall and getIntegralDetails.
        getDataFromServerByPost(NetConstantValue.getPrRechargeUrl(), params, null, false, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                // Gson fills PrehgBean the same way as the beans of this package.
                callBack.onSuccess(GsonUtil.json2bean(result, PrehgBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getPrRechargeUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 积分商城
     */
    public void getIntegralMall(JSONObject params, final BaseNetCallBack<IntegralMallModel> callBack) {
        // No loading dialog is shown, but a token refusal still clears the login before onLogout.
        getDataFromServerByPost(NetConstantValue.getIntegralMallUrl(), params, null, false, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, IntegralMallModel.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getIntegralMallUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 积分兑换
     */
    public void getIntegralExchange(JSONObject params, final BaseNetCallBack<ResStringModel> callBack) {
        // The one points call that always shows loading; its reply parses into ResStringModel.
        getDataFromServerByPost(NetConstantValue.getIntegralExchangeUrl(), params, null, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResStringModel.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getIntegralExchangeUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /*
     * 积分明细
     */
    public void getIntegralDetails(JSONObject params, final BaseNetCallBack<IntegralDetailsBean> callBack) {
        // A silent logged-in request, parsed into IntegralDetailsBean.
        getDataFromServerByPost(NetConstantValue.getIntegralDetailsUrl(), params, null, false, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, IntegralDetailsBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getIntegralDetailsUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                // This forwarding matters: CallBack's default onLogout does nothing, so a method
                // without this override would leave the caller unaware of the logout.
                callBack.onLogout();
            }
        });
    }
}
