package com.talnotec.invest.mvp.listener;

import android.widget.CheckBox;

/**
 * 对话框部分按钮操作对应的接口
 */
public interface OrderEditDialogListener {


    /**
     * Carries the position of the row the dialog acted on.
     */
    void onClickCancel(int position);

    /**
     * 确认按钮回调接口
     */
    void onClickConfirm(CheckBox deferred, int limitReward, int limitLoss);
}
