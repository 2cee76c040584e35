/*
 * Binds TaskChildData to item_task_center rows; items may be null, so every field is read with
 * safe calls. The status button is registered for child clicks and is enabled only when buttonType
 * is 0. The divider is hidden on the last row.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.text.Html
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnotec.invest.R
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.mvp.entity.TaskChildData

class TaskAdapter(data: List<TaskChildData>?) :
        BaseQuickAdapter<TaskChildData?, BaseViewHolder>(R.layout.item_task_center,data as MutableList<TaskChildData?>?){

    init {
        addChildClickViewIds(R.id.tv_task_status)
    }

    override fun convert(helper: BaseViewHolder, item: TaskChildData?) {
        helper.setText(R.id.tv_task_title,item?.name)
                .setText(com.fenvolin.jinrizhitou.R.id.tv_integral,item?.integral)
                .setText(R.id.tv_task_desc,"${item?.taskDescription}   ${Html.fromHtml(item?.percentage)}")
                .setText(R.id.tv_task_status,item?.buttonText)
        GlideUtils.loadImage(context,item?.nameIcon,helper.getView<ImageView>(R.id.iv_icon))
        helper.setGone(R.id.view_line, helper.layoutPosition==itemCount-1)
        helper.setEnabled(R.id.tv_task_status, item != null && item.buttonType==0)
    }
}
