/*
 * A bottom popup that lists province-level regions in a RecyclerView backed by TGAdsAdapter. The
 * caller sets the list and the OnDialogClick before showing it. onShow pushes the list into the
 * adapter, and tapping a row reports that row's position and closes the popup.
 */
package com.talnotec.invest.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.talnotec.invest.R;
import com.talnotec.invest.mvp.entity.TakeGoodsAds;
import com.talnotec.invest.mvp.ui.adapter.TGAdsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述: 省级别地区选择
 */
public class TGAdsSelectDialog extends BottomPopupView {
    /**
     * Starts as an empty list, so the adapter built in onCreate has a non-null list even if
     * setData has not been called yet.
     */
    private List<TakeGoodsAds> tGAdsList = new ArrayList<>();
    private Context context;
    private RecyclerView rv_address;
    private TGAdsAdapter adapter;
    private TGAddressDialog.OnDialogClick onDialogClick;

    public TGAdsSelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tg_ads_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rv_address = findViewById(R.id.rv_address);
        rv_address.setLayoutManager(new LinearLayoutManager(context));

        adapter = new TGAdsAdapter(tGAdsList);
        rv_address.setAdapter(adapter);

        // The listener is told first, then the popup closes. The position matches the list given
        // to setData because the adapter was loaded with that list in onShow.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (onDialogClick != null) {
                onDialogClick.selectProvince(position);
            }
            TGAdsSelectDialog.this.dismiss();
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
        // Done on every show because setData may come after onCreate, when the adapter still holds
        // the initial empty list.
        adapter.setNewData(tGAdsList);
    }

    public void setData(List<TakeGoodsAds> tGAdsList) {
        this.tGAdsList = tGAdsList;
    }

    public void setOnListener(TGAddressDialog.OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }
}
