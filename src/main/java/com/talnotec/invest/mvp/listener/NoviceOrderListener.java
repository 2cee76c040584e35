package com.talnotec.invest.mvp.listener;

/**
 * onSuccess passes the placed order's image url (order_img).
 */
public interface NoviceOrderListener {

    /**
     * 确认购买回调
     */
    void onSuccess(String orderImg);

    /**
     * 登出状态
     */
    void onLogout();

    /**
     * 取消
     */
    void onCancel();
}
