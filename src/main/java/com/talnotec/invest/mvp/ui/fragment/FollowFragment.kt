/*
 * Shows two lists, a horizontal wise list and a vertical follow list, and loads both through the
 * presenter, with the follow list sorted by a type code and optionally filtered by one product.
 * Tapping a row's follow button fetches and caches the account, then opens an order dialog filled
 * from that row. Tapping its market button opens a chart dialog. A registered broadcast receiver
 * pushes live prices into the open dialogs and into each row's floating profit while the fragment
 * is visible. The fields type and pro_code steer every list reload, and the tapped row's code,
 * order_id and trade_type are read later by the dialogs. initInject must run before any injected
 * field is used.
 */
package com.talnotec.invest.mvp.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.model.LatestProPriceBean
import com.fenvolin.operate.model.ProGroupBean
import com.fenvolin.operate.model.ResAccountBean
import com.fenvolin.operate.utils.ArithUtil
import com.fenvolin.operate.utils.ToastUtil
import com.fenvolin.operate.utils.UserUtil
import com.fenvolin.operate.view.CreateOrderDialog
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseFragment
import com.talnotec.invest.app.base.MyApplication
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.custom.HoriItemDecoration
import com.talnotec.invest.di.component.DaggerFollowComponent
import com.talnotec.invest.di.module.LayoutManagerModule
import com.talnotec.invest.mvp.contract.FollowContract
import com.talnotec.invest.mvp.entity.FollowBean
import com.talnotec.invest.mvp.entity.FollowData
import com.talnotec.invest.mvp.entity.FollowWiseBean
import com.talnotec.invest.mvp.entity.FollowWiseData
import com.talnotec.invest.mvp.presenter.FollowPresenter
import com.talnotec.invest.mvp.ui.activity.WiseRankActivity
import com.talnotec.invest.mvp.ui.adapter.FollowAdapter
import com.talnotec.invest.mvp.ui.adapter.FollowWiseAdapter
import com.talnotec.invest.view.FollowProPop
import com.talnotec.invest.view.MarketKDialog

import javax.inject.Inject
import javax.inject.Named

/**
 * 功能：跟买
 */
