/*
 * Defines a view that gets a ResUserTicketListBean on success or an argument-free onDataFail, so a
 * failure carries no detail. The presenter adds no methods.
 */
package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.ResUserTicketListBean;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;

public interface CouponContract {
    interface View extends IView {
        void onDataSuc(ResUserTicketListBean bean);

        void onDataFail();
    }

    interface Presenter extends IPresenter<CouponContract.View> {

    }
}
