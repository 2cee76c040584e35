/*
 * Binds order history into the same item_trade_hang layout as OrderHangAdapter. It hides the
 * amount, profit and ll_bt views and turns the remaining texts into a result summary driven by
 * status and use_ticket.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.OrderInfoBean
import com.talnotec.invest.R

class OrderHisAdapter(data: List<OrderInfoBean>) :
    BaseQuickAdapter<OrderInfoBean, BaseViewHolder>(R.layout.item_trade_hang, data as MutableList<OrderInfoBean>) {

    init {
        // Registers the same two ids as OrderHangAdapter, so clicks on them come through the
        // child-click listener.
        addChildClickViewIds(R.id.tv_hang_cancle,R.id.tv_hang_edit)
    }

    override fun convert(holder: BaseViewHolder, bean: OrderInfoBean) {
        // A negative status selects the failure title and puts status_desc in the service line;
        // zero or positive selects the success texts. use_ticket 0 picks the balance wording for
        // tv_hang_cost, and any other value picks the coupon wording.
        holder.setText(com.fenvolin.jinrizhitou.R.id.tv_pro_name, bean.pro_name)
            .setText(com.fenvolin.jinrizhitou.R.id.tv_new_price, bean.price.toString() + "")
            .setGone(com.fenvolin.jinrizhitou.R.id.tv_order_amount, true)
            .setGone(R.id.tv_profit_loss, true)
            .setText(R.id.tv_order_date, bean.add_time)
            .setText(R.id.tv_title_status, if(bean.status <0) "约购失败" else "约购成功")
            .setVisible(R.id.tv_title_status, true)
            .setGone(R.id.ll_bt, true)
            .setText(com.fenvolin.jinrizhitou.R.id.tv_hang_price, "约购价：" + bean.price.toString())
            .setText(com.fenvolin.jinrizhitou.R.id.tv_hang_model, "约购模式：允许" + bean.float_point + "点误差")
            .setText(R.id.tv_hang_cost, "购买方式：" + if(bean.use_ticket == 0) "账户余额" else "优惠券")
            .setText(R.id.tv_hang_service, if(bean.status <0) "挂单失败原因："+ bean.status_desc else "挂单成功")


        val textView = holder.getView<TextView>(R.id.tv_buy_type)
        // trade_type 1 is red and all other values are green, the same as in OrderHangAdapter.
        if (bean.trade_type == 1) {
          textView.text = "买涨"
            textView?.setBackgroundResource(R.drawable.trade_type_red_shape)
          textView.setTextColor(context.resources.getColor(R.color.red_text))
        } else {
            textView.text = "买跌"
            textView?.setBackgroundResource(R.drawable.trade_type_green_shape)
          textView.setTextColor(context.resources.getColor(R.color.green_text))
        }


        holder.setGone(R.id.tv_follow_type, bean.buy_type == 0)
            .setGone(R.id.ll_child_root, !bean.isExpand)



    }

}
