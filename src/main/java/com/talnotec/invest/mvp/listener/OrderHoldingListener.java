/*
 * Callbacks for the buttons on an order list row. Each callback gets that row's position so the
 * implementer can find the order.
 */
package com.talnotec.invest.mvp.listener;

/**
 * 订单按钮操作接口回调
 */
public interface OrderHoldingListener {


    void onClickBuyUp(int position);

    void onClickBuyDown(int position);

    void onClickEdit(int position);

    void onClickDetail(int position);

    void onClickSell(int position);

    /**
     * 提货
     */
    void onTakeGoods(int position);
}
