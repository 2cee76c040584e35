/*
 * Fills task rows from WelfareData and accepts null entries. The icon and four text fields come
 * from the item, a divider is hidden on the last row, and the status text is registered for child
 * clicks and enabled or disabled by item type.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.text.Html
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnotec.invest.R
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.mvp.entity.WelfareData

class MineTaskAdapter(data: List<WelfareData?>?) :
    BaseQuickAdapter<WelfareData?, BaseViewHolder>(R.layout.item_task_mine, data as MutableList<WelfareData?>?) {

    init {
        addChildClickViewIds(R.id.tv_task1_status)
    }

    override fun convert(helper: BaseViewHolder, item: WelfareData?) {
        val imageView = helper.getView<ImageView>(R.id.iv_icon)
        GlideUtils.loadImage(context,item?.images,imageView)

        // content_two goes through Html.fromHtml, so tags in it render as styled text. The divider
        // is hidden only when layoutPosition equals itemCount - 1; for example, position 4 of 5
        // hides it.
        helper.setText(R.id.tv_task1_title2,Html.fromHtml(item?.content_two))
            .setText(R.id.tv_task1_title,item?.content_one)
            .setText(R.id.tv_task1_des,item?.content_three)
            .setText(R.id.tv_task1_status,item?.content_four)
            .setGone(R.id.view_line,helper.layoutPosition == itemCount -1)

        // Only a non-null item with type 0 disables the status view. A null item or any other type
        // leaves it enabled and clickable.
        if (item != null && item.type == 0){

            helper.setEnabled(R.id.tv_task1_status,false)
        } else {
            helper.setEnabled(R.id.tv_task1_status,true)
        }

    }
}
