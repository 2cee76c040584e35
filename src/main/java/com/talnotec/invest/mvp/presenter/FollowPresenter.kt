/*
 * Fetches two lists for the follow screen and the user's account info. Each is one request whose
 * callback forwards the parsed bean to its matching view method. getWiseList and getFollowList
 * share onFail for errors, so the view cannot tell which of them failed, while getAccountInf
 * reports only success. Each call builds its own action object and parameters, and nothing in this
 * class orders the calls.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.model.ResAccountBean
import com.fenvolin.operate.net.api.FollowAction
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.FollowContract
import com.talnotec.invest.mvp.entity.FollowBean
import com.talnotec.invest.mvp.entity.FollowWiseBean

import org.json.JSONException
import org.json.JSONObject

class FollowPresenter : BasePresenter<FollowContract.View>(), FollowContract.Presenter {


    fun getWiseList(mContext: Context?, type: String?) {
        val mParam = JSONObject()
        try {
            // A null type removes the key under Android's JSONObject, so the request then has no
            // type field.
            mParam.put("type",type)
            FollowAction(mContext).getWiseList(mParam, object : BaseNetCallBack<FollowWiseBean>() {
                override fun onSuccess(bean: FollowWiseBean?) {
                    mView?.onWiseSuc(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.onFail()
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun getFollowList(mContext: Context?, type: String, pro_code: String?) {
        val mParam = JSONObject()
        try {
            // type must be a decimal integer or toInt throws. Values below 5 are sent as the
            // sort, and 5 (the product filter) sends no type at all. For example, "4" sends type
            // "4" and "5" sends none.
            if (type.toInt() < 5) {
                mParam.put("type",type)
            }
            // Combined with the type rule above, type "5" with pro_code "A1" sends only
            // {"pro_code":"A1"}, and type "2" with a null pro_code sends only {"type":"2"}.
            if (pro_code != null) {
                mParam.put("pro_code",pro_code)
            }
            FollowAction(mContext).getFollowList(mParam, object : BaseNetCallBack<FollowBean>() {
                override fun onSuccess(bean: FollowBean?) {
                    mView?.onFollowSuc(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.onFail()
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun getAccountInf(mContext: Context?) {
        val mParam = JSONObject()
        // mParam stays empty, so only the false flag and the callback shape this request.
        UserAction(mContext).getAccountInfo(mParam,false, object : BaseNetCallBack<ResAccountBean>(){
            override fun onSuccess(bean: ResAccountBean?) {
                mView?.onAccountInfoSuc(bean)
            }
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

            }
        })
    }
}
