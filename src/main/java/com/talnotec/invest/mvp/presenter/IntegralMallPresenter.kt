/*
 * Loads the integral mall data in one TradeAction request with an empty parameter object, then
 * passes the bean to the view's onSuccess or calls its onFailure with no details.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.model.IntegralMallModel
import com.fenvolin.operate.net.api.TradeAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.IntegralMallContract

import org.json.JSONObject

class IntegralMallPresenter : BasePresenter<IntegralMallContract.View>(), IntegralMallContract.Presenter {

    fun getData(mContext: Context?) {
        TradeAction(mContext).getIntegralMall(JSONObject(), object : BaseNetCallBack<IntegralMallModel>(){
            override fun onSuccess(bean: IntegralMallModel?) {
                // A null bean is passed on as is, so the view must accept null.
                mView?.onSuccess(bean)
            }
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                mView?.onFailure()
            }
        })
    }
}
