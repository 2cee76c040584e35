/*
 * Builds and shows the app's dialogs from static helpers: each one inflates a layout, fills its
 * views and wires buttons that dismiss the dialog, then call a caller-supplied listener. Most
 * sheets go through showDialogView, which creates the styled Dialog and has setWinLP dock it full
 * width at the screen bottom and show it; centered prompts size themselves to four fifths of the
 * screen width. Points exchange and market reminders also post to the server and report results
 * back through listeners. The static itemChildClicklistener is shared state that only the exchange
 * flow reads.
 */
package com.fenvolin.operate.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.listener.CustomBtnListener;
import com.fenvolin.operate.listener.ItemChildClicklistener;
import com.fenvolin.operate.listener.MarktRemindChangeListener;
import com.fenvolin.operate.model.IntegralMallModel;
import com.fenvolin.operate.model.IntegralTicket;
import com.fenvolin.operate.model.MarketChangeModel;
import com.fenvolin.operate.model.MarketWaveModel;
import com.fenvolin.operate.model.MySeekBarListener;
import com.fenvolin.operate.model.OrderInfoBean;
import com.fenvolin.operate.model.ProGroupBean;
import com.fenvolin.operate.model.RemindListModel;
import com.fenvolin.operate.model.ResStringModel;
import com.fenvolin.operate.net.api.TradeAction;
import com.fenvolin.operate.net.api.UserAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.GsonUtil;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.ToastUtil;
import com.talnotec.invest.R;
import com.talnotec.invest.app.base.MyApplication;
import com.talnotec.invest.app.utils.GlideUtils;
import com.talnotec.invest.app.utils.RouteUtil;
import com.talnotec.invest.mvp.listener.OrderEditDialogListener;
import com.talnotec.invest.mvp.ui.activity.MainActivity;
import com.talnotec.invest.mvp.ui.adapter.MarketRemindAdapter;
import com.talnotec.invest.view.X5WebView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Holds no per-dialog state: each dialog method creates a new Dialog per call, so two calls give
 * two separate dialogs. Only the static listener below outlives a call.
 */
public class PublicDialog {
    /**
     * Static and shared by every caller. It is set through setResListenter and invoked, with
     * argument 0, only after intagralExchange gets a successful reply. The last listener set is
     * the one called, and it stays referenced until it is replaced.
     */
    public static ItemChildClicklistener itemChildClicklistener;

