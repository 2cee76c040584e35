/*
 * Centred popup that shows a product group's opening time span and remembers, per product code,
 * that the dialog was dismissed. setData must run before the popup is created, since onCreate
 * reads mGroupBean.
 */
package com.talnotec.invest.view;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.operate.model.ProGroupBean;
import com.lxj.xpopup.core.CenterPopupView;
import com.talnotec.invest.R;

import java.util.Map;

public class DuringDialog extends CenterPopupView implements View.OnClickListener {


    private TextView tv_dialog_content;
    /**
     * Maps a product code to "1" once the dialog has been dismissed for it.
     */
    private Map<String, String> map = new ArrayMap<>();
    private Context mContext;
    private ProGroupBean mGroupBean;
    private String code;

    public DuringDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setData(ProGroupBean mGroupBean) {
        code = mGroupBean.getPro_code();
        this.mGroupBean = mGroupBean;

        if (tv_dialog_content != null) {
            tv_dialog_content.setText(mGroupBean.getOpen_timespan());
        }
    }

    public boolean getStatus(String code) {
        if (code.isEmpty()) return false;
        // Example: after setData with code "A" and a dismiss, getStatus("A") is true; a code never
        // dismissed or an empty code gives false.
        return map.get(code) != null && "1".equals(map.get(code));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_dialog_content = findViewById(R.id.tv_dialog_content);
        findViewById(R.id.tv_dialog_click).setOnClickListener(this);

        tv_dialog_content.setText(mGroupBean.getOpen_timespan());

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal, including the button tap, records the current code.
        map.put(code, "1");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_during_layout;
    }
}
