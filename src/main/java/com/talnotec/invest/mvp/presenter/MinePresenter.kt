/*
 * Loads the data for the user's own page, account info and welfare data, and sends the
 * follow-permission switch, relaying each result to the attached view. Each call is independent
 * and passes its bean, possibly null, straight to the view. Failures map onto error callbacks,
 * with onPeopleError reused for more than one request.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.model.ResAccountBean
import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.net.api.FollowAction
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.MineContract
import com.talnotec.invest.mvp.entity.WelfareBean

import org.json.JSONException
import org.json.JSONObject

class MinePresenter : BasePresenter<MineContract.View>(), MineContract.Presenter {
    /**
     * A logout reported by the callback is handled like a failure, so the view gets onPeopleError
     * in both cases.
     */
    fun getPeople(mContext: Context?) {
        UserAction(mContext)
            .getAccountInfo(JSONObject(), false, object :
                BaseNetCallBack<ResAccountBean?>() {
                override fun onSuccess(bean: ResAccountBean?) {
                    mView?.onPeopleSuccess(bean)
                }

                override fun onFailure(
                    url: String,
                    errorType: NetBase.ErrorType,
                    errorCode: Int
                ) {
                    mView?.onPeopleError()
                }

                override fun onLogout() {
                    mView?.onPeopleError()
                }
            })
    }

    /**
     * Requests welfare data with empty parameters; success goes to onWelfareSuccess and failure to
     * onWelfareError.
     */
    fun getWelfare(mContext: Context?) {
        UserAction(mContext)
            .getWelfareData(JSONObject(), false, object :
                BaseNetCallBack<WelfareBean?>() {
                override fun onSuccess(bean: WelfareBean?) {
                    mView?.onWelfareSuccess(bean)
                }

                override fun onFailure(
                    url: String,
                    errorType: NetBase.ErrorType,
                    errorCode: Int
                ) {
                    mView?.onWelfareError()
                }
            })
    }

    /**
     * 设置跟随状态
     */
    fun setFollowStatus(mContext: Context, type: String) {
        val params = JSONObject()
        try {
            // type is sent unchanged as allow_buy; this method does not check its value.
            params.put("allow_buy", type)
            FollowAction(mContext)
                .setFollowStatus(params, object :
                    BaseNetCallBack<ResponseBean?>() {
                    override fun onSuccess(bean: ResponseBean?) {
                        mView?.onFollowSuccess(bean)
                    }

                    override fun onFailure(
                        url: String,
                        errorType: NetBase.ErrorType,
                        errorCode: Int
                    ) {
                        // A failed follow update reports through onPeopleError, the same callback
                        // as a failed account load, so the view cannot tell the two apart by
                        // callback alone.
                        mView?.onPeopleError()
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
