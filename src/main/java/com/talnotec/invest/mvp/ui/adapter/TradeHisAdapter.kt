/*
 * Binds OrderListItemBean entries to item_trade_history rows, and a null bean leaves the row
 * untouched. convert fills the summary fields and shows the detail block according to isExpand. It
 * then styles the direction tag from trade_type, colours the result by its sign and maps
 * liqui_type to a close-reason label.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.OrderListItemBean
import com.talnotec.invest.R

class TradeHisAdapter(data: List<OrderListItemBean>?) :
        BaseQuickAdapter<OrderListItemBean?, BaseViewHolder>(R.layout.item_trade_history, data as MutableList<OrderListItemBean?>?) {

    override fun convert(holder: BaseViewHolder, bean: OrderListItemBean?) {
        if (bean != null) {
            // build_time is cut to characters 5 until 10 for the date and 5 until 16 for the buy
            // time, and liqui_time is cut the same way. Strings shorter than 16 characters
            // therefore throw, and the !! calls throw on null. use_ticket 0 is the cash case,
            // showing the deposit and 现金, while any other value shows 0.0 and 代金券. tv_new_price is
            // always hidden, tv_follow_type is hidden when buy_type is 0, and ll_child_root shows
            // only while isExpand is true.
            holder.setText(com.fenvolin.jinrizhitou.R.id.tv_pro_name, bean.product_name)
                    .setText(R.id.tv_order_date, bean.build_time?.substring(5,10))
                    .setText(com.fenvolin.jinrizhitou.R.id.tv_order_amount, "${bean.product_weight}X${bean.amount}手")
                    .setText(R.id.tv_buy_unit_price, "${bean.build_price}")
                    .setText(R.id.tv_sell_unit_price, "${bean.liqui_price}")
                    .setText(R.id.tv_buy_total_price, if(bean.use_ticket == 0) bean.trade_deposit else "0.0")
                    .setText(R.id.tv_poundage, "${bean.trade_fee}")
                    .setText(R.id.tv_real_result, "${bean.actual_pro_loss}元")
                    .setText(R.id.tv_money_type, if (bean.use_ticket==0) "现金" else "代金券")
                    .setText(R.id.tv_buy_time, bean.build_time!!.substring(5, 16))
                    .setText(R.id.tv_sell_time, bean.liqui_time!!.substring(5, 16))
                    .setText(R.id.tv_deferred,bean.deferred_money)
                    .setText(R.id.tv_stop_profit,bean.target_profit_money)
                    .setText(R.id.tv_stop_loss,bean.stop_loss_money)
                    .setGone(com.fenvolin.jinrizhitou.R.id.tv_new_price, true)
                    .setGone(R.id.tv_follow_type, bean.buy_type==0)
                    .setGone(R.id.ll_child_root, !bean.isExpand)

            val tvBuyType = holder.getView<TextView>(R.id.tv_buy_type)
            // trade_type 1 gets the 看涨 label in red; every other value, including unknown ones,
            // falls to the green 看跌 style.
            if (bean.trade_type == 1) {
                tvBuyType?.text = "看涨"
                tvBuyType?.setBackgroundResource(R.drawable.trade_type_red_shape)
                tvBuyType?.setTextColor(context.resources.getColor(R.color.red_text))
            } else {
                tvBuyType?.text = "看跌"
                tvBuyType?.setBackgroundResource(R.drawable.trade_type_green_shape)
                tvBuyType?.setTextColor(context.resources.getColor(R.color.green_text))
            }

            // Only NumberFormatException is caught, so an unparsable pro_loss leaves result at
            // 0.0. Zero counts as non-negative and is coloured red like a gain, while the raw
            // string is still what gets displayed.
            var result : Double = 0.0
            try {
                result = bean.pro_loss!!.toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            val tvProLoss = holder.getView<TextView>(R.id.tv_profit_loss)
            if (result >= 0) {
                tvProLoss.setTextColor(context.resources.getColor(R.color.red_text))
            } else {
                tvProLoss.setTextColor(context.resources.getColor(R.color.green_text))
            }
            tvProLoss.text = bean.pro_loss

            val liqui_type = bean.liqui_type
            // Starts empty, so a liqui_type outside 1 to 5 shows a blank close reason rather than
            // a stale one from a recycled row.
            var sell_type: String? = ""
            if (liqui_type == 1) {
                sell_type = "爆仓"
            } else if (liqui_type == 2) {
                sell_type = "手动平仓"
            } else if (liqui_type == 3) {
                sell_type = "止盈平仓"
            } else if (liqui_type == 4) {
                sell_type = "止损平仓"
            } else if (liqui_type == 5) {
                sell_type = "结算平仓"
            }
            holder.setText(R.id.tv_sell_type, sell_type)
        }
    }
}
