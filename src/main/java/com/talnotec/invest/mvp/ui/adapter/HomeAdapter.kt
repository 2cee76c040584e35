/*
 * Multi-type home list adapter over HomeDateBean. Its own convert binds nothing, so rows show only
 * what their layouts hold.
 */
package com.talnotec.invest.mvp.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnotec.invest.mvp.entity.HomeDateBean

class HomeAdapter(data: List<HomeDateBean>?) : BaseMultiItemQuickAdapter<HomeDateBean, BaseViewHolder>(data as MutableList<HomeDateBean>?) {

    override fun convert(helper: BaseViewHolder, item: HomeDateBean) {

    }

}
