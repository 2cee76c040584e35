package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.ProfitListBean;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;

public interface ProfitRankContract {
    interface View extends IView {

        /**
         * A refresh flag comes with the data, and a message string comes on error.
         */
        void getDataSuccess(boolean isRefresh, ProfitListBean data);

        void getDataError(String message);
    }

    interface  Presenter extends IPresenter<ProfitRankContract.View> {

    }
}
