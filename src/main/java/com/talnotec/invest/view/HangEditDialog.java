/*
 * Bottom popup for editing a pending order. It fills a price field and two seek bars from the
 * order passed in: stop_profit goes on the red bar and stop_loss on the green. On confirm it posts
 * the edited fields through TradeAction. setData must be called before the popup is created,
 * because onCreate reads the order once through initStatus; with no order, the controls keep their
 * layout defaults. After a successful edit the popup closes and a result dialog opens, and either
 * of its buttons broadcasts "to_order_hang_action".
 */
package com.talnotec.invest.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.operate.listener.CustomBtnListener;
import com.fenvolin.operate.listener.HangEditCloseListener;
import com.fenvolin.operate.model.MySeekBarListener;
import com.fenvolin.operate.model.OrderInfoBean;
import com.fenvolin.operate.model.ResCreateProBean;
import com.fenvolin.operate.net.api.TradeAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.ToastUtil;
import com.fenvolin.operate.view.GreenSeeekBar;
import com.fenvolin.operate.view.PublicDialog;
import com.fenvolin.operate.view.RedSeeekBar;
import com.lxj.xpopup.core.BottomPopupView;
import com.talnotec.invest.R;
import com.talnotec.invest.app.base.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class HangEditDialog extends BottomPopupView implements View.OnClickListener{
    private Context mContext;
    private RedSeeekBar sbr_up;
    private GreenSeeekBar sbr_down;
    private EditText et_price_num;

    public HangEditDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        sbr_up = findViewById(R.id.sbr_up);
        sbr_down = findViewById(R.id.sbr_down);
        TextView tv_right = findViewById(R.id.tv_right);
        TextView tv_left = findViewById(R.id.tv_left);
        et_price_num = findViewById(R.id.et_price_num);
        tv_right.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        initStatus();
    }


    /**
     * Order being edited. initStatus reads it when the popup is created, and editHang takes every
     * request field from it except price, float_point, stop_profit and stop_loss.
     */
    private OrderInfoBean mOrder;
    public void setData(OrderInfoBean orderInfoBean){
        this.mOrder = orderInfoBean;
    }
    /**
     * Optional, and null is allowed. It is only called from leftClick of the success dialog.
     */
    private HangEditCloseListener listener;
    public void setListener(HangEditCloseListener listener){
        this.listener = listener;
    }

    /**
     * Both stop values must be integer strings, since parseInt throws on anything else such as
     * "10.5". The maximum values are set from the order before any branch, so every layout shares
     * them.
     */
    private void initStatus() {
        if(mOrder == null){
            return;
        }
        int stopLoss = Integer.parseInt(mOrder.getStop_loss());
        int stopProfit = Integer.parseInt(mOrder.getStop_profit());
        sbr_up.setMaxValue(mOrder.getMax_target_profit());
        sbr_down.setMaxValue(mOrder.getMax_stop_loss());

        et_price_num.setText(mOrder.getPrice()+"");
        // For app id "7", an order with use_ticket 2 gets both bars locked at 7 with their
        // listeners cleared. Any other order keeps its stored values, with a floor of 10 on each
        // bar.
        if(((MyApplication)mContext.getApplicationContext()).getAppId().equals("7")){
            if(mOrder.getUse_ticket() == 2){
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
            } else {
                sbr_down.setValue(stopLoss);
                sbr_up.setMinValue(10);
                sbr_up.setValue(stopProfit);
                sbr_up.setRange(1);
                sbr_down.setRange(1);
                sbr_down.setMinValue(10);
                // Dragging to 10 or below snaps the bar back to 10 and shows a toast; a drag to 8
                // leaves the value at 10. The check uses <=, so it also fires at exactly 10.
                sbr_up.setMySeekBarListener(new MySeekBarListener() {
                    @Override
                    public void onValueChange(int value) {
                        if (value <= 10) {
                            sbr_up.setValue(10);
                            ToastUtil.showToast(mContext,"最小值为10");
                        }
                    }
                });
                sbr_down.setMySeekBarListener(new MySeekBarListener() {
                    @Override
                    public void onValueChange(int value) {
                        if (value <= 10) {
                            sbr_down.setValue(10);
                            ToastUtil.showToast(mContext,"最小值为10");
                        }
                    }
                });
            }
        }else {
            // For any other app, both bars start from 0 with no listener, so the stored stop
            // values are shown as they are.
            sbr_up.setMySeekBarListener(null);
            sbr_down.setMySeekBarListener(null);
            sbr_down.setMinValue(0);
            sbr_up.setMinValue(0);
            sbr_up.setRange(1);
            sbr_down.setRange(1);
            sbr_down.setValue(stopLoss);
            sbr_up.setValue(stopProfit);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                editHang();
                break;
        }
    }

    private void editHang() {
        // Only an empty or blank entry is rejected here. The trimmed text goes into the request as
        // a string without being parsed as a number.
        String price = et_price_num.getText().toString().trim();
        if(price == null || "".equals(price)){
            ToastUtil.showToast(mContext,"请完善数据");
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("id",mOrder.getId());
            object.put("price",price);
            // float_point is always sent as "0.0". stop_profit and stop_loss come from the current
            // bar values, not from the order.
            object.put("float_point","0.0");
            object.put("goods_id",mOrder.getGoods_id());
            object.put("trade_type",mOrder.getTrade_type());
            object.put("amount",mOrder.getAmount());
            object.put("use_ticket",mOrder.getUse_ticket());
            object.put("stop_profit",sbr_up.getValue());
            object.put("stop_loss",sbr_down.getValue());
            object.put("app_id",mOrder.getApp_id());
            object.put("deferred",mOrder.getDeferred());
            // On success the edit popup closes before the result dialog opens. On failure nothing
            // is done here, so the popup stays open with the user's input. On logout it only
            // closes.
            new TradeAction(mContext).getHangEdit(object, true, new BaseNetCallBack<ResCreateProBean>() {
                @Override
                public void onSuccess(ResCreateProBean data) {
                    dismiss();
                    hangSuccessDialog("修改成功");
                }


                @Override
                public void onFailure(String message, NetBase.ErrorType errorType, int type) {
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
     * mContext must be an Activity, or the cast throws. Both buttons dismiss this popup and
     * broadcast the same action, so receivers refresh either way; only leftClick also calls the
     * close listener.
     */
    private void hangSuccessDialog(String message) {
        PublicDialog.hangSuccessDialog((Activity) mContext, "关闭", "约购列表", message, new CustomBtnListener() {
            @Override
            public void rightClick() {
                dismiss();
                mContext.sendBroadcast(new Intent("to_order_hang_action"));
            }

            @Override
            public void leftClick() {
                dismiss();
                mContext.sendBroadcast(new Intent("to_order_hang_action"));
                if(listener != null){
                    listener.hangEditCloseListener();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit_hang_layout;
    }
}
