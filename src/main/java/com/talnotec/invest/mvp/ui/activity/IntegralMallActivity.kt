/*
 * Shows a points mall screen: a header with the user's points, level and discount, and a
 * refreshable list of tickets the user can exchange points for. initDatas builds the header and
 * adapter and then calls initVariable, which registers the exchange-result dialog callback and
 * starts the first load. Each load goes through integralMallData, which checks login before asking
 * the presenter. The presenter answers through onSuccess or onFailure, and both stop the refresh
 * spinner. The list, header texts and click targets are filled in only after a successful
 * response.
 */
package com.talnotec.invest.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.listener.CustomBtnListener
import com.fenvolin.operate.listener.ItemChildClicklistener
import com.fenvolin.operate.model.IntegralMallModel
import com.fenvolin.operate.model.IntegralTicket
import com.fenvolin.operate.utils.UserUtil
import com.fenvolin.operate.view.PublicDialog
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.di.component.DaggerIntegralMallComponent
import com.talnotec.invest.mvp.contract.IntegralMallContract
import com.talnotec.invest.mvp.presenter.IntegralMallPresenter
import com.talnotec.invest.mvp.ui.adapter.MallAdapter

/**
 * Acts as the contract's View for presenter results, the adapter's item child click listener for
 * exchange buttons, and the click listener for the header's rule, details and history views.
 */
class IntegralMallActivity : BaseActivity<IntegralMallPresenter>(),IntegralMallContract.View, OnItemChildClickListener, View.OnClickListener {

    private var mAdapter: MallAdapter? = null
    private var integralMallData: IntegralMallModel? = null
    /**
     * Starts as null and is replaced as a whole by each successful response; clearData sets it
     * back to null so the adapter shows its empty view.
     */
    private var mList: MutableList<IntegralTicket>? = null
    private var tv_score: TextView? = null
    private var tv_level: TextView? = null
    private var tv_discount_before: TextView? = null
    private var tv_discount: TextView? = null
    private var tv_discount_after: TextView? = null
    private var tv_rule: TextView? = null
    private var tv_details: TextView? = null
    private var rl_exchange_history: RelativeLayout? = null
    /**
     * Assigned only in onSuccess; setHeadData dereferences it with !!, so the header must not be
     * filled before a response has set it.
     */
    var userInfo: IntegralMallModel.ResponseBean.DataBean.UserInfoBean? = null
    override fun initInject() {
        DaggerIntegralMallComponent.builder().build().inject(this)
    }

    override fun initDatas() {
        val emptyView = View.inflate(mContext,R.layout.empty_layout_pic,null)
        val headView = View.inflate(mContext,R.layout.item_integral_top,null)
        // The header views must be looked up before the adapter is created, because setHeadData
        // writes into these references later.
        findHead(headView)
        findViewById<RecyclerView>(R.id.rv_content).layoutManager = LinearLayoutManager(mContext)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setColorSchemeColors(resources.getColor(R.color.refresh_color))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            integralMallData()
        }
        mAdapter = MallAdapter(mList)
        findViewById<RecyclerView>(R.id.rv_content).adapter = mAdapter
        mAdapter?.addHeaderView(headView)
        // Keeps the header (points, level, links) on screen together with the empty view when
        // there are no goods.
        mAdapter?.headerWithEmptyEnable = true
        mAdapter?.setEmptyView(emptyView)
        mAdapter?.setOnItemChildClickListener(this)

