/*
 * Adapter for product group rows. Each row hands its item, possibly null, to a ProdItemView after
 * turning its check off.
 */
package com.talnotec.invest.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.ProGroupBean
import com.fenvolin.operate.view.ProdItemView
import com.talnotec.invest.R

class HomeProAdapter(data: List<ProGroupBean?>?) :
        BaseQuickAdapter<ProGroupBean?, BaseViewHolder>(R.layout.item_home_pro_des, data as MutableList<ProGroupBean?>?) {
    override fun convert(helper: BaseViewHolder, item: ProGroupBean?) {
        val proItem = helper.getView<ProdItemView>(R.id.pro_item)


        // The check flag is set before setText on every bind, so a recycled view never keeps an
        // earlier setting.
        proItem.setNeedCheck(false)
        proItem.setText(item)
    }
}
