/*
 * Adapter for the plaza entries listed under the header of the home plaza section. Each row shows
 * a nickname, a time, a round avatar and one sentence built from separately colored spans plus
 * plain text.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnotec.invest.R
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.mvp.entity.PlazaBean

class HomePlazaAdapter(data: List<PlazaBean>?) :
        BaseQuickAdapter<PlazaBean, BaseViewHolder>(R.layout.item_plaza_home, data as MutableList<PlazaBean>?) {
    override fun convert(helper: BaseViewHolder, item: PlazaBean) {
        helper.setText(com.fenvolin.jinrizhitou.R.id.tv_pro_name, item.nickname)
                .setText(com.fenvolin.jinrizhitou.R.id.tv_date, item.new_liqui_time)
                .setGone(R.id.line, helper.layoutPosition == itemCount - 1)
        GlideUtils.loadCircleImage(context, item.head_img, helper.getView<ImageView>(R.id.im_head))
        val descView = helper.getView<TextView>(com.fenvolin.jinrizhitou.R.id.tv_desc)


        // The product name and deposit are blue. The direction text is red when trade_type is "1"
        // and green for any other value. Profit and percent are red.
        val proName = strSpan(item.pro_name + item.trade_deposit + "元/份", R.color.blue_text)
        val type =
                strSpan(if (item.trade_type == "1") " 看涨订购" else " 看跌订购", if (item.trade_type == "1") R.color.red_text else R.color.green_text)
        val loss = strSpan(item.pro_loss + "元", R.color.red_text)
        val per = strSpan(item.actual_pro_loss_percent + "%", R.color.red_text)

        descView?.let {
            it.text = proName
            it.append(type)
            // amount and trade_deposit are parsed as Double and multiplied. For example, "2" and
            // "50" give "100.0". A non-numeric value throws NumberFormatException, which is not
            // caught here.
            it.append(item.amount + "份 用" + item.amount.toDouble() * item.trade_deposit.toDouble() + "元盈利")
            it.append(loss)
            it.append("，盈利率")
            it.append(per)
            it.append("。")
        }
    }

    /**
     * Colors the whole string, from index 0 to its length, with the given color resource.
     */
    private fun strSpan(str: String, colorId: Int): SpannableString {
        val span = SpannableString(str)
        span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, colorId)),
                0,
                str.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return span
    }
}
