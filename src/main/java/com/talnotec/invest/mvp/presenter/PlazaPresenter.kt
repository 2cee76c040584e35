/*
 * Requests the first page of the profit plaza list for a given type and relays success to
 * onDataSuc and failure to onDataFail.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.PlazaDataContract
import com.talnotec.invest.mvp.entity.ProfitPlazaBean

import org.json.JSONException
import org.json.JSONObject

class PlazaPresenter : BasePresenter<PlazaDataContract.View>(), PlazaDataContract.Presenter {
    fun getData(mContext: Context?, type: String?) {
        try {
            val params = JSONObject()
            // A null type makes put drop the key, so the request then goes out without type.
            params.put("type", type)
            // The page is fixed at 1, so every call fetches the first page again.
            params.put("page", 1)
            UserAction(mContext)
                .getProfitPlaza(params, object :
                    BaseNetCallBack<ProfitPlazaBean>() {
                    override fun onSuccess(bean: ProfitPlazaBean?) {
                        mView?.onDataSuc(bean)
                    }

                    override fun onFailure(
                        url: String,
                        errorType: NetBase.ErrorType,
                        errorCode: Int
                    ) {
                        mView?.onDataFail()
                    }
                })
        } catch (e: JSONException) {
        }
    }
}
