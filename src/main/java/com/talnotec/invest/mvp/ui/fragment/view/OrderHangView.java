/*
 * A tab view that shows pending orders and their history as two recycler lists under one
 * SwipeRefreshLayout. onResume restores lists cached per app id, then onRefresh sends one request
 * for each list. Each reply is dropped if the app id has changed since its request was sent.
 * Otherwise the reply updates its cache map and backing list and sets which sections show and how
 * tall they are. Tapping a row toggles its expanded state, and the edit and cancel buttons open
 * popup dialogs whose close callback refreshes both lists.
 */
package com.talnotec.invest.mvp.ui.fragment.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvolin.operate.listener.HangEditCloseListener;
import com.fenvolin.operate.model.OrderInfoBean;
import com.fenvolin.operate.model.ResNoManualOrderBean;
import com.fenvolin.operate.net.api.TradeAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.DisplayUtil;
import com.fenvolin.operate.utils.UserUtil;
import com.fenvolin.operate.view.MyTabView;
import com.lxj.xpopup.XPopup;
import com.talnotec.invest.R;
import com.talnotec.invest.app.base.MyApplication;
import com.talnotec.invest.mvp.ui.adapter.OrderHangAdapter;
import com.talnotec.invest.mvp.ui.adapter.OrderHisAdapter;
import com.talnotec.invest.view.HangCancelDialog;
import com.talnotec.invest.view.HangEditDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class OrderHangView extends MyTabView implements OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener,
        HangEditCloseListener, View.OnClickListener{

    private Context mContext;
    private View mView;

    // 挂单列表
    private RecyclerView rv_hang_ing;
    // 挂单记录列表
    private RecyclerView rv_hang_his;
    // 挂单记录标题
    private TextView tv_his_title;

    private Button bt_no_data;

    private SwipeRefreshLayout swipeRefresh;
    private OrderHangAdapter mAdapter;
    private OrderHisAdapter mHisAdapter;

    // 挂单列表集合
    private Map<String, List<OrderInfoBean>> mProGroupMap = new HashMap<>();
    // 挂单记录集合
    private Map<String, List<OrderInfoBean>> mHisGroupMap = new HashMap<>();

    // 挂单列表集合
    private List<OrderInfoBean> mProList = new ArrayList<>();
    // 挂单记录列表集合
    private List<OrderInfoBean> mProHisList = new ArrayList<>();

    /**
     * Used only to delay hiding the refresh indicator.
     */
    private Handler mHandler = new Handler();
    /**
     * Replaced on each onResume. Both request callbacks compare it with the id they captured.
     */
    private String mAppid = "5";

    public OrderHangView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflated with attachToRoot true, so mView is this view and findViewById searches its
        // children.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_hang_view, this, true);
        init();
    }

    @Override
    public void onResume() {
        // Stops a pending indicator before the visibility check, so it is stopped even when the
        // view is hidden.
        completeRefresh();
        mAppid = ((MyApplication) mContext.getApplicationContext()).getAppId();
        if (getVisibility() == View.GONE) {
            return;
        }

        // When the user is logged out, the lists are wiped and logout runs. Neither request is
        // sent.
        if (!UserUtil.getIsLogin(mContext)) {
            clear();
            ((MyApplication) mContext.getApplicationContext()).logout(mContext);
            return;
        }

        // With no cached pending list, clear() runs. That also empties the history list and hides
        // its section, and the history branch below may then refill the list.
        if (mProGroupMap.get(mAppid) == null) {
            clear();
        } else {
            mProList.clear();
            mProList.addAll(mProGroupMap.get(mAppid));
            mAdapter.notifyDataSetChanged();
        }

        // Shows the cached history for this app id, if any, before the refresh replies arrive.
        if (mHisGroupMap.get(mAppid) == null) {
            clear();
        } else {
            mProHisList.clear();
            mProHisList.addAll(mHisGroupMap.get(mAppid));
            mHisAdapter.notifyDataSetChanged();
        }

        onRefresh();
    }

    /**
     * 刷新列表数据
     */
    @Override
    public void onRefresh() {
        // The two requests run independently. Each reply calls completeRefresh, so the indicator
        // is scheduled to hide after whichever reply comes first.
        getHangList();
        getHangHistoryList();
    }

    private void init() {

        tv_his_title = mView.findViewById(R.id.tv_his_title);
        // Only the pending adapter gets this empty view; the history list is hidden instead when
        // it has no data.
        View empty = View.inflate(mContext, R.layout.layout_trade_hang_empty, null);
        bt_no_data = empty.findViewById(R.id.bt_no_data);
        bt_no_data.setText("抓行情 去约购");
        bt_no_data.setOnClickListener(this);

        rv_hang_ing = mView.findViewById(R.id.rv_hang_ing);
        rv_hang_his = mView.findViewById(R.id.rv_hang_his);
        swipeRefresh = mView.findViewById(R.id.swipe_hang);
        rv_hang_ing.setLayoutManager(new LinearLayoutManager(mContext));
        rv_hang_his.setLayoutManager(new LinearLayoutManager(mContext));
        //设置下拉刷新的按钮的颜色
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
        mAdapter = new OrderHangAdapter(mProList);
        mHisAdapter = new OrderHisAdapter(mProHisList);
        rv_hang_ing.setAdapter(mAdapter);
        rv_hang_his.setAdapter(mHisAdapter);

        swipeRefresh.setOnRefreshListener(this);
        //设置空布局
        mAdapter.setEmptyView(empty);
        // Gives the pending list a tall minimum height so the empty view has room; on a display
        // 2000 px high it is 1600 px.
        rv_hang_ing.setMinimumHeight(DisplayUtil.getHeight(mContext) * 4 / 5);

        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mHisAdapter.setOnItemChildClickListener(this);
        mHisAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取挂单列表
     */
    private void getHangList() {
        JSONObject obj = new JSONObject();
        // Captures the app id at request time so the reply can be matched against the id current
        // when it arrives.
        final String appId = mAppid;
        new TradeAction(mContext).getHangIngList(obj, false, new BaseNetCallBack<ResNoManualOrderBean>() {
            @Override
            public void onSuccess(ResNoManualOrderBean bean) {
                completeRefresh();
                // A reply for an app left since the request is dropped.
                if (!TextUtils.equals(appId, mAppid)) return;
                if (bean.getResponse().getData() != null) {
                    mProGroupMap.put(mAppid, bean.getResponse().getData().getList());
                    mProList.clear();
                    mProList.addAll(mProGroupMap.get(mAppid));
                    // With data the minimum height is dropped to 0. Without data it becomes 3/8 of
                    // the display; for example, 2000 px gives 750.
                    rv_hang_ing.setMinimumHeight(0);
                } else {
                    mProList.clear();
                    mProGroupMap.put(mAppid, null);
                    rv_hang_ing.setMinimumHeight(DisplayUtil.getHeight(mContext) * 3 / 8);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMsg, NetBase.ErrorType errorType, int code) {
                completeRefresh();
            }

            @Override
            public void onLogout() {
                completeRefresh();
                clear();
            }
        });
    }

    /**
     * 获取挂单记录列表
     */
    private void getHangHistoryList() {
        JSONObject obj = new JSONObject();
        final String appId = mAppid;
        new TradeAction(mContext).getHangHistoryList(obj, false, new BaseNetCallBack<ResNoManualOrderBean>() {
            @Override
            public void onSuccess(ResNoManualOrderBean bean) {
                completeRefresh();
                // A reply for an app left since the request is dropped.
                if (!TextUtils.equals(appId, mAppid)) return;
                // Non-null data shows the history title and list and replaces the backing list
                // with the cached reply.
                if (bean.getResponse().getData() != null) {
                    tv_his_title.setVisibility(View.VISIBLE);
                    rv_hang_his.setVisibility(View.VISIBLE);
                    mHisGroupMap.put(mAppid, bean.getResponse().getData().getList());
                    mProHisList.clear();
                    mProHisList.addAll(mHisGroupMap.get(mAppid));
                } else {
                    // With no history, the pending list is given back its 4/5 minimum height and
                    // the whole history section is hidden.
                    rv_hang_ing.setMinimumHeight(DisplayUtil.getHeight(mContext) * 4 / 5);
                    tv_his_title.setVisibility(View.GONE);
                    rv_hang_his.setVisibility(View.GONE);
                    mHisGroupMap.put(mAppid, null);
                }
                mHisAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMsg, NetBase.ErrorType errorType, int code) {
                completeRefresh();
            }

            @Override
            public void onLogout() {
                completeRefresh();
                clear();
            }
        });
    }

    /**
     * Empties both lists, hides the history section, restores the pending list's 4/5 minimum
     * height and redraws both adapters.
     */
    private void clear() {
        Log.d("orderHang", "clear: ------------orderHang-----------");
        mProList.clear();
        mProHisList.clear();
        mHisAdapter.notifyDataSetChanged();
        tv_his_title.setVisibility(View.GONE);
        rv_hang_his.setVisibility(View.GONE);
        rv_hang_ing.setMinimumHeight(DisplayUtil.getHeight(mContext) * 4 / 5);
        mAdapter.notifyDataSetChanged();
    }

    private void completeRefresh() {
        if (swipeRefresh.isRefreshing()) {
            mHandler.postDelayed(() -> swipeRefresh.setRefreshing(false), 1000L);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters share this listener and are told apart with instanceof. The size check
        // skips the lookup when the list is empty.
        if (adapter instanceof OrderHangAdapter) {
            if (mProList != null && mProList.size() > 0) {
                OrderInfoBean orderNoManualBean = mProList.get(position);
                // The expanded flag is stored on the bean itself, so it survives the full redraw
                // that follows.
                orderNoManualBean.setExpand(!orderNoManualBean.isExpand());
                adapter.notifyDataSetChanged();
            }
        }

        if (adapter instanceof OrderHisAdapter) {
            if (mProHisList != null && mProHisList.size() > 0) {
                OrderInfoBean orderNoManualBean = mProHisList.get(position);
                orderNoManualBean.setExpand(!orderNoManualBean.isExpand());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Posts a String event with the tag POST_BUS_K_VIEW to the default EventBus; subscribers
        // to that tag do the navigation.
        if (v.getId() == R.id.bt_no_data) {
            // 跳转行情页面
            EventBus.getDefault().post("5CU", "POST_BUS_K_VIEW");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The edit and cancel buttons are matched by view id, and the position is used as an index
        // into mProList.
        switch (view.getId()) {
            case R.id.tv_hang_edit:
                editDialog(position);
                break;
            case R.id.tv_hang_cancle:
                cancelDialog(position);
                break;
            default:
                break;
        }
    }

    /**
     * 取消挂单
     */
    private void cancelDialog(int position) {
        // The dialog gets the row's bean and this view as its listener, so closing it calls
        // hangEditCloseListener.
        OrderInfoBean data = mProList.get(position);
        HangCancelDialog mDialog = new HangCancelDialog(mContext);
        mDialog.setData(data);
        mDialog.setListener(this);
        new XPopup.Builder(mContext).asCustom(mDialog).show();
    }

    /**
     * 修改挂单
     */
    public void editDialog(int position) {
        // Set up like the cancel dialog, except that it shows an edit dialog for the same bean.
        OrderInfoBean data = mProList.get(position);
        HangEditDialog mDialog = new HangEditDialog(mContext);
        mDialog.setData(data);
        mDialog.setListener(this);
        new XPopup.Builder(mContext).asCustom(mDialog).show();
    }

    /**
     * 弹窗关闭监听
     */
    @Override
    public void hangEditCloseListener() {
        // Reloads both lists after a dialog closes, so an edited or cancelled order shows its new
        // state.
        onRefresh();
    }
}
