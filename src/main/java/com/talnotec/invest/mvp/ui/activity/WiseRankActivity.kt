/*
 * Shows a ranking list in a pull-to-refresh RecyclerView with a banner image as the list header
 * and an empty-state layout. initDatas wires the adapter and listeners, then calls onRefresh for
 * the first load, the same path a pull gesture takes. onRefresh asks the presenter for the list
 * with the argument "2". The presenter answers through onWiseSuc or onFail, and both stop the
 * refresh spinner. The title bar's right button opens the follow-buy rules page in a web view.
 */
package com.talnotec.invest.mvp.ui.activity

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.view.TitleBar
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.di.component.DaggerWiseRankComponent
import com.talnotec.invest.mvp.contract.WiseRankContract
import com.talnotec.invest.mvp.entity.FollowWiseBean
import com.talnotec.invest.mvp.presenter.WiseRankPresenter
import com.talnotec.invest.mvp.ui.adapter.WiseRankAdapter
import kotlinx.android.synthetic.main.activity_wise_rank.*
import javax.inject.Inject

/**
 * 投资力榜
 */

class WiseRankActivity : BaseActivity<WiseRankPresenter>(), WiseRankContract.View, SwipeRefreshLayout.OnRefreshListener,TitleBar.TitleBarListener {

    /**
     * Filled by DaggerWiseRankComponent in initInject; because it is lateinit, any read before
     * that injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var adapter : WiseRankAdapter

    override fun initInject() {
       DaggerWiseRankComponent.builder().build().inject(this)
    }

    override fun setContentView(): Int = R.layout.activity_wise_rank

    override fun initDatas() {
        swipe_refresh?.setColorSchemeColors(resources.getColor(R.color.refresh_color))
        rv_content?.layoutManager = LinearLayoutManager(mContext)
        rv_content?.adapter = adapter

        val emptyView = View.inflate(mContext, R.layout.empty_layout_pic, null)
        adapter.setEmptyView(emptyView)

        val headView = ImageView(mContext)
        headView.setImageResource(R.mipmap.wise_banner)
        adapter.addHeaderView(headView)

        swipe_refresh?.setOnRefreshListener(this)

        tb_title.setTieleBarListener(this)

        onRefresh()
    }

    override fun onWiseSuc(data: FollowWiseBean) {
        // Runs on success and on failure alike, so the spinner stops whatever the outcome.
        completeRefresh(swipe_refresh)
        // The whole list is replaced; if response, data or list is null, the safe-call chain
        // passes null to setNewData.
        adapter.setNewData(data.response?.data?.list)
    }

    override fun onFail() {
        completeRefresh(swipe_refresh)
    }

    override fun onRefresh() {
        mPresenter?.getWiseList(mContext,"2")
    }

    fun onViewClicked() {
        RouteUtil.loadUrl(mContext,NetConstantValue.getFollowRule(),"跟买规则")
    }

    override fun onLeftClick() {
    }

    override fun onRightClick() {
        RouteUtil.loadUrl(mContext,NetConstantValue.getFollowRule(),"跟买规则")
    }

    override fun onClickBack(): Boolean {
        return true
    }
}
