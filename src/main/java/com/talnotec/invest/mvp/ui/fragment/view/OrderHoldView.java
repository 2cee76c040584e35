/*
 * Shows the signed-in user's open positions for the current app id in a pull-to-refresh list, and
 * recomputes each row's profit or loss from the application's latest price map. onResume and every
 * reload go through getNoManualOrderList, whose reply fills two places: the shared mOrderList that
 * backs OrderAdapter, and a per-app-id cache in mOrderMap that is shown first on the next resume.
 * Row buttons open a confirm-and-sell dialog, an edit dialog for take-profit and stop-loss, or the
 * goods pickup screen. The buy buttons fetch goods and account data before asking the tab listener
 * to show an order dialog. A sell removes the row locally, while edits, failed sells and new
 * orders reload the whole list.
 */
package com.talnotec.invest.mvp.ui.fragment.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.model.LatestProPriceBean;
import com.fenvolin.operate.model.OrderInfoBean;
import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.model.ProInfoItemBean;
import com.fenvolin.operate.model.ResAccountBean;
import com.fenvolin.operate.model.ResNoManualOrderBean;
import com.fenvolin.operate.model.ResProGroupBean;
import com.fenvolin.operate.model.ResponseBean;
import com.fenvolin.operate.net.api.GoodsAction;
import com.fenvolin.operate.net.api.TradeAction;
import com.fenvolin.operate.net.api.UserAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.net.base.NetCheck;
import com.fenvolin.operate.utils.ArithUtil;
import com.fenvolin.operate.utils.ToastUtil;
import com.fenvolin.operate.utils.UserUtil;
import com.fenvolin.operate.view.CreateOrderDialog;
import com.fenvolin.operate.view.MyTabView;
import com.fenvolin.operate.view.PrompDialog;
import com.fenvolin.operate.view.PublicDialog;
import com.talnotec.invest.R;
import com.talnotec.invest.app.base.BaseActivity;
import com.talnotec.invest.app.base.MyApplication;
import com.talnotec.invest.app.utils.RouteUtil;
import com.talnotec.invest.mvp.listener.OrderEditDialogListener;
import com.talnotec.invest.mvp.listener.OrderHoldingListener;
import com.talnotec.invest.mvp.ui.activity.TakeGoodsActivity;
import com.talnotec.invest.mvp.ui.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class OrderHoldView extends MyTabView implements OrderHoldingListener, OnItemClickListener, View.OnClickListener, OnItemChildClickListener, CreateOrderDialog.CreateOrderDialogListener {

    private Context mContext;
    private OrderAdapter mAdapter;
    /**
     * Cache of the last fetched position list per app id, so a resume can draw rows before the
     * network reply arrives; a value can be null when the server returned no data.
     */
    private Map<String/*appid*/, List<OrderInfoBean>> mOrderMap = new HashMap<>();
    /**
     * The single list instance handed to OrderAdapter, so it is cleared and refilled in place
     * rather than replaced, and the adapter is then notified.
     */
    private List<OrderInfoBean> mOrderList = new ArrayList<>();
    /**
     * Set true on each price change and set false when a row hits its stop-loss or take-profit
     * limit in setProfitAndLoss.
     */
    private boolean isOrderChange = true;

    /**
     * Order id shown in the sell dialog; setProfitAndLoss uses it to tell which row should update
     * the open dialog, and sell() reads it when confirmed.
     */
    private String mCurrentOrderSellId = "";
    private Button bt_no_data;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Used only to delay hiding the refresh spinner.
     */
    private Handler mHandler = new Handler();

    TextView tv_dialog_pro_name;
    TextView tv_dialog_pro_result;
    TextView tv_dialog_pro_amount;
    TextView bt_dialog_cancel;
    TextView bt_dialog_confirm;
    private Dialog mDialog;
    /**
     * Holds "1" until the first onResume reads the real app id from the application.
     */
    private String mAppid = "1";
    /**
     * Guards against opening the sell dialog twice; it is reset by the dialog's cancel listener.
     */
    private boolean isSellClickAble = true;
    private View mView;

    public OrderHoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // With attachToRoot true the inflater returns the root, so mView is this view with the
        // layout added as its child.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_recycle, this, true);
        init();
    }


    @Override
    public void onResume() {
        // Stops a spinner left running from a pull that happened before the view was paused.
        completeRefresh();
        mAppid = ((MyApplication) mContext.getApplicationContext()).getAppId();
        // The app id is refreshed even when hidden, so a later resume or reply compares against
        // the current one.
        if (getVisibility() == GONE) return;
        // Without a login the list is emptied and the application's logout runs; no request is
        // sent.
        if (!UserUtil.getIsLogin(mContext)) {
            clear();
            MyApplication application = (MyApplication) mContext.getApplicationContext();
            application.logout(mContext);
            return;
        }
        //缓存为空则清空列表，否则先显示缓存
        if (mOrderMap.get(mAppid) == null)
            clear();
        else {
            mOrderList.clear();
            mOrderList.addAll(mOrderMap.get(mAppid));
            // Cached rows get current prices right away; the request below then replaces them.
            refreshPrice();
        }
        getNoManualOrderList();
    }

    private void clear() {
        mOrderList.clear();
        mAdapter.notifyDataSetChanged();
    }

    private void init() {
        // Shown by the adapter whenever mOrderList is empty; its button is handled in onClick.
        View emptyView = View.inflate(mContext, R.layout.layout_trade_empty, null);
        bt_no_data = emptyView.findViewById(R.id.bt_no_data);
        bt_no_data.setText("抓行情 去下单");
        bt_no_data.setOnClickListener(this);

        recyclerView = mView.findViewById(com.fenvolin.jinrizhitou.R.id.rv_content);
        swipeRefresh = mView.findViewById(com.fenvolin.jinrizhitou.R.id.swipe_refresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 设置下拉刷新按钮的颜色
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
        // The adapter keeps a reference to mOrderList, so later in-place changes show after a
        // notify call.
        mAdapter = new OrderAdapter(mOrderList);
        recyclerView.setAdapter(mAdapter);
        // 刷新事件
        swipeRefresh.setOnRefreshListener(() -> getNoManualOrderList());
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 价格变动 通知刷新
     */
    @Override
    public void onPriceChange() {
        // The recalculation is skipped while hidden or empty; onResume calls refreshPrice itself
        // when the view comes back.
        isOrderChange = true;
        if (getVisibility() == VISIBLE && mOrderList.size() > 0)
            refreshPrice();
    }

    //修改订单价格
    private void refreshPrice() {
        try {
            MyApplication application = (MyApplication) mContext.getApplicationContext();
            application.setPriceMap();
            Map<String, LatestProPriceBean> map = application.getPriceMap();
            for (OrderInfoBean bean : mOrderList) {
                if (bean != null) {
                    // A row is priced from the map only when the map has a quote for its product
                    // code; otherwise it falls through to the build-price branch below.
                    if (map != null && map.size() > 0 && map.get(bean.getPro_code()) != null) {
                        double newPrice = map.get(bean.getPro_code()).getLatest_price();
                        setProfitAndLoss(newPrice, bean);
                        bean.setNew_price(newPrice);
                        //这里做交易时间的显示
                        bean.setDuring_type(map.get(bean.getPro_code()).getDuring_type());
                        // Skips the fallback below, which would overwrite the quoted price.
                        continue;
                    }
                    // With no quote the build price is used as the new price, so newPrice minus
                    // build price is 0 and the row shows a profit of 0 with during_type 1.
                    double buildPrice = bean.getBuild_price();
                    setProfitAndLoss(buildPrice, bean);
                    bean.setNew_price(buildPrice);
                    bean.setDuring_type(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter.setNewData(mOrderList);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 请求用户持仓订单列表，
     */
    private void getNoManualOrderList() {
        // The request body is empty; the server picks the positions from the session.
        JSONObject jsonObject = new JSONObject();
        TradeAction tradeAction = new TradeAction(mContext);
        // The app id at request time is captured so the reply can be checked against the app id
        // current when it arrives.
        final String appId = mAppid;
        tradeAction.getNoManualOrderList(jsonObject, false, new BaseNetCallBack<ResNoManualOrderBean>() {
            @Override
            public void onSuccess(ResNoManualOrderBean response) {
                completeRefresh();
                // A reply for an app left since the request is dropped.
                if (!TextUtils.equals(appId, mAppid)) return;
                mOrderList.clear();
                // A reply with no data stores null in the cache, so the next onResume clears the
                // list instead of showing old rows.
                if (response.getResponse().getData() != null) {
                    // The cache keeps the reply's list object, while mOrderList gets its own copy
                    // of the elements.
                    mOrderMap.put(mAppid, response.getResponse().getData().getList());
                    mOrderList.addAll(mOrderMap.get(mAppid));
                } else {
                    mOrderMap.put(mAppid, null);
                }
                //刷新我的持仓页信息
                refreshPrice();
            }

            @Override
            public void onFailure(String response, NetBase.ErrorType error, int errorCode) {
                completeRefresh();
            }

            @Override
            public void onLogout() {
                // A logged-out reply empties the list but keeps the cache.
                completeRefresh();
                clear();
            }
        });
    }

    protected void completeRefresh() {
        // Only an active pull is stopped, one second later; calls made while not refreshing do
        // nothing.
        if (swipeRefresh.isRefreshing()) {
            mHandler.postDelayed(() -> swipeRefresh.setRefreshing(false), 1000);
        }
    }

    //计算、判断是否盈利，按比例kA
    private void setProfitAndLoss(double newPrice, OrderInfoBean orderInfoBean) {
        double profit;
        /**
         * 判断订单的建仓方向buy或者sell
         */
        int trade_type = (orderInfoBean.getTrade_type() == 1) ? 1 : -1;
        /*
         * newPrice 最新的价格
         * getBuild_price() 建仓时候的价格
         * getAmount() 当前买卖的手数
         * getK_amount()  每手对应的份额
         * trade_type 是buy sell'的交易类型
         */
        profit = ArithUtil.mul(ArithUtil.mul(ArithUtil.mul(ArithUtil.sub(newPrice, orderInfoBean.getBuild_price()),
                orderInfoBean.getAmount()), orderInfoBean.getK_amount()), trade_type);
        /*
        * 0 - 不使用体验劵
        * 1 - 使用体验劵
        */
        double stoploss = Integer.parseInt(orderInfoBean.getStop_loss()) == 0 ? 1 : ArithUtil.div(Double.parseDouble(orderInfoBean.getStop_loss()), 100);
        // target_profit is also a percentage of the deposit; with deposit 200 and "80" the cap is
        // 160, and a value of 0 means no cap.
        double targetProfit = ArithUtil.div(Double.parseDouble(orderInfoBean.getTarget_profit()), 100);
        // When use_ticket is not 0, a loss is never shown: any negative result becomes 0, and only
        // the take-profit cap applies.
        if (orderInfoBean.getUse_ticket() != 0) {
            if (profit < 0) {
                if (0 <= ArithUtil.mul(orderInfoBean.getTrade_deposit() * -1, stoploss)) {
                    if (isOrderChange) {
                        isOrderChange = false;
                    }
                }
                profit = 0;
            } else {
                if (targetProfit != 0 && profit >= ArithUtil.mul(orderInfoBean.getTrade_deposit(), targetProfit)) {//收益达到止盈上限
                    profit = ArithUtil.mul(orderInfoBean.getTrade_deposit(), targetProfit);
                    if (isOrderChange) {
                        isOrderChange = false;
                    }
                }

            }
        } else {
            if (profit < 0) {
                // Without a ticket a loss is clamped to the floor; for example, -140 against a
                // floor of -100 is shown as -100.
                if (profit <= ArithUtil.mul(orderInfoBean.getTrade_deposit() * -1, stoploss)) {
                    profit = ArithUtil.mul(orderInfoBean.getTrade_deposit() * -1, stoploss);
                    if (isOrderChange) {
                        isOrderChange = false;
                    }
                }
            } else {
                if (targetProfit != 0 && profit >= ArithUtil.mul(orderInfoBean.getTrade_deposit(), targetProfit)) {//收益达到止盈上限
                    profit = ArithUtil.mul(orderInfoBean.getTrade_deposit(), targetProfit);
                    if (isOrderChange) {
                        isOrderChange = false;
                    }
                }
            }
        }
        orderInfoBean.setProfitAndLoss(profit);
        // Keeps the open sell dialog in step with live prices, but only for the order it was
        // opened for.
        if (mDialog != null && mDialog.isShowing() && orderInfoBean.getOrder_id().equals(mCurrentOrderSellId)) {
            // A profit of 0 or more takes the first color and a loss the second, the same sign
            // rule onClickSell uses with resource colors.
            if (orderInfoBean.getProfitAndLoss() >= 0) {
                tv_dialog_pro_result.setTextColor(Color.parseColor("#FFF34334"));
            } else {
                tv_dialog_pro_result.setTextColor(Color.parseColor("#FF0FBC62"));
            }
            tv_dialog_pro_result.setText(orderInfoBean.getProfitAndLoss() + "");
        }
    }

    private void initDialog() {
        // The dialog and its views are built once and reused for every sell.
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_sell, null);
            mDialog.setContentView(view);
            tv_dialog_pro_name = view.findViewById(R.id.tv_dialog_pro_name);
            tv_dialog_pro_amount = view.findViewById(R.id.tv_dialog_pro_amount);
            tv_dialog_pro_result = view.findViewById(R.id.tv_dialog_pro_result);
            bt_dialog_cancel = view.findViewById(R.id.bt_dialog_cancel);
            bt_dialog_confirm = view.findViewById(R.id.bt_dialog_confirm);
            bt_dialog_cancel.setOnClickListener(this);
            bt_dialog_confirm.setOnClickListener(this);
            // Both dialog buttons call cancel(), which fires this listener, so sell clicks are
            // enabled again however the dialog closes.
            mDialog.setOnCancelListener(dialog -> isSellClickAble = true);
            // Requires mContext to be an Activity.
            PublicDialog.setWinLP(mDialog, (Activity) mContext);
        }
    }

    /**
     * 确认卖出
     */
    private void sell() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The id is copied into a local so the callback removes the right order even if
            // another sell dialog changes mCurrentOrderSellId first.
            final String orderId = mCurrentOrderSellId;
            jsonObject.put("order_id", orderId);
            TradeAction tradeAction = new TradeAction(mContext);
            tradeAction.manualLiqui(jsonObject, new BaseNetCallBack<ResponseBean>() {
                @Override
                public void onSuccess(ResponseBean response) {
                    if (mOrderList.size() > 0) {
                        // On success the sold order's row is removed locally by its order id, as
                        // a reload may have moved it, and the cache takes a copy of the list. A
                        // failure reloads the whole list instead.
                        for (OrderInfoBean bean : mOrderList) {
                            if (orderId.equals(bean.getOrder_id())) {
                                mOrderList.remove(bean);
                                break;
                            }
                        }
                        mOrderMap.put(mAppid, new ArrayList<>(mOrderList));
                        mAdapter.notifyDataSetChanged();

                    }

                }

                @Override
                public void onFailure(String response, NetBase.ErrorType error, int errorCode) {

                    // After a failed sell the whole list is reloaded from the server.
                    getNoManualOrderList();
                }

                @Override
                public void onLogout() {

                    clear();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 卖出事件
     */
    @Override
    public void onClickSell(int index) {
        if (isSellClickAble) {
            // The order id is captured now; sell() uses it after confirmation.
            isSellClickAble = false;
            initDialog();
            // index is the adapter position passed through onItemChildClick.
            OrderInfoBean orderInfoBean = mOrderList.get(index);
            tv_dialog_pro_amount.setText(orderInfoBean.getAmount() + "");
            tv_dialog_pro_name.setText(orderInfoBean.getPro_name() + orderInfoBean.getPro_amount() + orderInfoBean.getPro_unit());
            if (orderInfoBean.getProfitAndLoss() >= 0) {
                tv_dialog_pro_result.setTextColor(mContext.getResources().getColor(R.color.red_text));
            } else {
                tv_dialog_pro_result.setTextColor(mContext.getResources().getColor(R.color.green_text));
            }
            tv_dialog_pro_result.setText(orderInfoBean.getProfitAndLoss() + "");
            mCurrentOrderSellId = orderInfoBean.getOrder_id();
            mDialog.show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles the tapped row between expanded and collapsed and redraws the list.
        if (mOrderList != null && mOrderList.size() > 0) {
            OrderInfoBean bean = mOrderList.get(position);
            bean.setExpand(!bean.isExpand());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Routes each row button to its handler by view id; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.bt_buy_up:
                onClickBuyUp(position);
                break;
            case R.id.bt_buy_down:
                onClickBuyDown(position);
                break;
            case R.id.bt_take_goods:
                onTakeGoods(position);
                break;
            case R.id.bt_edit:
                onClickEdit(position);
                break;
            case R.id.bt_sell:

                onClickSell(position);
                break;
        }
    }

    /**
     * 点击买涨
     */
    @Override
    public void onClickBuyUp(int index) {
        // Trade type 1 is passed through getGoodsInfo and getAccountInfo to the order dialog as
        // the rise direction.
        getGoodsInfo(1, index);

    }


    /**
     * 点击买跌
     */
    @Override
    public void onClickBuyDown(int index) {
        // Trade type 2 marks the fall direction for the order dialog.
        getGoodsInfo(2, index);
    }

    /**
     * 点击编辑
     */
    @Override
    public void onClickEdit(int index) {
        OrderInfoBean orderInfoBean = mOrderList.get(index);
        // Requires mContext to be an Activity; the confirm callback sends the chosen limits to the
        // server.
        PublicDialog.editOrderDialog((Activity) mContext, orderInfoBean, new OrderEditDialogListener() {
            @Override
            public void onClickConfirm(CheckBox checkBox, int limit_reward, int limit_loss) {
                setOrderPrice(mContext, orderInfoBean, checkBox, limit_reward, limit_loss);
            }

            @Override
            public void onClickCancel(int index) {

            }
        });
    }


    /**
     * 确认修改
     */
    private void setOrderPrice(Context context, OrderInfoBean orderInfoBean, CheckBox checkBox, int limit_reward, int limit_loss) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderInfoBean.getOrder_id());
            // Orders with use_ticket 2 always send 10 for both limits, whatever the user chose.
            jsonObject.put("target_profit", (orderInfoBean.getUse_ticket() == 2) ? 10 : limit_reward);
            jsonObject.put("stop_loss", (orderInfoBean.getUse_ticket() == 2) ? 10 : limit_loss);
            // deferred is sent only when the dialog showed the checkbox: 1 if checked, 2 if not.
            if (checkBox.getVisibility() == VISIBLE) {
                jsonObject.put("deferred", (checkBox.isChecked()) ? 1 : 2);
            }

            TradeAction tradeAction = new TradeAction(context);
            tradeAction.setOrderPrice(jsonObject, new BaseNetCallBack<ResponseBean>() {
                @Override
                public void onSuccess(ResponseBean response) {
                    ToastUtil.showToast(context, response.getResponse().getMessage());
                    // Reloads the list so the new limits are used in later profit calculations.
                    getNoManualOrderList();
                }

                @Override
                public void onFailure(String response, NetBase.ErrorType error, int errorCode) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提货
     */
    @Override
    public void onTakeGoods(int index) {
        // Without a connection only a toast is shown; otherwise mContext must be a BaseActivity to
        // start the pickup screen.
        if (NetCheck.isNetConnected(mContext)) {
            OrderInfoBean order = mOrderList.get(index);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods_id", order.getGoods_id());
            bundle.putString("order_id", order.getOrder_id());
            ((BaseActivity) mContext).gotoActivity(mContext, TakeGoodsActivity.class, bundle);
        } else {
            ToastUtil.showToast(mContext, "请检查网络");
        }
    }

    private void getGoodsInfo(int tradeType, int index) {
        try {
            JSONObject jsonObject = new JSONObject();
            OrderInfoBean orderInfoBean = mOrderList.get(index);
            jsonObject.put("pro_code", orderInfoBean.getPro_code());
            GoodsAction goodsAction = new GoodsAction(mContext);
            goodsAction.getGoodsInfo(jsonObject, new BaseNetCallBack<ResProGroupBean>() {
                @Override
                public void onSuccess(ResProGroupBean response) {
                    ProGroupBean proGroupBean = response.getResponse().getData();
                    // A during_type of 0 stops the flow with a prompt whose confirm button opens a
                    // help page.
                    if (proGroupBean.getDuring_type() == 0) {
                        showErrorDialog();
                        return;
                    }

                    if (!UserUtil.getIsLogin(mContext)) {
                        MyApplication application = (MyApplication) mContext.getApplicationContext();
                        application.logout(mContext);
                        return;
                    }
                    // Preselects the first goods entry whose id matches this order's goods; if
                    // none matches, nothing is checked and checkedIndex is left unset.
                    String goods_id = mOrderList.get(index).getGoods_id();
                    List<ProInfoItemBean> goodsList = proGroupBean.getGoods_list();
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (goods_id.equals(goodsList.get(i).getGoods_id())) {
                            goodsList.get(i).setChecked(true);
                            proGroupBean.setCheckedIndex(i);
                            break;
                        }
                    }

                    getAccountInfo(tradeType, proGroupBean);
                }

                @Override
                public void onFailure(String response, NetBase.ErrorType error, int errorCode) {
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showErrorDialog() {
        final PrompDialog dialog = new PrompDialog(mContext, "已休市", null, "");
        dialog.setListener(new PrompDialog.PrompDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // The extra parameter is appended with "&", so the help URL is expected to already
                // carry a query string.
                String url = NetConstantValue.getTradeHelpUrl() + "&type=2";
                RouteUtil.loadUrl(mContext, url, "建仓问题");
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void getAccountInfo(int type, ProGroupBean groupBean) {
        UserAction action = new UserAction(mContext);
        action.getAccountInfo(new JSONObject(), true, new BaseNetCallBack<ResAccountBean>() {
            @Override
            public void onSuccess(ResAccountBean accountBean) {
                // The fetched balance is stored before the order dialog opens.
                UserUtil.setAvailableBalance(mContext, accountBean.getResponse().getData().getAvailable_balance());
                // The order dialog opens only when a tab listener is set and no dialog is already
                // showing; passing this makes onCreateOrderSuccess run after an order is placed.
                if (myTabViewListener != null && !myTabViewListener.dialogIsShowing()) {
                    myTabViewListener.showCreateOrderDialog(type, groupBean, accountBean, OrderHoldView.this);
                }
            }

            @Override
            public void onFailure(String response, NetBase.ErrorType error, int errorCode) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_cancel:
                mDialog.cancel();
                break;
            case R.id.bt_dialog_confirm:
                // sell() runs first and reads mCurrentOrderSellId; the cancel after it also
                // re-enables sell clicks through the cancel listener.
                sell();
                mDialog.cancel();

                break;
            case R.id.bt_no_data:
                // Posts an EventBus event with the tag POST_BUS_K_VIEW when the empty-list button
                // is tapped.
                EventBus.getDefault().post("5CU", "POST_BUS_K_VIEW");
                break;

        }
    }

    /**
     * 下单成功
     */
    @Override
    public void onCreateOrderSuccess() {
        // Reloads positions so the new order appears.
        getNoManualOrderList();
    }

    @Override
    public void onClickDetail(int index) {
    }

}
