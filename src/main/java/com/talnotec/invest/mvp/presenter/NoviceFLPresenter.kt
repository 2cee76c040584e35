/*
 * Binds the NoviceFLContract view to the base presenter; it adds no requests.
 */
package com.talnotec.invest.mvp.presenter

import com.talnotec.invest.app.base.BasePresenter
import com.talnotec.invest.mvp.contract.NoviceFLContract

class NoviceFLPresenter : BasePresenter<NoviceFLContract.View>(), NoviceFLContract.Presenter {

}
