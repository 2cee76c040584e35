/*
 * A bottom popup for entering or editing a delivery address: name, contact, region and detailed
 * address. Each time it is shown, it fills the fields from the record given to setDataInfo, or
 * shows the "add" title when there is none. Tapping the region row opens TGAdsSelectDialog. The
 * region list is fetched through GoodsAction on the first tap and cached for later taps, and the
 * row the user picks is kept in region. Saving checks the four inputs, writes them onto the record
 * and passes it to the OnSaveListener. Call setDataInfo before showing to get the edit title and
 * the prefilled fields.
 */
package com.talnotec.invest.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.operate.net.api.GoodsAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.talnotec.invest.R;
import com.talnotec.invest.mvp.entity.TakeGoodsAds;
import com.talnotec.invest.mvp.entity.TakeGoodsAdsBean;

import java.util.List;

import org.json.JSONObject;

public class TGAddressDialog extends BottomPopupView implements View.OnClickListener {
    private Context mContext;
    private RelativeLayout rl_province;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_address;
    private TextView tv_save;
    private TextView tv_province;
    private TextView tv_title;
    private OnSaveListener saveListener;
    private TGAdsSelectDialog regionDialog;
    /**
     * Region list from the server, reused for later selector openings. While it is null or empty,
     * each tap on the region row requests it again.
     */
    private List<TakeGoodsAds> tGAdsList;
    /**
     * The record being edited; null means a new address is being added. saveData writes onto this
     * same object and hands it to the listener.
     */
    private TakeGoodsAds takeGoodsAds;
    /**
     * The region last picked in the selector, an element of the cached list; null until one is.
     */
    private TakeGoodsAds region;

    /**
     * Implemented by the selector's caller; position is an index into the list that was given to
     * the selector.
     */
    interface OnDialogClick {
        void selectProvince(int position);
    }


    public TGAddressDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_save = findViewById(R.id.tv_save);
        tv_province = findViewById(com.fenvolin.jinrizhitou.R.id.tv_province);
        rl_province = findViewById(com.fenvolin.jinrizhitou.R.id.rl_province);
        et_name = findViewById(com.fenvolin.jinrizhitou.R.id.et_name);
        et_phone = findViewById(com.fenvolin.jinrizhitou.R.id.et_phone);
        et_phone = findViewById(com.fenvolin.jinrizhitou.R.id.et_phone);
        et_address = findViewById(R.id.et_address);
        tv_title = findViewById(R.id.tv_title);

        rl_province.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tg_address;
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Runs on every show, so a record passed in after the popup was created still shows up.
        setData();
    }

    /**
     * 设置数据
     *
     * @param takeGoodsAds
     */
    public void setDataInfo(TakeGoodsAds takeGoodsAds) {
        this.takeGoodsAds = takeGoodsAds;
    }

    public void setSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * With a record, the fields are prefilled and the edit title is used. Without one, only the
     * title changes, so field text from an earlier showing stays in place.
     */
    private void setData() {
        if (et_name != null && takeGoodsAds != null) {
            et_name.setText(takeGoodsAds.getName());
            et_phone.setText(takeGoodsAds.getContact_info());
            tv_province.setText(takeGoodsAds.getProvinceName());
            et_address.setText(takeGoodsAds.getAddress());
            tv_title.setText("修改收货地址");
        } else {
            tv_title.setText("添加收货地址");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.fenvolin.jinrizhitou.R.id.rl_province) {  //选择省份
            addressSelect();
        } else if (id == R.id.tv_save) {  //保存地址
            saveData();
        }
    }


    /**
     * 保存数据
     */
    private void saveData() {
        // The checks run in the order name, phone, region, address. The first empty one shows a
        // toast and returns, so each tap shows at most one message.
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        String province = tv_province.getText().toString();
        String address = et_address.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContext, "请输入联系方式");
            return;
        }
        // The region label fails while it is empty or still contains the placeholder word, so the
        // user must make a pick or the record must prefill a name.
        if (TextUtils.isEmpty(province) || province.contains("选择")) {
            ToastUtil.showToast(mContext, "请选择地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(mContext, "请输入详细地址");
            return;
        }

        // Province is not read back from the label. It comes from the region picked in the
        // selector, copied onto the record (a new one when adding); without a pick the record
        // keeps its own. The typed name, phone and address are written onto the record too, and
        // the cached list stays as the server sent it.
        if (region != null) {
            if (takeGoodsAds == null) {
                takeGoodsAds = new TakeGoodsAds();
            }
            takeGoodsAds.setProvinceCode(region.getProvinceCode());
            takeGoodsAds.setProvinceName(region.getProvinceName());
        }
        takeGoodsAds.setName(name);
        takeGoodsAds.setContact_info(phone);
        takeGoodsAds.setAddress(address);

        if (saveListener != null) {
            saveListener.save(takeGoodsAds);
        }
    }

    private void addressSelect() {
        // A cache hit opens the selector at once. Otherwise the list is requested with an empty
        // JSON body. On failure nothing is shown and the cache stays empty, so the next tap tries
        // again.
        if (tGAdsList != null && !tGAdsList.isEmpty()) {
            showDialog(tGAdsList);
        } else {
            new GoodsAction(mContext).getTGAds(new JSONObject(), new BaseNetCallBack<TakeGoodsAdsBean>() {
                @Override
                public void onSuccess(TakeGoodsAdsBean takeGoodsAdsBean) {
                    // Replaces the cache. If the list comes back null, showDialog opens nothing.
                    tGAdsList = takeGoodsAdsBean.getResponse().getData().getList();
                    showDialog(tGAdsList);
                }

                @Override
                public void onFailure(String message, NetBase.ErrorType type, int errorCode) {

                }
            });
        }

    }

    private void showDialog(List<TakeGoodsAds> tGAdsList) {
        if (tGAdsList != null) {
            // A new selector is built each time but given this same list object, so the position
            // it reports indexes straight into it.
            regionDialog = new TGAdsSelectDialog(mContext);
            regionDialog.setData(tGAdsList);
            regionDialog.setOnListener(position -> {
                // Picking a region keeps it for the save, which takes only its province.
                region = tGAdsList.get(position);
                tv_province.setText(region.getProvinceName());
            });
            new XPopup.Builder(mContext)
                    .asCustom(regionDialog)
                    .show();
        }
    }

    /**
     * Called only after all four checks pass, with the updated record.
     */
    public interface OnSaveListener {
        void save(TakeGoodsAds takeGoodsAds);
    }
}
