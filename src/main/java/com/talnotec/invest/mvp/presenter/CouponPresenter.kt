/*
 * Loads one page of user tickets filtered by type and passes the result, or a bare failure signal,
 * to the coupon view.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.model.ResUserTicketListBean
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.CouponContract

import org.json.JSONException
import org.json.JSONObject

class CouponPresenter : BasePresenter<CouponContract.View>(), CouponContract.Presenter {

    fun getData(mContext: Context?, type: Int, page: Int) {
        JSONObject().apply {
            try {
                // All three values go as strings, not numbers: type 1 and page 2 give
                // {"type":"1","page":"2","page_count":"20"}, so every request asks for pages of
                // 20.
                put("type", "$type")
                put("page", "$page")
                put("page_count", "20")
                UserAction(mContext).getUserTicket(this, object : BaseNetCallBack<ResUserTicketListBean>(){
                    override fun onSuccess(bean: ResUserTicketListBean?) {
                        // bean may be null, so the view has to handle a null list bean.
                        mView?.onDataSuc(bean)
                    }
                    override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                        // No failure details reach the view, because url, error type and code are
                        // all dropped.
                        mView?.onDataFail()
                    }
                })
            } catch (e: JSONException) {

            }
        }
    }
}
