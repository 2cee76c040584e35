/*
 * K-line results reach the view together with the KTimeType they belong to. Product, group, remind
 * and account data each have their own callback. Failures are split between onFailure and
 * onProFailure, and neither carries detail.
 */
package com.talnotec.invest.mvp.contract;

import com.cp.mychart.model.KTimeType;
import com.fenvolin.operate.model.KLineListBean;
import com.fenvolin.operate.model.MarketRemindModel;
import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.model.ResAccountBean;
import com.fenvolin.operate.model.ResProGroupListBean;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;

public interface MarketKContract {

    interface View extends IView {
        /**
         * The time type is returned alongside the bean, so a result can be matched to the period
         * it was loaded for.
         */
        void onKpiSuccess(KLineListBean bean, KTimeType timeType);

        void onFxSuccess(KLineListBean bean, KTimeType timeType);

        void onProSuccess(ResProGroupListBean bean);

        void onFailure();

        void onProFailure();

        void onFxGroupSuc(ProGroupBean data);

        void onRemindDataSuc(MarketRemindModel data);

        void onAccountInfoSuc(ResAccountBean data);
    }

    interface Presenter extends IPresenter<MarketKContract.View> {

    }

}
