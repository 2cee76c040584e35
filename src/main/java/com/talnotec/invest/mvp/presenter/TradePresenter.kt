/*
 * Ties TradeContract to BasePresenter and adds no requests of its own.
 */
package com.talnotec.invest.mvp.presenter

import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.TradeContract

class TradePresenter(): BasePresenter<TradeContract.View>(), TradeContract.Presenter {

}
