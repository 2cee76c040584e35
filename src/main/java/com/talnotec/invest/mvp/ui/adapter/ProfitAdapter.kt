/*
 * Binds each ProfitItemBean to an item_profit_rank row in a ranked list, with load-more support
 * from LoadMoreModule. convert fills the name, rank number, profit text and avatar, then styles
 * the row by its layout position. Positions 1 to 3 each get their own background image and white
 * text, and every other position gets a plain white background with dark text. setColorText
 * applies one colour to the rank, name and profit views and is called from every branch.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.ProfitItemBean
import com.talnotec.invest.R

class ProfitAdapter(data: List<ProfitItemBean>?) :
    BaseQuickAdapter<ProfitItemBean, BaseViewHolder>(R.layout.item_profit_rank, data as MutableList<ProfitItemBean>?), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ProfitItemBean) {
         helper.setText(com.fenvolin.jinrizhitou.R.id.tv_name,item.mobile)
             .setText(R.id.tv_rank,"${helper.layoutPosition}")
             .setText(R.id.tv_profit,"盈利${item.lv}%   预计奖励${item.coupon}元")
        Glide.with(context).load(item.head_img).into(helper.getView<ImageView>(R.id.im_head))
        val textView= helper.getView<TextView>(R.id.tv_profit)

        //布局背景
        var  ll=helper.getView<ConstraintLayout>(R.id.ll_contain)
        when(helper.layoutPosition){
            1 -> {
                ll.setBackgroundResource(R.mipmap.profit_1fir)
                setColorText(helper,R.color.white)
            }
            2->{
                ll.setBackgroundResource(R.mipmap.profit_2se)
                setColorText(helper,R.color.white)

            }
            3->{
                ll.setBackgroundResource(R.mipmap.profit_3th)
                setColorText(helper,R.color.white)
            }
            else->{
                // Rows are recycled, so this branch clears any top-three background and white text
                // that a reused view may still hold.
                ll.background=null
                ll.setBackgroundColor(context.resources.getColor(R.color.white))
                setColorText(helper,R.color.text_33)
                // This runs after setColorText, so tv_profit ends up text_99 while the rank and
                // name stay text_33.
                textView.setTextColor(context.resources.getColor(R.color.text_99))
            }
        }
    }

    private fun setColorText(helper: BaseViewHolder,colorId:Int){
        var color=context.resources.getColor(colorId)
        helper.setTextColor(R.id.tv_rank,color).setTextColor(com.fenvolin.jinrizhitou.R.id.tv_name,color)
            .setTextColor(R.id.tv_profit,color)
    }
}
