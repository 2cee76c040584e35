/*
 * A tab view that shows the account balance, coupon count and points in a list header, with a
 * paged list of money log entries below it. onResume reads the current app id and shows any
 * entries cached for it in mMoneyMap, then onRefresh reloads the account header and page 1. A
 * scroll to the list's end calls onLoadMore, which asks for the next page. Every network reply
 * stops the swipe indicator through completeRefresh, and a logout reply clears the header and
 * list. Taps on recharge, withdrawal or the empty-list button check the login state before opening
 * the matching activity.
 */
package com.talnotec.invest.mvp.ui.fragment.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvolin.operate.model.LoginRegistImgBean;
import com.fenvolin.operate.model.MoneyLogBean;
import com.fenvolin.operate.model.ResAccountBean;
import com.fenvolin.operate.model.ResMoneyLogListBean;
import com.fenvolin.operate.model.TicketBean;
import com.fenvolin.operate.net.api.UserAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.UserUtil;
import com.fenvolin.operate.view.MyTabView;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.invest.R;
import com.talnotec.invest.app.base.BaseActivity;
import com.talnotec.invest.app.base.MyApplication;
import com.talnotec.invest.mvp.ui.activity.CouponActivity;
import com.talnotec.invest.mvp.ui.activity.PreRechargeActivity;
import com.talnotec.invest.mvp.ui.activity.WithDrawActivity;
import com.talnotec.invest.mvp.ui.adapter.FunRecordAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FundRecordView extends MyTabView implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private Context mContext;
    private View mView;

    private TextView tv_account_balance;
    private TextView tv_recharge;
    private TextView tv_withdrawal;

    private TextView tv_account_ticket;
    private TextView tv_account_integral;


    private Button bt_no_data;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private FunRecordAdapter mAdapter;

    /**
     * Cache keyed by app id. Each successful reply replaces the cached entry with only that
     * reply's list, so after page 3 loads it holds page 3's entries and not pages 1 to 3.
     */
    private Map<String, List<MoneyLogBean>> mMoneyMap = new HashMap<>();
    /**
     * The list handed to the adapter in the constructor. It is mutated in place and followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<MoneyLogBean> mList = new ArrayList<>();

    /**
     * Replaced by the application's app id on every onResume. It is the key used by mMoneyMap.
     */
    private String mAppid = "5";
    private Handler mHandler = new Handler();

    /**
     * One-based page number. onRefresh resets it, onLoadMore raises it, and a failed later page
     * lowers it again.
     */
    private int mPage = 1;

    public FundRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.layout_swipe_recycle, this, true);
        // The header is inflated with no parent because the adapter attaches it through
        // addHeaderView below.
        View headView = View.inflate(mContext, R.layout.view_fund_record_head, null);

        tv_account_balance = headView.findViewById(R.id.tv_account_balance);
        // These ids come from com.fenvolin.jinrizhitou.R, and onClick matches the same ids, so both
        // places must change together.
        tv_recharge = headView.findViewById(com.fenvolin.jinrizhitou.R.id.tv_recharge);
        tv_withdrawal = headView.findViewById(R.id.tv_withdrawal);

        tv_account_ticket = headView.findViewById(R.id.tv_account_ticket);
        tv_account_integral = headView.findViewById(R.id.tv_account_integral);

        View emptyView = View.inflate(mContext, R.layout.layout_trade_fund_empty, null);
        bt_no_data = emptyView.findViewById(R.id.bt_no_data);
        bt_no_data.setText("抓行情 去充值");
        bt_no_data.setOnClickListener(this);

        recyclerView = mView.findViewById(com.fenvolin.jinrizhitou.R.id.rv_content);
        swipeRefresh = mView.findViewById(com.fenvolin.jinrizhitou.R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置下拉刷新的按钮的颜色
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.refresh_color));

        mAdapter = new FunRecordAdapter(mList);

        recyclerView.setAdapter(mAdapter);

        swipeRefresh.setOnRefreshListener(this);

        // Keeps the header with the balance visible while the empty view is shown, so an account
        // with no entries still shows its totals.
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setEmptyView(emptyView);
        mAdapter.addHeaderView(headView);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Load-more is not triggered when the first page does not fill the screen, so a short
        // first reply does not at once ask for page 2.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        tv_recharge.setOnClickListener(this);
        tv_withdrawal.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback clear mList before adding, so a refresh
        // replaces the list instead of appending to it.
        mPage = 1;
        getAccountInfo();
        getMoneyList(mPage);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. The failure callback lowers it again, so a retry
        // asks for the same page.
        mPage++;
        getMoneyList(mPage);
    }

    @Override
    public void onResume() {
        // Runs before the visibility check, so a pending indicator is stopped even when the view
        // is hidden.
        completeRefresh();
        // The app id is updated even while the view is GONE, so the key is current by the time the
        // view is shown again.
        mAppid = ((MyApplication) mContext.getApplicationContext()).getAppId();
        if (getVisibility() == View.GONE) {
            return;
        }
        LoginRegistImgBean bean = ((MyApplication) mContext.getApplicationContext()).getLoginRegistImgBean();
        // The recharge label comes from the application's stored bean when it has one; otherwise a
        // fixed default text is used.
        if (bean != null && bean.getRechange_extend() != null) {
            tv_recharge.setText(bean.getRechange_extend());
        } else {
            tv_recharge.setText("充  值");
        }

        // When the user is logged out, the shown data is wiped and logout runs. No requests are
        // sent.
        if (!UserUtil.getIsLogin(mContext)) {
            clear();
            ((MyApplication) mContext.getApplicationContext()).logout(mContext);
            return;
        }

        // Shows the cached entries for this app id at once, or an empty list, before the refresh
        // reply arrives.
        if (mMoneyMap.get(mAppid) == null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            mList.clear();
            mList.addAll(mMoneyMap.get(mAppid));
            mAdapter.notifyDataSetChanged();
        }

        // Shows the balance stored by the last account reply. getAccountInfo overwrites it when
        // its reply comes back.
        tv_account_balance.setText(UserUtil.getTotalBalance(mContext));
        onRefresh();
    }

    private void clear() {
        tv_account_balance.setText("0");
        tv_account_ticket.setText("0");
        tv_account_integral.setText("0");
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends {"page": page}. On success, page 1 replaces mList, while a later page is appended and
     * the load-more footer is marked complete. A reply with null data marks the list as ended
     * instead.
     */
    public void getMoneyList(final int page) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("page", page);
            new UserAction(mContext).getUserMoneyLog(obj, false, new BaseNetCallBack<ResMoneyLogListBean>() {
                @Override
                public void onSuccess(ResMoneyLogListBean bean) {
                    completeRefresh();
                    if (bean.getResponse().getData() != null) {
                        if (page == 1) {
                            mList.clear();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        mMoneyMap.put(mAppid, bean.getResponse().getData().getList());
                        mList.addAll(bean.getResponse().getData().getList());
                    } else {
                        // Null data clears this app id's cache and ends load-more. mList itself is
                        // not cleared here, so any entries already shown stay on screen.
                        mMoneyMap.put(mAppid, null);
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorMsg, NetBase.ErrorType errorType, int code) {
                    completeRefresh();
                    // A failed later page is marked failed, so a tap on the footer asks for it
                    // again.
                    if (page > 1) {
                        mPage--;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }

                @Override
                public void onLogout() {
                    completeRefresh();
                    clear();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the indicator 1000 ms after a reply. When no refresh is showing, nothing is scheduled.
     */
    private void completeRefresh() {
        if (swipeRefresh.isRefreshing()) {
            mHandler.postDelayed(() -> swipeRefresh.setRefreshing(false), 1000L);
        }
    }

    private void getAccountInfo() {
        JSONObject obj = new JSONObject();
        new UserAction(mContext).getAccountInfo(obj, false, new BaseNetCallBack<ResAccountBean>() {
            @Override
            public void onSuccess(ResAccountBean bean) {
                // The balance is also saved through UserUtil.setTotalBalance at the end, so the
                // next onResume can show it before the request returns.
                String totalBalance = bean.getResponse().getData().getTotal_balance();
                tv_account_balance.setText(totalBalance);
                List<TicketBean> ticketList = bean.getResponse().getData().getTicket();

                if (ticketList != null) {
                    // Sums getCount over all tickets; for example, two tickets with counts 2 and 3
                    // show "5".
                    int ticketCount = 0;
                    for (TicketBean ticketBean : ticketList) {
                        ticketCount += ticketBean.getCount();
                    }
                    // The int is turned into a String because TextView.setText(int) would treat it
                    // as a string resource id.
                    tv_account_ticket.setText(ticketCount + "");
                } else {
                    tv_account_ticket.setText("0");
                }

                String integral = bean.getResponse().getData().getIntegral();
                tv_account_integral.setText(integral);
                UserUtil.setTotalBalance(mContext, totalBalance);
            }

            @Override
            public void onLogout() {
                clear();
            }

            @Override
            public void onFailure(String errorMsg, NetBase.ErrorType errorType, int code) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // bt_no_data and tv_recharge fall through to the same recharge branch.
        switch (view.getId()) {
            case R.id.bt_no_data:
            case com.fenvolin.jinrizhitou.R.id.tv_recharge:
                //充值
                MobclickAgent.onEvent(mContext, "Order-funding-recharge");
                // A logged-out tap clears the view and logs out instead of opening the page.
                if (!UserUtil.getIsLogin(mContext)) {
                    clear();
                    ((MyApplication) mContext.getApplicationContext()).logout(mContext);
                    return;
                }
                ((BaseActivity) mContext).gotoActivity(mContext, PreRechargeActivity.class, null);
                break;
            case R.id.tv_withdrawal:
                // 提现
                MobclickAgent.onEvent(mContext, "Order-funds-cash");
                if (!UserUtil.getIsLogin(mContext)) {
                    clear();
                    ((MyApplication) mContext.getApplicationContext()).logout(mContext);
                    return;
                }
                ((BaseActivity) mContext).gotoActivity(mContext, WithDrawActivity.class, null);
                break;
            // Opens the coupon page without a login check, unlike the other two branches.
            case com.fenvolin.jinrizhitou.R.id.tv_ticket:
                // 券包
                ((BaseActivity) mContext).gotoActivity(mContext, CouponActivity.class, null);
                break;
            default:
        }
    }
}
