/*
 * Binds money-log rows for a paged list. Each row is labelled by its numeric type and shows date
 * and status text.
 */
package com.talnotec.invest.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.MoneyLogBean
import com.talnotec.invest.R

class FunRecordAdapter(data: List<MoneyLogBean>?) :
    BaseQuickAdapter<MoneyLogBean, BaseViewHolder>(R.layout.item_recharge_history,data as MutableList<MoneyLogBean>?), LoadMoreModule {

    private val MONEY_IN = 3
    private val MONEY_OUT = 4

    override fun convert(holder: BaseViewHolder, bean: MoneyLogBean) {
        // Type 3 shows the first label with income, and type 4 shows the second label with pay.
        // Other types set neither field, but date and status are set in every case.
        when(bean.type){
            MONEY_IN -> holder.setText(R.id.tv_type,"充值").setText(R.id.tv_amount,"¥"+bean.income)
            MONEY_OUT -> holder.setText(R.id.tv_type,"提现").setText(R.id.tv_amount,"¥"+bean.pay)
        }
        holder.setText(R.id.tv_date,bean.add_time).setText(R.id.tv_status,bean.status_str)
    }

}
