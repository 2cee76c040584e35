/*
 * A view receives a ProfitPlazaBean through onDataSuc, or an argument-free onDataFail. The
 * presenter adds no methods.
 */
package com.talnotec.invest.mvp.contract;

import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;
import com.talnotec.invest.mvp.entity.ProfitPlazaBean;

public interface PlazaDataContract {
    interface View extends IView {
        void onDataSuc(ProfitPlazaBean data);

        void onDataFail();
    }

    /**
     * The unqualified View resolves to the nested PlazaDataContract.View.
     */
    interface Presenter extends IPresenter<View> {

    }
}
