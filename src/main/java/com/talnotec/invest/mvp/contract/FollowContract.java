/*
 * The view has three success callbacks, each with its own bean type, and one shared onFail without
 * arguments, so a failure does not say which request failed. The presenter adds no methods.
 */
package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.ResAccountBean;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;
import com.talnotec.invest.mvp.entity.FollowBean;
import com.talnotec.invest.mvp.entity.FollowWiseBean;

public interface FollowContract {
    interface View extends IView {
        void onFollowSuc(FollowBean data);

        void onWiseSuc(FollowWiseBean data);

        void onFail();

        void onAccountInfoSuc(ResAccountBean data);
    }

    interface Presenter extends IPresenter<FollowContract.View> {

    }
}
