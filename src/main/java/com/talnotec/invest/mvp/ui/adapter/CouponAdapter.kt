/*
 * Binds coupon rows for a list that supports load-more paging. Each TicketData fills the amount,
 * the name and a validity line. Its type string then picks the row's background, whether the user
 * label or a stamp image shows, and whether the row is clickable.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnotec.invest.R
import com.talnotec.invest.mvp.entity.TicketData

class CouponAdapter(data: MutableList<TicketData>?) :
    BaseQuickAdapter<TicketData, BaseViewHolder>(R.layout.item_frag_coupon,data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: TicketData) {
        // The setText calls chain on the holder. The validity line joins add_date and end_date
        // with a hyphen, so values a and b give the label followed by a-b.
        helper.setText(R.id.tv_money,item.sum)
            .setText(R.id.tv_content,item.ticket_name)
            .setText(R.id.tv_time,String.format("有效期：%s-%s", item.add_date, item.end_date))

        val tvUser = helper.getView<TextView>(R.id.tv_user)
        val imgType = helper.getView<ImageView>(R.id.img_type)
        val llItem = helper.getView<LinearLayout>(R.id.ll_bg)

        // Each handled branch sets visibility, background and clickability together, because rows
        // are recycled and a branch must overwrite what an earlier item left.
        when(item.type){
            "1" -> {
                tvUser.visibility = View.VISIBLE
                imgType.visibility = View.GONE
                llItem.background = context.getDrawable(R.mipmap.couponvoucher_1)
                llItem.isClickable = true
            }
            "2" -> {
                // Types 2 and 3 share the plain background and both turn clickability off; they
                // differ only in the stamp image.
                tvUser.visibility = View.GONE
                llItem.background = context.getDrawable(R.mipmap.couponvoucher)
                imgType.visibility = View.VISIBLE
                imgType.setImageResource(R.mipmap.has_been_used)
                llItem.isClickable = false

            }
            "3" -> {
                tvUser.visibility = View.GONE
                llItem.background = context.getDrawable(R.mipmap.couponvoucher)
                imgType.visibility = View.VISIBLE
                imgType.setImageResource(R.mipmap.ticket_is_out_of_date)
                llItem.isClickable = false
            }
        }
    }
}
