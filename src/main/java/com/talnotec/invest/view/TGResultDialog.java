/*
 * A bottom popup showing the result of a goods purchase, chosen by type: 0 means success and any
 * other value means failure. On success the confirm button opens the taken-goods list. On failure
 * it opens the recharge screen, and the image opens customer service. Every handled tap then
 * closes the popup. setStatus has to be called before the popup is created, because the text and
 * icon are chosen only once, in onCreate.
 */
package com.talnotec.invest.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.operate.utils.CustomerUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.talnotec.invest.R;
import com.talnotec.invest.mvp.ui.activity.PreRechargeActivity;
import com.talnotec.invest.mvp.ui.activity.TakeGoodsListActivity;

public class TGResultDialog extends BottomPopupView implements View.OnClickListener {
    private Context mContext;
    private TextView tv_tg_status;
    private TextView tv_close;
    private TextView tv_confirm;
    private ImageView im_server;
    private int type;//0购买成功  1失败

    public TGResultDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_tg_status = findViewById(R.id.tv_tg_status);
        tv_close = findViewById(com.fenvolin.jinrizhitou.R.id.tv_close);
        tv_confirm = findViewById(R.id.tv_confirm);
        im_server = findViewById(R.id.im_server);

        tv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        im_server.setOnClickListener(this);
        // The status text, icon and button label are set only here. A later setStatus still
        // changes what onClick does, but not what is shown.
        initStatus();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tg_result;
    }

    private void initStatus() {
        if (type == 0) {
            tv_tg_status.setText("商品购买成功！");
            im_server.setImageResource(R.mipmap.icon_tg_succ);
            tv_confirm.setText("去查看");
        } else {
            tv_tg_status.setText("购买失败！可用资金余额不足！");
            im_server.setImageResource(R.mipmap.icon_tg_service);
            tv_confirm.setText("去充值");
        }
    }

    public void setStatus(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.fenvolin.jinrizhitou.R.id.tv_close) {     //关闭
            dismiss();
        } else if (id == R.id.tv_confirm) {   //去查看
            // Example: type 0 starts TakeGoodsListActivity; type 1, or any non-zero value, starts
            // PreRechargeActivity. The popup closes in both cases.
            if (type == 0) {//去查看
                mContext.startActivity(new Intent(mContext, TakeGoodsListActivity.class));
            } else {//去充值
                mContext.startActivity(new Intent(mContext, PreRechargeActivity.class));
            }
            dismiss();
        } else if (id == R.id.im_server) {    //联系客服
            // On success the image is the success icon, so tapping it only closes the popup.
            if (type != 0) {
                CustomerUtil.customerService(mContext);
            }
            dismiss();
        }
    }
}
