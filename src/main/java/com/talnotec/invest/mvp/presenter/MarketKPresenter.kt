/*
 * Fetches market data for one product group and forwards each result to the attached view: the
 * product list, K-line candles through either the generic or the forex endpoint, the live forex
 * quote, the account info and the market reminders. Each method builds its JSON parameters, hands
 * them to a network action object and relays the callback's bean, possibly null, to a matching
 * view method. No state is kept between calls. Every callback goes through mView?, so a result
 * that arrives while no view is attached is dropped.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.cp.mychart.model.KTimeType
import com.fenvolin.operate.model.KLineListBean
import com.fenvolin.operate.model.MarketRemindModel
import com.fenvolin.operate.model.ProGroupBean
import com.fenvolin.operate.model.ResAccountBean
import com.fenvolin.operate.model.ResProGroupListBean
import com.fenvolin.operate.net.api.GetKLineData
import com.fenvolin.operate.net.api.GoodsAction
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.MarketKContract

import org.json.JSONException
import org.json.JSONObject

class MarketKPresenter : BasePresenter<MarketKContract.View>(), MarketKContract.Presenter {
    /**
     * Requests the full goods list with empty parameters; success passes the bean to onProSuccess
     * and any failure calls onProFailure, without the failure details.
     */
    fun getProData(mContext: Context?) {
        GoodsAction(mContext)
            .getGoodsList(JSONObject(), false, object :
                BaseNetCallBack<ResProGroupListBean>() {
                override fun onSuccess(bean: ResProGroupListBean?) {
                    mView?.onProSuccess(bean)
                }

                override fun onFailure(
                    url: String,
                    errorType: NetBase.ErrorType,
                    errorCode: Int
                ) {
                    mView?.onProFailure()
                }
            })
    }

    /**
     * Sends goods_id, pro_code and type to the K-line endpoint; timeType is not sent but handed
     * back unchanged with the result to onKpiSuccess.
     */
    fun getDataAPI(mContext: Context?, mGroupBean: ProGroupBean, type: Int, timeType: KTimeType?) {
        val params = JSONObject()
        try {
            // Only the first entry of goods_list supplies goods_id. A null list leaves the key
            // out, a null first entry makes put drop the key, and an empty list throws on the
            // index, which the catch below turns into onFailure.
            if (mGroupBean.goods_list != null) {
                val bean = mGroupBean.goods_list[0]
                params.put("goods_id", bean?.goods_id)
            }
            params.put("pro_code", mGroupBean.pro_code)
            params.put("type", type)
            GetKLineData(mContext)
                .getKLineData(params, false, object : BaseNetCallBack<KLineListBean>() {
                    override fun onSuccess(bean: KLineListBean?) {
                        mView?.onKpiSuccess(bean, timeType)
                    }

                    override fun onFailure(
                        url: String,
                        errorType: NetBase.ErrorType,
                        errorCode: Int
                    ) {
                        mView?.onFailure()
                    }
                })
        } catch (e: Exception) {
            mView?.let {
                mView!!.onFailure()
            }
            e.printStackTrace()
        }
    }

    /**
     * 获取外汇K线数据
     */
    fun getDataFx(
        mContext: Context?,
        mGroupBean: ProGroupBean,
        type: String?,
        timeType: KTimeType?
    ) {
        // The params object is sent empty; app_id, pro_code and the string type travel as separate
        // arguments, and success goes to onFxSuccess rather than onKpiSuccess.
        val params = JSONObject()
        try {
            GetKLineData(mContext)
                .getFxKLineData(mGroupBean.app_id,
                    mGroupBean.pro_code, type, params, false, object :
                        BaseNetCallBack<KLineListBean>(){
                        override fun onSuccess(bean: KLineListBean?) {
                            mView?.onFxSuccess(bean,timeType)
                        }

                        override fun onFailure(
                            url: String,
                            errorType: NetBase.ErrorType,
                            errorCode: Int
                        ) {
                            mView?.onFailure()
                        }
                    })
        } catch (e: Exception) {
            mView?.let {
                mView!!.onFailure()
            }
            e.printStackTrace()
        }
    }

    /**
     * 获取产品实时数据
     */
    fun getFxGroupBean(mContext: Context?, mGroupBean: ProGroupBean) {
        // Success hands the quote bean to onFxGroupSuc; a network failure or an exception while
        // starting the request produces no view callback, so the view is not told of it.
        try {
            GetKLineData(mContext)
                .getFxPriceData(mGroupBean.app_id,
                    mGroupBean.pro_code, JSONObject(), false, object :
                        BaseNetCallBack<ProGroupBean?>() {
                        override fun onSuccess(bean: ProGroupBean?) {
                            mView?.onFxGroupSuc(bean)
                        }

                        override fun onFailure(
                            url: String,
                            errorType: NetBase.ErrorType,
                            errorCode: Int
                        ) {

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the account info with empty parameters; only success reaches the view through
     * onAccountInfoSuc, and a failure is not reported.
     */
    fun getAccountInf(mContext: Context?) {
        UserAction(mContext)
            .getAccountInfo(JSONObject(), false, object :
                BaseNetCallBack<ResAccountBean?>() {
                override fun onSuccess(bean: ResAccountBean?) {
                    mView?.onAccountInfoSuc(bean)
                }

                override fun onFailure(
                    url: String,
                    errorType: NetBase.ErrorType,
                    errorCode: Int
                ) {

                }
            })
    }

    /**
     * 获取市场提醒数据
     */
    fun getRemindData(mContext: Context?, mGroupBean: ProGroupBean?) {
        // pro_code is added only when a group is given; with a null group the request goes out
        // with empty parameters. Only JSONException is caught here.
        val params = JSONObject()
        try {
            mGroupBean?.let {
                params.put("pro_code", it.pro_code)
            }
            UserAction(mContext).getMarketRemindData(params, object :
                BaseNetCallBack<MarketRemindModel?>() {
                override fun onSuccess(bean: MarketRemindModel?) {
                    mView?.onRemindDataSuc(bean)
                }

                override fun onFailure(
                    url: String,
                    errorType: NetBase.ErrorType,
                    errorCode: Int
                ) {

                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
