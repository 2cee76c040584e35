/*
 * Fills each followed-order row from a FollowData: product with price and lot count, profit and
 * loss points, order and latest prices, the trader's profile and a follower summary. Beyond plain
 * text, it hides the follow button on entries whose nickname matches the current user's, loads a
 * circular avatar, and labels the direction from trade_type. It also colours the float value by
 * the sign of the ArithUtil.sub result.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.utils.ArithUtil
import com.fenvolin.operate.utils.UserUtil
import com.talnotec.invest.R
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.mvp.entity.FollowData

class FollowAdapter(data: MutableList<FollowData>?) : BaseQuickAdapter<FollowData, BaseViewHolder>(R.layout.item_follow_follow, data) {

    override fun convert(helper: BaseViewHolder, item: FollowData) {
        // The title concatenates pro_name, unit_price, a slash and amount, so X, 10 and 2 give
        // X10/2 followed by the lot suffix.
        helper.setText(R.id.tv_pro_num, item.pro_name + item.unit_price + "/" + item.amount + "手")
            .setText(R.id.tv_profit_up, "止盈点：" + item.target_profit_money)
            .setText(R.id.tv_profit_down, "止损点：" + item.stop_loss_money)
            .setText(R.id.tv_create_price, "下单价：" + item.build_price)
            .setText(R.id.tv_new_price, "最新价：" + item.latest_price)
            .setText(R.id.tv_create_time, item.build_time)
            .setText(R.id.tv_float_, "浮动点")
            .setText(R.id.tv_name, item.nickname)
            .setText(R.id.tv_week_profit, "周盈利率" + item.profit_rate + "%")
            .setText(R.id.tv_follow_des, Html.fromHtml("<font color='#FF9630'>" + item.follow_num + "</font>人跟买，已返<font color='#FF9630'>" + item.integral + "</font>积分"))

        // The match is a plain string equality against UserUtil's stored nickname, and the button
        // is gone only when the two are equal.
        helper.getView<View>(R.id.tv_follow)
            .visibility = if (item.nickname == UserUtil.getNickName(context)) View.GONE else View.VISIBLE

        GlideUtils.loadCircleImage(context, item.head_img,(helper.getView<ImageView>(R.id.im_head)))

        val tvState = helper.getView<TextView>(R.id.tv_up_down)
        // A trade_type of "1" selects the up label and the red shape; any other value, including
        // null, selects the down label and the green shape.
        tvState.text = if (item.trade_type == "1") "看涨" else "看跌"
        tvState.background = context.resources.getDrawable(if (item.trade_type == "1") R.drawable.circle_right_red else R.drawable.circle_right_green)

        // The sign of the ArithUtil.sub result picks the colour: zero or above is red and below
        // zero is green, so a result of exactly 0 still shows red.
        val floatNum = ArithUtil.sub(item.latest_price, item.build_price)
        val tvFloatNum = helper.getView<TextView>(R.id.tv_float_num)
        tvFloatNum.text = floatNum.toString() + ""
        tvFloatNum.setTextColor(context.resources.getColor(if (floatNum >= 0) R.color.red_text else R.color.green_text))
    }
}
