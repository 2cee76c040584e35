/*
 * The view has four success callbacks. Register and login both deliver a ResLoginBean, the code
 * request a ResponseBean, and the image list a ResImageListBean. One argument-free onFailure
 * covers all of them, and the presenter adds no methods.
 */
package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.ResImageListBean;
import com.fenvolin.operate.model.ResLoginBean;
import com.fenvolin.operate.model.ResponseBean;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;

public interface RegisterLoginContract {
    interface View extends IView {
        void onRegisterSuc(ResLoginBean data);

        void onFailure();

        void onCodeSuc(ResponseBean data);

        void onLoginSuc(ResLoginBean data);

        void onImageListSuc(ResImageListBean data);
    }

    interface Presenter extends IPresenter<RegisterLoginContract.View> {

    }
}
