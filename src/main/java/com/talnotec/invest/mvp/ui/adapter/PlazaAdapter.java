/*
 * Binds each PlazaBean to one item_plaza_list row in a BaseQuickAdapter list. convert looks up the
 * row's views and fills them with the bean's avatar, nickname, trade direction, product, deposit
 * and lots, profit, percentage, and open and close values. It then sets a click handler that shows
 * or hides the two detail layouts together. Apart from the base adapter's data, the only state the
 * class keeps is the listener stored by setItemRbClick.
 */
package com.talnotec.invest.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvolin.operate.listener.ItemChildClicklistener;
import com.talnotec.invest.R;
import com.talnotec.invest.app.utils.GlideUtils;
import com.talnotec.invest.mvp.entity.PlazaBean;

import java.util.List;

public class PlazaAdapter extends BaseQuickAdapter<PlazaBean, BaseViewHolder> {

    private ItemChildClicklistener listener;

    /**
     * The given list becomes the adapter's data, and every row is inflated from item_plaza_list.
     */
    public PlazaAdapter(List<PlazaBean> plazaBeans) {
        super(R.layout.item_plaza_list, plazaBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlazaBean item) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed for its previous item.
        if(item==null) return;

        // This id and tv_time come from the com.fenvolin.jinrizhitou R class, not this module's R.
        ImageView imgHead=helper.getView(com.fenvolin.jinrizhitou.R.id.img_heard);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvRise=helper.getView(R.id.tv_rise);
        TextView tvTime=helper.getView(com.fenvolin.jinrizhitou.R.id.tv_time);
        TextView tvProName=helper.getView(R.id.tv_pro_ame);
        TextView tvProPrice=helper.getView(R.id.tv_pro_price);
        TextView tvProProfit=helper.getView(R.id.tv_pro_profit);
        TextView tvProRate=helper.getView(R.id.tv_pro_rate);
        TextView tvBuildPrice=helper.getView(R.id.tv_buile_price);
        TextView tvBuildTime=helper.getView(R.id.tv_build_time);
        TextView tvCoverPrice=helper.getView(R.id.tv_cover_price);
        TextView tvCoverTime=helper.getView(R.id.tv_cover_time);

        LinearLayout llBuildDetails=helper.getView(R.id.ll_build_details);
        LinearLayout llBuildDetails2=helper.getView(R.id.ll_build_details_2);
        ImageView imDetails=helper.getView(R.id.im_details);


        if(item!=null) {
            GlideUtils.loadCircleImage(getContext(),item.getHead_img(),imgHead);

            tvUserName.setText(item.getNickname());
            // A trade_type of "1" gets the red border and the rising label, and "2" gets the green
            // border and the falling label. Any other value leaves tvRise with its background and
            // text from the row's previous bind.
            if(item.getTrade_type().equals("1")){
                tvRise.setBackground(getContext().getDrawable(R.drawable.border_red));
                tvRise.setText("看涨");
            }else if(item.getTrade_type().equals("2")){
                tvRise.setBackground(getContext().getDrawable(R.drawable.border_green));
                tvRise.setText("看跌");
            }
            tvTime.setText(item.getNew_liqui_time());
            tvProName.setText(item.getPro_name());
            // Deposit and lot count are joined as text, so a deposit of 100 and an amount of 2
            // display as "100元/2手".
            tvProPrice.setText(item.getTrade_deposit()+"元/"+item.getAmount()+"手");
            tvProProfit.setText(item.getPro_loss()+"元");
            // The percentage is shown exactly as the bean holds it with "%" appended, with no
            // scaling: "12.5" becomes "12.5%".
            tvProRate.setText(item.getActual_pro_loss_percent()+"%");
            tvBuildPrice.setText(item.getBuild_price());
            tvBuildTime.setText(item.getBuild_time());
            tvCoverPrice.setText(item.getLiqui_price());
            tvCoverTime.setText(item.getLiqui_time());


            // Toggle the expanded build/cover details
            helper.getView(R.id.ll_im_details).setOnClickListener(v -> {
                // Only the first layout's visibility is tested, and both layouts are then set to
                // match it. Collapsing shows the narrow_down arrow, and expanding shows narrow_up.
                if(llBuildDetails.getVisibility()==View.VISIBLE){
                    // When the layout has no im_details view, the arrow update is skipped and the
                    // sections still toggle.
                    if (imDetails != null) {
                        imDetails.setImageResource(R.mipmap.narrow_down);
                    }
                    llBuildDetails.setVisibility(View.GONE);
                    llBuildDetails2.setVisibility(View.GONE);
                }else{
                    if (imDetails != null) {
                        imDetails.setImageResource(R.mipmap.narrow_up);
                    }
                    llBuildDetails.setVisibility(View.VISIBLE);
                    llBuildDetails2.setVisibility(View.VISIBLE);

                }
            });
        }

    }

    /**
     * Replaces any listener stored earlier. Passing null clears it.
     */
    public void setItemRbClick(ItemChildClicklistener listener){
        this.listener=listener;

    }
}
