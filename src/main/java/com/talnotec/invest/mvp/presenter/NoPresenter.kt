/*
 * Binds the NoContract view to the base presenter; it adds no requests.
 */
package com.talnotec.invest.mvp.presenter

import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.NoContract

class NoPresenter : BasePresenter<NoContract.View>(), NoContract.Presenter {

}
