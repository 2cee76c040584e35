package com.talnotec.invest.mvp.listener;

/**
 * onSuccess passes the amount as a string, and the receiver must parse it.
 */
public interface NoviceOrderListener {

    /**
     * 确认购买回调
     */
    void onSuccess(String amount);

    /**
     * 登出状态
     */
    void onLogout();

    /**
     * 取消
     */
    void onCancel();
}
