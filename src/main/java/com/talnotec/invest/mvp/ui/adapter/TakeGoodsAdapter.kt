/*
 * Binds TakeGoodsList entries to item_tg_list rows, showing the name, price and product image. A
 * status line is chosen from the status string, and that string also decides whether the
 * tv_tg_confirm view is shown.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnotec.invest.R
import com.talnotec.invest.mvp.entity.TakeGoodsList

class TakeGoodsAdapter(data: List<TakeGoodsList>?) :
    BaseQuickAdapter<TakeGoodsList, BaseViewHolder>(R.layout.item_tg_list,data as MutableList<TakeGoodsList>?){


    override fun convert(helper: BaseViewHolder, item: TakeGoodsList) {
        helper.setText(R.id.tv_tg_name,item.product_name)
            .setText(R.id.tv_tg_price,"价格:¥${item.price}")
        val tvConfirm = helper.getView<TextView>(R.id.tv_tg_confirm)
        // Status "1" shows a waiting label, while "2" and "3" show the delivery number, and only
        // "2" shows tv_tg_confirm. Any other value changes neither view, so a recycled row keeps
        // what it showed before.
        when(item.status){
            "1"->{
                tvConfirm.visibility=View.GONE
                helper.setText(R.id.tv_tg_status,"待发货")
            }
            "2"->{
                tvConfirm.visibility=View.VISIBLE
                helper.setText(R.id.tv_tg_status,"运单号：${item.delivery_no}")
            }
            "3"->{
                tvConfirm.visibility=View.GONE
                helper.setText(R.id.tv_tg_status,"运单号：${item.delivery_no}")
            }
        }
        val im = helper.getView<ImageView>(R.id.im_tg_pro)
        Glide.with(context).load(item.img).into(im)
    }
}
