/*
 * Defines a view with eight success callbacks, one for each result bean type, and a single
 * onFailure without arguments. The presenter is typed to this view and adds no methods.
 */
package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.NewsListBean;
import com.fenvolin.operate.model.ResGuideLiveBean;
import com.fenvolin.operate.model.ResImageListBean;
import com.fenvolin.operate.model.ResProGroupListBean;
import com.fenvolin.operate.model.ResponseBean;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;
import com.talnotec.invest.mvp.entity.NoticeDataBean;
import com.talnotec.invest.mvp.entity.NoviceTicketBean;
import com.talnotec.invest.mvp.entity.ProfitPlazaBean;

public interface HomeContract {
    interface View extends IView {
        void onImageListSuc(ResImageListBean data);

        void onIndexSuc(ResponseBean data);

        /**
         * Shared by every request in this contract and takes no argument, so an implementation
         * cannot tell from it which of the eight loads failed.
         */
        void onFailure();

        void onGuideLIveSuc(ResGuideLiveBean data);

        void onNewListSuc(NewsListBean data);

        void onProGroupSuc(ResProGroupListBean data);

        void onProfitPlazaSuc(ProfitPlazaBean data);

        void onNoticeSuc(NoticeDataBean data);

        void onTicketSuc(NoviceTicketBean data);
    }

    interface Presenter extends IPresenter<HomeContract.View> {

    }
}
