/*
 * Asks the server, through AccessToken's app switch init request, whether trading is open, and
 * tells the main view only success or failure.
 */
package com.talnotec.invest.mvp.presenter

import android.content.Context

import com.fenvolin.operate.model.ResAppInitBean
import com.fenvolin.operate.net.api.AccessToken
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.MainContract

class MainPresenter : BasePresenter<MainContract.View>(), MainContract.Presenter {

    /**
     * 获取是否开启交易
     */
    fun isOpenTrade(mContext: Context?) {
        AccessToken(mContext).appSwitchInit(object : BaseNetCallBack<ResAppInitBean>(){
            override fun onSuccess(bean: ResAppInitBean?) {
                // The ResAppInitBean is ignored here, so the view learns only that the request
                // succeeded, not any field the bean holds.
                mView?.OpenTradeSuc()
            }
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                mView?.OpenTradeFail()
            }
        })
    }
}
