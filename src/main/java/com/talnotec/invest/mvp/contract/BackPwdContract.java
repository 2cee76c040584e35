/*
 * Pairs a view that receives a ResponseBean through onResetSuc with a presenter that is typed to
 * that view and adds no methods.
 */
package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.ResponseBean;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;

public interface BackPwdContract {
    interface View extends IView {
        void onResetSuc(ResponseBean data);
    }

    interface Presenter extends IPresenter<BackPwdContract.View> {

    }
}
