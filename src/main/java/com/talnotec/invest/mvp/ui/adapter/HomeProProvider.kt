/*
 * Binds the home-list row of type 3, which shows a horizontal strip of products with a scroll
 * indicator under it. Each call to convert builds a new HomeProAdapter from the row's product
 * list, sets it on the inner RecyclerView and keeps it in homeProAdapter, so notifyPro refreshes
 * only the adapter from the latest bind. Tapping a product logs an analytics event and posts that
 * product's code on the event bus under the tag "POST_BUS_K_VIEW". A scroll listener, replaced on
 * every bind, slides the indicator along its track in step with how far the strip has scrolled.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.model.ProGroupBean
import com.fenvolin.operate.utils.DisplayUtil
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.custom.HoriItemDecoration
import com.talnotec.invest.mvp.entity.HomeDateBean
import org.simple.eventbus.EventBus

class HomeProProvider : BaseItemProvider<HomeDateBean>() {
    override val itemViewType: Int = 3
    override val layoutId: Int = R.layout.item_home_pro_contain
    private var horiItemDecoration: HoriItemDecoration? = null
    var homeProAdapter: HomeProAdapter? = null
    private var listPro: List<ProGroupBean>? = null

    /**
     * Does nothing until convert has run with product data, because homeProAdapter stays null
     * until then.
     */
    fun notifyPro() {
        if (homeProAdapter != null) {
            homeProAdapter!!.notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, data: HomeDateBean) {
        // A row without product data returns before any view is touched, so a recycled view keeps
        // whatever an earlier bind put in it.
        if (data.proGroupData == null) {
            return
        }

        val recyclerPro = helper.getView<RecyclerView>(R.id.recycler_pro)
        // A new horizontal layout manager is set on every bind and replaces the previous one.
        recyclerPro.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // The decoration is added only once, on the first bind
        if (horiItemDecoration == null) {
            horiItemDecoration = HoriItemDecoration(DisplayUtil.dip2px(context, 10f))
            recyclerPro.addItemDecoration(horiItemDecoration!!)
        }

        // listPro is null if any link in the chain is null, and it is passed to the adapter as is.
        listPro = data.proGroupData?.response?.data?.list
        homeProAdapter = HomeProAdapter(listPro)
        recyclerPro.adapter = homeProAdapter

        // position indexes the adapter's own data, so each element is cast back to ProGroupBean.
        homeProAdapter!!.setOnItemClickListener { adapter, view, position ->
            val proGroupBean: ProGroupBean = adapter.data[position] as ProGroupBean
            MobclickAgent.onEvent(context, "Kline")
            // Only subscribers registered for the tag "POST_BUS_K_VIEW" receive the product code.
            EventBus.getDefault().post(proGroupBean.pro_code, "POST_BUS_K_VIEW")
        }

        val line: RelativeLayout = helper.getView(R.id.line)
        val scrollLine: View = helper.getView(R.id.scroll_line)
        // The listener of an earlier bind goes, so one listener moves the indicator
        recyclerPro.clearOnScrollListeners()
        recyclerPro.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Takes the larger of the two horizontal ranges as the total content width used
                // for the factor below.
                val range = recyclerView.computeHorizontalScrollRange()
                val proRange = recyclerPro.computeHorizontalScrollRange()
                var allRange = 0
                if (range > proRange) {
                    allRange = range
                } else {
                    allRange = proRange
                }
                val extent = recyclerView.computeHorizontalScrollExtent()
                val offset = recyclerView.computeHorizontalScrollOffset()
                // The factor is the share of the scrollable distance already scrolled. For
                // example, offset 150 with range 900 and extent 600 gives 150 / 300 = 0.5, so the
                // indicator sits halfway. A list that fits the width keeps it at the start.
                val factor = if (allRange > extent) (offset * 1.0f / (allRange - extent)) else 0f
                // This is the farthest the indicator can travel. For example, a 300-wide track
                // with a 60-wide indicator gives 240, and a factor of 0.5 then moves the indicator
                // 120 to the right.
                val lineMoveDistance = line.width - scrollLine.width

                scrollLine.translationX = lineMoveDistance * factor
            }
        })
    }

    /**
     * Left empty, because product taps are handled by the inner adapter's item listener set above.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: HomeDateBean, position: Int) {

    }
}
