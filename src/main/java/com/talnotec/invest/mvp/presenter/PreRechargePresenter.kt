/*
 * Drives the recharge screen: loads the pre-recharge data and the recharge notice, fetches
 * real-name and bank card data, and places the recharge order. The amount and type chosen on the
 * screen are either sent with the order or carried untouched through the real-name and bank-card
 * requests, so the view gets them back alongside each result. Most failures funnel into onFail;
 * only the notice has its own onNoticeFail.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.model.ResBankCardListBean
import com.fenvolin.operate.model.ResRechargeBean
import com.fenvolin.operate.net.api.TradeAction
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.bean.ResRealNameBean
import com.talnotec.invest.mvp.contract.PreRechargeContract
import com.talnotec.invest.mvp.entity.NoticeDataBean
import com.talnotec.invest.mvp.entity.PrehgBean

import org.json.JSONException
import org.json.JSONObject

class PreRechargePresenter : BasePresenter<PreRechargeContract.View>(),
    PreRechargeContract.Presenter {
    /**
     * 获取预充值数据
     */
    fun prRechargeData(mContext: Context) {
        // Sent with empty parameters; the bean goes to onPreRechargeSuc and any failure to the
        // shared onFail.
        TradeAction(mContext).getPrRecharge(JSONObject(), object : BaseNetCallBack<PrehgBean>() {
            override fun onSuccess(bean: PrehgBean?) {
                mView?.onPreRechargeSuc(bean)
            }

            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                mView?.onFail()
            }
        })
    }

    /**
     * 充值公告
     */
    fun prRechargeNotice(mContext: Context) {
        // The params stay empty; the catch covers exceptions thrown while starting the request,
        // which are only logged.
        val params = JSONObject()
        try {
            UserAction(mContext)
                .getRechargeNotice(params, object : BaseNetCallBack<NoticeDataBean?>() {
                    override fun onSuccess(bean: NoticeDataBean?) {
                        mView?.onRechargeNoticeSuc(bean)
                    }

                    override fun onFailure(
                        url: String,
                        errorType: NetBase.ErrorType,
                        errorCode: Int
                    ) {
                        mView?.onNoticeFail()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 充值下单
     */
    fun recharge(mContext: Context, amount: Int, type: Int, mAppId: String?) {
        try {
            // amount is sent as the integer given, with no range or zero check here, and a null
            // mAppId makes put drop the app_id key.
            val params = JSONObject()
            params.put("type", type)
            params.put("amount", amount)
            params.put("app_id", mAppId)
            UserAction(mContext).getRechargeUrl(params, object : BaseNetCallBack<ResRechargeBean>() {
                override fun onSuccess(bean: ResRechargeBean?) {
                    mView?.onRechargeSuc(bean)
                }

                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.onFail()
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * amount and type are not part of the request, which sends empty parameters; they are passed
     * back with the real-name bean to onRealNameDataSuc.
     */
    fun getBankRealName(mContext: Context, amount: Int, type: Int) {
        val params = JSONObject()
        UserAction(mContext).getBankRealName(params, object : BaseNetCallBack<ResRealNameBean?>() {
            override fun onSuccess(bean: ResRealNameBean?) {
                mView?.onRealNameDataSuc(bean, amount, type)
            }

            override fun onFailure(result: String, errorType: NetBase.ErrorType, errorCode: Int) {
                mView?.onFail()
            }
        })
    }

    /**
     * Same pass-through as the real-name request: the card list request is empty and amount and
     * type come back with the list in onBankCardListSuc.
     */
    fun getMyBankCardList(mContext: Context, amount: Int, type: Int) {
        UserAction(mContext).
            getMyBankCardList(JSONObject(), object : BaseNetCallBack<ResBankCardListBean?>() {
            override fun onSuccess(bean: ResBankCardListBean?) {
                mView?.onBankCardListSuc(bean, amount, type)
            }

            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                mView?.onFail()
            }
        })
    }
}
