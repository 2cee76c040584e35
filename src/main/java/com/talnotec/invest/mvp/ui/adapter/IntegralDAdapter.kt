/*
 * Lists integral detail rows with load-more support. Each row shows the remark, add_time and the
 * signed change, coloured by type.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.IDListBean
import com.talnotec.invest.R

class IntegralDAdapter(data: MutableList<IDListBean>?) :
    BaseQuickAdapter<IDListBean, BaseViewHolder>(R.layout.item_integral_details, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, data: IDListBean) {
        holder.setText(com.fenvolin.jinrizhitou.R.id.tv_desc, data.remark)
            .setText(com.fenvolin.jinrizhitou.R.id.tv_date, data.add_time.toString() + "")
        val tvChange = holder.getView<TextView>(R.id.tv_change)
        // Type "-1" is shown green with integral as is; any other type, including null, is shown
        // red with a "+" prefix, so integral "20" becomes "+20".
        if("-1" == data.type){
            tvChange.setTextColor(context.resources.getColor(R.color.green_text))
            tvChange.text = data.integral
        }else{
            tvChange.setTextColor(context.resources.getColor(R.color.red_text))
            tvChange.text = "+${data.integral}"
        }
    }
}
