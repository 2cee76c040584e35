/*
 * Shows a paged list of profit entries in a pull-to-refresh RecyclerView, loading each page
 * through the presenter. Pull-to-refresh and the first load reset page to 1 and replace the rows,
 * while scrolling to the end raises page and appends. The presenter answers through getDataSuccess
 * or getDataError. Both callbacks use the shared page field to choose between replacing and
 * appending, or to step back a failed page, and both hide the refresh spinner.
 */
package com.talnotec.invest.mvp.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.fenvolin.operate.model.ProfitItemBean
import com.fenvolin.operate.model.ProfitListBean
import com.fenvolin.operate.utils.ToastUtil
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.di.component.DaggerProfitRankComponent
import com.talnotec.invest.mvp.contract.ProfitRankContract
import com.talnotec.invest.mvp.presenter.ProfitRankPresenter
import com.talnotec.invest.mvp.ui.adapter.ProfitAdapter
import kotlinx.android.synthetic.main.activity_profit_rank.*

class ProfitRankActivity : BaseActivity<ProfitRankPresenter>(), ProfitRankContract.View,
    SwipeRefreshLayout.OnRefreshListener {

    private var proAdapter: ProfitAdapter? = null
    // Backing rows handed to the adapter when it is created; later pages reach it through
    // setNewData and addData.
    private val list = mutableListOf<ProfitItemBean>()

    /** 当前页码*/
    private var page = 1

    override fun initInject() {
        DaggerProfitRankComponent.builder()
            .build().inject(this)
    }

    override fun initDatas() {
        swipe_refresh.setColorSchemeColors(resources.getColor(R.color.refresh_color))
        swipe_refresh.setOnRefreshListener(this)

        rv_content.layoutManager = LinearLayoutManager(this)
        rv_content.setBackgroundColor(mContext.resources.getColor(R.color.white))
        proAdapter = ProfitAdapter(list)
        rv_content.adapter = proAdapter
        var head = View.inflate(this, R.layout.item_profit_rank_head, null)
        // The header row sits above the entries, and the empty view appears when the adapter has
        // no rows.
        proAdapter?.addHeaderView(head)
        var emptyView = View.inflate(this, R.layout.empty_layout_pic, null)
        proAdapter?.setEmptyView(emptyView)
        proAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Asks for the next page; its rows are added below the ones shown.
                page++
                mPresenter?.getData(mContext, page)
            }
        })
        // Loads page 1 and shows the spinner; a success or error callback hides it again.
        onRefresh()
        showRefreshView(true)
    }

    // Also the pull-to-refresh handler: resetting page to 1 makes getDataSuccess replace the rows
    // instead of appending to them.
    override fun onRefresh() {
        page = 1
        mPresenter?.getData(mContext, page)
    }

    override fun getDataSuccess(isRefresh: Boolean, data: ProfitListBean) {
            // Page 1 replaces the list and later pages are added to it; a page without rows ends
            // load-more.
            val rows = data.response.data?.list
            if (page == 1) proAdapter?.setNewData(rows) else if (rows != null) proAdapter?.addData(rows)
            // For example, page 2 with ten rows completes and allows page 3 to load, while an
            // empty page 3 ends load-more.
            if (rows.isNullOrEmpty()) proAdapter?.loadMoreModule?.loadMoreEnd() else proAdapter?.loadMoreModule?.loadMoreComplete()
        showRefreshView(false)
    }

    override fun getDataError(message: String) {
        showRefreshView(false)
        // Load-more shows its retry footer on failure; a tap there asks for the same page again.
        if (page > 1) page--
        proAdapter?.loadMoreModule?.loadMoreFail()
        ToastUtil.showToast(this, message)
    }

    /**
     * 显示或隐藏刷新
     */
    private fun showRefreshView(refresh: Boolean?) {
        if (swipe_refresh != null) {
            swipe_refresh.post(object : Runnable {
                override fun run() {
                    // The post defers the change to the view's message queue; a null argument
                    // would throw here.
                    swipe_refresh.isRefreshing = refresh!!
                }
            })
        }
    }

    /**
     * 获取contentView的id
     */
    override fun setContentView(): Int {
        return R.layout.activity_profit_rank
    }

    override fun setListensers() {
    }

}
