/*
 * A voucher result dialog for a new user, built on a plain Android Dialog instead of XPopup.
 * showVoucherDialog inflates the layout, shows it centered at 300 dp wide, and binds the views. It
 * then picks a zero-profit layout or a profit layout from the money string in NewUserWinBean and
 * fills in three option values. Tapping an option box highlights it through showButType. The two
 * action buttons call the listener's onLeft or onRight, log a Umeng event chosen by the
 * zero-profit state, and dismiss. Any dismissal then calls onVoucherCancel.
 */
package com.talnotec.invest.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.model.ProInfoItemBean;
import com.fenvolin.operate.utils.DisplayUtil;
import com.fenvolin.operate.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.invest.R;
import com.talnotec.invest.mvp.entity.NewUserWinBean;
import com.talnotec.invest.mvp.entity.NewUserWinData;
import com.talnotec.invest.mvp.entity.TicketData;
import com.talnotec.invest.mvp.listener.VoucherOrderListener;

import java.util.List;

public class VoucherOrderDialog implements View.OnClickListener {
    private final int TICKET_QUOTA = 120;

    private Context mContext;
    private Dialog dialog;
    private TicketData ticketData;
    private VoucherOrderListener listener;

    private RelativeLayout rl_voucher;
    private TextView tv_new_volume;
    private TextView tv_new_tip;

    private LinearLayout ll_content;
    private RelativeLayout rl_bg1;
    private TextView ll_tip_val_1;
    private RelativeLayout rl_bg_1;
    private RelativeLayout rl_bg2;
    private TextView ll_tip_val_2;
    private RelativeLayout rl_bg_2;
    private RelativeLayout rl_bg3;
    private TextView ll_tip_val_3;
    private RelativeLayout rl_bg_3;
    private TextView ll_new_trans;
    private TextView ll_new_money;
    private ProGroupBean proData;
    private int mAmout;
    private ProInfoItemBean itemBean;

    private int selectType = 1;
    private TextView ll_tip_1;
    private TextView ll_tip_2;
    private TextView ll_tip_3;
    private TextView tv_tip_val_1;
    private TextView tv_tip_val_2;
    private TextView tv_tip_val_3;
    NewUserWinBean newUserWinBean;
    private RelativeLayout rl_bg_5;

    /**
     * The context must be an Activity, because showVoucherDialog casts it to one. The listener
     * must not be null, because the dismiss callback calls it without a check.
     */
    public VoucherOrderDialog(Context context, TicketData ticketData, VoucherOrderListener listener) {
        this.mContext = context;
        this.ticketData = ticketData;
        this.listener = listener;
        initProData();
    }

    private void initProData() {

    }

    /**
     * The dialog is already on screen when showDialogView returns, and the views are filled in
     * after that. The layout is inflated with no parent, so its root layout params are dropped and
     * setWinLP sets the width instead.
     */
    public void showVoucherDialog(NewUserWinBean newUserWinBean) {
        View voucherLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_voucher_order, null);
        dialog = showDialogView(voucherLayout, (Activity) mContext);

        // Fires for every dismissal, including the two button taps, so onVoucherCancel also
        // follows onLeft and onRight.
        dialog.setOnDismissListener(dialog -> listener.onVoucherCancel());

        rl_voucher = voucherLayout.findViewById(R.id.voucher);
        tv_new_volume = voucherLayout.findViewById(R.id.tv_new_volume);
        tv_new_tip = voucherLayout.findViewById(R.id.tv_new_tip);

        ll_content = voucherLayout.findViewById(R.id.ll_content);
        rl_bg1 = voucherLayout.findViewById(R.id.rl_bg1);
        ll_tip_val_1 = voucherLayout.findViewById(R.id.ll_tip_val_1);
        rl_bg_1 = voucherLayout.findViewById(R.id.rl_bg_1);
        rl_bg2 = voucherLayout.findViewById(R.id.rl_bg2);
        ll_tip_val_2 = voucherLayout.findViewById(R.id.ll_tip_val_2);
        rl_bg_2 = voucherLayout.findViewById(R.id.rl_bg_2);
        rl_bg3 = voucherLayout.findViewById(R.id.rl_bg3);
        ll_tip_val_3 = voucherLayout.findViewById(R.id.ll_tip_val_3);
        rl_bg_3 = voucherLayout.findViewById(R.id.rl_bg_3);

