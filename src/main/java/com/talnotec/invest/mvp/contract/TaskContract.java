/*
 * The task load ends in a TaskBean or a bare getTaskError, and the image list in a
 * ResImageListBean or a bare onBannerError, so each request has its own failure path.
 */
package com.talnotec.invest.mvp.contract;

import com.fenvolin.operate.model.ResImageListBean;
import com.talnotec.invest.app.base.IPresenter;
import com.talnotec.invest.app.base.IView;
import com.talnotec.invest.mvp.entity.TaskBean;

public interface TaskContract {
    interface View extends IView {

        void getTaskSuccess(TaskBean data);

        void getTaskError();

        void onBannerError();

        void onImageListSuc(ResImageListBean data);
    }

    interface  Presenter extends IPresenter<TaskContract.View> {

    }
}
