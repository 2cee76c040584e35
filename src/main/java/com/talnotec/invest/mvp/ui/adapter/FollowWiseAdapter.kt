/*
 * Binds ranking rows with the nickname, the formatted weekly profit rate with a percent sign
 * appended, and a circular avatar. The row background depends on the holder's position in the
 * list.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnotec.invest.R
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.mvp.entity.FollowWiseData

class FollowWiseAdapter(data: MutableList<FollowWiseData>?) : BaseQuickAdapter<FollowWiseData, BaseViewHolder>(R.layout.item_follow_wise,data) {

    override fun convert(helper: BaseViewHolder, item: FollowWiseData) {
        helper.setText(R.id.tv_name,item.nickname)
            .setText(R.id.tv_profit,String.format("周盈利率%s", item.profit_rate)+"%")
        GlideUtils.loadCircleImage(context, item.head_img, (helper.getView<ImageView>(R.id.im_head)))

        // The first three ranks get their own background
        val llBg = helper.getView<LinearLayout>(R.id.ll_bg)
        // Positions 0, 1 and 2 each get their own drawable. Position 3 or beyond, for example 7,
        // falls to the shared wise_other background.
        val id = when(helper.layoutPosition){
            0 -> R.mipmap.wise_1
            1 -> R.mipmap.wise_2
            2 -> R.mipmap.wise_3
            else -> R.mipmap.wise_other
        }
        llBg.background = context.resources.getDrawable(id)

    }

}
