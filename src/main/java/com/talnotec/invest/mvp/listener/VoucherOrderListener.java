/*
 * Three no-argument callbacks through which a voucher choice dialog reports back.
 */
package com.talnotec.invest.mvp.listener;

public interface VoucherOrderListener {

    /**
     * 使用代金卷
     */
    void onLeft();

    /**
     * 不使用代金卷
     */
    void onRight();

    /**
     * 隐藏代金卷对话框回调
     */
    void onVoucherCancel();
}
