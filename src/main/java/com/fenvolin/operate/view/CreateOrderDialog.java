/*
 * A bottom panel for placing a trade on one product group, used for a market order, a new pending
 * order or an edit to an existing pending order, chosen by the group's isHang flag (1 new pending,
 * 2 edit, anything else market). Callers must call setmGroup, and usually setmTradeType,
 * setOrder_id, setTempPrice and setId, before init, which fills the spec list, price, balance and
 * voucher counts, then show to slide the panel in. The quantity bar, the voucher/balance
 * checkboxes and the up/down radio group all feed onValueChange and setBuyType, which keep the
 * price, fee and stop-bar labels in step. Submit checks balance or vouchers, then builds a JSON
 * request for TradeAction and, on success, dismisses, updates the cached balance and opens a
 * result dialog.
 */
package com.fenvolin.operate.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.listener.CustomBtnListener;
import com.fenvolin.operate.listener.HangEditCloseListener;
import com.fenvolin.operate.model.MySeekBarListener;
import com.fenvolin.operate.model.OrderInfoBean;
import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.model.ProInfoItemBean;
import com.fenvolin.operate.model.ResAccountBean;
import com.fenvolin.operate.model.ResCreateProBean;
import com.fenvolin.operate.model.TicketBean;
import com.fenvolin.operate.net.api.TradeAction;
import com.fenvolin.operate.net.api.UserAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.ArithUtil;
import com.fenvolin.operate.utils.ToastUtil;
import com.fenvolin.operate.utils.UserUtil;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.invest.R;
import com.talnotec.invest.app.base.BaseActivity;
import com.talnotec.invest.app.utils.GlideUtils;
import com.talnotec.invest.app.utils.RouteUtil;
import com.talnotec.invest.mvp.ui.activity.PreRechargeActivity;
import com.talnotec.invest.mvp.ui.adapter.ProductSpecAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易页面 提交 下单按钮的下单 对话框
 */
public class CreateOrderDialog extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, MySeekBarListener {

    /**
     * The quantity bar in use: it points at either the red or the green bar, and only setBuyType
     * assigns it, so it stays null until a direction has been checked.
     */
    private MySeekBar msb_amount;
    private EditText et_price_num;
    private RedSeeekBar sbr_amount_red;
    private GreenSeeekBar sbr_amount_green;
    private RedSeeekBar1 sbr_up;
    private GreenSeeekBar1 sbr_down;
    private RadioGroup rg_buy_type;
    private RadioButton rb_buy_up;
    private RadioButton rb_buy_down;

    private TextView tv_ticket;
    private TextView tv_available_amount;
    private LinearLayout ll_hang;

    private TextView tv_order_price;
    private TextView tv_now_price;
    private TextView tv_yuan;
    private TextView tv_service_amount;
    private TextView tv_one_point_money;
    private TextView tv_deferred_money;
    private TextView tv_pro_name;
    private TextView enjoy_text;
    private TextView tv_pro_rate1;
    private TextView tv_pro_rate2;

    private Button btn_submit;
    private CheckBox cb_ticket;
    private CheckBox cb_balance;
    private CheckBox cb_deferred;
    private TextView tv_recharge;
    private View rl_root_view;
    private View ll_body;
    private View view_top_cancel;
    private View rl_ticket;
    private ImageView enjoy_img;
    private ImageView trade_rules;
    private RelativeLayout enjoy_prompt_box;
    private ImageView enjoy_windows;
    private ImageView but_experience;
    private ImageView but_close;
    private TextView tv_up;
    private TextView tv_down;

    /**
     * Goods id to voucher count, rebuilt from the account response by setTicketInfo; when two
     * tickets list the same goods id, the later one wins.
     */
    private Map<String, Integer> ticketMap = new HashMap<>();
    /**
     * Voucher count for mCurrentPro; submit refuses voucher payment while it is below 1.
     */
    private int ticketCount = 0;
    private ProInfoItemBean mCurrentPro;
    private List<ProInfoItemBean> mList;

    private Context mContext;
    private ProGroupBean mGroup;
    /**
     * Direction to preselect in init: 1 checks the up button, any other value checks the down
     * button.
     */
    private int mTradeType;

    //选中商品布局
    RecyclerView m_recyclerPro;

    //选中商品适配器
    ProductSpecAdapter productSpecAdapter;

    private Fragment mParent;
    /**
     * Sent as order_id by createOrder when non-null; dismiss resets it along with tempPrice and
     * float_point.
     */
    private String order_id = null;
    private String float_point;
    private String tempPrice;
    private String hang_id;

