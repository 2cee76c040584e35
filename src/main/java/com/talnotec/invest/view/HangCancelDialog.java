/*
 * Bottom popup asking the user to confirm cancelling a pending order. setData must be called
 * before the confirm button is tapped, because hangCancel reads the order's id. A confirm sends a
 * cancel request with that id; on success it shows a toast, dismisses the popup and notifies the
 * listener so the caller can react. Failure and logout replies do nothing, so the popup stays
 * open.
 */
package com.talnotec.invest.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.operate.listener.HangEditCloseListener;
import com.fenvolin.operate.model.HangProModel;
import com.fenvolin.operate.model.OrderInfoBean;
import com.fenvolin.operate.net.api.TradeAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.talnotec.invest.R;

import org.json.JSONObject;

public class HangCancelDialog extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    private OrderInfoBean mOrder;
    private HangEditCloseListener listener;

    public HangCancelDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Supplies the order whose id is sent when the user confirms.
     */
    public void setData(OrderInfoBean mOrder) {
        this.mOrder = mOrder;
    }

    /**
     * Optional; called only after a successful cancel.
     */
    public void setListener (HangEditCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // tv_right sends the cancel and tv_left only closes the popup.
        TextView tvRight = findViewById(R.id.tv_right);
        TextView tvLeft = findViewById(R.id.tv_left);
        tvRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                hangCancel();
                break;
            case R.id.tv_left:
                dismiss();
                break;
            default:
                break;
        }

    }

    private void hangCancel() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The request body carries only the order's id.
            jsonObject.put("id", mOrder.getId());
            new TradeAction(mContext).getHangCancle(jsonObject, false, new BaseNetCallBack<HangProModel>() {
                @Override
                public void onSuccess(HangProModel result) {
                    ToastUtil.showToast(mContext,"撤单成功");
                    // The popup is dismissed before the listener runs.
                    dismiss();
                    if (listener != null) {
                        listener.hangEditCloseListener();
                    }
                }

                @Override
                public void onFailure(String error, NetBase.ErrorType type, int code) {

                }

                @Override
                public void onLogout() {

                }
            });
        } catch (Exception e) {

        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_cancle_hang_layout;
    }
}
