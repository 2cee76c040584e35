package com.talnotec.invest.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.IntegralTicket
import com.talnotec.invest.R

class MallAdapter(data: MutableList<IntegralTicket>?) :
    BaseQuickAdapter<IntegralTicket, BaseViewHolder>(R.layout.item_integral_exchange, data) {


 init {
     // Registers the exchange button so that taps on it reach the adapter's child click listener.
     addChildClickViewIds(R.id.tv_exchange_now)
 }

    override fun convert(holder: BaseViewHolder, data: IntegralTicket) {
        val money = data.money!!
        // Keeps only the text before the first dot, so "100.00" becomes "100"; "100" stays as it
        // is. money must be non-null, or this throws.
        holder.setText(com.fenvolin.jinrizhitou.R.id.tv_money, money.substringBefore("."))
            .setText(R.id.tv_ticket_text, data.title)
            .setText(com.fenvolin.jinrizhitou.R.id.tv_integral, data.integral)
            .setText(R.id.tv_exchange_num, data.exchange_count.toString() + "人已兑换")
    }
}
