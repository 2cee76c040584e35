/*
 * Shows each ADInfo as an image in item_task_banner, loading its img through
 * GlideUtils.loadRoundCircleImage. The image view is registered for child clicks, so taps are
 * reported through the adapter's child click listener.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.ADInfo
import com.talnotec.invest.R
import com.talnotec.invest.app.utils.GlideUtils

class TaskBannerAdapter(data:List<ADInfo>?) :
    BaseQuickAdapter<ADInfo?, BaseViewHolder>(R.layout.item_task_banner,data as MutableList<ADInfo?>?) {
    init {
        addChildClickViewIds(R.id.im_banner)
    }
    override fun convert(helper: BaseViewHolder, item: ADInfo?) {
        GlideUtils.loadRoundCircleImage(context,item?.img,20,helper.getView<ImageView>(R.id.im_banner))
    }
}
