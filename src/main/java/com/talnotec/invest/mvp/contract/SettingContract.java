/*
 * Version checks report success or error with no data. Log-out success carries a
 * ResAccessTokenBean, while log-out error carries nothing. The presenter adds no methods.
 */
package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.ResAccessTokenBean;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;

public interface SettingContract {
    interface View extends IView {

        void checkVersionSuccess();

        void checkVersionError();

        void logOutSuccess(ResAccessTokenBean data);

        void logOutError();
    }

    interface  Presenter extends IPresenter<SettingContract.View>{

    }

}
