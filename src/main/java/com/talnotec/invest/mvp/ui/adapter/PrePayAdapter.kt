/*
 * Renders payment method rows from PrehgPayAmounts, loading each icon through GlideUtils and
 * highlighting the row whose default is 1.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.widget.CheckBox
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnotec.invest.R
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.mvp.entity.PrehgPayAmounts
import android.widget.ImageView

class PrePayAdapter(data: List<PrehgPayAmounts>?) :
    BaseQuickAdapter<PrehgPayAmounts, BaseViewHolder>(R.layout.item_pregh_type, data as MutableList<PrehgPayAmounts>?) {
    override fun convert(helper: BaseViewHolder, item: PrehgPayAmounts) {

        // Inside apply, this is the adapter's context, and that is what GlideUtils.loadImage
        // receives.
        context.apply {
            GlideUtils.loadImage(this,item.icon,helper.getView<ImageView>(com.fenvolin.jinrizhitou.R.id.iv_image))
            helper.setText(R.id.tv_title,item.title)
                .setText(R.id.tv_describe,item.desc)

            val cbCheck = helper.getView<CheckBox>(R.id.cb_check)
            val rlBg = helper.getView<RelativeLayout>(R.id.rl_bg)

            // The checkbox and background both come from default, so a change only shows after the
            // item's default changes and the row is rebound. No checkbox listener is attached
            // here.
            cbCheck.isChecked = item.default == 1
            rlBg.background =context.getDrawable(if (item.default == 1) R.drawable.border_red_empty_gray else R.drawable.border_gray_pre)

        }

    }
}
