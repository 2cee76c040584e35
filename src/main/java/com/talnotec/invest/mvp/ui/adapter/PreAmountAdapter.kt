/*
 * Renders preset amount choices as tiles. coupon also acts as a mode switch, and default marks the
 * highlighted tile.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnotec.invest.R
import com.talnotec.invest.mvp.entity.PrehgAmounts

class PreAmountAdapter(data: List<PrehgAmounts>?) :
    BaseQuickAdapter<PrehgAmounts, BaseViewHolder>(R.layout.item_pregh_money, data as MutableList<PrehgAmounts>?) {
    override fun convert(helper: BaseViewHolder, item: PrehgAmounts) {

        val ll_money = helper.getView<LinearLayout>(R.id.ll_money)
        val tv_amount = helper.getView<TextView>(R.id.tv_amount)
        val tv_amount_desc = helper.getView<TextView>(R.id.tv_amount_desc)

        // A positive coupon shows the amount with a bonus line; for example, amount 100 and coupon
        // 20 show "100元" and a line naming 20. coupon -1 and -2 replace the amount with fixed
        // labels, and 0 or other values show only the amount with the bonus line hidden.
        if(item.coupon > 0){

            tv_amount.text = item.amount.toString()+"元"
            tv_amount_desc.text = "首充送${item.coupon}元"
            tv_amount_desc.visibility = View.VISIBLE

        }else{
            if(-1 == item.coupon){
                tv_amount.text =  "更多"
            }else if(-2 == item.coupon){
                tv_amount.text =  "收起"
            }else{
                tv_amount.text = item.amount.toString() + "元"
            }
            tv_amount_desc.visibility =View.GONE
        }


        // default 1 gives the red border with white text; any other value gets the gray border and
        // dark text.
        if (1 == item.default){
            ll_money.background = context.getDrawable(R.drawable.border_red)
            tv_amount.setTextColor(context.resources.getColor(R.color.white))
        }else{
            ll_money.background = context.getDrawable(R.drawable.border_gray_pre)
            tv_amount.setTextColor(context.resources.getColor(R.color.text_33))
        }

    }
}
