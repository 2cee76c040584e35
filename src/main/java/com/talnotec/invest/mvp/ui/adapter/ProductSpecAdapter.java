/*
 * Renders each ProInfoItemBean as a selectable spec option: a price per lot, a remark, an optional
 * enjoy badge, and a style that depends on the item's checked flag. Checked items are drawn red
 * when type is 1 and green for any other type. setType only changes the type field, so rows
 * already on screen keep their colors until they are bound again.
 */
package com.talnotec.invest.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvolin.operate.model.ProInfoItemBean;
import com.talnotec.invest.R;

import java.util.List;

public class ProductSpecAdapter extends BaseQuickAdapter<ProInfoItemBean, BaseViewHolder> {

    /**
     * Starts at 1, so checked items are drawn red until setType is called with another value.
     */
    private int type=1;
    public ProductSpecAdapter(List<ProInfoItemBean> data) {
        super(R.layout.item_product_spec, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ProInfoItemBean item) {
        TextView tvSpec = helper.getView(R.id.tv_spec);
        TextView tvSpec2=helper.getView(R.id.tv_spec2);
        LinearLayout llContent=helper.getView(R.id.ll_content);
        ImageView imEnjoy=helper.getView(R.id.im_enjoy);

        // A unit price of 50 displays as "50元/手".
        tvSpec.setText(item.getUnit_price()+"元/手");
        tvSpec2.setText(item.getRemark());

        // The badge appears only for the exact string "1". A null enjoy value hides it rather than
        // failing the comparison.
        if(item.getEnjoy()!=null&&item.getEnjoy().equals("1")){
            imEnjoy.setVisibility(View.VISIBLE);
        }else{
            imEnjoy.setVisibility(View.GONE);
        }

        // Every branch sets both text colors and the background, so a recycled row never keeps the
        // previous item's style.
        if(item.isChecked()) {
            if(type==1) {
                tvSpec.setTextColor(getContext().getResources().getColor(R.color.red_text));
                tvSpec2.setTextColor(getContext().getResources().getColor(R.color.red_text));
                llContent.setBackground(getContext().getDrawable(R.drawable.border_red_gray_shape));
            }else{
                tvSpec.setTextColor(getContext().getResources().getColor(R.color.green_text));
                tvSpec2.setTextColor(getContext().getResources().getColor(R.color.green_text));
                llContent.setBackground(getContext().getDrawable(R.drawable.border_green_gray_shape));
            }
        }else{
            tvSpec.setTextColor(getContext().getResources().getColor(R.color.text_33));
            tvSpec2.setTextColor(getContext().getResources().getColor(R.color.text_99));
            llContent.setBackground(getContext().getDrawable(R.drawable.border_gray_white_shape));

        }

    }

    /**
     * Takes effect the next time convert runs for a row.
     */
    public void setType(int type) {
        this.type = type;
    }
}
