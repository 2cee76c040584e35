/*
 * Binds one trading-opportunity row of the home list (view type 5) from the chanceData of a
 * HomeDateBean. Each bind first sets visibility from data_type, then shows or hides a title
 * header, sets two click handlers, and fills the texts, percent bar and time. Both handlers do
 * nothing while UserUtil.isNoTrade is true. Otherwise the row opens the news page for the bean's
 * id through RouteUtil, and the trade button posts the product code on EventBus under
 * "POST_BUS_K_VIEW".
 */
package com.talnotec.invest.mvp.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.model.NewsItemBean
import com.fenvolin.operate.utils.ArithUtil
import com.fenvolin.operate.utils.UserUtil
import com.fenvolin.operate.view.PercentView
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.mvp.entity.HomeDateBean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.simple.eventbus.EventBus

class HomeChanceProvider : BaseItemProvider<HomeDateBean>() {
    override val layoutId: Int = R.layout.item_home_chance
    /**
     * Must equal the type HomeMultiAdapter.getItemType returns for every position from 5 on, or
     * these rows are not bound here.
     */
    override val itemViewType: Int = 5

    override fun convert(helper: BaseViewHolder, data: HomeDateBean) {
        // A new formatter is made on each bind, and it prints 24-hour hour and minute only.
        val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        val bean: NewsItemBean? = data.chanceData
        // Items of data type "3" are not shown here: their row is hidden and takes no room, and it
        // shows again when it is bound to another item
        val hide = "3" == bean?.data_type
        helper.itemView.visibility = if (hide) View.GONE else View.VISIBLE
        helper.itemView.layoutParams.height = if (hide) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        if (null != bean) {
            // When data_type is "3", binding stops here, so listeners and texts from an earlier
            // bind of this recycled holder stay on the now hidden view.
            if ("3" == bean.data_type) return
        }
        val home_title = helper.getView<RelativeLayout>(R.id.home_title)

        val line01 = helper.getView<View>(R.id.line01)

        val rl_chance = helper.getView<LinearLayout>(R.id.home_title_expert)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_describe = helper.getView<TextView>(R.id.tv_describe)
        val tv_bottom = helper.getView<RelativeLayout>(R.id.tv_from_bottom)
        val tv_time = helper.getView<TextView>(com.fenvolin.jinrizhitou.R.id.tv_time)
        val tv_from = helper.getView<TextView>(R.id.tv_from)
        val up_down_view = helper.getView<PercentView>(R.id.view_up_down)
        val home_chance = helper.getView<LinearLayout>(R.id.home_chance)
        // With bshow_title the section header shows and the divider turns INVISIBLE, keeping its
        // space. Otherwise the header is removed with GONE and the divider shows.
        if (bean != null && bean.bshow_title) {
            home_title.visibility = View.VISIBLE
            line01.visibility = View.INVISIBLE
        } else {
            line01.visibility = View.VISIBLE
            home_title.visibility = View.GONE
        }

        // The listener captures this bind's bean. The page title is the fixed default unless
        // data_type is "3"; then the bean's tag is used and no analytics event is sent.
        home_chance?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!UserUtil.isNoTrade(context)) {
                        if (bean != null) {
                            var title: String? = "交易机会"
                            if ("3" == bean.data_type) {
                                title = bean.tag
                            } else {
                                MobclickAgent.onEvent(context, "Trading_opportunity")
                            }
                            RouteUtil.loadUrl(
                                    context,
                                    NetConstantValue.getNewsInfoUrl(bean.id, context), title
                            )
                        }
                    }
                }

            })
        }
        val chance_trade = helper.getView<View>(R.id.tv_chance_trade)
        // Nothing happens without a pro_code. Otherwise an analytics event is logged and the code
        // is posted with tag "POST_BUS_K_VIEW", so only a subscriber registered for that tag
        // reacts.
        chance_trade.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!UserUtil.isNoTrade(context)) {
                    if (bean?.pro_code != null) {
                        MobclickAgent.onEvent(context, "opportunity_transaction")
                        EventBus.getDefault().post(bean.pro_code, "POST_BUS_K_VIEW")
                    }

                }
            }
        })
        // Only NumberFormatException is caught. If add_time fails to parse, the texts and percent
        // set above remain and the time keeps whatever an earlier bind left.
        try {
            if (bean != null) {
                tv_title.setText(bean.pro_name + "-" + bean.title)
                tv_describe.setText(bean.description)
                tv_from.setText(bean.add_name)
                // up_percent goes through ArithUtil.div with 100.0, so a value of 65 reaches
                // PercentView as 0.65.
                up_down_view.setUpPercent(
                        ArithUtil.div(
                                bean.up_percent,
                                100.0
                        ).toFloat()
                )
                // add_time is read as seconds and multiplied by 1000 for Date's milliseconds. For
                // example, "1600000000" becomes 1600000000000 ms, then is shown as HH:mm.
                val value = bean.add_time!!.toLong() * 1000
                tv_time.setText(sdf.format(Date(value)))
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Left empty: taps on this row are handled by the listeners set in convert.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: HomeDateBean, position: Int) {

    }
}
