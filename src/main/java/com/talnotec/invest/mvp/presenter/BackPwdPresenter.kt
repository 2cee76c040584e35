/*
 * Requests a password-reset code for a mobile number and resets the password with a code, each
 * through a fresh UserAction built from the caller's context. getCode shows a toast on success and
 * never reaches the view, while resetPassword hands the response bean to the view through
 * onResetSuc. The code given to resetPassword comes from the caller, and the class keeps no state
 * between the two calls.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.fenvolin.operate.utils.ToastUtil
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.BackPwdContract

import org.json.JSONException
import org.json.JSONObject

class BackPwdPresenter : BasePresenter<BackPwdContract.View>(), BackPwdContract.Presenter {

    fun getCode(mContext: Context?, mob: String?) {
        JSONObject().apply {
            try {
                // With Android's JSONObject, a null mob removes the key, so the request then
                // carries no mobile field.
                put("mobile", mob)
                UserAction(mContext).getResetPwdCode(this, object : BaseNetCallBack<ResponseBean>() {
                    override fun onSuccess(bean: ResponseBean?) {
                        ToastUtil.showToast(mContext,"验证码发送成功")
                    }
                    override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

                    }
                })
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun resetPassword(mContext: Context?, mob: String?, pwd: String?, code: String?) {
        JSONObject().apply {
            try {
                put("mobile", mob)
                put("code", code)
                put("password", pwd)
                UserAction(mContext).resetPwd(this, object : BaseNetCallBack<ResponseBean>() {
                    override fun onSuccess(bean: ResponseBean?) {
                        // mView is read with ?. when the response arrives, so a null view silently
                        // drops the result.
                        mView?.onResetSuc(bean)
                    }
                    override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

                    }
                })
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
