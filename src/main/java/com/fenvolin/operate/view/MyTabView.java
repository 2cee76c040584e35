/*
 * An abstract LinearLayout base for tab pages. Subclasses must implement onResume() and may
 * override onPriceChange(), whose default does nothing. Each page holds a MyTabViewListener set by
 * its host and calls it to ask the host to open detail or K-line screens and the order, account
 * and price dialogs.
 */
package com.fenvolin.operate.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenvolin.operate.listener.HangEditCloseListener;
import com.fenvolin.operate.model.LatestProPriceBean;
import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.model.ResAccountBean;

import java.util.Map;

public abstract class MyTabView extends LinearLayout {
    /**
     * Null until setTabViewListener is called, so subclasses must check it before calling back.
     */
    protected MyTabViewListener myTabViewListener;

    public MyTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabViewListener(MyTabViewListener listener) {
        myTabViewListener = listener;
    }

    /**
     * 切换页面
     */
    public abstract void onResume();

    /**
     * 价格发生变化
     */
    public void onPriceChange() {

    }

    /**
     * showCreateOrderDialog has three overloads: two create a new order, with or without a
     * CreateOrderDialogListener, and one takes a Bundle and a HangEditCloseListener to close a
     * position.
     */
    public interface MyTabViewListener {
        /**
         * 查看持仓详情，信息
         *
         * @param bundle
         */
        void onClickOrderDetail(Bundle bundle);


        /**
         * 跳转K线图
         *
         * @param bundle
         */
        void onClickKline(Bundle bundle);

        /**
         * 创建委托单Dialog
         *
         * @param proGroupBean
         */
        void showCreateOrderDialog(int buy_direct, ProGroupBean proGroupBean, ResAccountBean account);


        /**
         * 创建委托单Dialog
         *
         * @param proGroupBean
         */
        void showCreateOrderDialog(int buy_direct, ProGroupBean proGroupBean, ResAccountBean account, CreateOrderDialog.CreateOrderDialogListener listener);

        /**
         * 创建平仓单Dialog
         */
        void showCreateOrderDialog(Bundle bundle, HangEditCloseListener listener);

        /**
         * 账户信息
         */
        void dialogAccountInfo();

        /**
         * 对话框是否正在显示
         */
        boolean dialogIsShowing();

        /**
         * 设置浮动盈利基准价
         */
        void dialogSetPrice(Map<String, LatestProPriceBean> proMap);

    }
}
