/*
 * The view gets a boolean flag with each NoviceFLBean result and an error message string on
 * failure. The presenter declares no methods.
 */
package com.talnotec.invest.mvp.contract;

import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;
import com.talnotec.invest.mvp.entity.NoviceFLBean;

public interface NoviceFLContract {
    interface View extends IView {

        void getDataSuccess(boolean b, NoviceFLBean data);

        void getDataError(String message);
    }

    interface  Presenter extends IPresenter<NoviceFLContract.View> {

    }
}