        ll_new_trans = voucherLayout.findViewById(R.id.ll_new_trans);
        ll_new_money = voucherLayout.findViewById(R.id.ll_new_money);
        ll_tip_1 = voucherLayout.findViewById(R.id.ll_tip_1);
        ll_tip_2 = voucherLayout.findViewById(R.id.ll_tip_2);
        ll_tip_3 = voucherLayout.findViewById(R.id.ll_tip_3);

        tv_tip_val_1 = voucherLayout.findViewById(R.id.tv_tip_val_1);
        tv_tip_val_2 = voucherLayout.findViewById(R.id.tv_tip_val_2);
        tv_tip_val_3 = voucherLayout.findViewById(R.id.tv_tip_val_3);
        rl_bg_5 = voucherLayout.findViewById(R.id.rl_bg_5);

        // showButType returns early while the boxes are null, so highlighting works only after
        // these views are bound here.
        rl_bg_1.setOnClickListener(this);
        rl_bg_2.setOnClickListener(this);
        rl_bg_3.setOnClickListener(this);
        ll_new_trans.setOnClickListener(this);
        ll_new_money.setOnClickListener(this);

        // The field is assigned only for a non-null argument. With null, the texts and backgrounds
        // keep their layout defaults, and onClick picks its analytics events as for a non-zero
        // result.
        if (newUserWinBean != null) {
            this.newUserWinBean = newUserWinBean;
            // money is compared as the exact string "0". For example, "0" gives the zero-profit
            // layout, while "0.00" or "12.5" gives the profit layout showing that string as the
            // amount. The chain response, data, money must be non-null.
            if (newUserWinBean.getResponse().getData().getMoney().equals("0")) {
                // 盈利为0的情况
                ll_content.setVisibility(View.GONE);
                rl_bg_5.setVisibility(View.VISIBLE);
                rl_voucher.setBackgroundResource(R.mipmap.no_profit_bg);
                tv_new_volume.setText("盈利 +0元");
                tv_new_tip.setText("您的新手券已退订，小助手再送您一张体验券，直到盈利~");
            } else {
                ll_content.setVisibility(View.VISIBLE);
                rl_bg_5.setVisibility(View.GONE);
                rl_voucher.setBackgroundResource(R.mipmap.profit_bg);
                tv_new_volume.setText(newUserWinBean.getResponse().getData().getMoney());
                tv_new_tip.setText(newUserWinBean.getResponse().getData().getDes());
                List<NewUserWinData> list = newUserWinBean.getResponse().getData().getList();
                // Only the first three entries are used. With fewer than three, all three values
                // keep their layout text, even if one or two entries exist.
                if (list.size() >= 3) {
                    ll_tip_val_1.setText(list.get(0).getAct_value() + "");
                    ll_tip_val_2.setText(list.get(1).getAct_value() + "");
                    ll_tip_val_3.setText(list.get(2).getAct_value() + "");
                }
            }

        }

