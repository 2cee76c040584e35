/*
 * Binds the home plaza section (view type 4). When the plaza response holds more than two entries,
 * the first three fill a header view and the rest go into a nested HomePlazaAdapter. Each such
 * bind inflates a new header and creates a new adapter, stored in mAdapter. PlazaActivity is
 * opened through gotoActivity, both from the header's "more" text and from the provider's onClick.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnotec.invest.R
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.mvp.entity.HomeDateBean
import com.talnotec.invest.mvp.ui.activity.PlazaActivity

class HomePlazaProvider : BaseItemProvider<HomeDateBean>() {
    override val layoutId: Int = R.layout.item_home_plaza
    override val itemViewType: Int = 4
    /**
     * Holds the adapter from the most recent bind that had more than two entries. It is replaced
     * each time.
     */
    var mAdapter: HomePlazaAdapter? = null

    /**
     * Only the first two characters get text_33; the rest keeps the view's own color. For
     * "盈利120元", just "盈利" is recolored. A string shorter than two characters would make setSpan
     * throw.
     */
    private fun strSpan(str: String): SpannableString {
        val span = SpannableString(str)
        span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_33)),
                0,
                2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return span
    }

    override fun convert(helper: BaseViewHolder, data: HomeDateBean) {
        // Binding ends without touching the view when plazaBean is null. A null response, data or
        // list, or two or fewer entries, also leaves the recycled view as an earlier bind set it.
        if (data.plazaBean == null) return
        data.plazaBean?.let { plaza ->

            plaza.response?.let { _ ->
                plaza.response?.data?.let { plazaData ->
                    // A copy: the slots below take entries from it, and plazaData.list stays whole
                    // for the next bind
                    val list = plazaData.list?.toMutableList()
                    list?.let {
                        // At least three entries are needed. With exactly three, all go into the
                        // header and the nested list is empty.
                        if (it.size > 2) {
                            val rv = helper.getView<RecyclerView>(R.id.rv_home_plaza)
                            // Header view
                            val headView = View.inflate(context, R.layout.item_home_plaza_head, null)
                            val tvMore = headView.findViewById<TextView>(R.id.tv_more)
                            tvMore.setOnClickListener {
                                gotoActivity(context, PlazaActivity::class.java, null)
                            }
                            // First entry
                            val tvName1 = headView.findViewById<TextView>(R.id.tv_name1)
                            val tvProfit1 = headView.findViewById<TextView>(R.id.tv_profit1)
                            val imHead1 = headView.findViewById<ImageView>(R.id.im_head1)
                            // Each slot reads the head of the copy and then removes it, so the
                            // three slots get entries 0, 1 and 2 in order.
                            val data1 = if (list.isNullOrEmpty()) null else list[0]
                            data1?.let { entry ->
                                tvName1?.text = entry.nickname
                                tvProfit1?.text = strSpan("盈利${entry.pro_loss}元")
                                GlideUtils.loadCircleImage(context, entry.head_img, imHead1)
                                // This removes from the copy only, so a later bind of the same
                                // bean sees the whole list again.
                                list.remove(data1)
                            }
                            // Second entry
                            val tvName2 = headView.findViewById<TextView>(R.id.tv_name2)
                            val tvProfit2 = headView.findViewById<TextView>(R.id.tv_profit2)
                            val imHead2 = headView.findViewById<ImageView>(R.id.im_head2)
                            val data2 = if (list.isNullOrEmpty()) null else list[0]
                            data2?.let { entry ->
                                tvName2?.text = entry.nickname
                                tvProfit2?.text = strSpan("盈利${entry.pro_loss}元")
                                GlideUtils.loadCircleImage(context, entry.head_img, imHead2)
                                list.remove(data2)

                            }
                            // Third entry
                            val tvName3 = headView.findViewById<TextView>(R.id.tv_name3)
                            val tvProfit3 = headView.findViewById<TextView>(R.id.tv_profit3)
                            val imHead3 = headView.findViewById<ImageView>(R.id.im_head3)
                            val data3 = if (list.isNullOrEmpty()) null else list[0]
                            data3?.let { entry ->
                                tvName3?.text = entry.nickname
                                tvProfit3?.text = strSpan("盈利${entry.pro_loss}元")
                                GlideUtils.loadCircleImage(context, entry.head_img, imHead3)
                                list.remove(data3)
                            }

                            // The adapter gets only what the header slots did not take. For
                            // example, five entries leave two rows below the header.
                            mAdapter = HomePlazaAdapter(list)
                            rv?.let { r ->
                                r.layoutManager = LinearLayoutManager(r.context)
                                mAdapter?.addHeaderView(headView)
                                r.adapter = mAdapter
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Extras are added only for a non-null bundle. The context must be an Activity: the cast for
     * the transition runs after startActivity, so any other context throws ClassCastException.
     */
    fun gotoActivity(
            mContext: Context,
            toActivityClass: Class<*>,
            bundle: Bundle?
    ) {
        val intent = Intent(mContext, toActivityClass)
        bundle?.let { intent.putExtras(it) }
        mContext.startActivity(intent)
        (mContext as Activity).overridePendingTransition(
                R.anim.push_right_in,
                R.anim.not_exit_push_left_out
        )
    }

    /**
     * Tapping the row opens PlazaActivity with no extras, just as the header's "more" text does.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: HomeDateBean, position: Int) {
        gotoActivity(context, PlazaActivity::class.java, null);
    }
}