        initVariable()
    }

    private fun findHead(view:View) {
        tv_score = view.findViewById(R.id.tv_score)
        tv_level = view.findViewById(com.fenvolin.jinrizhitou.R.id.tv_level)
        tv_discount_before = view.findViewById(R.id.tv_discount_before)
        tv_discount = view.findViewById(R.id.tv_discount)
        tv_discount_after = view.findViewById(R.id.tv_discount_after)
        tv_rule = view.findViewById(com.fenvolin.jinrizhitou.R.id.tv_rule)
        tv_details = view.findViewById(R.id.tv_details)
        rl_exchange_history = view.findViewById(R.id.rl_exchange_history)
        // Users for whom isNoTrade is true never see the rule link, so the tv_rule branch of
        // onClick cannot be reached for them.
        if (UserUtil.isNoTrade(mContext)){
            tv_rule?.visibility = View.GONE
        }else{
            tv_rule?.visibility = View.VISIBLE
        }
    }

    private fun initVariable() {
        // Registered on PublicDialog before the first load; after an exchange succeeds, the data
        // is reloaded so points and goods reflect the exchange, and a success dialog is shown
        // whose left button opens CouponActivity and whose right button adds no action here.
        PublicDialog.setResListenter(object : ItemChildClicklistener {
            override fun childClickListener(position: Int) {
                integralMallData()
                PublicDialog.hangSuccessDialog(
                    mContext as Activity,
                    "查看代金券",
                    "继续兑换",
                    "兑换成功",
                    object :
                        CustomBtnListener {
                        override fun leftClick() {
                            gotoActivity(mContext, CouponActivity::class.java, null)
                        }

                        override fun rightClick() {
                        }
                    })
            }
        })
        integralMallData()
    }

    /**
     * Passing the null list to setNewData empties the adapter, so only the header and empty view
     * remain.
     */
    private fun clearData() {
        mList = null
        mAdapter?.setNewData(mList)
    }

    /**
     * Shared by the first load, pull-to-refresh and the post-exchange reload; a logged-out user
     * gets a cleared list and a logout call instead of a request.
     */
    fun integralMallData() {
        if (!UserUtil.getIsLogin(mContext)) {
            clearData()
            myApplication?.logout(mContext)
            return
        }
        mPresenter?.getData(this)
    }

    /**
     * userInfo must be set before setHeadData runs, and the header is filled before the new list
     * is handed to the adapter.
     */
    override fun onSuccess(data: IntegralMallModel) {
        integralMallData = data
        mList = data.response.data.goods
        userInfo = data.response.data.user_info
        setHeadData()
        mAdapter?.setNewData(mList)
        completeRefresh(findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
    }

    private fun setHeadData() {
        tv_score?.text = userInfo?.integral
        tv_level?.text = "V" + userInfo?.level
        // a discount below 10 means the mall prices are reduced for this user
        if (userInfo!!.discount < 10) {
            tv_discount?.visibility = View.VISIBLE
            tv_discount_after?.visibility = View.VISIBLE
            tv_discount_before?.text = "可享受商城"
            tv_discount?.text = userInfo?.discount.toString()+""
            tv_discount_after?.text = "折优惠"
        } else {
            tv_discount_before?.text = "积分商城暂时无优惠"
            tv_discount?.visibility = View.GONE
            tv_discount_after?.visibility = View.GONE
        }
        // Re-attached on every success; each call replaces the previous listener, so repeated
        // refreshes do not stack click handlers.
        tv_rule?.setOnClickListener(this)
        tv_details?.setOnClickListener(this)
        rl_exchange_history?.setOnClickListener(this)
    }

    override fun onFailure() {
        completeRefresh(findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
    }

    override fun setContentView(): Int {
        return R.layout.activity_integral_mall
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_exchange_now) {
            // Passes the whole latest model plus the clicked position, so the dialog reads the
            // item from the data of the last successful load.
            PublicDialog.intagralMallEachange(mContext as Activity, integralMallData, position)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            com.fenvolin.jinrizhitou.R.id.tv_rule -> {
                RouteUtil.loadUrl(mContext,NetConstantValue.getIntegralRuleUrl(),"积分规则")
            }
            // Details and exchange history open the same screen with the current points and differ
            // only in the type extra, "1" versus "-1".
            R.id.tv_details -> {
                val bundle = Bundle()
                bundle.putString("integral",userInfo?.integral)
                bundle.putString("type","1")
                gotoActivity(mContext,IntegralDetailsActivity::class.java,bundle)
            }
            R.id.rl_exchange_history -> {
                val bundle = Bundle()
                bundle.putString("integral",userInfo?.integral)
                bundle.putString("type","-1")
                gotoActivity(mContext,IntegralDetailsActivity::class.java,bundle)
            }
            else -> {

            }
        }
    }

}
