/*
 * A view receives an IntegralMallModel through onSuccess, or an argument-free onFailure. The
 * presenter is bound to that view and declares nothing further.
 */
package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.IntegralMallModel;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;

public interface IntegralMallContract {
    interface View extends IView {

        void onSuccess(IntegralMallModel bean);

        void onFailure();


    }

    interface  Presenter extends IPresenter<IntegralMallContract.View> {

    }
}