    /**
     * Inflates the layout into this view and wires every child through findViews; mContext must be
     * an Activity, and the submit and recharge paths also cast it to BaseActivity.
     */
    public CreateOrderDialog(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_create_order, this, true);
        findViews(view);
    }

    public void setOrder_id(String order_id) {
        // When non-null, init hides the voucher row and locks the direction to mTradeType, and
        // createOrder sends it as order_id. dismiss clears it.
        this.order_id = order_id;
    }

    public void setFloat_point(String float_point) {
        this.float_point = float_point;
    }

    /**
     * Price text placed in the price field when editing a pending order (isHang 2); init clears it
     * for a new pending order (isHang 1).
     */
    public void setTempPrice(String tempPrice) {
        this.tempPrice = tempPrice;
    }

    /**
     * Resets payment to balance (checking cb_balance fires onCheckedChanged, which recomputes the
     * price labels), then slides the root view up from one full height below its place to its
     * place over 300 ms.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        cb_ticket.setChecked(false);
        cb_balance.setChecked(true);

        AnimationSet animationSet = new AnimationSet(true);
        // The Y delta goes from 1f (the view's own height) to 0f, so the panel moves upward into
        // view.
        TranslateAnimation tla = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        tla.setDuration(300);
        animationSet.addAnimation(tla);
        rl_root_view.startAnimation(animationSet);

        // 新手引导
        if (!UserUtil.isNoTrade(mContext)) {
            // The guide appears only when the user is not flagged as no-trade, the guide3 flag is
            // still unset, setFragment and setmGroup have been called, and the group is not a new
            // pending order.
            if (!UserUtil.getGuide3(mContext) && mParent != null && mGroup != null && mGroup.getIsHang() != 1) {
                // The flag is stored before the guide is shown, so even a guide closed early will
                // not appear again.
                UserUtil.setGuide3(mContext, true);
                NewbieGuide.with(mParent).setLabel("guide1").alwaysShow(true)//设置引导页标识以及是否总是显示引导页
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLight(rb_buy_up, HighLight.Shape.OVAL)
                                .addHighLight(rl_ticket)
                                .addHighLight(tv_up)
                                .addHighLight(tv_down)
                                .addHighLight(btn_submit, HighLight.Shape.OVAL)
                                .setLayoutRes(R.layout.view_guide_simple2))
                        .show();
            }
        }
    }

    public void setFragment(Fragment parent) {
        this.mParent = parent;
    }

    /**
     * Slides the root view down by its own height over 300 ms; only when the animation ends is the
     * panel hidden and its per-order state reset.
     */
    public void dismiss() {
        rl_root_view.clearAnimation();
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation tla = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        tla.setDuration(300);
        animationSet.addAnimation(tla);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing these here undoes what init did for an order_id call: both direction
                // buttons become usable again and the next init starts with no order id or
                // pending-order price; hang_id is kept.
                setVisibility(View.GONE);
                float_point = null;
                tempPrice = null;
                order_id = null;
                rb_buy_down.setEnabled(true);
                rb_buy_up.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rl_root_view.startAnimation(animationSet);
    }

    private void findViews(View view) {
        ll_hang = view.findViewById(R.id.ll_hang);
        et_price_num = view.findViewById(R.id.et_price_num);
        view_top_cancel = view.findViewById(R.id.view_top_cancel);
        // These ids come from a different R class than the rest, so the layout must define them
        // under that package's resources.
        ll_body = view.findViewById(com.fenvolin.jinrizhitou.R.id.ll_body);
        tv_pro_name = view.findViewById(com.fenvolin.jinrizhitou.R.id.tv_pro_name);
        tv_available_amount = view.findViewById(R.id.tv_available_amount);
        cb_deferred = view.findViewById(R.id.cb_deferred);
        tv_now_price = view.findViewById(R.id.tv_now_price);
        tv_one_point_money = view.findViewById(R.id.tv_one_point_money);
        tv_order_price = view.findViewById(R.id.tv_order_price);
        tv_service_amount = view.findViewById(R.id.tv_service_amount);
        tv_recharge = view.findViewById(com.fenvolin.jinrizhitou.R.id.tv_recharge);
        tv_ticket = view.findViewById(com.fenvolin.jinrizhitou.R.id.tv_ticket);
        tv_yuan = view.findViewById(R.id.tv_yuan);
        tv_deferred_money = view.findViewById(R.id.tv_deferred_money);
        cb_ticket = view.findViewById(R.id.cb_ticket);
        cb_balance = view.findViewById(R.id.cb_balance);
        btn_submit = view.findViewById(com.fenvolin.jinrizhitou.R.id.btn_submit);
        rl_ticket = view.findViewById(R.id.rl_ticket);
        rl_root_view = view.findViewById(R.id.rl_root_view);
        rg_buy_type = view.findViewById(R.id.rg_buy_type);
        rb_buy_up = view.findViewById(R.id.rb_buy_up);
        rb_buy_down = view.findViewById(R.id.rb_buy_down);
        sbr_amount_red = view.findViewById(R.id.sbr_amount_red);
        sbr_up = view.findViewById(R.id.sbr_up);
        sbr_amount_green = view.findViewById(R.id.sbr_amount_green);
        sbr_down = view.findViewById(R.id.sbr_down);
        m_recyclerPro = view.findViewById(R.id.recycle_product_spec);
        enjoy_text = view.findViewById(R.id.enjoy_text);
        enjoy_img = view.findViewById(R.id.enjoy_img);
        trade_rules = view.findViewById(R.id.trade_rules);
        enjoy_prompt_box = view.findViewById(R.id.enjoy_prompt_box);
        enjoy_windows = view.findViewById(R.id.enjoy_windows);
        but_experience = view.findViewById(R.id.but_experience);
        but_close = view.findViewById(R.id.but_close);
        tv_pro_rate1 = view.findViewById(R.id.tv_pro_rate1);
        tv_pro_rate2 = view.findViewById(R.id.tv_pro_rate2);
        tv_up = view.findViewById(R.id.tv_up);
        tv_down = view.findViewById(R.id.tv_down);

        // Both quantity bars report to onValueChange, which reads whichever bar msb_amount
        // currently points at.
        sbr_amount_green.setMySeekBarListener(this);
        sbr_amount_red.setMySeekBarListener(this);

        btn_submit.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        view_top_cancel.setOnClickListener(this);
        cb_ticket.setOnCheckedChangeListener(this);
        cb_balance.setOnCheckedChangeListener(this);
        rg_buy_type.setOnCheckedChangeListener(this);
        enjoy_text.setOnClickListener(this);
        but_experience.setOnClickListener(this);
        but_close.setOnClickListener(this);
        trade_rules.setOnClickListener(this);

        // buy_ident 1 gives the long labels with a size span, 2 gives short plain labels, and any
        // other value keeps the layout's own text.
        int buy_ident = UserUtil.getBuy_ident(mContext);
        if (buy_ident == 1) {
            rb_buy_up.setText(getSpn("追涨购（买涨）"));
            rb_buy_down.setText(getSpn("保价购（买跌）"));
        } else if (buy_ident == 2) {
            rb_buy_up.setText("追涨购");
            rb_buy_down.setText("保价购");
        }
    }

    /**
     * 设置买涨买跌按钮的文字格式
     */
    private Spannable getSpn(String str) {
        // Needs at least seven characters: indices 0 to 2 get 15dp and indices 3 to 6 get 10dp, so
        // for the seven-character label the first three characters are large and the bracketed
        // part is small.
        Spannable spn = new SpannableString(str);
        spn.setSpan(new AbsoluteSizeSpan(15, true), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spn.setSpan(new AbsoluteSizeSpan(10, true), 3, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spn;
    }

    /**
     * Returns the pending-order id that editHang sends as "id".
     */
    public String getmId() {
        return hang_id;
    }

    /**
     * Overloads View.setId(int) with a String and only stores the pending-order id; the view's own
     * int id is untouched.
     */
    public void setId(String hang_id) {
        this.hang_id = hang_id;
    }

    public void setmGroup(ProGroupBean mGroup) {
        this.mGroup = mGroup;
    }

    /**
     * Read by init to pick the preselected direction and by the spec adapter as its type.
     */
    public void setmTradeType(int mTradeType) {
        this.mTradeType = mTradeType;
    }

    /**
     * Same as the two-argument init with no success listener, so createOrder will not notify any
     * caller.
     */
    public void init(ResAccountBean bean) {
        init(bean, null);
    }

    /**
     * Clears every spec's checked flag and marks only the group's checked index, so
     * getCheckedIndex must be a valid index into mList; the enjoy badge is refreshed only when
     * that spec has an enjoy value.
     */
    private void setDefaultSel(){
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setChecked(false);
            }
            mList.get(mGroup.getCheckedIndex()).setChecked(true);
            String enjoy = mList.get(mGroup.getCheckedIndex()).getEnjoy();
            if (enjoy != null) {
                refreshEnjoy(enjoy.equals("1"));
            }
        }
    }

    /**
     * 初始化
     */
    public void init(ResAccountBean bean, CreateOrderDialogListener listener) {
        // 挂单的标识为1或2  则显示挂单布局  否则显示正常下单布局
        if (mGroup.getIsHang() == 1 || mGroup.getIsHang() == 2) {
            // In pending-order mode the price entry row replaces the voucher row.
            ll_hang.setVisibility(View.VISIBLE);
            rl_ticket.setVisibility(View.GONE);
            if (mGroup.getIsHang() == 1) {
                this.tempPrice = "";
                this.float_point= "";
            }
            // For isHang 1 this empties the field; for isHang 2 it shows the price passed through
            // setTempPrice.
            et_price_num.setText(tempPrice);
        } else {
            rl_ticket.setVisibility(View.VISIBLE);
            ll_hang.setVisibility(View.GONE);
        }
        mListener = listener;
        mList = mGroup.getGoods_list();

        // Reads index 0 directly, so the group must have at least one goods entry before init.
        tv_pro_name.setText(mGroup.getGoods_list().get(0).getPro_name());

        //商品规格
        if (null != m_recyclerPro) {
            setDefaultSel();

            // The spec list scrolls horizontally and shares mList with this view, so the checked
            // flags set here and in the click handler are what the adapter draws.
            m_recyclerPro.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            productSpecAdapter = new ProductSpecAdapter(mList);
            m_recyclerPro.setAdapter(productSpecAdapter);
            m_recyclerPro.setNestedScrollingEnabled(false);

            productSpecAdapter.setType(mTradeType);

            // Selecting a spec keeps exactly one entry checked, then refreshData resets the bar
            // ranges and stop defaults for the new spec.
            productSpecAdapter.setOnItemClickListener((adapter, view, position) -> {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChecked(false);
                }
                mList.get(position).setChecked(true);
                String enjoy = mList.get(position).getEnjoy();
                if (enjoy != null) {
                    refreshEnjoy(enjoy.equals("1"));
                }
                productSpecAdapter.setType(mTradeType);
                productSpecAdapter.notifyDataSetChanged();
                refreshData(position);
            });
        }

        //显示选中的规格
        int position = mGroup.getCheckedIndex();
        // mCurrentPro must be set before setTicketInfo, which looks up the voucher count for it.
        mCurrentPro = mList.get(position);

        refreshPricePoint();

        tv_available_amount.setText("余额" + UserUtil.getTotalBalance(mContext) + "元");
        // Checking a radio button fires onCheckedChanged and so setBuyType, which assigns
        // msb_amount; the setValue call below depends on that having happened.
        if (mTradeType == 1) {
            rb_buy_up.setChecked(true);
        } else {
            rb_buy_down.setChecked(true);
        }
        // The quantity starts at 1 on every init.
        msb_amount.setValue(1);
        setTicketInfo(bean);
        refreshData(position);

        // With an order id, voucher payment is hidden and only the button matching mTradeType
        // stays enabled, so the direction cannot change.
        if (order_id != null) {
            rl_ticket.setVisibility(View.GONE);
            if (mTradeType == 1) {
                rb_buy_down.setEnabled(false);
                rb_buy_up.setEnabled(true);
            } else {
                rb_buy_down.setEnabled(true);
                rb_buy_up.setEnabled(false);
            }
        }
    }

    /**
     * Shows the enjoy label and icon in place of the trade-rules icon when true; false reverses
     * that and leaves the prompt box as it was.
     */
    private void refreshEnjoy(boolean isEnjoy) {
        if (isEnjoy) {
            enjoy_text.setVisibility(View.VISIBLE);
            enjoy_img.setVisibility(View.VISIBLE);
            trade_rules.setVisibility(View.GONE);
            // The first time, the prompt image shows and the flag is stored, so it shows once.
            if (UserUtil.getIsFristEnjoy(mContext)) {
                enjoy_prompt_box.setVisibility(View.GONE);
            } else {
                UserUtil.setIsFristEnjoy(mContext, true);
                // The prompt image is loaded from the VIP dialog URL into enjoy_windows before the
                // box is made visible.
                GlideUtils.loadImage(mContext, NetConstantValue.getVIPDialogUrl(), enjoy_windows);
                enjoy_prompt_box.setVisibility(View.VISIBLE);
            }
        } else {
            //隐藏尊享标识
            enjoy_text.setVisibility(View.GONE);
            enjoy_img.setVisibility(View.GONE);
            trade_rules.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets mCurrentPro from mList and applies that spec's limits: max quantity, max profit and
     * loss, then the default stops, a range of 1 and a minimum of 0.
     */
    private void refreshData(int position) {
        mCurrentPro = mList.get(position);

        msb_amount.setMaxValue(mCurrentPro.getMax_buy());
        sbr_up.setMaxValue(mCurrentPro.getMax_target_profit());
        sbr_down.setMaxValue(mCurrentPro.getMax_stop_loss());

        //刷新显示信息
        onValueChange(msb_amount.getValue());

        // A goods id absent from ticketMap counts as zero vouchers.
        ticketCount = ticketMap.get(mCurrentPro.getGoods_id()) == null ? 0 : ticketMap.get(mCurrentPro.getGoods_id());
        tv_ticket.setText("" + ticketCount);

        // The stop values are reset to the spec defaults on each refresh, so a switch of spec
        // discards the user's earlier stop settings.
        sbr_up.setValue(mCurrentPro.getDefault_stop_profit());
        sbr_down.setValue(mCurrentPro.getDefault_stop_loss());

        sbr_up.setRange(1);
        sbr_down.setRange(1);

        sbr_down.setMinValue(0);
        sbr_up.setMinValue(0);

    }

    /**
     * 数量seekbar的数值变化监听
     * 刷新下单金额、手续费、止盈止损及每点收益等显示信息
     */
    @Override
    public void onValueChange(int value) {
        // In balance mode the price label shows money and the fee line; in voucher mode it shows
        // the quantity as a count of vouchers and the fee line is left empty.
        String feeText = "";
        if (!cb_ticket.isChecked()) {
            if (mCurrentPro == null) return;
            // A unit price of 8.0 treats the fee as already inside the price: value 3 with fee 0.5
            // shows 24.0 and "含手续费:1.5". Other prices add the fee on top: unit 10, value 2, fee
            // 0.6 gives 20.0 + 1.2 = 21.2.
            if (mCurrentPro.getUnit_price() == 8.0) {
                feeText = "（含手续费:"
                        + ArithUtil.mul(value, mCurrentPro.getTrade_fee())
                        + "元）";
                tv_yuan.setText("元");
                tv_order_price.setText(String.valueOf(mCurrentPro.getUnit_price() * value));
            } else {
                feeText = "（手续费:"
                        + ArithUtil.mul(value, mCurrentPro.getTrade_fee())
                        + "元）";
                tv_yuan.setText("元");
                tv_order_price.setText(""
                        + ArithUtil.add(mCurrentPro.getUnit_price() * value,
                        ArithUtil.mul(value, mCurrentPro.getTrade_fee()))
                );
            }
        } else {
            tv_yuan.setText("张代金券");
            tv_order_price.setText(value + "");
        }

        // The first null check only covers balance mode, so this guard stops voucher mode from
        // reaching the stop bars without a product.
        if (mCurrentPro == null) return;
        // Both stop bars get the order value (unit price × quantity) and the money per point
        // (quantity × k_amount), then changeVal redraws them; e.g. quantity 2 with k_amount 5
        // gives 10 per point.
        sbr_down.setMoney(mCurrentPro.getUnit_price() * value);
        sbr_down.setVolatility(ArithUtil.mul(value, mCurrentPro.getK_amount()));
        sbr_down.changeVal();
        sbr_up.setMoney(mCurrentPro.getUnit_price() * value);
        sbr_up.setVolatility(ArithUtil.mul(value, mCurrentPro.getK_amount()));
        sbr_up.changeVal();
        tv_one_point_money.setText("每波动1个点，能收益" + ArithUtil.mul(value,
                mCurrentPro.getK_amount()) + "元");
        tv_service_amount.setText("" + feeText);
        // The overnight fee scales with quantity: quantity 2 with deferred 1.5 shows 3.0.
        tv_deferred_money.setText("（过夜费 " + ArithUtil.mul(value, mCurrentPro.getDeferred()) + " 元）");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_top_cancel:
                dismiss();
                break;
            case com.fenvolin.jinrizhitou.R.id.btn_submit:       // 提交订单
                // The analytics event is sent before any checks, so it counts presses even when
                // the order is then refused.
                MobclickAgent.onEvent(mContext, "Order_purchase_total");
                //下单总额判断余额，超过余额弹充值提示框
                String total = UserUtil.getTotalBalance(mContext);
                // The price label holds money in balance mode but a voucher count in voucher mode;
                // only the balance-mode comparison below uses it.
                double sum = Double.valueOf(tv_order_price.getText().toString());

                double balance = Double.valueOf(total).doubleValue();

                // Balance mode with a total above the cached total balance opens the recharge
                // prompt and sends nothing.
                if (!cb_ticket.isChecked() && sum > balance) {
                    showRechargeDialog();
                    return;
                }
                if (cb_ticket.isChecked() && ticketCount < 1) {
                    ToastUtil.showToast(mContext, "暂无代金券可以使用");
                    return;
                }

                // isHang picks the request: 1 creates a pending order, 2 edits the one set with
                // setId, anything else places a market order.
                if (mGroup.getIsHang() == 1) {
                    MobclickAgent.onEvent(mContext, "Next_page_buy");
                    createHang();
                } else if (mGroup.getIsHang() == 2) {
                    editHang();
                } else {
                    createOrder();
                }
                break;
            case R.id.enjoy_text:
                RouteUtil.loadUrl(mContext, NetConstantValue.getZXUrl(), "尊享");
                break;
            case R.id.but_experience:
                enjoy_prompt_box.setVisibility(View.GONE);
                break;
            case R.id.but_close:
                enjoy_prompt_box.setVisibility(View.GONE);
                break;
            case R.id.trade_rules:
                // The rules page gets type=1 appended to the trade-help URL.
                RouteUtil.loadUrl(mContext, NetConstantValue.getTradeHelpUrl() + "&type=1", "交易所规则");
                break;
            case com.fenvolin.jinrizhitou.R.id.tv_recharge:// 充值
                MobclickAgent.onEvent(mContext, "Next_page_recharge");
                Bundle bundle = new Bundle();
                // The recharge screen gets the group's app id and name; mContext must be a
                // BaseActivity for this cast.
                bundle.putString("id", mGroup.getApp_id());
                bundle.putString("name", mGroup.getApp_name());
                ((BaseActivity) mContext).gotoActivity(mContext, PreRechargeActivity.class, bundle);
                break;
        }
    }

    /**
     * 获取账户信息，刷新余额和代金券
     */
    public void getAccountInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("app_id", mGroup.getApp_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new UserAction(mContext).getAccountInfo(obj, true,
                new BaseNetCallBack<ResAccountBean>() {

                    @Override
                    public void onSuccess(ResAccountBean account) {
                        UserUtil.setAvailableBalance(mContext, account.getResponse().getData().getAvailable_balance());
                        UserUtil.setTotalBalance(mContext, account.getResponse().getData().getTotal_balance());
                        setTicketInfo(account);
                        tv_available_amount.setText("余额" + UserUtil.getTotalBalance(mContext) + "元");
                    }

                    @Override
                    public void onLogout() {
                        dismiss();
                    }

                    @Override
                    public void onFailure(String error, NetBase.ErrorType errorType, int errorCode) {
                    }
                });
    }

    /**
     * Rebuilds ticketMap from scratch, so a voucher missing from this response is dropped, then
     * updates ticketCount, its label and the stored ticket count for mCurrentPro, which must
     * already be set.
     */
    private void setTicketInfo(ResAccountBean account) {
        List<TicketBean> ticket = account.getResponse().getData().getTicket();
        ticketMap.clear();
        for (TicketBean ticketBean : ticket) {
            // A ticket flagged new is left out of the map; the tickets after it are still mapped.
            if (ticketBean.isNew_ticket()) {
                continue;
            } else {
                for (String goodsId : ticketBean.getGoods_id()) {
                    ticketMap.put(goodsId, ticketBean.getCount());
                }
            }
        }
        ticketCount = ticketMap.get(mCurrentPro.getGoods_id()) == null ? 0 : ticketMap.get(mCurrentPro.getGoods_id());
        tv_ticket.setText("" + ticketCount);
        UserUtil.setTicket(mContext, ticketCount + "");
    }

    /***
     * 修改挂单
     */
    private void editHang() {
        String price = et_price_num.getText().toString().trim();
        if (price == null || "".equals(price)) {
            ToastUtil.showToast(mContext, "请完善数据");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", hang_id);
            obj.put("price", price);
            obj.put("float_point", "0.0");
            obj.put("goods_id", mCurrentPro.getGoods_id());
            // Direction is encoded as 1 for up and 2 for down, taken from the up button's state.
            obj.put("trade_type", rb_buy_up.isChecked() ? 1 : 2);
            obj.put("amount", msb_amount.getValue());
            obj.put("use_ticket", cb_ticket.isChecked() ? 1 : 0);
            obj.put("stop_profit", sbr_up.getValue());
            obj.put("stop_loss", sbr_down.getValue());
            obj.put("app_id", mGroup.getApp_id());
            // deferred is 2 when paying by voucher and 1 otherwise, tied to the voucher checkbox.
            obj.put("deferred", cb_ticket.isChecked() ? 2 : 1);

            new TradeAction(mContext).getHangEdit(obj, true, new BaseNetCallBack<ResCreateProBean>() {
                @Override
                public void onSuccess(ResCreateProBean result) {
                    // On success the panel closes and the pending-order result dialog opens with
                    // "修改成功".
                    dismiss();
                    hangSuccessDialog("修改成功");
                }

                @Override
                public void onFailure(String error, NetBase.ErrorType errorType, int errorCode) {
                    // errorCode -2 opens the recharge prompt; other failures show nothing here.
                    if (errorCode == -2) {
                        showRechargeDialog();
                    }
                }

                @Override
                public void onLogout() {
                    dismiss();
                }

            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭挂单dialog
     */
    private HangEditCloseListener hangEditCloseListener;

    /**
     * The listener runs only from the result dialog's left button after a pending order is created
     * or edited.
     */
    public void setHangEditCloseListener(HangEditCloseListener hangEditCloseListener) {
        this.hangEditCloseListener = hangEditCloseListener;
    }

    /***
     * 创建挂单
     */
    private void createHang() {
        String price = et_price_num.getText().toString().trim();
        if (price == null || "".equals(price)) {
            ToastUtil.showToast(mContext, "请完善数据");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("price", price);
            obj.put("float_point", "0.0");
            obj.put("goods_id", mCurrentPro.getGoods_id());
            obj.put("trade_type", rb_buy_up.isChecked() ? 1 : 2);
            obj.put("amount", msb_amount.getValue());
            obj.put("use_ticket", cb_ticket.isChecked() ? 1 : 0);
            obj.put("stop_profit", sbr_up.getValue());
            obj.put("stop_loss", sbr_down.getValue());
            obj.put("app_id", mGroup.getApp_id());
            obj.put("deferred", cb_ticket.isChecked() ? 2 : 1);

            new TradeAction(mContext).createHangPro(obj, new BaseNetCallBack<ResCreateProBean>() {
                @Override
                public void onSuccess(ResCreateProBean result) {
                    // Errors other than -2 and logout produce nothing here, as in editHang.
                    dismiss();
                    hangSuccessDialog("挂单成功");
                }

                @Override
                public void onFailure(String error, NetBase.ErrorType errorType, int errorCode) {
                    if (errorCode == -2) {
                        showRechargeDialog();
                    }
                }

                @Override
                public void onLogout() {
                    dismiss();
                }

            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 创建订单
     */
    private void createOrder() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("goods_id", mCurrentPro.getGoods_id());
            obj.put("trade_type", rb_buy_up.isChecked() ? 1 : 2);
            obj.put("amount", msb_amount.getValue());
            obj.put("use_ticket", cb_ticket.isChecked() ? 1 : 0);
            obj.put("target_profit", sbr_up.getValue());
            obj.put("stop_loss", sbr_down.getValue());
            obj.put("app_id", mGroup.getApp_id());
            obj.put("deferred", cb_ticket.isChecked() ? 2 : 1);
            if (order_id != null) {
                obj.put("order_id", order_id);
            }

            new TradeAction(mContext).createPro(obj, new BaseNetCallBack<ResCreateProBean>() {
                @Override
                public void onSuccess(ResCreateProBean result) {
                    dismiss();
                    OrderInfoBean orderInfoBean = null;
                    try {
                        orderInfoBean = result.getResponse().getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (orderInfoBean != null) {
                        // Deducts the locally cached balance without a new fetch: deposit 80, fee
                        // 6 and balance 500 leave 414; with a voucher only the fee counts, leaving
                        // 494.
                        double price = orderInfoBean.getUse_ticket() == 1 ? 0 : orderInfoBean.getTrade_deposit();
                        price = ArithUtil.add(price, orderInfoBean.getTrade_fee());
                        double balance = Double.parseDouble(UserUtil.getTotalBalance(mContext));
                        balance = ArithUtil.sub(balance, price);

                        UserUtil.setTotalBalance(mContext, balance + "");
                    }
                    // An order paid by voucher marks the new-user trade guide as done and turns
                    // off the pending trade guide.
                    if (orderInfoBean != null && orderInfoBean.getUse_ticket() == 1) {
                        UserUtil.setIsGuideNewRegTrade(mContext, true);
                        UserUtil.setNeedGuideTrade(mContext, false);
                    }
                    dismiss();
                    // Only init(bean, listener) sets mListener; it is notified for market orders
                    // only, not pending orders.
                    if (mListener != null) {
                        mListener.onCreateOrderSuccess();
                    }
                    // When the response has no data, the success dialog still opens with a null
                    // image and intent type.
                    showSuccessDialog(orderInfoBean == null ? null : orderInfoBean.getOrder_img(),
                            orderInfoBean == null ? null : orderInfoBean.getIntent_type());
                }

                @Override
                public void onFailure(String error, NetBase.ErrorType errorType, int errorCode) {
                    if (errorCode == -2) {
                        showRechargeDialog();
                    }
                }

                @Override
                public void onLogout() {
                    dismiss();
                }

            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 代金券或者组合支付监听
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked)
            return;
        if (isChecked) {
            if (buttonView.getId() == R.id.cb_ticket) {      // 是否使用代金券
                cb_ticket.setEnabled(false);
                cb_balance.setEnabled(true);
                cb_balance.setChecked(false);
                tv_service_amount.setText("0");
                // onValueChange then rewrites the price and fee labels for voucher mode.
                onValueChange(msb_amount.getValue()); // 金额改变，代金券刷新
            } else if (buttonView.getId() == R.id.cb_balance) {
                cb_balance.setEnabled(false);
                cb_ticket.setEnabled(true);
                cb_ticket.setChecked(false);
                if (mCurrentPro == null) return;
                double fee;
                // Same price and fee split as onValueChange's balance branch, but the stop bars
                // and per-point line are not recomputed here.
                if (mCurrentPro.getUnit_price() == 8.0) {
                    fee = ArithUtil.mul(msb_amount.getValue(), mCurrentPro.getTrade_fee());
                    tv_service_amount.setText("（含手续费:" + fee + "元）");
                    tv_yuan.setText("元");
                    tv_order_price.setText(String.valueOf(mCurrentPro.getUnit_price() * msb_amount.getValue()));
                } else {
                    fee = ArithUtil.mul(msb_amount.getValue(), mCurrentPro.getTrade_fee());
                    tv_service_amount.setText("（手续费:" + fee + "元）");
                    tv_yuan.setText("元");
                    tv_order_price.setText("" + ArithUtil.add(msb_amount.getValue() * mCurrentPro.getUnit_price(), fee));
                }
            }
        }
    }

    /**
     * 刷新点数
     */
    private void refreshPricePoint() {
        double price_end_lastday = mGroup.getPrice_end_lastday();
        double lastest_price = mGroup.getLatest_price();
        double diffprice = ArithUtil.sub(lastest_price, price_end_lastday);
        double diffRate = mGroup.getPrice_end_lastday() != 0 ?
                ArithUtil.div(ArithUtil.mul(diffprice, 100), price_end_lastday, 2) : 0;
        tv_pro_rate1.setText((diffprice > 0 ? "+" : "") + diffprice);
        tv_pro_rate2.setText((diffprice > 0 ? "+" : "") + diffRate + "%");
        int color = mContext.getResources().getColor(diffprice >= 0 ? R.color.red_text : R.color.green_text);
        tv_now_price.setTextColor(color);
        tv_pro_rate1.setTextColor(color);
        tv_pro_rate2.setTextColor(color);
        tv_now_price.setText(mGroup.getLatest_price() + "");
    }

    /**
     * 设置最新价
     */
    public void setNewPrice(double lastest_price) {
        mGroup.setLatest_price(lastest_price);
        refreshPricePoint();
    }

    /**
     * Submit is disabled only for 0; any value other than 1 also relabels it "休 市", so 2 leaves a
     * usable button showing that text.
     */
    public void setDuring_type(int during_type) {
        btn_submit.setEnabled(during_type != 0);
        if (during_type != 1) {
            btn_submit.setText("休 市");
        }
    }

    /**
     * Reads from mGroup, so setmGroup must come first.
     */
    public String getCode() {
        return mGroup.getPro_code();
    }

    /**
     * 买涨或者买跌
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_buy_up:
                setBuyType(true);
                break;
            case R.id.rb_buy_down:
                setBuyType(false);
                break;
        }
    }

    /**
     * Switches the button colour and text, shows the matching quantity bar and makes msb_amount
     * point at it.
     */
    private void setBuyType(boolean isUp) {
        if (isUp) {
            btn_submit.setBackgroundResource(R.drawable.btn_red_rect_selector);
            btn_submit.setText("买 涨");
            sbr_amount_red.setVisibility(VISIBLE);
            sbr_amount_green.setVisibility(GONE);
            // The quantity is copied from the bar being hidden, so switching direction keeps the
            // amount.
            sbr_amount_red.setValue(sbr_amount_green.getValue());
            msb_amount = sbr_amount_red;
        } else {
            btn_submit.setBackgroundResource(R.drawable.btn_green_rect_selector);
            btn_submit.setText("买 跌");
            sbr_amount_red.setVisibility(GONE);
            sbr_amount_green.setVisibility(VISIBLE);
            sbr_amount_green.setValue(sbr_amount_red.getValue());
            msb_amount = sbr_amount_green;
        }
        // Pending modes replace the buy text: "下 单" for a new pending order, "修  改" plus the saved
        // price for an edit.
        if (mGroup != null && (mGroup.getIsHang() == 1 || mGroup.getIsHang() == 2)) {
            btn_submit.setText("下 单");
            if (mGroup.getIsHang() == 2) {
                btn_submit.setText("修  改");
                et_price_num.setText(tempPrice);
            }
        }
        if (mCurrentPro != null) {
            if (null != mCurrentPro) {
                // The newly active bar gets the spec's max quantity, since only the previous bar
                // had it set.
                msb_amount.setMaxValue(mCurrentPro.getMax_buy());
            }
        }
        if (null != productSpecAdapter) {
            // Tells the spec adapter the direction in the same 1/2 encoding used for trade_type.
            productSpecAdapter.setType(isUp ? 1 : 2);
            productSpecAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callback for a successfully placed market order, passed to init and called after the panel
     * closes and the cached balance is updated.
     */
    public interface CreateOrderDialogListener {
        void onCreateOrderSuccess();
    }

    private CreateOrderDialogListener mListener;

    private void showRechargeDialog() {
        // Opens the shared recharge prompt; only the right button acts, opening the recharge
        // screen with the group's app id and name.
        PublicDialog.rechargeWin((Activity) mContext, new CustomBtnListener() {
            @Override
            public void rightClick() {
                Bundle bundle = new Bundle();
                bundle.putString("id", mGroup.getApp_id());
                bundle.putString("name", mGroup.getApp_name());
                ((BaseActivity) mContext).gotoActivity(mContext, PreRechargeActivity.class, bundle);
            }

            @Override
            public void leftClick() {

            }
        });
    }

    private void hangSuccessDialog(String title) {
        // Both buttons broadcast to_order_hang_action; the left one also calls
        // hangEditCloseListener when it is set.
        PublicDialog.hangSuccessDialog((Activity) mContext
                , "关闭", "挂单列表", title,
                new CustomBtnListener() {
                    @Override
                    public void rightClick() {
                        mContext.sendBroadcast(new Intent("to_order_hang_action"));
                    }

                    @Override
                    public void leftClick() {
                        mContext.sendBroadcast(new Intent("to_order_hang_action"));
                        if (hangEditCloseListener != null) {
                            hangEditCloseListener.hangEditCloseListener();
                        }
                    }
                });
    }

    private void showSuccessDialog(String order_img, String intent_type) {
        // Shows the order image and intent type from the response; the left button broadcasts
        // to_my_order_action and the right button does nothing.
        PublicDialog.createSuccessDialog((Activity) mContext, order_img, intent_type, "查看持仓", "继续下单",
                new CustomBtnListener() {
                    @Override
                    public void rightClick() {

                    }

                    @Override
                    public void leftClick() {
                        mContext.sendBroadcast(new Intent("to_my_order_action"));
                    }
                });
    }
}
