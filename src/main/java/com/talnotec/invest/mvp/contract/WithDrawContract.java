/*
 * Withdrawal failures reach the view with a message and a NetBase.ErrorType, while a failed
 * real-name lookup carries nothing. Successes deliver a ResponseBean and a ResRealNameBean. The
 * presenter's bare View is this contract's nested one.
 */
package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.ResponseBean;
import com.fenvolin.operate.net.base.NetBase;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;
import com.talnotec.invest.bean.ResRealNameBean;

public interface WithDrawContract {

    interface View extends IView {

        void onWithDrawFailed(String msg, NetBase.ErrorType errorType);

        void onWithDrawSuc(ResponseBean data);

        void onResRealNameSuc(ResRealNameBean data);

        void onResRealNameFailed();

    }

    interface Presenter extends IPresenter<View> {

    }

}