class FollowFragment: BaseFragment<FollowPresenter>() ,
        FollowContract.View, FollowProPop.OnItemClick, OnItemChildClickListener,
        View.OnClickListener, CreateOrderDialog.CreateOrderDialogListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sort or filter code sent with every list request: "1" to "4" come from the sort radios and
     * "5" from the product radio. onClick parses it with toInt, so it must stay numeric.
     */
    private var type = "1"
    /**
     * Product filter sent with type, where null means no filter. It is set by a pick in the
     * product popup and cleared by any radio click.
     */
    private var pro_code: String? = null
    /**
     * Product code of the last tapped row, used for the group lookup, the chart dialog and the
     * live price shown in the order dialog.
     */
    private var code: String? = null
    private var order_id: String? = null
    /**
     * First assigned in refreshProMap, and the other refresh steps read it only after that inside
     * refresh.
     */
    lateinit var lastMap: Map<String, LatestProPriceBean>
    /**
     * Cached account response: when it is non-null a follow tap opens the order dialog at once. It
     * is cleared after an order is created.
     */
    var accountBean: ResAccountBean? = null
    /**
     * Holds the most recent chart dialog so price broadcasts can reach it while it is shown.
     */
    private var marketKDialog: MarketKDialog? = null
    @Inject
    lateinit var followAdapter: FollowAdapter
    @Inject
    lateinit var wiseAdapter: FollowWiseAdapter
    @Inject
    @Named("horizontal")
    lateinit var horManager: LinearLayoutManager
    @Inject
    @Named("vertical")
    lateinit var verManager: LinearLayoutManager
    @Inject
    @Named("horizontal")
    lateinit var horItemDecor: HoriItemDecoration
    /**
     * Replaced by the server list in onWiseSuc, and an empty list makes the fragment fetch again
     * when it becomes visible.
     */
    @Inject
    lateinit var listWise: MutableList<FollowWiseData>
    @Inject
    lateinit var listFollow: MutableList<FollowData>
    /**
     * Trade type copied from the tapped row and parsed to Int for the order dialog.
     */
    private var trade_type = "1"
    var myReceiver: MyReceiver? = null

    companion object{

        @JvmStatic
        fun newInstance(): FollowFragment {
            return FollowFragment()
        }
    }
    override fun onFail() {
    }

    override fun setContentView(): Int {
        return R.layout.fragment_follow
    }

    override fun initInject() {
        DaggerFollowComponent
            .builder()
            .layoutManagerModule(LayoutManagerModule(activity))
            .build()
            .inject(this)
    }

    override fun setListensers() {

    }

    override fun initVariable() {
        // Runs before setOnClick attaches this fragment as the click listener, so it checks the
        // default sort radio.
        requireView().findViewById<RadioButton>(R.id.rb_follow_def)?.performClick()
        setOnClick()

        // This action string must match the one MyReceiver checks.
        val intentFilter = IntentFilter("tcp_price_change_action")
        myReceiver = MyReceiver()

        /**在Fragment中动态注册广播接收者 */
        mContext.registerReceiver(myReceiver, intentFilter)
    }

    /**
     * Binds both RecyclerViews and fires their first requests, which is why the lists start
     * loading only on first visibility.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        setWiseRv()
        setFollowRv()
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        // Fetches again only a list that is still empty, so a loaded list is renewed only by
        // radios, a product pick or swipe refresh.
        if (isVisible){
            if (listWise.isEmpty()){
                mPresenter?.getWiseList(activity, "1")
            }
            if (listFollow.isEmpty()){
                followData()
            }
        }
    }

    private fun setWiseRv(){
        val rv_wise = requireView().findViewById<RecyclerView>(R.id.rv_wise)
        rv_wise.layoutManager = horManager
        rv_wise.addItemDecoration(horItemDecor)
        rv_wise.adapter = wiseAdapter
        mPresenter?.getWiseList(activity, "1")
    }

    private fun setFollowRv(){
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // The spread operator passes the one-colour IntArray as varargs.
        swipeRefresh?.setColorSchemeColors(*intArrayOf(
            mContext.resources.getColor(R.color.red_text)))
        swipeRefresh?.setOnRefreshListener(this)
        val rv_follow = requireView().findViewById<RecyclerView>(R.id.rv_follow)
        rv_follow?.layoutManager = verManager
        rv_follow?.adapter = followAdapter
        // The adapter shows this view whenever the follow list is empty.
        val emptyView = View.inflate(activity, R.layout.empty_layout_pic, null)
        // Only these two child ids reach onItemChildClick.
        followAdapter.addChildClickViewIds(R.id.tv_follow, R.id.tv_market)
        followAdapter.setOnItemChildClickListener(this)
        followAdapter.setEmptyView(emptyView)
        followData()
    }

    fun setOnClick(){
        requireView().findViewById<TextView>(R.id.tv_follow_more).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_follow_def).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_follow_profit).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_follow_win).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_follow_level).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.rb_follow_pro).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_rule).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A sort or product radio resets the filter, so a product filter lasts until the next
        // radio click; the rule and view-more links keep it.
        if (view is RadioButton) {
            type = "1"
            pro_code = null
        }
        when(view?.id){
            com.fenvolin.jinrizhitou.R.id.tv_rule -> RouteUtil.loadUrl(mContext, NetConstantValue.getFollowRule(), "跟买规则")
            com.fenvolin.jinrizhitou.R.id.tv_follow_more ->{
                MobclickAgent.onEvent(mContext, "Daren_list_View_more")
                gotoActivity(mContext, WiseRankActivity::class.java, null)
            }
            com.fenvolin.jinrizhitou.R.id.rb_follow_def ->{
                MobclickAgent.onEvent(mContext, "buy_comprehensive")
                type = "1"
            }
            com.fenvolin.jinrizhitou.R.id.rb_follow_profit ->{
                MobclickAgent.onEvent(mContext, "buy_weekly_profit_rate")
                type = "2"
            }
            com.fenvolin.jinrizhitou.R.id.rb_follow_win ->{
                MobclickAgent.onEvent(mContext, "buy_winning_streak")
                type = "3"
            }
            com.fenvolin.jinrizhitou.R.id.rb_follow_level ->{
                type = "4"
            }
            com.fenvolin.jinrizhitou.R.id.rb_follow_pro ->{
                MobclickAgent.onEvent(mContext, "purchase_variety")
                // With type 5 the reload check below is skipped, and the list reloads when the
                // popup reports a product through onClick(proCode).
                type = "5"
                selectProDialog()
            }
        }
        // Reloads the list for types 1 to 4; type 5 waits for a product pick in
        // onClick(proCode). The rule link reloads it with the kept filter; the view-more link
        // doesn't reload.
        if(type.toInt() < 5 && view?.id != com.fenvolin.jinrizhitou.R.id.tv_follow_more){
            followData()
        }
    }

    /**
     * Every follow-list reload passes through here with the current type and pro_code, and the
     * result arrives in onFollowSuc.
     */
    private fun followData(){
        mPresenter?.getFollowList(activity, type, pro_code)
    }

    private fun selectProDialog(){
        // This fragment is the popup's select listener, so a picked product comes back through
        // onClick(proCode).
        val followProPop = FollowProPop(mContext)
        followProPop.setOnSelect(this)
        XPopup.Builder(mContext)
            .atView(requireView().findViewById<RadioButton>(R.id.rb_follow_pro))
            .asCustom(followProPop)
            .show()
    }

    private fun marketKDalog(){
        // Builds a new dialog on each tap for the last tapped row's code and keeps it so
        // refreshMark can update it.
        marketKDialog = MarketKDialog(mContext)
        marketKDialog?.setProCode(code)
        XPopup.Builder(mContext)
            .asCustom(marketKDialog)
            .show()
    }

    /**
     * Keeps the current type, which is 5 after the product radio, and reloads the list with the
     * picked product.
     */
    override fun onClick(proCode: String) {
        pro_code = proCode
        followData()
    }

    override fun onWiseSuc(data: FollowWiseBean) {
        listWise = data.response?.data?.list as MutableList<FollowWiseData>
        wiseAdapter.setNewData(listWise)
    }

    override fun onFollowSuc(data: FollowBean) {
        // A null list leaves the previous rows in place, and they are set again. The swipe spinner
        // is stopped either way.
        if (data.response.data.list!= null){
            listFollow = data.response?.data?.list!!
        }
        followAdapter.setNewData(listFollow)
        completeRefresh(requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
    }

    /**
     * Stores both balances and the summed ticket count, so tickets with counts 2 and 3 store "5".
     * It then calls getAccountInfo, which now finds accountBean set and opens the order dialog,
     * completing the follow tap.
     */
    override fun onAccountInfoSuc(data: ResAccountBean) {
        UserUtil.setAvailableBalance(mContext, data.response.data.available_balance)
        UserUtil.setTotalBalance(mContext, data.response.data.total_balance)
        accountBean = data
        // 获取体验金额度
        var count = 0
        for(ticket in data.response.data.ticket){
            count += ticket.count
        }
        UserUtil.setTicket(mContext, count.toString())
        getAccountInfo()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row's product code, order id and trade type stay stored after this call for
        // followDialog, the chart dialog and refreshCreate.
        code = (adapter.data.get(position) as FollowData).pro_code
        order_id = (adapter.data.get(position) as FollowData).order_id
        trade_type = (adapter.data.get(position) as FollowData).trade_type!!
        when(view.id){
            R.id.tv_follow ->{
                MobclickAgent.onEvent(mContext, "buy_with_buy")
                // A follow needs a logged-in user; otherwise the application's logout is called.
                if (UserUtil.getIsLogin(mContext)) {
                    getAccountInfo()
                } else {
                    myApplication.logout(mContext)
                }
            }
            R.id.tv_market ->{
                MobclickAgent.onEvent(mContext, "buy_market")
                marketKDalog()
            }
        }
    }

    /**
     * Searches the application's group list for the first group whose pro_code equals code, marks
     * that shared group checked and returns it. It returns null when no group matches, and
     * followDialog reports that with a toast.
     */
    private fun getProData(code: String?): ProGroupBean? {
        for (group in myApplication.proGroupList) {
            if (code == group.pro_code) {
                group.isChecked = true
                return group
            }
        }
        return null
    }

    /**
     * 获取账户信息
     */
    private fun getAccountInfoInit() {
        mPresenter?.getAccountInf(activity)
    }

    /**
     * Either opens the dialog from the cached account or requests the account, and
     * onAccountInfoSuc calls back here once the request succeeds.
     */
    private fun getAccountInfo() {
        if (accountBean != null) {
            followDialog()
        } else {
            getAccountInfoInit()
        }
    }

    /**
     * The order dialog is a view in this fragment's layout. It is configured from the tapped row
     * and the cached account, with this fragment as listener so onCreateOrderSuccess runs after an
     * order.
     */
    private fun followDialog(){
        val mGroup = getProData(code)
        if (mGroup != null) {
            requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.let {
                it.setmTradeType(trade_type.toInt())
                it.setOrder_id(order_id)
                it.setmGroup(mGroup)
                it.init(accountBean, this)
                it.show()
            }
        } else {
            ToastUtil.showToast(mContext, "数据异常...")
        }
    }

    /**
     * Pairs with the registration in initVariable.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (myReceiver != null){
            mContext.unregisterReceiver(myReceiver)
        }
    }

    /**
     * Clearing the cache makes the next follow tap fetch fresh balances.
     */
    override fun onCreateOrderSuccess() {
        accountBean = null
    }

    /**
     * A swipe reloads with the current type and filter, and onFollowSuc stops the spinner.
     */
    override fun onRefresh() {
        followData()
    }

    /**
     * Declared inner so onReceive can call this fragment's refresh.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "tcp_price_change_action" -> {
                    refresh()
                }
            }
        }
    }

    /**
     * Price broadcasts are ignored while the fragment is hidden. refreshProMap must run first
     * because the other three steps read lastMap.
     */
    private fun refresh() {
        if (!isFragmentVisible) {
            // 当前fragment不可见时不刷新
            return
        }
        refreshProMap()
        refreshCreate()
        refreshMark()
        refreshData()

    }

    /**
     * Asks the application to rebuild its price map, then keeps that map as lastMap.
     */
    private fun refreshProMap() {
        val myApplication = mContext.applicationContext as MyApplication
        myApplication.setPriceMap()
        lastMap = myApplication.priceMap!!
    }

    /**
     * Pushes prices to the chart dialog only while it is showing.
     */
    private fun refreshMark() {
        marketKDialog?.let {
            if (it.isShow)
                it.refreshData(lastMap)
        }
    }

    /**
     * Acts only while the order dialog is visible. It looks up the price for the tapped row's code
     * and updates the dialog's latest price and during type.
     */
    private fun refreshCreate() {
        val mCreate = requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)
        if (mCreate != null && mCreate.visibility == View.VISIBLE) {
            val latestProPriceBean = lastMap[code]
            requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setNewPrice(latestProPriceBean!!
                    .latest_price
            )
            requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setDuring_type(latestProPriceBean!!
                    .during_type
            )
        }
    }

    /**
     * For each row whose pro_code has an entry in lastMap, it sets float_num from ArithUtil.sub of
     * the latest and build prices and stores the latest price. Rows without an entry keep their
     * old values, and the adapter redraws once after the loop.
     */
    private fun refreshData() {
        listFollow?.let {
            for (i in it!!.indices) {
                val latestProPriceBean = lastMap[it.get(i).pro_code]
                if (latestProPriceBean != null) {
                    val latest_price = latestProPriceBean.latest_price
                    // 更新浮动盈亏和最新价
                    it.get(i).float_num = ArithUtil.sub(latest_price, it.get(i).build_price)
                    it.get(i).latest_price = latest_price
                }
            }
            followAdapter.notifyDataSetChanged()
        }
    }
}
