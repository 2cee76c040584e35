/*
 * The view is told only whether OpenTrade succeeded or failed, with no data on either path. The
 * presenter adds no methods.
 */
package com.talnotec.invest.mvp.contract;

import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;

public interface MainContract {
    interface View extends IView {
        void OpenTradeSuc();

        void OpenTradeFail();
    }

    interface  Presenter extends IPresenter<MainContract.View> {

    }

}
