/*
 * Declares empty view and presenter types that add nothing to IView and IPresenter.
 */
package com.talnotec.invest.mvp.contract;

import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;

public interface TradeContract {
    interface View extends IView {

    }

    interface  Presenter extends IPresenter<TradeContract.View> {

    }

}