    public static void withDrawDesc(Activity mContext) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_withdraw_desc, null);
        TextView tvQeTitle = dialogView.findViewById(R.id.tv_qe_title);
        TextView tv_qe_text1 = dialogView.findViewById(R.id.tv_qe_text1);
        TextView tv_qe_text2 = dialogView.findViewById(R.id.tv_qe_text2);
        TextView tv_qe_text3 = dialogView.findViewById(R.id.tv_qe_text3);
        TextView tv_Service_Charge = dialogView.findViewById(R.id.tv_Service_Charge);
        TextView tv_Charge_text1 = dialogView.findViewById(R.id.tv_Charge_text1);
        TextView tv_Charge_text2 = dialogView.findViewById(R.id.tv_Charge_text2);
        // showDialogView has already shown the dialog at this point. The texts below still appear
        // because they go into the same content view the dialog displays.
        showDialogView(dialogView, mContext);

        tvQeTitle.setText("提现规则 ：");
        tv_qe_text1.setText("(1)现金下单用户，下单订金总额≥50元(不包含券)，提现金额≥13元;");
        tv_qe_text2.setText("(2)其他用户，提现金额> 100元;");
        tv_qe_text3.setText("(3)使用代金券盈利的金额，在用户未达到V2等级前，暂不能直接提现，可用于正常订购商品；用户达到V2等级可全部提现；");

        tv_Service_Charge.setText("提现手续费: ");
        tv_Charge_text1.setText("(1)银行卡提现，提现手续费由银行收取，提现金额<=200元，2元/笔;提现金额>200元，提现手续费(每笔) =提现金额x1%");
        tv_Charge_text2.setText("注:提现操作必须由实名认证本人操作，提现全部规则的解释权由平台所有。");
    }

    /**
     * Recharge prompt with two buttons. Cancel only dismisses; the other button dismisses and then
     * calls btnListener.rightClick(), if a listener was given. leftClick is not called from this
     * dialog.
     */
    public static void rechargeWin(Activity mContext,CustomBtnListener btnListener) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_recharge_win, null);
        Dialog dialog = showDialogView(dialogView, mContext);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_transaction = dialogView.findViewById(R.id.tv_transaction);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(btnListener!=null){
                    btnListener.rightClick();
                }

            }
        });
    }

    /**
     * 充值说明提示
     * @param mContext
     */
    public static void rechargeDesc(Activity mContext) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_recharge_desc, null);
        X5WebView webView = dialogView.findViewById(R.id.wv_x5);
        webView.loadUrl(NetConstantValue.getRechargeTipsUrl());
        showDialogView(dialogView, mContext);
    }

    /**
     * 积分兑换模板
     * @param mContext
     */
    public static void intagralMallEachange(Activity mContext,IntegralMallModel mIntegralMallModel,int pos) {
        List<IntegralTicket> itemData= mIntegralMallModel.getResponse().getData().getGoods();
        IntegralMallModel.ResponseBean.DataBean.UserInfoBean userInfoBean = mIntegralMallModel.getResponse().getData().getUser_info();

        IntegralTicket integralTicket=itemData.get(pos);

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_intagral_exchange, null);
        Dialog dialog = showDialogView(dialogView, mContext);
        TextView tv_type_name = dialogView.findViewById(R.id.tv_type_name);
        TextView tv_reduce = dialogView.findViewById(R.id.tv_reduce);
        TextView tv_plus = dialogView.findViewById(R.id.tv_plus);
        EditText et_exchange_mum = dialogView.findViewById(R.id.et_exchange_mum);
        TextView tv_my_score = dialogView.findViewById(R.id.tv_my_score);
        RelativeLayout rl_ticket = dialogView.findViewById(R.id.rl_ticket);
        TextView tv_level_discount = dialogView.findViewById(R.id.tv_level_discount);
        TextView tv_all_score = dialogView.findViewById(R.id.tv_all_score);
        TextView tv_exchange = dialogView.findViewById(R.id.tv_exchange);
        TextView tv_close = dialogView.findViewById(com.fenvolin.jinrizhitou.R.id.tv_close);
        TextView tv_before_score = dialogView.findViewById(R.id.tv_before_score);

        tv_type_name.setText(integralTicket.getTitle());
        tv_my_score.setText(""+userInfoBean.getIntegral());

        String appId=integralTicket.getApp_id();
        String money =integralTicket.getMoney();
        int dotIndex= money.indexOf(".");
        String wholeMoney= dotIndex<0 ? money : money.substring(0,dotIndex);

        // discount is on a ten-point scale, where 10 means full price. The 0.1 factor below turns
        // it into a fraction of the base integral.
        double discount= userInfoBean. getDiscount();
        // integral is parsed as a double, so a price of "500" is shown as "500.0".
        double integral= Double.parseDouble(integralTicket.getIntegral());
        tv_before_score.setText(""+integral);
        // Strikes through the base price so that it reads as the pre-discount figure shown above
        // tv_all_score.
        tv_before_score.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        /// 底部需要兑换积分=兑换积分*会员折扣
        double nowExcDiscount=discount * integral *0.1;
        // Initial total for one item: discount 8 and integral 500 give 8 × 500 × 0.1 = 400.0.
        tv_all_score.setText(""+nowExcDiscount);
        // A discount of 10 or more is labelled as no discount for the level. Below that, the raw
        // discount value is shown; level 2 with 8.5 gives "V2会员8.5折".
        if( userInfoBean. getDiscount()>=10){
            tv_level_discount.setText("V"+userInfoBean. getLevel()+"会员无折扣");
        }else{
            tv_level_discount.setText("V"+userInfoBean. getLevel()+"会员"+ userInfoBean. getDiscount()+"折");
        }
        // The minus button floors at 1. "3" becomes "2", while "1", "0" or an empty field all
        // become "1". Each setText here fires the TextWatcher below, which recomputes the totals.
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numStr= et_exchange_mum.getText().toString().trim();
                if( numStr!=null&&!"".equals(numStr)&&Integer.parseInt(numStr)>1){
                    int count=Integer.parseInt(numStr)-1;
                    et_exchange_mum.setText(""+count);
                }else{
                    et_exchange_mum.setText("1");
                }
            }
        });
        // The plus button adds one to a positive count, so "5" becomes "6". An empty field or "0"
        // becomes "1".
        tv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numStr= et_exchange_mum.getText().toString().trim();
                if( numStr!=null&&!"".equals(numStr)&&Integer.parseInt(numStr)>0){
                    int count=Integer.parseInt(numStr)+1;
                    et_exchange_mum.setText(""+count);
                }else{
                    et_exchange_mum.setText("1");
                }
            }
        });

        // Checks the quantity before any request. An empty field shows a fill-in toast, and a
        // count below 1 shows a minimum-one toast. Otherwise the trimmed text is sent as the
        // amount together with the item id, and the dialog is passed along so a success can close
        // it.
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numStr= et_exchange_mum.getText().toString().trim();
                if( numStr!=null&&!"".equals(numStr)){
                    int count=Integer.parseInt(numStr);
                    if(count<1){
                        ToastUtil.showToast(mContext,"兑换张数至少为一张");
                    }else {
                        intagralExchange(mContext,integralTicket.getId(),numStr,dialog);
                    }
                }else{
                    ToastUtil.showToast(mContext,"请填写兑换数量");
                }

            }
        });

        // Only afterTextChanged does work. Each edit recomputes both totals from the base
        // integral, not from the values on screen, so repeated edits do not compound. With count
        // 3, integral 500 and discount 8, the base becomes 1500.0 and the discounted total 1200.0.
        // An emptied field leaves the last totals showing.
        et_exchange_mum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String numStr= s.toString().trim();
                if( numStr!=null&&!"".equals(numStr)){
                    int count=Integer.parseInt(numStr);

                    /// 底部兑换积分=基础兑换积分*张数
                    double nowExcBaseScore=count*integral;
                    tv_before_score.setText(""+nowExcBaseScore);
                    /// 底部需要兑换积分=兑换积分*张数*会员折扣
                    double nowExcDiscount=discount * integral*count*0.1;
                    tv_all_score.setText(""+nowExcDiscount);
                }
            }
        });
        // Close only dismisses; no request is made.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 积分兑换请求数据
     */
    private static void intagralExchange(Context mContext,String goods_id,String amount,Dialog dialog) {
        // Sends the goods id and amount as strings through TradeAction. onFailure does nothing and
        // any exception while building or sending is swallowed, so in those cases the dialog
        // simply stays open with no message.
        try {
            JSONObject params = new JSONObject();
            params.put("id", goods_id);//商品或卷类型id
            params.put("amount", amount);//商品或卷数量

            new TradeAction(mContext).getIntegralExchange(params, new BaseNetCallBack<ResStringModel>() {
                @Override
                public void onSuccess(ResStringModel result) {
                    // A ret above 0 is handled as a rejection: its message is toasted and the
                    // dialog stays open. A ret of 0 or below closes the dialog and notifies the
                    // shared listener.
                    if (result.getRet() > 0) {
                        // 兑换失败
                        ToastUtil.showToast(mContext, result.getResponse().getMessage());
                    } else {
                        //// 兑换成功关闭dialog
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                        // Goes to whichever listener setResListenter registered last.
                        if(itemChildClicklistener!=null){
                            itemChildClicklistener.childClickListener(0);
                        }
                    }
                }
                @Override
                public void onFailure(String error, NetBase.ErrorType type, int errCode) {
                }
            });
        } catch (Exception e) { }
    }

    /**
     * Replaces the shared static listener. Passing null turns the success notification off.
     */
    public static void setResListenter(ItemChildClicklistener listener){
        itemChildClicklistener=listener;
    }

    /**
     * 市场行情提醒 dialog
     * @param proGroupBean
     * @param mContext
     */
    public static void marketRemindDialog(Activity mContext,ProGroupBean proGroupBean, List<RemindListModel> remindlist) {
        // Lists one product's price reminders, backed directly by remindlist. Deletes, edits and
        // adds all change that list in place and then refresh the adapter, so the caller's list
        // object reflects the changes. tv_edit toggles a per-row toDel flag that puts rows into
        // delete mode.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_market_remind, null);
        Dialog dialog = showDialogView(dialogView, mContext);
        RecyclerView recyclerView = dialogView.findViewById(com.fenvolin.jinrizhitou.R.id.recycle_view);
        TextView tv_edit = dialogView.findViewById(R.id.tv_edit);
        TextView tv_close = dialogView.findViewById(com.fenvolin.jinrizhitou.R.id.tv_close);
        TextView tv_add_remind = dialogView.findViewById(R.id.tv_add_remind);

        //布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built on remindlist itself, and the empty view shows whenever the list
        // has no items.
        MarketRemindAdapter mAdapter = new MarketRemindAdapter(remindlist);
        View emptyView = View.inflate(mContext, R.layout.layout_remind_empty, null);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        // Delete callback. It removes the row at pos; if that empties the list, the edit button is
        // hidden and the list is refreshed.
        mAdapter.setRemindDelListenter(pos->{
            if(remindlist!=null&&remindlist.size()>0){
                remindlist.remove(pos);
                if(remindlist.isEmpty()){
                    tv_edit.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // Rows remain, so every row is taken out of delete mode. Because row 0's toDel was
                // just cleared, the label check below always lands on "编辑" (edit).
                tv_edit.setVisibility(View.VISIBLE);
                for (int i = 0;i<remindlist.size();i++){
                    remindlist.get(i).setToDel(false);
                }
                //// tv_edit可编辑状态
                if(!remindlist.get(0).toDel){
                    tv_edit.setText("编辑");
                }else {
                    tv_edit.setText("取消");
                }
            }else{
                tv_edit.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        });
        // On open, the edit button shows only when there is at least one reminder.
        if(remindlist!=null&&remindlist.size()>0){
            tv_edit.setVisibility(View.VISIBLE);
        }else {
            tv_edit.setVisibility(View.GONE);
        }


        // A row tap opens the add/edit dialog prefilled with that reminder. position is captured
        // at tap time.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              RemindListModel remindItemData= remindlist.get(position);
                marketRemindAddDialog(mContext, remindItemData,proGroupBean, new MarktRemindChangeListener() {
                    @Override
                    public void remindChangeListener(RemindListModel data) {
                        // On save, the old entry at position is removed and the record returned by
                        // the server is appended, so an edited reminder moves to the end of the
                        // list. All rows leave delete mode.
                        if(remindlist!=null&&remindlist.size()>0){
                            remindlist.remove(position);
                            remindlist.add(data);
                            tv_edit.setVisibility(View.VISIBLE);
                            for (int i = 0;i<remindlist.size();i++){
                                remindlist.get(i).setToDel(false);
                            }
                            //// tv_edit可编辑状态
                            if(!remindlist.get(0).toDel){
                                tv_edit.setText("编辑");
                            }else {
                                tv_edit.setText("取消");
                            }
                        }else{
                            tv_edit.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });

            }
        });

        // Flips each row's toDel on its own, then labels the button from row 0. From normal mode,
        // one tap puts every row into delete mode and the label reads "取消" (cancel); a second tap
        // reverses it.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(remindlist!=null&&remindlist.size()>0){
                    tv_edit.setVisibility(View.VISIBLE);
                   for (int i = 0;i<remindlist.size();i++){
                       remindlist.get(i).setToDel(!remindlist.get(i).getToDel());
                     }
                    //// tv_edit可编辑状态
                    if(!remindlist.get(0).toDel){
                        tv_edit.setText("编辑");
                    }else { tv_edit.setText("取消"); }
                }else{
                    tv_edit.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // At most four reminders. With four or more, the limit notice opens instead of the add
        // dialog. A saved new reminder is appended, and all rows are reset to normal mode.
        tv_add_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(remindlist!=null&&remindlist.size()>=4){
                    hangAddNotifyDialog(mContext);
                }else {
                    marketRemindAddDialog(mContext, null,proGroupBean, new MarktRemindChangeListener() {
                        @Override
                        public void remindChangeListener(RemindListModel data) {
                                remindlist.add(data);
                            if(remindlist!=null&&remindlist.size()>0){
                                tv_edit.setVisibility(View.VISIBLE);
                                for (int i = 0;i<remindlist.size();i++){
                                    remindlist.get(i).setToDel(false);
                                }
                                //// tv_edit可编辑状态
                                if(!remindlist.get(0).toDel){
                                    tv_edit.setText("编辑");
                                }else {
                                    tv_edit.setText("取消");
                                }
                            }else{
                                tv_edit.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });

    }

    /**
     * 市场行情提醒新增dialog
     * @param proGroupBean
     * @param mContext
     */
    public static void marketRemindAddDialog(Activity mContext, RemindListModel remindItemData, ProGroupBean proGroupBean, MarktRemindChangeListener changeListener) {
        // A null remindItemData means a new reminder; otherwise its fields prefill the form, and
        // its id and expiry date are carried into the save. Save builds a fresh RemindListModel
        // and hands it to setMarketData, which reports the server's copy to changeListener.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_market_remind_add, null);
        Dialog dialog = showDialogView(dialogView, mContext);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_save = dialogView.findViewById(R.id.tv_save);
        TextView tv_range_desc = dialogView.findViewById(R.id.tv_range_desc);
        EditText et_market_num = dialogView.findViewById(R.id.et_market_num);

        RadioButton rb_time_24 = dialogView.findViewById(R.id.rb_time_24);
        RadioButton rb_time_7 = dialogView.findViewById(R.id.rb_time_7);
        RadioGroup rg_time = dialogView.findViewById(R.id.rg_time);

        RadioGroup rg_range = dialogView.findViewById(R.id.rg_range);
        RadioButton rb_range_01 = dialogView.findViewById(R.id.rb_range_01);
        RadioButton rb_range_02 = dialogView.findViewById(R.id.rb_range_02);
        RadioButton rb_range_03 = dialogView.findViewById(R.id.rb_range_03);
        RadioButton rb_range_04 = dialogView.findViewById(R.id.rb_range_04);
        if(remindItemData!=null){
            tv_title.setText("修改提醒");
            et_market_num.setText(""+remindItemData.getCustomized_point());

            // cycle_type 1 selects the 24 button; any other value selects the 7 button.
            if(1==remindItemData.getCycle_type()){
                rb_time_24.setChecked(true);
            }else {
                rb_time_7.setChecked(true); }

            // float_point must equal one of these exact strings. A value such as "5" or "5.0"
            // matches none, which leaves the layout's default range selection.
            if(remindItemData.getFloat_point().equals("5.00")){
                rb_range_01.setChecked(true);
            }
            if(remindItemData.getFloat_point().equals("10.00")){
                rb_range_02.setChecked(true);
            }
            if(remindItemData.getFloat_point().equals("15.00")){
                rb_range_03.setChecked(true);
            }
            if(remindItemData.getFloat_point().equals("20.00")){
                rb_range_04.setChecked(true);
            }

            // The prefilled description adds the selected range button's number to the price. With
            // price "3500" and button "10点", the "点" is stripped and the text reads 3500-3510.0.
            String sugNum=et_market_num.getText().toString();
            int id = rg_range.getCheckedRadioButtonId();//获取RadioGroup中选中的单选项的id
            RadioButton rb = dialogView.findViewById(id);//通过该id就找到该单选按钮
            String sugNumRange=rb.getText().toString().replace("点","");
            float sugNumRangeFloat=Float.parseFloat(sugNumRange);

            tv_range_desc.setText("当"+proGroupBean.getPro_name()+"行情到达"+sugNum+"-"+(Float.parseFloat(sugNum)+sugNumRangeFloat)+"范围内，将有报价提醒");

        }else{
            // New reminder: generic text until a price is typed.
            tv_range_desc.setText("当产品行情到达一定范围内，将有报价提醒");
        }

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save requires a non-empty price. float_point is taken from the button's full
                // text, unlike the description, which strips "点".
                String sugNum=et_market_num.getText().toString();
                if(sugNum==null||"".equals(sugNum)){
                    ToastUtil.showToast(mContext,"请完善数据");
                   return;
                }
                int id = rg_range.getCheckedRadioButtonId();//获取RadioGroup中选中的单选项的id
                RadioButton rb = dialogView.findViewById(id);//通过该id就找到该单选按钮

                RemindListModel remindModel=new RemindListModel();
                // An edit keeps the server id. A null id makes setMarketData leave "id" out of the
                // request.
                if(remindItemData!=null){
                    remindModel.setId(remindItemData.getId());
                }else {
                    remindModel.setId(null);
                }
                remindModel.setPro_code(proGroupBean.getPro_code());
                remindModel.setCustomized_point(sugNum);
                remindModel.setFloat_point(rb.getText().toString());
                if(remindItemData!=null){
                    remindModel.setExpiration_date(remindItemData.getExpiration_date());
                }
                // Maps the 7 button to cycle_type 2 and anything else to 1, the reverse of the
                // prefill mapping above.
                if (rg_time.getCheckedRadioButtonId()== R.id.rb_time_7){
                    remindModel.setCycle_type(2);
                }else {
                    remindModel.setCycle_type(1);
                }
                setMarketData(mContext,dialog,remindModel,proGroupBean.getPro_code(),changeListener);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        et_market_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, or text that is no number yet (a lone "."), returns early, so the
                // description waits for a price.
                if(s==null||"".equals(s.toString()))return;
                String sugNum=s.toString();
                float sugNumFloat;
                try {
                    sugNumFloat=Float.parseFloat(sugNum);
                } catch (NumberFormatException e) {
                    return;
                }

                // The range is read when the price changes. Picking another range button alone
                // does not refresh the description, because nothing in this method listens to
                // rg_range.
                int id = rg_range.getCheckedRadioButtonId();//获取RadioGroup中选中的单选项的id
                RadioButton rb = dialogView.findViewById(id);//通过该id就找到该单选按钮
                String sugNumRange=rb.getText().toString().replace("点","");
                float sugNumRangeFloat=Float.parseFloat(sugNumRange);

                tv_range_desc.setText("当"+proGroupBean.getPro_name()+"行情到达"+sugNum+"-"+(sugNumFloat+sugNumRangeFloat)+"范围内，将有报价提醒");

            }
        });

    }

    /**
     * 提交行情提醒
     */
    private static void setMarketData(Context mContext,Dialog dialog,RemindListModel remindModel,String proCode,MarktRemindChangeListener changeListener) {
        // Builds the request with "id" only when one is present, cycle_type as a string, and
        // pro_code taken from the argument. On success it toasts the server message, closes the
        // add dialog, and passes the server's returned record, not remindModel, to changeListener.
        // onFailure does nothing, so the dialog stays open.
        try {
            JSONObject params = new JSONObject();
            if(remindModel.getId()!=null){
                params.put("id", remindModel.getId());
            }
            params.put("customized_point", remindModel.getCustomized_point());
            params.put("float_point", remindModel.getFloat_point());
            params.put("cycle_type", remindModel.getCycle_type()+"");
            params.put("pro_code", proCode);
            new UserAction(mContext).setMarketRemindData(params, new BaseNetCallBack<MarketChangeModel>() {
                @Override
                public void onSuccess(MarketChangeModel result) {
                    ToastUtil.showToast(mContext,result.getResponse().getMessage());
                    dialog.dismiss();
                    if(changeListener!=null){
                        changeListener.remindChangeListener(result.getResponse().getData());
                    }
                }
                @Override
                public void onFailure(String error, NetBase.ErrorType type, int errCode) {

                }
            });
        } catch (JSONException e) {
            // A JSON build error is only printed, and no request is sent.
            e.printStackTrace();
        }
    }


    /**
     * 市场行情波动提醒dialog
     * @param mContext
     * @param msgContent
     */
    public static void marketWaveDialog(Context mContext,String msgContent){
        // A null message shows nothing. Otherwise the JSON text is mapped to MarketWaveModel, and
        // its reminder fields fill the sheet.
        if(msgContent==null){
            return;
        }
      MarketWaveModel marketWaveModel= GsonUtil.json2bean(msgContent, MarketWaveModel.class);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_market_wave_noti, null);
        TextView tv_title=view.findViewById(R.id.tv_title);
        TextView tv_name=view.findViewById(com.fenvolin.jinrizhitou.R.id.tv_name);
        TextView tv_price=view.findViewById(R.id.tv_price);
        TextView tv_rise=view.findViewById(R.id.tv_rise);
        TextView tv_date=view.findViewById(com.fenvolin.jinrizhitou.R.id.tv_date);
        TextView ll_details=view.findViewById(R.id.ll_details);
        TextView ll_hold=view.findViewById(R.id.ll_hold);
        // Built directly rather than through showDialogView, which needs an Activity for the
        // display width. Here the width comes from MATCH_PARENT instead.
        final Dialog dialog = new Dialog(mContext, R.style.pub_dialog);
        tv_title.setText(marketWaveModel.getTitle());
        tv_price.setText( marketWaveModel.getReminder().getPrice());
        // Shows rise followed by the percentage in parentheses, for example "+12.5(0.35%)".
        tv_rise.setText( marketWaveModel.getReminder().getRise()+"("+ marketWaveModel.getReminder().getRise_percent()+")");
        tv_name.setText( marketWaveModel.getReminder().getPro_name());
        tv_date.setText( marketWaveModel.getReminder().getSend_time());

        // Dismisses, broadcasts the "to_my_order_action" intent to any receiver registered for
        // that action, and then calls clearTempActivityInBackStack with MainActivity on the
        // application object.
        ll_hold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent("to_my_order_action");
                mContext.sendBroadcast(intent);
                ((MyApplication)mContext.getApplicationContext()).clearTempActivityInBackStack(MainActivity.class);
            }
        });
        // Posts the product code on the default EventBus under the tag "POST_BUS_K_VIEW". Only
        // subscribers registered for that tag receive it.
        ll_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventBus.getDefault().post( marketWaveModel.getReminder().getPro_code(), "POST_BUS_K_VIEW");
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dailog_anim_enterorout_window_up);
        dialog.show();
        // The attributes are changed after show(). flags is assigned rather than OR-ed, so
        // FLAG_DIM_BEHIND becomes the only window flag, and dimAmount 0.5 darkens what lies behind
        // to half.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
    }


    /**
     * 自定义  中间弹窗提醒
     * @param mContext
     * @param leftbtn
     * @param rightbtn
     * @param content
     */
    public static void customCenterDialog(Activity mContext,String leftbtn,String rightbtn,String content, CustomBtnListener btnListener) {
        // Centered confirm dialog with caller-supplied texts. Both buttons dismiss first, then
        // call leftClick or rightClick on btnListener when it is not null.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_center_layout, null);
        final Dialog dialog = new Dialog(mContext, R.style.pub_dialog);
        TextView tv_content=view.findViewById(com.fenvolin.jinrizhitou.R.id.tv_content);
        TextView tv_right=view.findViewById(R.id.tv_right);
        TextView tv_left=view.findViewById(R.id.tv_left);

        tv_content.setText(content);
        tv_right.setText(rightbtn);
        tv_left.setText(leftbtn);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(btnListener!=null){
                    btnListener.rightClick();
                }
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(btnListener!=null){
                    btnListener.leftClick();
                }
            }
        });

        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Display display = mContext.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams dialog_p = dialog.getWindow().getAttributes();
        // Integer math truncates: a 1080-pixel display gives 1080 × 4 / 5 = 864, and a 1081-pixel
        // one also gives 864.
        dialog_p.width = display.getWidth() * 4 / 5; // 宽度设置为屏幕的4/5
        dialog.getWindow().setAttributes(dialog_p);
    }

    /**
     * 通知提醒
     * @param mContext
     */
    public static void hangAddNotifyDialog(Activity mContext) {
        // Notice with a single button that only dismisses. marketRemindDialog shows it when the
        // reminder limit is reached, and it is sized like customCenterDialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_notify_layout, null);
        final Dialog dialog = new Dialog(mContext, R.style.pub_dialog);
        TextView tvKnow = view.findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        Display display = mContext.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams dialog_p = dialog.getWindow().getAttributes();
        dialog_p.width = display.getWidth() * 4 / 5; // 宽度设置为屏幕的4/5
        dialog.getWindow().setAttributes(dialog_p);
    }

    /**
     * 成功提醒
     * @param mContext
     * @param leftbtn
     * @param rightbtn
     * @param content
     */
    public static void hangSuccessDialog(Activity mContext,String leftbtn,String rightbtn,String content, CustomBtnListener btnListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_success_layout, null);
        final Dialog dialog = new Dialog(mContext, R.style.pub_dialog);
        // Outside taps cancel the dialog only when content is exactly "下单成功" (order placed); with
        // any other text, outside taps do nothing. Only outside taps are affected by this call.
        dialog.setCanceledOnTouchOutside(content.equals("下单成功"));
        TextView tv_content=view.findViewById(com.fenvolin.jinrizhitou.R.id.tv_content);
        TextView tv_right=view.findViewById(R.id.tv_right);
        TextView tv_left=view.findViewById(R.id.tv_left);

        tv_content.setText(content);
        tv_right.setText(rightbtn);
        tv_left.setText(leftbtn);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(btnListener!=null){
                    btnListener.rightClick();
                }
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(btnListener!=null){
                    btnListener.leftClick();
                }
            }
        });

        dialog.setContentView(view);
        // Shown as a full-width bottom sheet, because setWinLP both sizes and shows it.
        setWinLP(dialog,mContext);
    }

    /**
     * 新手专享  购买后提示
     * @param mContext
     * @param icon
     * @param route
     * @param leftbtn
     * @param rightbtn
     * @param btnListener
     */
    public static void createSuccessDialog(Activity mContext,String icon,String route,String leftbtn,String rightbtn, CustomBtnListener btnListener) {
        // Post-purchase sheet whose image is loaded from the icon argument. Tapping the image
        // dismisses the sheet and passes route to RouteUtil.switchType. The buttons dismiss and
        // call the listener, and outside taps cancel.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_novice_success, null);
        final Dialog dialog = new Dialog(mContext, R.style.pub_dialog);
        dialog.setCanceledOnTouchOutside(true);
        ImageView img_suc=view.findViewById(R.id.img_suc);
        TextView tv_right=view.findViewById(R.id.tv_right);
        TextView tv_left=view.findViewById(R.id.tv_left);
        TextView tv_title=view.findViewById(R.id.tv_title);
        tv_title.setText("商品订购成功！");
        GlideUtils.loadImage(mContext,icon,img_suc);

        tv_right.setText(rightbtn);
        tv_left.setText(leftbtn);
        img_suc.setOnClickListener(v->{
            dialog.dismiss();
            RouteUtil.switchType(mContext,route);
        });
        tv_right.setOnClickListener(v->{
            dialog.dismiss();
            if(btnListener!=null){
                btnListener.rightClick();
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(btnListener!=null){
                    btnListener.leftClick();
                }
            }
        });

        dialog.setContentView(view);
        setWinLP(dialog,mContext);
    }


    /**
     * 设置止盈止损dialog
     */
    public static void editOrderDialog(Activity mContext, OrderInfoBean orderInfoBean, OrderEditDialogListener dialogListener) {
        // Stop-profit and stop-loss editor for one order. The current values come from the
        // stop_loss and target_profit strings, which must be whole numbers, and the maximums come
        // from the order. The minimums and value listeners set further down depend on the app id
        // and the ticket type.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_order_layout, null);
        final Dialog dialog = showDialogView(view, mContext);
        RelativeLayout rl_deferred = view.findViewById(R.id.rl_deferred);
        CheckBox cb_deferred = view.findViewById(R.id.cb_deferred);
        RedSeeekBar sbr_up = view.findViewById(R.id.sbr_up);
        GreenSeeekBar sbr_down = view.findViewById(R.id.sbr_down);
        TextView tvRight = view.findViewById(R.id.tv_right);
        TextView tvLeft = view.findViewById(R.id.tv_left);

        int stop_loss=Integer.parseInt(orderInfoBean.getStop_loss());
        int target_profit=Integer.parseInt(orderInfoBean.getTarget_profit());
        sbr_up.setMaxValue(orderInfoBean.getMax_target_profit());/// 设置最大值
        sbr_down.setMaxValue(orderInfoBean.getMax_stop_loss());

        // The deferral row appears only for goods with deferral above 0 and an order with
        // use_ticket 0. A deferred value of 1 checks the box.
        if (orderInfoBean.getGoods_deferred() > 0 && orderInfoBean.getUse_ticket() == 0) {
            rl_deferred.setVisibility(View.VISIBLE);
            cb_deferred.setChecked(orderInfoBean.getDeferred() == 1);///1：启用 0：不启用
        } else {
            rl_deferred.setVisibility(View.GONE);
        }

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();//关闭dialog
                if (null != dialogListener) {
                    // The listener receives the CheckBox view rather than a boolean, even when its
                    // row is hidden, along with both slider values.
                    dialogListener.onClickConfirm(cb_deferred, sbr_up.getValue(), sbr_down.getValue());
                }
            }
        });

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // App id "7" gets its own limits. For any other id, both sliders start from 0 and take the
        // order's values without listeners.
        if(((MyApplication)mContext.getApplicationContext()).getAppId().equals("7")){
            // use_ticket 2 locks both sliders at 7: no listeners, changes disabled, and minimum
            // and value both 7.
            if(orderInfoBean.getUse_ticket()==2){
                sbr_up.setMySeekBarListener(null);
                sbr_down.setMySeekBarListener(null);
                sbr_up.setChanedAble(false);
                sbr_down.setChanedAble(false);
                sbr_down.setValue(7);
                sbr_up.setMinValue(7);
                sbr_up.setValue(7);
                sbr_up.setRange(1);
                sbr_down.setRange(1);
                sbr_down.setMinValue(7);
            }else {
                // Otherwise the minimum is 10, and each listener snaps a value of 10 or below back
                // to 10 with a toast. Because the check is <=, reaching exactly 10 also shows the
                // toast.
                sbr_down.setValue(stop_loss);
                sbr_up.setMinValue(10);
                sbr_up.setValue(target_profit);
                sbr_up.setRange(1);
                sbr_down.setRange(1);
                sbr_down.setMinValue(10);
                sbr_up.setMySeekBarListener(new MySeekBarListener() {
                    @Override
                    public void onValueChange(int value) {
                        if (value <= 10) {
                            sbr_up.setValue(10);
                            ToastUtil.showToast(mContext, "最小值为10");
                        }
                    }
                });
                sbr_down.setMySeekBarListener(new MySeekBarListener() {
                    @Override
                    public void onValueChange(int value) {
                        if (value <= 10) {
                            sbr_down.setValue(10);
                            ToastUtil.showToast(mContext, "最小值为10");
                        }
                    }
                });
            }

        }else{
            sbr_up.setMySeekBarListener(null);
            sbr_down.setMySeekBarListener(null);
            sbr_down.setMinValue(0);
            sbr_up.setMinValue(0);
            sbr_up.setRange(1);
            sbr_down.setRange(1);
            sbr_down.setValue(stop_loss);
            sbr_up.setValue(target_profit);
        }
    }

    /**
     * Wraps dialogView in a pub_dialog-styled Dialog, shows it through setWinLP, and returns it
     * already visible. Callers bind their listeners afterwards and keep the reference to dismiss
     * it.
     */
    public static Dialog showDialogView(View dialogView, Activity mContext) {
        final Dialog dialog = new Dialog(mContext, R.style.pub_dialog);
        dialog.setContentView(dialogView);
        setWinLP(dialog,mContext);
        return dialog;
    }

    /**
     * Docks the dialog at the bottom with the slide-up animation and shows it. It then sets the
     * width to the display width in pixels, leaving the height as the style and layout give it. As
     * in the other sizing code here, show() comes before the width change.
     */
    public static void setWinLP(Dialog dialog,Activity mContext){
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dailog_anim_enterorout_window_up);
        dialog.show();
        Display display = mContext.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(lp);
    }
}
