/*
 * A view gets a FollowWiseBean through onWiseSuc, or an argument-free onFail. The presenter is
 * bound to this view and adds no methods.
 */
package com.talnotec.invest.mvp.contract;

import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;
import com.talnotec.invest.mvp.entity.FollowWiseBean;

public interface WiseRankContract {
    interface View extends IView {
        void onWiseSuc(FollowWiseBean data);

        void onFail();
    }

    interface  Presenter extends IPresenter<WiseRankContract.View> {

    }
}
