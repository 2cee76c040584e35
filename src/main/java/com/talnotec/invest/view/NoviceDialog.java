/*
 * Shows a centered popup that lets a new user place one order with a trial ticket. setProData
 * stores the ticket and callback and matches them against the application's cached product groups.
 * onCreate repeats the match and binds the views, or shows a toast and dismisses when no product
 * or goods item matches. Choosing long or short only changes selectType and colors, and the buy
 * button sends that side, the goods id and an amount derived from the ticket quota to the trade
 * API. onPriceChanged refreshes the shown price from the application's price map, and other taps
 * open a chart popup, a welfare page or hide the guide overlay.
 */
package com.talnotec.invest.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.model.LatestProPriceBean;
import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.model.ProInfoItemBean;
import com.fenvolin.operate.model.ResCreateProBean;
import com.fenvolin.operate.net.api.TradeAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.ToastUtil;
import com.fenvolin.operate.utils.UserUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.invest.R;
import com.talnotec.invest.app.base.MyApplication;
import com.talnotec.invest.app.utils.RouteUtil;
import com.talnotec.invest.mvp.entity.TicketData;
import com.talnotec.invest.mvp.listener.NoviceOrderListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class NoviceDialog extends CenterPopupView implements View.OnClickListener {


    /**
     * Set by setProData. Its product code selects proData and its money selects itemBean. If it is
     * still null at onCreate, getCurrentProData finds nothing, and initData shows the error toast
     * and dismisses.
     */
    private TicketData ticketData;
    private ImageView im_tip_bg, im_tip_1, im_tip_2, im_tip_3;
    private Context mContext;

    private TextView tv_up_select, tv_up_select2, tv_down_select, tv_down_select2, tv_new_price, tv_go_market;
    private LinearLayout ll_up_select, ll_down_select;
    /**
     * Sent unchanged as trade_type. The default 1 is used when the user buys without tapping
     * either option.
     */
    private int selectType = 1;//1涨2跌
    /**
     * Lot count sent as amount. initData sets it to TICKET_QUOTA / unit price with integer
     * division, so a unit of 50 gives 2 and a unit of 10 gives 12.
     */
    private int mAmout;
    private ProInfoItemBean itemBean;//商品信息
    private ProGroupBean proData;//代金券类型品种
    private NoviceOrderListener listener;
    private final int TICKET_QUOTA = 120;//体验券金额
    /**
     * Replaced with a new instance on every marketKDalog call.
     */
    MarketKDialog marketKDialog;

    public NoviceDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Can be called before the popup is built. onCreate repeats the lookup, so the cached lists as
     * they stand at build time are the ones used.
     */
    public void setProData(TicketData ticketData, NoviceOrderListener listener) {
        this.ticketData = ticketData;
        this.listener = listener;
        initProData();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The lookups are repeated here so that initData works from the current proData and
        // itemBean.
        initProData();
        initData();
    }

    private void initProData() {
        proData = getCurrentProData();
        itemBean = getCurrentGoods();
    }

    public void initData() {
        im_tip_bg = findViewById(R.id.im_tip_bg);
        im_tip_1 = findViewById(R.id.im_tip_1);
        im_tip_2 = findViewById(R.id.im_tip_2);
        im_tip_3 = findViewById(R.id.im_tip_3);
        tv_go_market = findViewById(R.id.tv_go_market);

        TextView tv_pro_name = findViewById(com.fenvolin.jinrizhitou.R.id.tv_pro_name);
        tv_new_price = findViewById(com.fenvolin.jinrizhitou.R.id.tv_new_price);
        TextView tv_unit_price = findViewById(R.id.tv_unit_price);
        TextView tv_count = findViewById(R.id.tv_count);
        TextView tv_up_percent = findViewById(R.id.tv_up_percent);
        TextView tv_down_percent = findViewById(R.id.tv_down_percent);
        ll_up_select = findViewById(R.id.ll_up_select);
        tv_up_select = findViewById(R.id.tv_up_select);
        tv_up_select2 = findViewById(R.id.tv_up_select2);

        ll_down_select = findViewById(R.id.ll_down_select);
        tv_down_select = findViewById(R.id.tv_down_select);
        tv_down_select2 = findViewById(R.id.tv_down_select2);

        TextView tv_fresh_welfare = findViewById(R.id.tv_fresh_welfare);
        Button btn_buy = findViewById(R.id.btn_buy);
        // Both lookups must succeed. Otherwise no click listener is attached, and the popup
        // dismisses itself after the toast.
        if (proData != null && itemBean != null) {
            tv_pro_name.setText(proData.getPro_name());
            tv_new_price.setText("" + proData.getLatest_price());
            double latest_price = proData.getLatest_price();
            // Whole prices drop the decimal part, so 12.0 shows as 12 while 12.5 keeps its
            // fraction.
            int price = (int) latest_price;
            if (latest_price == price) {
                tv_new_price.setText(price + "");
            } else {
                tv_new_price.setText(latest_price + "");
            }
            // Red when the latest price is at or above the previous day's close, and green when it
            // is below. selectType later overwrites this color with the chosen side's color.
            if (proData.getPrice_end_lastday() <= proData.getLatest_price()) {
                tv_new_price.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
            } else {
                tv_new_price.setTextColor(ContextCompat.getColor(mContext, R.color.green_text));
            }
            // The unit price is truncated to an int and must be at least 1, because a zero divisor
            // in the next line throws ArithmeticException.
            int unit = (int) itemBean.getUnit_price();
            mAmout = TICKET_QUOTA / unit;
            tv_unit_price.setText("" + unit);
            tv_up_percent.setText("" + itemBean.getNew_max_target_profit());
            tv_down_percent.setText("" + itemBean.getMax_stop_loss());
            // The guide overlay appears at most once. When the user is not flagged as no-trade and
            // the guide flag is unset, the flag is saved before the tips show, so later opens hide
            // them.
            if (!UserUtil.isNoTrade(mContext)) {
                if (!UserUtil.getGuide1(mContext)) {
                    UserUtil.setGuide1(mContext, true);
                    showTips();
                } else {
                    hideTips();
                }
            } else {
                hideTips();
            }
            tv_fresh_welfare.setOnClickListener(this);
            btn_buy.setOnClickListener(this);
            ll_up_select.setOnClickListener(this);
            ll_down_select.setOnClickListener(this);
            im_tip_bg.setOnClickListener(this);
            tv_go_market.setOnClickListener(this);
            // A view keeps only its last click listener, so this lambda replaces the one set above
            // and taps go straight to marketKDalog.
            tv_go_market.setOnClickListener(v -> marketKDalog());

        } else {
            ToastUtil.showToast(mContext, "数据异常");
            dismiss();
        }
    }

    /**
     * Each view is null-checked, so this only acts on the views that initData has already looked
     * up.
     */
    private void showTips() {
        if (im_tip_bg != null) {
            im_tip_bg.setVisibility(View.VISIBLE);
        }
        if (im_tip_1 != null) {
            im_tip_1.setVisibility(View.VISIBLE);
        }
        if (im_tip_2 != null) {
            im_tip_2.setVisibility(View.VISIBLE);
        }
        if (im_tip_3 != null) {
            im_tip_3.setVisibility(View.VISIBLE);
        }

    }

    private void hideTips() {
        if (im_tip_bg != null) {
            im_tip_bg.setVisibility(View.GONE);
        }
        if (im_tip_1 != null) {
            im_tip_1.setVisibility(View.GONE);
        }
        if (im_tip_2 != null) {
            im_tip_2.setVisibility(View.GONE);
        }
        if (im_tip_3 != null) {
            im_tip_3.setVisibility(View.GONE);
        }
    }

    /**
     * 价格更新
     */
    public void onPriceChanged() {

        // Any exception, such as a missing price entry for the product code or a null proData, is
        // caught and printed, and the shown price stays as it was.
        try {
            ((MyApplication) mContext.getApplicationContext()).setPriceMap();
            LatestProPriceBean latestProPriceBean = ((MyApplication) mContext.getApplicationContext()).getPriceMap().get(proData.getPro_code());
            double latest_price = latestProPriceBean.getLatest_price();
            int price = (int) latest_price;
            if (latest_price == price) {
                tv_new_price.setText(price + "");
            } else {
                tv_new_price.setText(latest_price + "");
            }
            if (latestProPriceBean.getPrice_end_lastday() <= latestProPriceBean.getLatest_price()) {
                tv_new_price.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
            } else {
                tv_new_price.setTextColor(ContextCompat.getColor(mContext, R.color.green_text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品信息
     */
    private ProInfoItemBean getCurrentGoods() {
        // Returns the first goods item whose unit price equals the ticket's money. It returns null
        // when proData is null or when nothing matches.
        if (proData != null) {
            List<ProInfoItemBean> goods_list = proData.getGoods_list();

            for (ProInfoItemBean item : goods_list) {
                if (item.getUnit_price() == ticketData.getMoney()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 品种
     */
    private ProGroupBean getCurrentProData() {
        List<ProGroupBean> proGroupList = ((MyApplication) mContext.getApplicationContext()).getProGroupList();
        // Returns the first cached group whose code equals the ticket's code. A null or empty
        // list, a null ticket or no match gives null.
        if (proGroupList != null && !proGroupList.isEmpty()) {
            for (ProGroupBean item : proGroupList) {
                if (item.getPro_code() != null && ticketData != null) {
                    if (item.getPro_code().equals(ticketData.getPro_code())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Opens a new chart popup for the ticket's product code on each call, so ticketData must
     * already be set.
     */
    private void marketKDalog() {
        marketKDialog = new MarketKDialog(mContext);
        marketKDialog.setProCode(ticketData.getPro_code());
        XPopup.Builder popup = new XPopup.Builder(mContext);
        popup.asCustom(marketKDialog).show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The buy case checks login first and, when the user is logged out,
        // calls the application's logout instead of ordering.
        switch (v.getId()) {
            case R.id.tv_go_market:
                //查看行情
                marketKDalog();
                break;
            case R.id.im_tip_bg:
                hideTips();
                break;

            case R.id.ll_up_select://做多
                // Only the choice and the colors change here. createOrder reads the value later
                // when it fills trade_type.
                selectType = 1;
                selectType();
                break;

            case R.id.ll_down_select://做空
                selectType = 2;
                selectType();
                break;

            case R.id.tv_fresh_welfare://新手福利
                loadUrl();
                break;
            case R.id.btn_buy:
                //判断登录
                if (!UserUtil.getIsLogin(mContext)) {
                    ((MyApplication) mContext.getApplicationContext()).logout(mContext);
                } else {
                    createOrder();
                }
                break;
        }
    }

    /**
     * 标签切换
     */
    private void selectType() {
        // The price text takes the chosen side's buy color, which replaces the rise/fall color set
        // from the day's close.
        if (selectType == 1) {
            tv_new_price.setTextColor(mContext.getResources().getColor(R.color.buy_red));
            ll_up_select.setBackgroundResource(R.drawable.border_red_empty);
            tv_up_select.setTextColor(mContext.getResources().getColor(R.color.red_text));
            tv_up_select2.setTextColor(mContext.getResources().getColor(R.color.red_text));

            ll_down_select.setBackgroundResource(R.drawable.border_gray_empty);
            tv_down_select.setTextColor(mContext.getResources().getColor(R.color.text_33));
            tv_down_select2.setTextColor(mContext.getResources().getColor(R.color.text_33));
        } else {
            tv_new_price.setTextColor(mContext.getResources().getColor(R.color.buy_green));
            ll_down_select.setBackgroundResource(R.drawable.border_green_empty);
            tv_down_select.setTextColor(mContext.getResources().getColor(R.color.buy_green));
            tv_down_select2.setTextColor(mContext.getResources().getColor(R.color.buy_green));

            ll_up_select.setBackgroundResource(R.drawable.border_gray_empty);
            tv_up_select.setTextColor(mContext.getResources().getColor(R.color.text_33));
            tv_up_select2.setTextColor(mContext.getResources().getColor(R.color.text_33));
        }
    }


    /**
     * 创建订单
     */
    private void createOrder() {
        try {
            // The analytics event is logged before the request, so it is counted even when the
            // order fails.
            MobclickAgent.onEvent(mContext, "Newbie_coupons_order");
            // The request takes its goods id and limits from itemBean, the amount from mAmout and
            // the side from selectType. target_profit is sent as a string, while stop_loss keeps
            // its own type.
            JSONObject params = new JSONObject();
            params.put("goods_id", itemBean.getGoods_id());
            params.put("trade_type", selectType);
            params.put("amount", mAmout);
            params.put("use_ticket", 2);
            params.put("target_profit", itemBean.getNew_max_target_profit() + "");
            params.put("stop_loss", itemBean.getMax_stop_loss());
            params.put("app_id", proData.getApp_id());
            params.put("deferred", 2);
            new TradeAction(mContext).createPro(params, new BaseNetCallBack<ResCreateProBean>() {
                @Override
                public void onSuccess(ResCreateProBean response) {
                    // On success the popup closes, the listener receives the order image from the
                    // response, and the integer 2 is posted on the default EventBus.
                    dismiss();
                    listener.onSuccess(response.getResponse().getData().getOrder_img());
                    EventBus.getDefault().post(2);
                }

                @Override
                public void onLogout() {
                    // listener must have been set by setProData. A logout response is forwarded to
                    // it, and then the popup closes.
                    listener.onLogout();
                    dismiss();
                }

                // Nothing happens on failure, so the popup stays open and buy can be tapped again.
                @Override
                public void onFailure(String msg, NetBase.ErrorType errorType, int platErrorCode) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadUrl() {
        RouteUtil.loadUrl(mContext,
                NetConstantValue.getNoviceFLUrl(),
                "新手福利");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_novice_order;
    }

}
