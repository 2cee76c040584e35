/*
 * Defines a view for pre-recharge and recharge results, bank card lists, real-name data and a
 * notice. The bank-card and real-name callbacks both also carry integer ticket and point totals.
 * Failures are split between onFail and onNoticeFail, and neither carries detail.
 */
package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.ResBankCardListBean;
import com.fenvolin.operate.model.ResRechargeBean;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;
import com.talnotec.invest.bean.ResRealNameBean;
import com.talnotec.invest.mvp.entity.NoticeDataBean;
import com.talnotec.invest.mvp.entity.PrehgBean;

public interface PreRechargeContract {
    interface View extends IView {
        void onPreRechargeSuc(PrehgBean bean);

        void onFail();

        void onRechargeSuc(ResRechargeBean bean);

        void onBankCardListSuc(ResBankCardListBean bankCardListBean, int ticketTotal, int pointTotal);

        void onRealNameDataSuc(ResRealNameBean data, int ticketTotal, int pointTotal);

        void onNoticeFail();

        void onRechargeNoticeSuc(NoticeDataBean data);


    }

    interface Presenter extends IPresenter<PreRechargeContract.View> {

    }

}
