/*
 * Binds each ProGroupBean into a card row: the whole bean goes to a ProdItemView, and the card
 * background shows the item's isChecked flag, so changing that flag and rebinding the row is what
 * recolours it.
 */
package com.talnotec.invest.mvp.ui.adapter

import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.ProGroupBean
import com.fenvolin.operate.view.ProdItemView
import com.talnotec.invest.R

class MarketKProAdapter(data: List<ProGroupBean>) :
    BaseQuickAdapter<ProGroupBean, BaseViewHolder>(R.layout.item_market_pro, data as MutableList<ProGroupBean>) {

    override fun convert(helper: BaseViewHolder, item: ProGroupBean) {

        val prodItemView = helper.getView<ProdItemView>(R.id.pro_item)

        val containView = helper.getView<CardView>(R.id.container)

        prodItemView.setText(item)

        // Checked items get the blue background and all others get white.
        containView.setCardBackgroundColor(context.resources.getColor(if(item.isChecked) R.color.blue else R.color.white))


    }

}
