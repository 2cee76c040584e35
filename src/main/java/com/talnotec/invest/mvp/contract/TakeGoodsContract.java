package com.talnotec.invest.mvp.contract;

import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;
import com.talnotec.invest.mvp.entity.TakeGoodsBean;
import com.talnotec.invest.mvp.entity.TakeGoodsListBean;

public interface TakeGoodsContract {
    interface View extends IView {

        void tGSuccess(TakeGoodsBean data);

        void tGListSuccess(TakeGoodsListBean data);

        /**
         * This is the only failure path. Its error code is all the view gets to tell failures apart
         * across the four success callbacks.
         */
        void fail(int errorCode);

        void submitSuccess(TakeGoodsBean data);

        void tGListStatusSuccess(TakeGoodsListBean data);
    }

    interface  Presenter extends IPresenter<TakeGoodsContract.View> {

    }
}
