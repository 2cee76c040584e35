/*
 * Sends the withdrawal screen's two requests through UserAction: loading the bank real-name
 * details and submitting a withdrawal. Success and failure of each go to their own view callbacks.
 * Only the withdrawal failure passes the result and error type along.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.bean.ResRealNameBean
import com.talnotec.invest.mvp.contract.WithDrawContract

import org.json.JSONException
import org.json.JSONObject

class WithDrawPresenter: BasePresenter<WithDrawContract.View>(), WithDrawContract.Presenter {
    /**
     * Sends an empty body without a try block, since nothing here can throw JSONException. A
     * failure reaches the view with no detail, through onResRealNameFailed.
     */
    fun getBankRealName(mContext: Context?) {
        val jsonObject = JSONObject()
        UserAction(mContext).getBankRealName(jsonObject, object : BaseNetCallBack<ResRealNameBean>(){
            override fun onSuccess(bean: ResRealNameBean?) {

                mView?.onResRealNameSuc(bean)            }
            override fun onFailure(result: String, errorType: NetBase.ErrorType, errorCode: Int) {
                mView?.onResRealNameFailed()
            }
        })
    }

    /**
     * The amount is sent as the given string with no parsing here. A null amount or password drops
     * its key from the body.
     */
    fun withDraw(mContext: Context?, amount: String?, mPassword: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("amount",amount)
            jsonObject.put("password", mPassword)
            UserAction(mContext).withdraw(jsonObject, object : BaseNetCallBack<ResponseBean>() {
                override fun onSuccess(bean: ResponseBean?) {
                    mView?.onWithDrawSuc(bean)
                }

                override fun onFailure(result: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    // Every failure reaches the view with its error type; for ErrorType.ERROR the
                    // result is the server's answer.
                    mView?.onWithDrawFailed(result, errorType)
                }
            })
        }catch (e: JSONException) {
            e.printStackTrace()

        }

    }
}
