/*
 * Fetches a ranked list by type through FollowAction, passing the FollowWiseBean to onWiseSuc or
 * any failure to onFail.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.net.api.FollowAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.WiseRankContract
import com.talnotec.invest.mvp.entity.FollowWiseBean

import org.json.JSONException
import org.json.JSONObject

class WiseRankPresenter: BasePresenter<WiseRankContract.View>(),WiseRankContract.Presenter {


    fun getWiseList(mContext: Context?, type: String?) {
        // The body is created outside the try. Only JSONException is caught, so any other
        // exception thrown by FollowAction reaches the caller.
        val jsonObject = JSONObject()
        try {
            // A null type removes the "type" key, so the request goes out with an empty body.
            jsonObject.put("type", type)
            FollowAction(mContext).getWiseList(jsonObject, object : BaseNetCallBack<FollowWiseBean>(){
                override fun onSuccess(bean: FollowWiseBean?) {
                    mView?.onWiseSuc(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.onFail()
                }
            })
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }
}
