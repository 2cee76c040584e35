/*
 * Builds a home screen from five fixed list slots plus appended news rows, filled by independent
 * presenter requests. On setup the fragment registers a broadcast receiver, seeds the injected
 * list with five placeholders, wires the RecyclerView and fires all requests. The ticket, image,
 * notice, guide-live, product-group and plaza callbacks each overwrite one slot by index (0
 * ticket, 1 banner, 2 profit or notice, 3 product, 4 plaza), news callbacks append after them, and
 * each then hands the whole list to the adapter. Pull-to-refresh repeats the cycle, and a price
 * broadcast patches slot 3's products in place.
 */
package com.talnotec.invest.mvp.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.model.NewsItemBean
import com.fenvolin.operate.model.NewsListBean
import com.fenvolin.operate.model.ResGuideLiveBean
import com.fenvolin.operate.model.ResImageListBean
import com.fenvolin.operate.model.ResProGroupListBean
import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.utils.CustomerUtil
import com.fenvolin.operate.utils.FormatUtil
import com.fenvolin.operate.utils.UserUtil
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseFragment
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.di.component.DaggerHomeComponent
import com.talnotec.invest.di.module.HomeModule
import com.talnotec.invest.di.module.LayoutManagerModule
import com.talnotec.invest.mvp.contract.HomeContract
import com.talnotec.invest.mvp.entity.HomeDateBean
import com.talnotec.invest.mvp.entity.NoticeDataBean
import com.talnotec.invest.mvp.entity.NoviceTicketBean
import com.talnotec.invest.mvp.entity.ProfitPlazaBean
import com.talnotec.invest.mvp.presenter.HomePresenter
import com.talnotec.invest.mvp.ui.activity.CouponActivity
import com.talnotec.invest.mvp.ui.activity.IntegralMallActivity
import com.talnotec.invest.mvp.ui.activity.PreRechargeActivity
import com.talnotec.invest.mvp.ui.activity.ProfitRankActivity
import com.talnotec.invest.mvp.ui.activity.RegisterLoginActivity
import com.talnotec.invest.mvp.ui.activity.TaskCenterActivity
import com.talnotec.invest.mvp.ui.adapter.HomeMultiAdapter

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_home_layout.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Serves as the presenter's view, the swipe listener and the item-child click listener; those
 * paths end either in refreshViewState or in starting another screen.
 */