        // Runs after the dialog is already shown, so this toast appears on top of the open dialog
        // rather than stopping it from opening.
        if (proData == null || itemBean == null) {
            ToastUtil.showToast(mContext, "数据异常");
            return;
        }
    }

    /**
     * 选中项变化
     */
    private void showButType(int type) {
        // For type 1 to 3, that box gets choice_box_pre and white text on its three labels, while
        // the other two get choice_box and red #F62616. Example: type 2 highlights only box 2. Any
        // other value changes nothing. Only the boxes are null-checked because all the labels are
        // bound together with them.
        switch (type) {
            case 1:
                if (rl_bg_1 == null || rl_bg_2 == null || rl_bg_3 == null) {
                    return;
                }
                rl_bg_1.setBackgroundResource(R.mipmap.choice_box_pre);
                rl_bg_2.setBackgroundResource(R.mipmap.choice_box);
                rl_bg_3.setBackgroundResource(R.mipmap.choice_box);

                ll_tip_1.setTextColor(Color.parseColor("#FFFFFF"));
                ll_tip_2.setTextColor(Color.parseColor("#F62616"));
                ll_tip_3.setTextColor(Color.parseColor("#F62616"));

                tv_tip_val_1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_tip_val_2.setTextColor(Color.parseColor("#F62616"));
                tv_tip_val_3.setTextColor(Color.parseColor("#F62616"));

                ll_tip_val_1.setTextColor(Color.parseColor("#FFFFFF"));
                ll_tip_val_2.setTextColor(Color.parseColor("#F62616"));
                ll_tip_val_3.setTextColor(Color.parseColor("#F62616"));
                break;
            case 2:
                if (rl_bg_1 == null || rl_bg_2 == null || rl_bg_3 == null) {
                    return;
                }
                rl_bg_1.setBackgroundResource(R.mipmap.choice_box);
                rl_bg_2.setBackgroundResource(R.mipmap.choice_box_pre);
                rl_bg_3.setBackgroundResource(R.mipmap.choice_box);

                ll_tip_2.setTextColor(Color.parseColor("#FFFFFF"));
                ll_tip_1.setTextColor(Color.parseColor("#F62616"));
                ll_tip_3.setTextColor(Color.parseColor("#F62616"));

                tv_tip_val_2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_tip_val_1.setTextColor(Color.parseColor("#F62616"));
                tv_tip_val_3.setTextColor(Color.parseColor("#F62616"));

                ll_tip_val_2.setTextColor(Color.parseColor("#FFFFFF"));
                ll_tip_val_1.setTextColor(Color.parseColor("#F62616"));
                ll_tip_val_3.setTextColor(Color.parseColor("#F62616"));
                break;
            case 3:
                if (rl_bg_1 == null || rl_bg_2 == null || rl_bg_3 == null) {
                    return;
                }
                rl_bg_1.setBackgroundResource(R.mipmap.choice_box);
                rl_bg_2.setBackgroundResource(R.mipmap.choice_box);
                rl_bg_3.setBackgroundResource(R.mipmap.choice_box_pre);

                ll_tip_3.setTextColor(Color.parseColor("#FFFFFF"));
                ll_tip_2.setTextColor(Color.parseColor("#F62616"));
                ll_tip_1.setTextColor(Color.parseColor("#F62616"));

                tv_tip_val_3.setTextColor(Color.parseColor("#FFFFFF"));
                tv_tip_val_1.setTextColor(Color.parseColor("#F62616"));
                tv_tip_val_2.setTextColor(Color.parseColor("#F62616"));

                ll_tip_val_3.setTextColor(Color.parseColor("#FFFFFF"));
                ll_tip_val_1.setTextColor(Color.parseColor("#F62616"));
                ll_tip_val_2.setTextColor(Color.parseColor("#F62616"));
                break;
        }
    }

    /**
     * Using R ids as case labels requires them to be compile-time constants, which holds only
     * where the generated R fields are final.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_bg_1:
                showButType(1);
                break;
            case R.id.rl_bg_2:
                showButType(2);
                break;
            case R.id.rl_bg_3:
                showButType(3);
                break;
            case R.id.ll_new_trans:
                // The order is listener, then analytics, then dismiss, and the dismiss then
                // triggers onVoucherCancel. Money "0" logs Novice_coupons; any other result, or no
                // bean, logs loss_trading.
                if (listener != null) {
                    listener.onLeft();
                }
                if (newUserWinBean != null && newUserWinBean.getResponse().getData().getMoney().equals("0")) {
                    //新手券
                    MobclickAgent.onEvent(mContext, "Novice_coupons");
                } else {
                    //盈利
                    MobclickAgent.onEvent(mContext, "loss_trading");
                }
                dialog.dismiss();
                break;

            case R.id.ll_new_money:
                if (listener != null) {
                    listener.onRight();
                }
                // Same order as the left button: money "0" logs coupons_recharge, and anything
                // else logs loss_recharge.
                if (newUserWinBean != null && newUserWinBean.getResponse().getData().getMoney().equals("0")) {
                    //新手券
                    MobclickAgent.onEvent(mContext, "coupons_recharge");
                } else {
                    //盈利
                    MobclickAgent.onEvent(mContext, "loss_recharge");
                }
                dialog.dismiss();
                break;

            default:
                break;
        }

    }

    /**
     * Does nothing until showVoucherDialog has built the dialog.
     */
    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Creates the dialog with the pub_dialog style and returns it already showing, centered and
     * sized by setWinLP.
     */
    private static Dialog showDialogView(View view, Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.pub_dialog);
        dialog.setContentView(view);
        setWinLP(dialog, activity);
        return dialog;
    }

    /**
     * 居中显示并把宽度设为 300dp
     */
    private static void setWinLP(Dialog dialog, Activity activity) {
        // The width is set after show(), so the 300 dp value, converted to pixels for this
        // screen's density, replaces the width from the dialog style on the displayed window.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtil.dip2px(activity, 300.0F);
        window.setAttributes(attributes);
    }
}
