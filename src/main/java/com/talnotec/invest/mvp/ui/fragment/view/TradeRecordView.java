/*
 * Shows the signed-in user's order history for the current app id in a pull-to-refresh list.
 * Fetched lists are cached per app id in mOrderMap, so onResume can show the cached orders at once
 * and then request fresh ones. Each network callback stops the refresh spinner. A reply is applied
 * only if the app id has not changed since the request was sent. Tapping an order toggles its
 * expanded state, and the button in the empty view posts an event.
 */
package com.talnotec.invest.mvp.ui.fragment.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvolin.operate.model.OrderListItemBean;
import com.fenvolin.operate.model.ResHistoryOrderListBean;
import com.fenvolin.operate.net.api.TradeAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.UserUtil;
import com.fenvolin.operate.view.MyTabView;
import com.talnotec.invest.R;
import com.talnotec.invest.app.base.MyApplication;
import com.talnotec.invest.mvp.ui.adapter.TradeHisAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class TradeRecordView extends MyTabView implements View.OnClickListener, OnItemClickListener {

    private Context             mContext;
    private View                mView;
    private SwipeRefreshLayout  swipeRefresh;
    private RecyclerView        recyclerView;
    private Button              bt_no_data;
    private TradeHisAdapter     mAdapter;
    /**
     * Holds the last fetched list for each app id; a null value means the last reply for that id
     * carried no data.
     */
    private Map<String, List<OrderListItemBean>>     mOrderMap = new HashMap<>();
    /**
     * The one list given to the adapter; it is always changed in place with clear and addAll and
     * then the adapter is notified, so the adapter keeps the same list.
     */
    private List<OrderListItemBean>                  mList     = new ArrayList<>();
    /**
     * Default id used until onResume reads the id from the application.
     */
    private String                                   mAppid    = "1";
    /**
     * Used only to delay hiding the refresh spinner.
     */
    private Handler             mHandler       = new Handler();

    public TradeRecordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.layout_swipe_recycle, this, true);

        // Inflated without a parent because the adapter attaches it as its empty view, shown while
        // mList is empty.
        View emptyView = View.inflate(mContext, R.layout.layout_trade_empty, null);
        bt_no_data  = emptyView.findViewById(R.id.bt_no_data);
        bt_no_data.setText("抓行情 去下单");
        bt_no_data.setOnClickListener(this);

        recyclerView    = mView.findViewById(com.fenvolin.jinrizhitou.R.id.rv_content);
        swipeRefresh    = mView.findViewById(com.fenvolin.jinrizhitou.R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
        mAdapter = new TradeHisAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh runs the same fetch; the spinner is stopped in each of its callbacks.
        swipeRefresh.setOnRefreshListener(() -> getOrderHistory());

        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        // The spinner is stopped and the app id re-read before the early returns, so both happen
        // even when the view is hidden or the user is logged out.
        completeRefresh();
        mAppid = ((MyApplication)mContext.getApplicationContext()).getAppId();
        if (getVisibility() == GONE) return;
        // When not logged in, the shown list is emptied and the application's logout runs, with no
        // fetch.
        if(!UserUtil.getIsLogin(mContext)) {
            clear();
            ((MyApplication)mContext.getApplicationContext()).logout(mContext);
            return;
        }

        // With no cache for this app id the list is emptied, so orders from another app id are not
        // left on screen; either way a fresh fetch follows.
        if (mOrderMap.get(mAppid) == null) {
            clear();
        } else {
            mList.clear();
            mList.addAll(mOrderMap.get(mAppid));
            mAdapter.notifyDataSetChanged();
        }
        getOrderHistory();
    }
    /**
     * Empties only the shown list; mOrderMap keeps its entries.
     */
    private void clear() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void getOrderHistory() {

        try {
            JSONObject object = new JSONObject();
            object.put("page", 1);
            object.put("page_count", 10000);
            // The id is captured at send time. Example: a request is sent under "1", the user
            // switches to "2" before the reply, so appId "1" differs from mAppid "2" and the reply
            // is ignored without touching the cache.
            final String appId = mAppid;
            new TradeAction(mContext).getOrderList(object, false, new BaseNetCallBack<ResHistoryOrderListBean>() {
                @Override
                public void onSuccess(ResHistoryOrderListBean result) {
                    completeRefresh();
                    // A reply for an app left since the request is dropped.
                    if (!TextUtils.equals(appId, mAppid)) return;
                    mList.clear();
                    if (result.getResponse().getData() != null) {
                        mOrderMap.put(mAppid, result.getResponse().getData().getList());
                        mList.addAll(result.getResponse().getData().getList());
                    } else {
                        // mList was already cleared above, so the list shows empty, and the next
                        // onResume clears it too.
                        mOrderMap.put(mAppid, null);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String error, NetBase.ErrorType type, int code) {
                    completeRefresh();
                }

                @Override
                public void onLogout() {
                    // Clears the shown list but leaves the cached lists in mOrderMap.
                    completeRefresh();
                    clear();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void completeRefresh() {
        // Acts only while the spinner is showing, and hides it after a 1000 ms delay.
        if(swipeRefresh.isRefreshing()) {
            mHandler.postDelayed(() -> swipeRefresh.setRefreshing(false), 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_no_data:
                EventBus.getDefault().post("5CU", "POST_BUS_K_VIEW");
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(mList != null && mList.size() > 0) {
            // The position indexes mList because the adapter was built over that same list.
            OrderListItemBean bean = mList.get(position);
            bean.setExpand(!bean.isExpand());
            adapter.notifyDataSetChanged();
        }
    }
}
