/*
 * Binds open orders into expandable rows whose label and buttons depend on whether trading is
 * open. convert first looks the row views up into adapter fields and returns early on a null bean.
 * It then sets label and button states from during_type and trade_type, fills the texts, and
 * finally colours price and profit red or green. The enabled states set here decide which of the
 * registered child clicks can happen.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.widget.Button
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.OrderInfoBean
import com.talnotec.invest.R

class OrderAdapter(data: List<OrderInfoBean?>) :
    BaseQuickAdapter<OrderInfoBean?, BaseViewHolder>(R.layout.item_trade_order, data as MutableList<OrderInfoBean?>) {

    /**
     * The buy, sell, edit and take-goods buttons report through the child-click listener.
     */
    init {
        addChildClickViewIds(R.id.bt_buy_up, R.id.bt_buy_down, R.id.bt_sell, R.id.bt_edit, R.id.bt_take_goods)
    }

    /**
     * Every convert call overwrites these fields, so they point only at the row currently being
     * bound and hold no per-order state.
     */
    private var tv_buy_type: TextView? = null
    private var tv_new_price: TextView? = null
    private var tv_profit_loss: TextView? = null
    private var bt_buy_up: Button? = null
    private var bt_buy_down: Button? = null
    private var bt_sell: Button? = null
    private var bt_edit: Button? = null
    private var bt_take_goods: Button? = null

    override fun convert(holder: BaseViewHolder, bean: OrderInfoBean?) {

        tv_buy_type = holder.getView<TextView>(R.id.tv_buy_type)

        tv_new_price = holder.getView<TextView>(com.fenvolin.jinrizhitou.R.id.tv_new_price)
        tv_profit_loss = holder.getView<TextView>(R.id.tv_profit_loss)

        bt_buy_up = holder.getView<Button>(com.fenvolin.jinrizhitou.R.id.bt_buy_up)
        bt_buy_down = holder.getView<Button>(com.fenvolin.jinrizhitou.R.id.bt_buy_down)
        bt_sell = holder.getView<Button>(R.id.bt_sell)
        bt_edit = holder.getView<Button>(R.id.bt_edit)
        bt_take_goods = holder.getView<Button>(R.id.bt_take_goods)

        // The views are already looked up here, so a null bean returns and the recycled row keeps
        // whatever it last showed.
        if (bean == null) return
        var during_type = bean.during_type
        // during_type 1 enables trading actions and 0 disables them all. Any other value runs
        // neither branch, so the label and buttons keep their state from the row's previous
        // binding.
        if (during_type == 1) {
            if (bean.trade_type == 1) {
                tv_buy_type?.text = "看涨"
                tv_buy_type?.setBackgroundResource(R.drawable.trade_type_red_shape)
                tv_buy_type?.setTextColor(context.resources.getColor(R.color.red_text))
            } else {
                tv_buy_type?.text = "看跌"
                tv_buy_type?.setBackgroundResource(R.drawable.trade_type_green_shape)
                tv_buy_type?.setTextColor(context.resources.getColor(R.color.green_text))
            }

            // Take-goods is enabled only when use_ticket is 0; the other four buttons are always
            // enabled in this branch.
            bt_take_goods?.setEnabled(bean.use_ticket == 0)
            bt_buy_down?.setEnabled(true)
            bt_buy_up?.setEnabled(true)
            bt_sell?.setEnabled(true)
            bt_edit?.setEnabled(true)
        } else if (during_type == 0) {
            tv_buy_type?.text = "休市"
            // Clearing the background stops the label keeping a red or green shape from an earlier
            // binding.
            tv_buy_type?.background =null
            tv_buy_type?.setTextColor(context.resources.getColor(R.color.text_gray_color))
            bt_buy_down?.setEnabled(false)
            bt_buy_up?.setEnabled(false)
            bt_sell?.setEnabled(false)
            bt_edit?.setEnabled(false)
            bt_take_goods?.setEnabled(false)

        }


        // The follow tag hides when buy_type is 0, and the detail block shows only while isExpand
        // is true. The amount text joins pro_amount, pro_unit, "X" and amount; for example, 10,
        // "kg" and 3 give "10kgX3".
        holder.setGone(R.id.tv_follow_type, bean.buy_type == 0)
            .setGone(R.id.ll_child_root, !bean.isExpand)
            .setText(com.fenvolin.jinrizhitou.R.id.tv_pro_name, bean.pro_name)
            .setText(com.fenvolin.jinrizhitou.R.id.tv_new_price, bean.new_price.toString())
            .setText(R.id.tv_create_price, bean.build_price.toString())
            .setText(com.fenvolin.jinrizhitou.R.id.tv_order_amount, bean.pro_amount.toString() + bean.pro_unit + "X" + bean.amount)
            .setText(R.id.tv_order_server, bean.trade_fee.toString())
            .setText(R.id.tv_profit_loss, bean.profitAndLoss.toString())
            .setText(R.id.tv_order_date, bean.build_datetime)
            .setText(R.id.tv_target_profit, bean.target_profit_money)
            .setText(R.id.tv_stop_loss, bean.stop_loss_money)

        // A price equal to price_end_lastday counts as rising and shows red. Only a strictly lower
        // price turns green.
        if (bean.new_price >= bean.price_end_lastday) {

            tv_new_price?.setTextColor(context.resources.getColor(R.color.red_text))
        } else {
            tv_new_price?.setTextColor(context.resources.getColor(R.color.green_text))
        }

        // Zero profit is red too; only negative values turn green.
        if (bean.profitAndLoss >= 0) {
            tv_profit_loss?.setTextColor(context.resources.getColor(R.color.red_text))
        } else {
            tv_profit_loss?.setTextColor(context.resources.getColor(R.color.green_text))
        }

    }
}
