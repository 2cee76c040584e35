/*
 * Issues the take-goods requests through GoodsAction: an order's detail (optionally with a
 * delivery address), its submission, a list filtered by type, and a status list for one order.
 * Each method builds a JSONObject and passes true as GoodsAction's second argument. Success goes
 * to a callback specific to that method. Every failure goes to the shared mView.fail(errorCode),
 * so the failure callback alone does not say which request failed. Each body is built inside a
 * catch of Exception that only prints the stack trace.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.net.api.GoodsAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.TakeGoodsContract
import com.talnotec.invest.mvp.entity.TakeGoodsAds
import com.talnotec.invest.mvp.entity.TakeGoodsBean
import com.talnotec.invest.mvp.entity.TakeGoodsListBean

import org.json.JSONObject

class TakeGoodsPresenter: BasePresenter<TakeGoodsContract.View>(),TakeGoodsContract.Presenter {

    
    /**
     * With data null, only order_id is sent. Otherwise the five address fields are added first,
     * and any null field among them leaves its key out.
     */
    fun getTakeGoodsData(mContext: Context?, order_id: String?, data: TakeGoodsAds?) {
        try {
            val jsonObject = JSONObject()
            if (data != null) {
                jsonObject.put("name", data.name)
                jsonObject.put("contact_info", data.contact_info)
                jsonObject.put("address", data.address)
                jsonObject.put("provinceName", data.provinceName)
                jsonObject.put("provinceCode", data.provinceCode)
            }
            jsonObject.put("order_id", order_id)
            GoodsAction(mContext).getTakeGoods(jsonObject, true, object :BaseNetCallBack<TakeGoodsBean>(){
                override fun onSuccess(bean: TakeGoodsBean?) {
                    mView?.tGSuccess(bean)
                }

                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.fail(errorCode)

                }
            })

        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    
    /**
     * Sends only order_id. The result reaches submitSuccess as the same TakeGoodsBean type that
     * getTakeGoodsData returns.
     */
    fun submitTGData(mContext: Context?, order_id: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("order_id", order_id)
            GoodsAction(mContext).getTakeGoodsSub(jsonObject, true, object : BaseNetCallBack<TakeGoodsBean>(){
                override fun onSuccess(bean: TakeGoodsBean?) {
                    mView?.submitSuccess(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.fail(errorCode)
                }
            })

        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    
    fun getTGList(mContext: Context?, type: String?) {
        try {
            val jsonObject = JSONObject()
            // The type argument is sent under the key "static", not "type".
            jsonObject.put("static", type)
            GoodsAction(mContext).getTakeGoodsList(jsonObject, true, object : BaseNetCallBack<TakeGoodsListBean>(){
                override fun onSuccess(bean: TakeGoodsListBean?) {
                    mView?.tGListSuccess(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.fail(errorCode)
                }
            })

        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    
    /**
     * Shares TakeGoodsListBean with getTGList but reports to tGListStatusSuccess, so the view can
     * keep the two lists apart.
     */
    fun getTGStatusList(mContext: Context?, order_id: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("order_id", order_id)
            GoodsAction(mContext).getTakeGoodsStatusList(jsonObject, true, object : BaseNetCallBack<TakeGoodsListBean>(){
                override fun onSuccess(bean: TakeGoodsListBean?) {
                    mView?.tGListStatusSuccess(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.fail(errorCode)
                }
            })

        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
