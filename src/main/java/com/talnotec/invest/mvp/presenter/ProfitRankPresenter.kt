/*
 * Loads one page of the profit ranking and hands it to the view, reporting failures through
 * getDataError with an empty message.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.chad.library.adapter.base.module.LoadMoreModule
import com.fenvolin.operate.model.ProfitListBean
import com.fenvolin.operate.net.api.NewsAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.ProfitRankContract

import org.json.JSONObject

/**
 * Fetches one page of the rank at 20 per page, sent as strings as in "2" and "20".
 */
class ProfitRankPresenter : BasePresenter<ProfitRankContract.View>(),ProfitRankContract.Presenter, LoadMoreModule {
    /**
     * page is sent as its decimal string, so page 3 becomes "3", with no check on its value;
     * getDataSuccess always receives false as its first argument.
     */
    fun getData(mContext: Context?, page: Int) {
        NewsAction(mContext)
            .getProfitList(JSONObject().put("page", "$page").put("page_count", "20"), object : BaseNetCallBack<ProfitListBean>() {
                override fun onSuccess(result: ProfitListBean?) {
                    mView?.getDataSuccess(false, result)
                }

                override fun onFailure(
                    url: String,
                    errorType: NetBase.ErrorType,
                    errorCode: Int
                ) {
                    // url, errorType and errorCode are dropped; the view receives only an empty
                    // string.
                    mView?.getDataError("")
                }
            })
    }

    private val pagerNum = 1
}
