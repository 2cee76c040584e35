/*
 * Binds the home-list row of type 2, which shows a rolling list of profit notices taken from
 * noticeDataBean. The notice area is shown when the response carries data and is hidden when it
 * does not.
 */
package com.talnotec.invest.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvolin.operate.view.RollingProfitView
import com.talnotec.invest.R
import com.talnotec.invest.mvp.entity.HomeDateBean

class HomeProfitProvider : BaseItemProvider<HomeDateBean>() {
    override val itemViewType: Int = 2
    override val layoutId: Int = R.layout.item_home_profit

    override fun convert(helper: BaseViewHolder, data: HomeDateBean) {
        // A row without notice data returns early and leaves any recycled content unchanged.
        if (data.noticeDataBean == null){
            return
        }
        val noticeDataBean = data.noticeDataBean
        noticeDataBean?.run {
            val ivNoticeData: RelativeLayout = helper.getView(R.id.iv_NoticeData)
            // The visibility of the whole notice area depends only on whether response.data is
            // present.
            if (response.data != null) {
                ivNoticeData?.run {
                    this.visibility = View.VISIBLE
                    val noticeData = noticeDataBean.response.data.list
                    val rollingProfitView: RollingProfitView = helper.getView(com.fenvolin.jinrizhitou.R.id.rpv_brocast)
                    val ivProfitImage = helper.getView<ImageView>(com.fenvolin.jinrizhitou.R.id.iv_profit_image)
                    // Any exception thrown while showing the views or feeding data is printed and
                    // does not abort the bind.
                    try {
                        ivProfitImage.visibility = View.VISIBLE
                        rollingProfitView.visibility = View.VISIBLE
                        // A null or empty list leaves the rolling view with whatever data it
                        // already had.
                        if (noticeData != null && noticeData.size > 0) {
                            rollingProfitView.setData(noticeData)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                ivNoticeData?.run {
                    this.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: HomeDateBean, position: Int) {

    }
}
