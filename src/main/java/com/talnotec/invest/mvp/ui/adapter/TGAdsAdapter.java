package com.talnotec.invest.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talnotec.invest.R;
import com.talnotec.invest.mvp.entity.TakeGoodsAds;

import java.util.List;

/**
 * Each row shows only the entry's province name, under the tv_name id from com.fenvolin.jinrizhitou
 * R.
 */
public class TGAdsAdapter extends BaseQuickAdapter<TakeGoodsAds, BaseViewHolder> {
    public TGAdsAdapter(List<TakeGoodsAds> list) {
        super(R.layout.item_tg_ads,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TakeGoodsAds item) {
        holder.setText(com.fenvolin.jinrizhitou.R.id.tv_name,item.getProvinceName());
    }

}