class HomeFragment : BaseFragment<HomePresenter>(),
    HomeContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    OnItemChildClickListener, View.OnClickListener {

    /**
     * Set true only in onIndexSuc; from then on refreshViewState skips indexLogin, so that request
     * repeats on each refresh until its first success.
     */
    private var isIndexLogin = false
    /**
     * Positions 0–4 are fixed slots written by setPosition; news rows are appended after index 4.
     * adapterNotify passes this same instance to the adapter.
     */
    @Inject
    lateinit var list: MutableList<HomeDateBean>
    /**
     * Created in initVariable and unregistered in onDestroy; while still null, onDestroy skips
     * unregistering.
     */
    private var myReceiver: MyReceiver? = null
    /**
     * Decides which broadcasts reach MyReceiver, which only acts on "tcp_price_change_action".
     */
    @Inject
    lateinit var intentFilter: IntentFilter
    @Inject
    lateinit var homeAdapter: HomeMultiAdapter
    @Inject
    @Named(value = "vertical")
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Left empty; listeners are attached in initVariable instead.
     */
    override fun setListensers() {
    }

    private var visible = false
    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun initInject() {
        // The injected fields are lateinit, so this has to run before initVariable reads them or
        // Kotlin throws UninitializedPropertyAccessException.
        DaggerHomeComponent
            .builder()
            .homeModule(HomeModule())
            .layoutManagerModule(LayoutManagerModule(activity))
            .build()
            .inject(this)

    }

    override fun initVariable() {
        myReceiver = MyReceiver()
        // Registered on mContext; onDestroy unregisters it on the same context.
        mContext.registerReceiver(myReceiver, intentFilter)
        // refreshViewState on the last line of this method calls initList again, so setup clears
        // and reseeds the list twice.
        initList()
        swipe_refresh?.run {
            setColorSchemeColors(
                ContextCompat.getColor(
                    mContext,
                    R.color.refresh_color
                )
            )
            // Pull gestures go to onRefresh; the spinner is stopped later by completeRefresh from
            // a presenter callback.
            setOnRefreshListener(this@HomeFragment)
        }
        home_recycler?.layoutManager = linearLayoutManager
        home_recycler?.adapter = homeAdapter
        // Only these view IDs raise onItemChildClick; a new clickable item view needs an entry
        // here and a branch there.
        homeAdapter.addChildClickViewIds(
            R.id.tv_isLogin,
            R.id.im_server,
            R.id.im_ticket,
            R.id.ll_fresh_learn,
            R.id.ll_profit_list,
            R.id.ll_integral_mall,
            R.id.ll_task_center,
            R.id.rl_more,
            R.id.ll_learn_recharge
        )
        homeAdapter.setOnItemChildClickListener(this)
        refreshViewState()
    }

    /**
     * Resets the list to placeholders, then fires every request; responses may arrive in any order
     * because each writes its own slot. With no presenter nothing is requested and the
     * placeholders remain.
     */
    private fun refreshViewState() {
        initList()
        if (mPresenter != null) {
            mPresenter!!.homeTicket(activity) //新人投标券
            mPresenter!!.getImageList(activity)//请求图片列表
            mPresenter!!.getNotice(activity)
            mPresenter!!.getProGroup(activity)
            mPresenter!!.profitPlaza(activity, 1, 1)
            mPresenter!!.getNewsList(activity, 1)
            //尚未完成 indexLogin 时才请求
            if (!isIndexLogin) {
                mPresenter!!.indexLogin(activity)
            }
        }
    }

    /**
     * Swipe-triggered full reload; the spinner keeps showing until a callback reaches
     * completeRefresh.
     */
    override fun onRefresh() {
        refreshViewState()
    }


    override fun onFragmentVisibleChange(isVisible: Boolean) {
        // Passes the visibility flag to the banner provider's imageBannerStart each time
        // visibility changes.
        homeAdapter?.homeBannerProvider?.imageBannerStart(isVisible)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Posts the integer 1 on the default EventBus, only on the first time the fragment becomes
        // visible.
        EventBus.getDefault().post(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        myReceiver?.run {
            mContext.unregisterReceiver(this)
        }
    }

    //初始化数据列表
    private fun initList() {
        // Clears the rows and notifies the adapter while empty, then adds five beans whose type
        // equals their index 0–4.
        if (list != null) {
            list?.clear()
        } else {
            list = mutableListOf<HomeDateBean>()
        }
        homeAdapter?.run {
            notifyDataSetChanged()
        }
        // After this loop the size is 5, so setPosition(4, …) succeeds while setPosition(5, …)
        // would throw IndexOutOfBoundsException.
        for (i in 0..4) {
            val bean = HomeDateBean()
            bean.type = i
            list?.add(bean)
        }
    }

    /**
     * Replaces in place; the index must be below list.size, which initList ensures for 0–4.
     */
    private fun setPosition(i: Int, homeDateBean: HomeDateBean) {
        list.set(i, homeDateBean)
    }

    private fun loadUrl(url: String, title: String) {
        // Joins with "&", so the URL needs a query string already; "…?a=1" becomes
        // "…?a=1&time=<formatted now>", and each call yields a different URL.
        val fixedUrl = "$url&time=${FormatUtil.getDataFromTimestamp(System.currentTimeMillis())}"
        RouteUtil.loadUrl(mContext, fixedUrl, title)

    }

    override fun onClick(view: View) {
        // Any click delivered here reloads the whole page; the clicked view is not inspected.
        refreshViewState()
    }

    /**
     * Dispatches on the clicked view's ID; most branches log a MobclickAgent event first, and
     * login-gated ones call the application's logout instead of navigating when logged out.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // Acts only when logged out; a logged-in tap does nothing.
            R.id.tv_isLogin -> if (!UserUtil.getIsLogin(activity)) {
                gotoActivity(mContext, RegisterLoginActivity::class.java, null)
            }
            R.id.im_server -> {
                MobclickAgent.onEvent(mContext, "Home_Service_icon")
                CustomerUtil.customerService(mContext)
            }
            R.id.im_ticket -> {
                MobclickAgent.onEvent(mContext, "Home_coupon_icon")
                if (UserUtil.getIsLogin(mContext)) {
                    gotoActivity(mContext, CouponActivity::class.java, null)
                } else {
                    myApplication?.run {
                        logout(mContext)
                    }
                }
            }
            R.id.ll_fresh_learn -> {
                // The FAQ page opens, with a timestamp added by loadUrl, only when isNoTrade is
                // false; otherwise neither the event nor the page happens.
                if (!UserUtil.isNoTrade(mContext)) {
                    MobclickAgent.onEvent(mContext, "Home_Novice")
                    loadUrl(NetConstantValue.getFAQUrl(), "新手学堂")
                }
            }

            R.id.ll_learn_recharge -> {
                MobclickAgent.onEvent(mContext, "Home_Recharge")
                if (UserUtil.getIsLogin(mContext)) {
                    gotoActivity(mContext, PreRechargeActivity::class.java, null)
                } else {
                    myApplication.logout(mContext)
                }
            }
            R.id.ll_integral_mall -> {
                MobclickAgent.onEvent(mContext, "Home_profit")
                if (UserUtil.getIsLogin(mContext)) {
                    gotoActivity(mContext, IntegralMallActivity::class.java, null)
                } else {
                    myApplication?.run {
                        logout(mContext)
                    }
                }
            }
            // The profit list and task center open without a login check.
            R.id.ll_profit_list -> {
                MobclickAgent.onEvent(mContext, "Home_profit")
                gotoActivity(mContext, ProfitRankActivity::class.java, null)
            }
            R.id.ll_task_center -> {
                MobclickAgent.onEvent(mContext, "Home_task_center")
                gotoActivity(mContext, TaskCenterActivity::class.java, null)
            }
            R.id.rl_more -> {
            }
        }
    }

    override fun setContentView(): Int {
        return R.layout.fragment_home_layout
    }


    /**
     * Only while visible: rebuilds the application's price map and copies its fields onto each
     * product in slot 3 whose pro_code has an entry; items without an entry keep their values.
     * Objects are edited in place, so only the product provider is notified.
     */
    private fun refreshProPrice() {
        if (isFragmentVisible) {
            myApplication.setPriceMap()
            val priceMap = myApplication.priceMap
            // Slot 3 exists only once the adapter holds at least four rows.
            if (homeAdapter?.data?.size!! >= 4) {
                if (homeAdapter?.data?.get(3)?.proGroupData != null) {
                    val response = homeAdapter?.data?.get(3)?.proGroupData?.response
                    val list = response?.data?.list
                    if (list != null && list.size > 0) {
                        for (item in list) {
                            // Per-item try, so an exception on one product does not stop the
                            // remaining ones.
                            try {
                                val bean = priceMap[item?.pro_code]
                                if (bean != null) {
                                    item?.latest_price = bean.latest_price
                                    item?.price_beginning = bean.price_beginning
                                    item?.price_end_lastday = bean.price_end_lastday
                                    item?.high_price = bean.high_price
                                    item?.lowwest_price = bean.lowwest_price
                                    item?.during_type = bean.during_type
                                    item?.update_time = bean.update_time
                                }
                            }catch (e : Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                    // notifyPro runs even when the product list was empty.
                    homeAdapter?.run {
                        homeProProvider?.run {
                            notifyPro()
                        }
                    }
                }
            }
        }
    }


    //通知home刷新数据
    private fun adapterNotify() {
        // Every content callback ends here: the adapter gets the shared list, then the spinner is
        // scheduled to stop.
        homeAdapter?.run {
            setNewData(list)
        }
        completeRefresh()
    }

    /**
     * Fills slot 0. The novice-ticket flag becomes true only with a part present, a logged-in user
     * and a title_type other than "4"; it becomes false when part is absent; otherwise it is left
     * unchanged.
     */
    override fun onTicketSuc(data: NoviceTicketBean) {
        val bean = HomeDateBean()
        bean.type = HomeDateBean.TICKET
        bean.noviceTicketBean = data
        setPosition(0, bean)
        homeAdapter?.run {
            setData(0, bean)
        }
        adapterNotify()
        if (data.response?.data?.part != null) {
            //新人标有券
            if (UserUtil.getIsLogin(activity)) {
                //title_type 不为 4 的标
                if ("4" != data.response?.data?.part?.title_type) {
                    UserUtil.setHasNoviceTicket(mContext, true)
                    EventBus.getDefault().post(data.response?.data?.part)
                }
            }
        } else {
            UserUtil.setHasNoviceTicket(mContext, false)
            // Without a part, the integer 2 is posted; with a qualifying part, the part object
            // itself is posted.
            EventBus.getDefault().post(2)
        }
    }

    /**
     * Also stores the image data on the application before filling slot 1.
     */
    override fun onImageListSuc(data: ResImageListBean) {
        myApplication.setLoginRegistImgBean(data)
        val bean = HomeDateBean()
        bean.type = HomeDateBean.BANNER
        bean.bannerData = data
        setPosition(1, bean)
        homeAdapter?.run {
            setData(1, bean)
        }
        adapterNotify()
    }

    /**
     * Writes slot 2 with type PROFIT and the guide-live data.
     */
    override fun onGuideLIveSuc(data: ResGuideLiveBean) {
        val bean = HomeDateBean()
        bean.type = HomeDateBean.PROFIT
        bean.profitListBean = data
        setPosition(2, bean)
        homeAdapter?.run {
            setData(2, bean)
        }
        adapterNotify()
    }

    /**
     * Also writes slot 2 with type PROFIT, so whichever of this and onGuideLIveSuc arrives last
     * occupies that slot.
     */
    override fun onNoticeSuc(data: NoticeDataBean) {
        val bean = HomeDateBean()
        bean.type = HomeDateBean.PROFIT
        bean.noticeDataBean = data
        setPosition(2, bean)
        homeAdapter?.run {
            setData(2, bean)
        }
        adapterNotify()
    }

    /**
     * Saves the product list on the application and fills slot 3, the slot refreshProPrice later
     * patches.
     */
    override fun onProGroupSuc(data: ResProGroupListBean) {
        myApplication.proGroupList = data.response.data.list
        val bean = HomeDateBean()
        bean.type = HomeDateBean.PRODUCT
        bean.proGroupData = data
        setPosition(3, bean)
        homeAdapter.setData(3, bean)
        adapterNotify()
    }

    /**
     * Fills slot 4 with the plaza data.
     */
    override fun onProfitPlazaSuc(data: ProfitPlazaBean) {
        val bean = HomeDateBean()
        bean.type = HomeDateBean.PLAZA
        bean.plazaBean = data
        setPosition(4, bean)
        homeAdapter?.run {
            setData(4, bean)
        }
        adapterNotify()
    }

    /**
     * Appends CHANCE rows, never replaces, so only the reset in initList keeps a refresh from
     * stacking news rows; the first row alone gets bshow_title true.
     */
    override fun onNewListSuc(data: NewsListBean) {
        if (data.response.data != null && data.response.data.list != null) {
            val list = data.response.data.list
            // The size check precedes filtering: two items with one of data_type "3" still append
            // one row, while a single item appends nothing.
            if (list != null && list?.size!! > 1) {
                filterNotice(list)

                val listSize = list?.size
                for (i in 0 until listSize!!) {
                    list[i].bshow_title = i == 0

                    val bean = HomeDateBean()
                    bean.type = HomeDateBean.CHANCE
                    bean.chanceData = list[i]
                    this.list?.run {
                        add(bean)
                    }
                }
            }
            // Runs even when nothing was appended, which also stops the spinner.
            adapterNotify()
        }
    }

    /**
     * Removes in place every entry whose data_type is "3". After a removal i steps back because
     * later items shift left; for [a"3", b"3", c], a and b both go at index 0 and c stays.
     */
    private fun filterNotice(list: MutableList<NewsItemBean>) {
        var i = 0
        while (i < list.size) {
            val bean = list[i]
            if (bean != null && "3" == bean?.data_type) {
                list.remove(bean)
                i--
            }
            i++
        }
    }

    /**
     * Marks the index login done and stops the spinner; the list is not touched.
     */
    override fun onIndexSuc(data: ResponseBean) {
        isIndexLogin = true
        completeRefresh()
    }

    /**
     * Only stops the spinner; slots keep placeholders or earlier data.
     */
    override fun onFailure() {
        completeRefresh()
    }

    /**
     * Acts only while the spinner shows, hiding it 1000 ms later through mHandler; each completing
     * callback may post its own delayed hide.
     */
    private fun completeRefresh() {
        if (swipe_refresh?.isRefreshing == true) {
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    swipe_refresh?.run {
                        isRefreshing = false
                    }
                }
            }, 1000)
        }
    }

    @Subscriber
    fun refreshTicket() {
        if (mPresenter != null) {
            mPresenter!!.homeTicket(activity)
        }
    }

    /**
     * Inner so it can reach fragment state; other actions are ignored, and the visibility check
     * here is repeated inside refreshProPrice.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "tcp_price_change_action" -> {
                    if (isFragmentVisible) {
                        refreshProPrice()
                    }
                }
            }
        }
    }
}
