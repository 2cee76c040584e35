/*
 * Defines a view fed by three loads. Welfare data has its own onWelfareError, account data has
 * onPeopleError, and follow data arrives as a bare ResponseBean with no failure callback. The
 * presenter adds nothing.
 */
package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.ResAccountBean;
import com.fenvolin.operate.model.ResponseBean;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;
import com.talnotec.invest.mvp.entity.WelfareBean;

public interface MineContract {
    interface View extends IView {
        void onWelfareSuccess(WelfareBean data);


        void onWelfareError();

        void onFollowSuccess(ResponseBean data);

        void onPeopleSuccess(ResAccountBean data);

        void onPeopleError();
    }

    interface  Presenter extends IPresenter<MineContract.View> {

    }
}
