/*
 * Logs the user out and then chains a fresh access-token request, so the settings view hears about
 * success only after both calls succeed.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.model.ResAccessTokenBean
import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.net.api.AccessToken
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.SettingContract

import org.json.JSONObject

class SettingPresenter: BasePresenter<SettingContract.View>(), SettingContract.Presenter {
    
    fun logOut(mContext: Context?) {
        // The logout body is an empty JSONObject. The logout ResponseBean itself is never shown to
        // the view.
        UserAction(mContext).logout(JSONObject(), object : BaseNetCallBack<ResponseBean>() {
            override fun onSuccess(bean: ResponseBean?) {
                // After logout, fetch a fresh access token
                AccessToken(mContext).getAccessToken(object : BaseNetCallBack<ResAccessTokenBean>(){
                    override fun onSuccess(bean: ResAccessTokenBean?) {
                        mView?.logOutSuccess(bean)
                    }
                    override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                        mView?.logOutError()
                    }
                })

            }

            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                mView?.logOutError()
            }
            
        })
    }
}
