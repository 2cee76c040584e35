/*
 * Sends the login screen's requests through UserAction: a verification code, login, registration
 * and a carousel image list. Each request body is a JSONObject built from the arguments plus push
 * registration ids that are read at call time. Every method returns at once, and the answer
 * arrives later through a BaseNetCallBack whose onSuccess hands the parsed bean to mView. The
 * null-safe mView call means an answer for a detached view is dropped. pushId and pushOVId are the
 * shared helpers that fill the "push_id" and "brand_push_id" fields.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.heytap.mcssdk.PushManager
import com.fenvolin.operate.model.ResImageListBean
import com.fenvolin.operate.model.ResLoginBean
import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.fenvolin.operate.utils.UserUtil
import com.vivo.push.PushClient
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.RegisterLoginContract

import org.json.JSONException
import org.json.JSONObject

class RegisterLoginPresenter: BasePresenter<RegisterLoginContract.View>(),
    RegisterLoginContract.Presenter {

    
    /**
     * Sends only the mobile and the pushId value. In org.json, put with a null mob removes the
     * "mobile" key instead of throwing. Only JSONException is caught, so any other exception
     * raised while building the body reaches the caller.
     */
    fun getCode(mContext: Context, mob: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("mobile", mob)
            jsonObject.put("push_id", pushId(mContext))
            UserAction(mContext).getCode(jsonObject, object : BaseNetCallBack<ResponseBean>() {
                override fun onSuccess(bean: ResponseBean?) {
                    mView?.onCodeSuc(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                }
            })

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * The Boolean b is passed through to UserAction.login unchanged. The catch is for Exception,
     * so a throw from UserUtil.getIMEI or from either push lookup is printed here rather than
     * propagated.
     */
    fun login(mContext: Context, b: Boolean, mob: String?, pwd: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("mobile", mob)
            jsonObject.put("password", pwd)
            jsonObject.put("push_id", pushId(mContext))
            jsonObject.put("brand_push_id", pushOVId(mContext))
            jsonObject.put("phone_imei", UserUtil.getIMEI(mContext))
            UserAction(mContext).login(jsonObject, b, object : BaseNetCallBack<ResLoginBean>(){
                override fun onSuccess(bean: ResLoginBean?) {
                    mView?.onLoginSuc(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

                }
            })

        }catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The password goes under the "trade_password" key, next to the code and both push ids. Unlike
     * login, no IMEI is sent.
     */
    fun regist(mContext: Context, mob: String?, pwd: String?, code: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("mobile", mob)
            jsonObject.put("code", code)
            jsonObject.put("trade_password", pwd)
            jsonObject.put("push_id", pushId(mContext))
            jsonObject.put("brand_push_id", pushOVId(mContext))
            UserAction(mContext).register(jsonObject, object : BaseNetCallBack<ResLoginBean>(){
                override fun onSuccess(bean: ResLoginBean?) {
                    mView?.onRegisterSuc(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    // Vendor push id: vivo first, then OPPO, otherwise "other"
    private fun pushOVId(mContext: Context): String {
        // PushClient is checked first, and when it reports support its regId is read from the
        // application-context instance. Otherwise PushManager's registerID is used if that client
        // supports push, and the literal "other" is used when neither does.
        val pushId: String?
        val mPushClient = PushClient.getInstance(mContext)
        if (mPushClient.isSupport) {
            val mInstance = PushClient.getInstance(mContext.applicationContext)
            pushId = mInstance.regId
        } else if (PushManager.isSupportPush(mContext)){
            val mInstance = PushManager.getInstance()
            pushId = mInstance.registerID
        } else {
            pushId = "other"
        }

        // If the chosen client returns a null id, the text "null" is sent instead, so
        // brand_push_id is never absent from the body.
        return pushId ?: "null"
    }

    private fun pushId(mContext: Context): String {
        val pushID: String
        // Any exception from getRegistrationID is printed and turned into an empty string, so
        // callers always get a non-null push_id.
        try {
            pushID = JPushInterface.getRegistrationID(mContext.applicationContext)
        }catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return pushID
    }

    /**
     * Requests the "home_central_carousel" image set. This is the one method in this class whose
     * onFailure reaches the view, through mView.onFailure().
     */
    fun getImageList(mContext: Context?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("type", "home_central_carousel")
            UserAction(mContext).getImageList(jsonObject, object : BaseNetCallBack<ResImageListBean>(){
                override fun onSuccess(bean: ResImageListBean?) {
                    mView?.onImageListSuc(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.onFailure()
                }
            })
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
