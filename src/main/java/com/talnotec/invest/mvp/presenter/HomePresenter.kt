/*
 * Fetches the home screen's data: product groups, the central carousel images, guide live rooms, a
 * news page, an index login, a ticket, a profit plaza page and a notice. Each comes from one
 * independent request. Every method creates its action object from the given context, fills a
 * JSONObject of parameters and forwards the parsed bean to its own view callback on success. All
 * of them report failure through the same argument-less onFailure, so the view sees that something
 * failed but not which request. No state is kept between calls, and only getProGroup uses a
 * helper, pushId, for its push_id parameter.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.fenvolin.operate.model.NewsListBean
import com.fenvolin.operate.model.ResGuideLiveBean
import com.fenvolin.operate.model.ResImageListBean
import com.fenvolin.operate.model.ResProGroupListBean
import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.net.api.GoodsAction
import com.fenvolin.operate.net.api.LiveAction
import com.fenvolin.operate.net.api.NewsAction
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.HomeContract
import com.talnotec.invest.mvp.entity.NoticeDataBean
import com.talnotec.invest.mvp.entity.NoviceTicketBean
import com.talnotec.invest.mvp.entity.ProfitPlazaBean

import org.json.JSONObject

class HomePresenter : BasePresenter<HomeContract.View>(), HomeContract.Presenter {

    /**
     * 获取商品列表
     */
    fun getProGroup(mContext: Context?) {
        // Catching Exception means any error thrown here, not only a JSON one, is printed and the
        // view gets no callback.
        try {
            val mParam = JSONObject()
            // push_id comes from the JPush registration ID, so the product list request carries
            // this device's push registration, looked up again on each call.
            mParam.put("push_id",pushId(mContext))
            GoodsAction(mContext).getGoodsList(mParam,false, object : BaseNetCallBack<ResProGroupListBean>() {
                override fun onSuccess(bean: ResProGroupListBean?) {
                    mView?.onProGroupSuc(bean)
                }

                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.onFailure()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns JPush's registration ID for the application context, falling back to an empty string
     * when the lookup throws, so the caller gets a value instead of an exception.
     */
    private fun pushId(mContext: Context?) : String {
        return try {
            JPushInterface.getRegistrationID(mContext?.applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取首页轮播图列表
     */
    fun getImageList(mContext: Context?) {
        try {
            val mParam = JSONObject()
            // The type value selects which image list is requested, and this method only ever asks
            // for the home central carousel.
            mParam.put("type","home_central_carousel")
            UserAction(mContext).getImageList(mParam, object : BaseNetCallBack<ResImageListBean>() {
                override fun onSuccess(bean: ResImageListBean?) {
                    mView?.onImageListSuc(bean)
                }

                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.onFailure()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取直播间列表
     */
    fun getGuideLive(mContext: Context?) {
        // An empty JSONObject is sent because this request takes no parameters from the caller.
        LiveAction(mContext).getGuideLiveInfo(JSONObject(),object : BaseNetCallBack<ResGuideLiveBean>(){
            override fun onSuccess(bean: ResGuideLiveBean?) {
                mView?.onGuideLIveSuc(bean)
            }
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                mView?.onFailure()
            }
        })
    }

    /**
     * 获取投资快讯列表
     */
    fun getNewsList(mContext: Context?,index: Int) {
        val action = NewsAction(mContext)
            JSONObject().apply {
                // The try sits inside apply, so a failure while putting values or starting the
                // request is printed and no view callback runs.
                try {
                    // page and page_count go as numbers, so index 3 sends
                    // {"page":3,"page_count":20}.
                    put("page", index)
                    put("page_count", 20)
                    action.getNewsList(this,object : BaseNetCallBack<NewsListBean>(){
                        override fun onSuccess(bean: NewsListBean?) {
                            mView?.onNewListSuc(bean)
                        }

                        override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                            mView?.onFailure()
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    fun indexLogin(mContext: Context?) {
        val mParamReg = JSONObject()
        // Sends an empty parameter object and hands the raw ResponseBean to the view through
        // onIndexSuc.
        UserAction(mContext).indexLogin(mParamReg, object : BaseNetCallBack<ResponseBean>(){
            override fun onSuccess(bean: ResponseBean?) {
                mView?.onIndexSuc(bean)
            }
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                mView?.onFailure()
            }
        })
    }

    fun homeTicket(mContext: Context?) {
        val mParam = JSONObject()
        // The ticket bean arrives through onTicketSuc, and failures share onFailure with every
        // other home request.
        UserAction(mContext).homeTicket(mParam,object : BaseNetCallBack<NoviceTicketBean>(){
            override fun onSuccess(bean: NoviceTicketBean?) {
                mView?.onTicketSuc(bean)
            }
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                mView?.onFailure()
            }
        })
    }

    /**
     * 分享广场
     */
    fun profitPlaza(mContext: Context?, type: Int, page: Int) {
        // type and page go as numbers. No page_count is sent, unlike getNewsList.
        val mParam = JSONObject()
        try {
            mParam.put("type",type)
            mParam.put("page",page)
            UserAction(mContext).getProfitPlaza(mParam, object : BaseNetCallBack<ProfitPlazaBean>(){
                override fun onSuccess(bean: ProfitPlazaBean?) {
                    mView?.onProfitPlazaSuc(bean)
                }
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    mView?.onFailure()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getNotice(mContext: Context?) {
        val mParam = JSONObject()
        // Like homeTicket, this sends an empty parameter object and passes the notice bean on
        // unchanged.
        UserAction(mContext).getNotice(mParam,object : BaseNetCallBack<NoticeDataBean>(){
            override fun onSuccess(bean: NoticeDataBean?) {
                mView?.onNoticeSuc(bean)
            }
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                mView?.onFailure()
            }
        })
    }

}
