/*
 * Binds pending orders into the item_trade_hang layout, showing price, allowed float_point,
 * deposit and fee as prefixed texts. Clicks on tv_hang_cancle and tv_hang_edit arrive through the
 * child-click listener.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.OrderInfoBean
import com.talnotec.invest.R

class OrderHangAdapter(data: List<OrderInfoBean>) :
    BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_trade_hang, data as MutableList<OrderInfoBean>) {

    init {
        addChildClickViewIds(R.id.tv_hang_cancle,R.id.tv_hang_edit)
    }

    override fun convert(holder: BaseViewHolder, bean: OrderInfoBean) {
        // In this layout the tv_profit_loss view shows the order price and tv_new_price shows
        // latest_price. The amount text joins pro_amount, pro_unit, "X" and amount.
        holder.setText(com.fenvolin.jinrizhitou.R.id.tv_pro_name, bean.pro_name)
            .setText(com.fenvolin.jinrizhitou.R.id.tv_new_price, bean.latest_price.toString() + "")
            .setText(com.fenvolin.jinrizhitou.R.id.tv_order_amount, bean.pro_amount.toString() + bean.pro_unit + "X" + bean.amount)
            .setText(R.id.tv_profit_loss, bean.price.toString())
            .setText(R.id.tv_order_date, bean.add_time)
            .setText(R.id.tv_title_price, "约购价")
            .setVisible(R.id.tv_title_price, true)
            .setText(com.fenvolin.jinrizhitou.R.id.tv_hang_price, "约购价：" + bean.price.toString())
            .setText(com.fenvolin.jinrizhitou.R.id.tv_hang_model, "约购模式：允许" + bean.float_point + "点误差")
            .setText(R.id.tv_hang_cost, "建仓成本：" + bean.trade_deposit.toString())
            .setText(R.id.tv_hang_service, "服务费：" + bean.trade_fee)

        val textView = holder.getView<TextView>(R.id.tv_buy_type)
        // trade_type 1 gets the red label and shape; every other value falls into the green
        // branch.
        if (bean.trade_type == 1) {
          textView.text = "买涨"
            textView?.setBackgroundResource(R.drawable.trade_type_red_shape)
          textView.setTextColor(context.resources.getColor(R.color.red_text))
        } else {
            textView.text = "买跌"
            textView?.setBackgroundResource(R.drawable.trade_type_green_shape)
          textView.setTextColor(context.resources.getColor(R.color.green_text))
        }


        // The follow tag hides when buy_type is 0, and the detail block shows only while isExpand
        // is true, so expanding a row means flipping isExpand and rebinding it.
        holder.setGone(R.id.tv_follow_type, bean.buy_type == 0)
            .setGone(R.id.ll_child_root, !bean.isExpand)



    }

}
