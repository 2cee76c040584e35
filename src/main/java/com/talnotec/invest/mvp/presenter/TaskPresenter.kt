/*
 * Loads the task screen's banner images and task data through UserAction. Each result or failure
 * goes to its own view callback.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.model.ResImageListBean
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.TaskContract
import com.talnotec.invest.mvp.entity.TaskBean

import org.json.JSONObject

class TaskPresenter: BasePresenter<TaskContract.View>(), TaskContract.Presenter {

    
    /**
     * Builds the same request as the login screen's image list but asks for
     * "mission_center_rotation". Failures go to onBannerError.
     */
    fun getImageList(mContext: Context?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("type", "mission_center_rotation")
            UserAction(mContext).getImageList(jsonObject, object: BaseNetCallBack<ResImageListBean>(){
                override fun onSuccess(bean: ResImageListBean?) {
                    mView?.onImageListSuc(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.onBannerError()
                }
            })
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses UserAction.getInstance instead of constructing a new UserAction, and sends an empty
     * body. There is no try block because building an empty JSONObject cannot throw JSONException.
     */
    fun getTaskData(mContext: Context) {
        UserAction.getInstance(mContext).getTaskData(JSONObject(), object : BaseNetCallBack<TaskBean>(){
            override fun onSuccess(bean: TaskBean?) {
                mView?.getTaskSuccess(bean)
            }
            // Unlike the other callbacks, this override takes a nullable url and errorType.
            override fun onFailure(url: String?, errorType: NetBase.ErrorType?, errorCode: Int) {
                mView?.getTaskError()

            }
        })
    }


}
