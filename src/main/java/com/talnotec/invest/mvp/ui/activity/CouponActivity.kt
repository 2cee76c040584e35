/*
 * Shows the user's tickets in a paged list with pull-to-refresh and load-more, asking the
 * presenter for one page at a time and filling the adapter from the results it returns. Three
 * buttons pick the ticket type and restart from page 1. The shared page counter decides whether a
 * result replaces the list (page 1) or is appended. It is raised before a load-more request and
 * lowered again if that request fails. Tapping a type "1" ticket opens a dialog whose success
 * reloads the list. Other tickets post a product code on the event bus and call
 * clearTempActivityInBackStack with MainActivity.
 */
package com.talnotec.invest.mvp.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.fenvolin.operate.model.ResUserTicketListBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.di.component.DaggerCouponComponent
import com.talnotec.invest.di.module.LayoutManagerModule
import com.talnotec.invest.mvp.contract.CouponContract
import com.talnotec.invest.mvp.entity.TicketData
import com.talnotec.invest.mvp.listener.NoviceOrderListener
import com.talnotec.invest.mvp.presenter.CouponPresenter
import com.talnotec.invest.mvp.ui.adapter.CouponAdapter
import com.talnotec.invest.view.NoviceDialog

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.activity_coupon.*
import kotlinx.android.synthetic.main.empty_layout_pic.view.*

import org.simple.eventbus.EventBus

/**
 * 我的优惠券
 */
class CouponActivity : BaseActivity<CouponPresenter>(),CouponContract.View,OnItemChildClickListener,View.OnClickListener,SwipeRefreshLayout.OnRefreshListener, NoviceOrderListener {

    /**
     * Holds the open dialog only while it is shown; dismiss, success and logout all set it back to
     * null.
     */
    private var noviceOrderDialog: NoviceDialog?= null
    @Inject
    @field:Named("vertical")
    lateinit var linearLayoutManager: LinearLayoutManager
    @Inject
    lateinit var mAdapter: CouponAdapter
    /**
     * Sent to the presenter with every request; the buttons set it to 1, 3 or 2, and it starts at
     * 1.
     */
    private var type = 1

    /** 当前页码*/
    private var page = 1
    override fun setContentView(): Int {
        return R.layout.activity_coupon
    }

    override fun initInject() {
        DaggerCouponComponent
            .builder()
            .layoutManagerModule(LayoutManagerModule(this))
            .build()
            .inject(this)
    }

    override fun initDatas() {
        swipe_refresh?.setColorSchemeColors(resources.getColor(R.color.refresh_color));
        swipe_refresh?.setOnRefreshListener(this)
        rv_content.layoutManager = linearLayoutManager
        rv_content.adapter = mAdapter
        val emptyView = View.inflate(this, R.layout.empty_layout_pic, null)
        val drawable = resources.getDrawable(R.mipmap.coupon_no_vouchers)
        drawable.setBounds(
            0, 0, drawable.minimumWidth,
            drawable.minimumHeight
        )
        emptyView.tv_no_order.setCompoundDrawables(
            null,
            drawable,
            null,
            null
        )
        emptyView.tv_no_order.text = "暂无代金券？去积分商城看看~"

        // The first request goes out here, before the adapter's listeners and empty view are set
        // below.
        onRefresh()

        mAdapter?.apply {
            setEmptyView(emptyView)
            setOnItemChildClickListener(this@CouponActivity)
            // With this off, load-more does not fire when the first page is too short to fill the
            // screen.
            loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
            addChildClickViewIds(R.id.ll_bg)
            loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // The page is raised before the request, so onDataSuc sees page > 1 and
                    // appends; onDataFail lowers it back.
                    page++
                    getData()
                }
            })
        }

        rb_one.setOnClickListener(this)
        rb_two.setOnClickListener(this)
        rb_three.setOnClickListener(this)
    }

    override fun onRefresh() {
        page = 1
        // Load-more stays off while page 1 loads, so a scroll can't request page 2 at the same
        // time; only a successful page-1 result turns it back on.
        mAdapter.loadMoreModule?.isEnableLoadMore = false
        getData()
    }

    private fun getData(){
        mPresenter?.getData(mContext,type,page)
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every adapter item is assumed to be a TicketData, since the cast is unchecked.
        val item = adapter.data[position] as TicketData
        if (item.ticket_type =="1") { // - 优惠券类型
                noviceDialog(item)
        }else{
            // Only the first code in the list is posted; a null or empty list falls back to the
            // default code.
            val pro_code_list = item.pro_code_list
            if (pro_code_list != null && pro_code_list.isNotEmpty()){
                EventBus.getDefault().post(pro_code_list[0],"POST_BUS_K_VIEW")
            }else{
                //默认品种
                EventBus.getDefault().post("5CU", "POST_BUS_K_VIEW")
            }
            myApplication.clearTempActivityInBackStack(MainActivity::class.java)
        }
    }


    override fun onClick(v: View?) {
        when(v?.id){
            com.fenvolin.jinrizhitou.R.id.rb_one -> {
                type = 1
            }
            com.fenvolin.jinrizhitou.R.id.rb_two -> {
                type = 3
            }
            com.fenvolin.jinrizhitou.R.id.rb_three -> {
                type = 2
            }
        }
        // Any click reaching here reloads from page 1 with the current type, even if the id
        // matched no branch.
        onRefresh()
    }
    override fun onDataSuc(data: ResUserTicketListBean){
        if (page == 1){
            mAdapter?.loadMoreModule?.isEnableLoadMore = true
        }
        // Null data on page 1 clears the list so the empty view shows; on a later page it ends
        // load-more. A non-null empty list on a later page adds nothing and only completes the
        // load.
        if (data.response.data != null){
            if (page == 1){
                mAdapter.setNewData(data.response.data.list)
            }else{
                mAdapter.addData(data.response.data.list)
                mAdapter.loadMoreModule?.loadMoreComplete()
            }
        }else{
            if (page == 1){
                mAdapter.setNewData(null)
            }else{
                mAdapter?.loadMoreModule?.loadMoreEnd()
            }
        }
        mAdapter.notifyDataSetChanged()
        // Runs on both the success and failure paths, so the refresh spinner always stops.
        completeRefresh(swipe_refresh)
    }

    override fun onDataFail() {
        // A failed later page is asked for again on the next load-more.
        if (page > 1){
            page--
            mAdapter.loadMoreModule?.loadMoreFail()
        }
        completeRefresh(swipe_refresh)
    }

    private fun noviceDialog(data: TicketData){
        // A new dialog is built on each tap and passes this activity as its listener, so
        // onSuccess, onCancel and onLogout below are called from it.
        noviceOrderDialog = NoviceDialog(mContext)
        noviceOrderDialog?.setProData(data, this)
        XPopup.Builder(mContext)
            .setPopupCallback(object: XPopupCallback {
                override fun onShow() {
                }

                override fun onDismiss() {
                    if (noviceOrderDialog != null){
                        noviceOrderDialog = null
                    }
                }


            })
            .asCustom(noviceOrderDialog)
            .show()
    }
    /**
     * The order used a ticket, so the list reloads from page 1 and replaces what was shown.
     */
    override fun onSuccess(orderImg: String) {
        if (noviceOrderDialog != null){
            noviceOrderDialog = null
        }
        onRefresh()
    }

    override fun onCancel() {
    }

    override fun onLogout() {

        if (noviceOrderDialog != null){
            noviceOrderDialog = null
        }
    }


}
