/*
 * Binds FollowWiseData to item_wise_rank rows in a ranking. Each row shows the nickname, the
 * returned points with the number coloured via Html.fromHtml, the weekly profit rate, and an
 * avatar loaded through GlideUtils.loadCircleImage. The rank label depends on layoutPosition.
 * Positions 1 to 3 show their fixed number at 30sp in their own colour, and every other position
 * shows its position number at 15sp in text_33.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnotec.invest.R
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.mvp.entity.FollowWiseData

class WiseRankAdapter(data: List<FollowWiseData>?) :
    BaseQuickAdapter<FollowWiseData,BaseViewHolder>(R.layout.item_wise_rank,data as MutableList<FollowWiseData>?) {
    override fun convert(helper: BaseViewHolder, item: FollowWiseData) {
        helper.setText(com.fenvolin.jinrizhitou.R.id.tv_name,item.nickname)
            .setText(com.fenvolin.jinrizhitou.R.id.tv_integral, Html.fromHtml("已返积分:<font color='#F02F47'>${item.integral}</font>"))
            .setText(R.id.tv_profit,"${item.profit_rate}%")
            .setText(com.fenvolin.jinrizhitou.R.id.tv_profit_desc,"周盈利率")
        val tvRank = helper.getView<TextView>(R.id.tv_rank)
        // Each branch sets text, size and colour because rows are recycled. The else branch also
        // clears the background, so a reused view shows none there, while the top three keep
        // whatever background the view already has.
        when(helper.layoutPosition){
            1 ->{
                tvRank.text="1"
                tvRank.textSize=30f
                tvRank.setTextColor(context.resources.getColor(R.color.color_fd))
            }
            2->{
                tvRank.text="2"
            tvRank.textSize=30f
                tvRank.setTextColor(context.resources.getColor(R.color.color_b1))
            }
            3->{
                tvRank.text="3"
                tvRank.textSize=30f
                tvRank.setTextColor(context.resources.getColor(R.color.color_ed))
            }else->{
            tvRank.text="${helper.layoutPosition}"
            tvRank.textSize=15f
            tvRank.background=null

                tvRank.setTextColor(context.resources.getColor(R.color.text_33))
        }
        }

        GlideUtils.loadCircleImage(context,item.head_img,helper.getView<ImageView>(R.id.im_head))
    }
}
