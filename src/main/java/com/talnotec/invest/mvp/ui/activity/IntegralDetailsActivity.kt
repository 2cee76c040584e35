/*
 * Shows a paged list of integral records filtered by year-month and by type, loaded through
 * TradeAction. Every load goes through getIntegralDetails, which reads the shared page counter
 * and, in its callback, replaces or appends to mList and updates the adapter. Swipe-to-refresh, a
 * radio change and a month pick each set page to 1 before fetching, while load-more increments
 * page first, so page must be set before each call. The first request uses the type from the
 * intent and an empty year_month.
 */
package com.talnotec.invest.mvp.ui.activity

import android.view.View
import android.widget.RadioGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.fenvolin.operate.model.IDDataBean
import com.fenvolin.operate.model.IDListBean
import com.fenvolin.operate.model.IntegralDetailsBean
import com.fenvolin.operate.net.api.TradeAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.fenvolin.operate.utils.DateUtil
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.mvp.presenter.NoPresenter
import com.talnotec.invest.mvp.ui.adapter.IntegralDAdapter
import kotlinx.android.synthetic.main.activity_integral_details.*

import java.util.ArrayList
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * 描述：积分明细
 */
class IntegralDetailsActivity : BaseActivity<NoPresenter>(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private var pvTime: TimePickerView? = null //时间选择器
    private var pvCustomTime: TimePickerView? = null
    private var mAdapter: IntegralDAdapter? = null
    /**
     * Stays null until a month is picked, so refreshes before that put a null year_month, which
     * JSONObject.put drops from the request.
     */
    private var selectDate: String? = null
    /**
     * One-based page shared by all request paths; onFailure rolls it back for later pages so the
     * same page is requested again.
     */
    private var page = 1
    private val page_size = 20

    /**
     * Replaced by the returned list on page 1, so later pages are appended to that list.
     */
    var mList: MutableList<IDListBean> = ArrayList()
    /**
     * Set to "1" or "-1" from the checked radio button, or to "" for any other id.
     */
    private var selectType: String = "1"//（1表示获取，-1表示兑换）

    override fun initDatas() {
        val emptyView = View.inflate(mContext, R.layout.empty_layout_pic, null) //空状态

        rv_content.layoutManager = LinearLayoutManager(mContext)
        swipe_refresh.setColorSchemeColors(resources.getColor(R.color.refresh_color))
        //设置刷新事件
        swipe_refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                page = 1
                getIntegralDetails(selectDate, selectType)
            }
        })
        mAdapter = IntegralDAdapter(mList)
        rv_content.adapter = mAdapter
        mAdapter?.headerWithEmptyEnable = true
        mAdapter?.setEmptyView(emptyView)
        // Load-more does not fire while the first page leaves the list shorter than the screen.
        mAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page++
                getIntegralDetails(selectDate, selectType)
            }
        })
        // The label shows the current month even though the first request below sends an empty
        // year_month.
        tv_date?.text = "${DateUtil.getYear(Date())}年${DateUtil.getMouth(Date())}月"

        selectType = intent.getStringExtra("type")
        val integral = intent.getStringExtra("integral")
        tv_integral?.text = integral
        // Any type other than "1", including a missing extra, checks the exchange button.
        if ("1" == selectType) {
            rg_integral?.check(R.id.rb_integral_get)
        } else {
            rg_integral?.check(R.id.rb_integral_change)
        }

        getIntegralDetails("", selectType)

    }

    /**
     * 获取积分明细
     *
     * @param date
     * @param type
     */
    private fun getIntegralDetails(date: String?, type: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("year_month", date)
            jsonObject.put("type", type)
            // Page values are sent as strings, e.g. page 3 with page_size 20 becomes "3" and "20".
            jsonObject.put("page", page.toString() + "")
            jsonObject.put("page_size", page_size.toString() + "")
            TradeAction(this)?.getIntegralDetails(jsonObject, object : BaseNetCallBack<IntegralDetailsBean>() {
                override fun onSuccess(result: IntegralDetailsBean?) {
                    var data: IDDataBean? = null
                    if (result?.response?.data != null)
                        data = result.response.data
                    // With data present, page 1 replaces mList with the list if one came back, and
                    // a later page appends and completes load-more. Load-more is marked ended only
                    // when data is absent, not when a later page returns an empty list.
                    if (data != null) {
                        val list = result?.response?.data?.list
                        if (page == 1) {
                            if (list != null)
                                // If data exists but list is null, page 1 keeps the previous
                                // records.
                                mList = list as MutableList<IDListBean>
                        } else {
                            if (list != null)
                                mList.addAll(list)
                            mAdapter?.loadMoreModule?.loadMoreComplete()
                        }
                        mAdapter?.setNewData(mList)
                    } else {
                        // Without data, page 1 clears the shown records and a later page tells the
                        // adapter that no more pages exist.
                        if (page == 1) {
                            mList.clear()
                            mAdapter?.notifyDataSetChanged()
                        } else {
                            mAdapter?.loadMoreModule?.loadMoreEnd()
                        }
                    }
                    // Stops the refresh indicator on both branches, so a pull-to-refresh does not
                    // spin after the response.
                    completeRefresh(swipe_refresh)
                }

                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    // A failed later page is asked for again on the next load-more.
                    if (page > 1) {
                        page--
                        mAdapter?.loadMoreModule?.loadMoreFail()
                    }
                    // A failed first page keeps page at 1 and leaves the current list as it was.
                    completeRefresh(swipe_refresh)
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun setListensers() {
        rl_date?.setOnClickListener(this)
        rg_integral?.setOnCheckedChangeListener(this)
    }

    override fun setContentView(): Int {
        return R.layout.activity_integral_details
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clicks on any other view that uses this listener do nothing.
            com.fenvolin.jinrizhitou.R.id.rl_date -> {
                showDateDialog()
            }
        }
    }

    /**
     * 时间
     */
    private fun showDateDialog() {
        val color = resources.getColor(R.color.red_text)
        // A new picker is built on every click and is attached to ll_root.
        pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调

                // Kept for the later refreshes, type switches and load-more calls that reuse
                // selectDate.
                selectDate = DateUtil.getYearMouth(date)
                tv_date?.text = "${DateUtil.getYear(date)}年${DateUtil.getMouth(date)}月"
                // A new month starts again from the first page, so its results replace the old
                // list instead of being appended.
                page = 1
                getIntegralDetails(selectDate, selectType)
            }
        })
                .setType(booleanArrayOf(true, true, false, false, false, false))// 只显示年月
                .setContentTextSize(20)
                .setTextColorCenter(color)
                .isCyclic(true)
                .setSubmitColor(color)
                .setCancelColor(color)
                .setDecorView(ll_root)
                .setLabel("", "", null, null, null, null)//单位
                .isCenterLabel(false)
                .build()
        pvTime?.show(tv_date)
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // The type is reset on each check change and keeps the selected month.
        selectType = when (checkedId) {
            R.id.rb_integral_get -> "1"
            R.id.rb_integral_change -> "-1"
            else -> ""
        }
        page = 1
        getIntegralDetails(selectDate, selectType)
    }
}
