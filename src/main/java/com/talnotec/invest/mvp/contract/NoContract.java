/*
 * An empty view and presenter pair that adds nothing to IView and IPresenter.
 */
package com.talnotec.invest.mvp.contract;

import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;

public interface NoContract {
    interface View extends IView {

    }

    interface  Presenter extends IPresenter<NoContract.View> {

    }
}
