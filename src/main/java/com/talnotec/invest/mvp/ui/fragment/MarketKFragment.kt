/*
 * Shows the market chart screen for one chosen product: a horizontal list of products, the chart,
 * the latest price summary and the buttons that open the order dialog. The chosen product is held
 * in mGroupBean, which is always an element of listPro. listPro is the list handed to
 * marketKProAdapter, so price fields written to mGroupBean also show in the list. Prices reach the
 * screen in one of two ways: the broadcast receiver copies them from the application's price map,
 * or, for products flagged isFromFx, a five-second timer asks the presenter and onFxGroupSuc
 * copies the reply. The chart asks for candles through getKLineData, which stores the callback and
 * period. The presenter later answers through onKpiSuccess, onFxSuccess or onFailure. The receiver
 * is registered in initVariable and unregistered in onDestroyView.
 */
package com.talnotec.invest.mvp.ui.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.Html
import android.text.Spanned
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cp.mychart.chart.MyChartCallBack
import com.cp.mychart.chart.MyChartListener
import com.cp.mychart.model.KTimeType
import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.listener.ItemChildClicklistener
import com.fenvolin.operate.model.KLineListBean
import com.fenvolin.operate.model.LatestProPriceBean
import com.fenvolin.operate.model.MarketRemindModel
import com.fenvolin.operate.model.ProGroupBean
import com.fenvolin.operate.model.RemindListModel
import com.fenvolin.operate.model.ResAccountBean
import com.fenvolin.operate.model.ResProGroupListBean
import com.fenvolin.operate.utils.ArithUtil
import com.fenvolin.operate.utils.FormatUtil
import com.fenvolin.operate.utils.LogUtil
import com.fenvolin.operate.utils.TimeCount
import com.fenvolin.operate.utils.ToastUtil
import com.fenvolin.operate.utils.UserUtil
import com.fenvolin.operate.view.CreateOrderDialog
import com.fenvolin.operate.view.CustomRemindPop
import com.fenvolin.operate.view.PrompDialog
import com.fenvolin.operate.view.PublicDialog
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseFragment
import com.talnotec.invest.app.base.MyApplication
import com.talnotec.invest.app.utils.KDataUtil
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.custom.HoriItemDecoration
import com.talnotec.invest.di.component.DaggerMarkerKComponent
import com.talnotec.invest.di.module.LayoutManagerModule
import com.talnotec.invest.mvp.contract.MarketKContract
import com.talnotec.invest.mvp.presenter.MarketKPresenter
import com.talnotec.invest.mvp.ui.activity.PreRechargeActivity
import com.talnotec.invest.mvp.ui.adapter.MarketKProAdapter
import com.talnotec.invest.view.DuringDialog

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Named

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_market_k.*

import org.simple.eventbus.Subscriber

/**
 * Acts as the contract view for MarketKPresenter, as the chart's data source through
 * MyChartListener, as the product list's click listener, and as the order dialog's listener.
 */
class MarketKFragment : BaseFragment<MarketKPresenter>(), MarketKContract.View, MyChartListener,
    OnItemClickListener, View.OnClickListener, CreateOrderDialog.CreateOrderDialogListener {

    /**
     * Cached reply of the last account request. getAccountInfo opens the order dialog directly
     * only when this is set. Otherwise it only requests the account, and onAccountInfoSuc fills
     * this field without opening the dialog.
     */
    var accountBean: ResAccountBean? = null

    /**
     * Supplied by LayoutManagerModule, which initInject builds with the host activity; attached to
     * recycle_view in onFragmentFirstVisible.
     */
    @Inject
    @field:Named("horizontal")
    lateinit var linearLayoutManager: LinearLayoutManager

    @Inject
    @field:Named("horizontal")
    lateinit var horiItemDecoration: HoriItemDecoration

    @Inject
    lateinit var marketKProAdapter: MarketKProAdapter

    /**
     * Shared with marketKProAdapter through setNewData, so the isChecked flags set here drive
     * which row the adapter draws as selected.
     */
    @Inject
    lateinit var listPro: MutableList<ProGroupBean>

    /**
     * Registered in initVariable and unregistered in onDestroyView; null before initVariable runs.
     */
    private var myReceiver: MyReceiver? = null
    /**
     * Set only by onConfigurationChanged. It decides whether iv_to_vertical and im_to_full rotate
     * back to portrait, and whether setAllData may show the buy bar.
     */
    private var isScreenVertical = true
    /**
     * The callback from the most recent getKLineData call. Every presenter reply is forwarded to
     * it, so a reply is dropped while it is still null.
     */
    private var callBack: MyChartCallBack? = null
    private var mLatestPriceTimeCount: TimeCount? = null
    /**
     * fxType and apiType are set together in getKLineData; postData sends fxType for isFromFx
     * products and apiType for the others.
     */
    private var fxType: String? = ""
    private var timeType: KTimeType? = null
    private var apiType = 0
    /**
     * Created in onFragmentFirstVisible; until then initDuringDialog shows nothing.
     */
    private var duringDialog: DuringDialog? = null
    var remindLists: List<RemindListModel?>? = null
    /**
     * The selected product, taken from listPro by reference, so updates to it are visible in the
     * list rows without copying.
     */
    var mGroupBean: ProGroupBean? = null

    override fun setContentView(): Int {
        return R.layout.fragment_market_k
    }

    /**
     * Must run before any injected field is read; the horizontal layout manager is built with the
     * host activity.
     */
    override fun initInject() {
        DaggerMarkerKComponent
            .builder()
            .layoutManagerModule(LayoutManagerModule(activity))
            .build()
            .inject(this)


    }

    /**
     * Wires clicks and the chart, starts listening for price broadcasts, then sets the title buy
     * buttons from the stored buy identity. A value of 1 shows them, 2 hides them, and any other
     * value leaves the layout's own visibility.
     */
    override fun initVariable() {
        setOnclick()
        // Passes this fragment, which implements MyChartListener, to the chart view.
        mKView?.init(this)
        // The action must match both the broadcast sender and the when branch in
        // MyReceiver.onReceive.
        val ifilter = IntentFilter("tcp_price_change_action")
        myReceiver = MyReceiver()
        mContext.registerReceiver(myReceiver, ifilter)
        val buyIdentidy = UserUtil.getBuy_ident(mContext)
        if (buyIdentidy == 1) {
            title_buy_up?.visibility = View.VISIBLE
            title_buy_down?.visibility = View.VISIBLE
            title_show_order?.visibility = View.VISIBLE
        } else if (buyIdentidy == 2) {
            title_buy_up?.visibility = View.GONE
            title_buy_down?.visibility = View.GONE
            title_show_order?.visibility = View.GONE
        }
    }

    /**
     * Pushes the selected product into the header, buy-ratio bar and buy bar, then refreshes the
     * price block. With no product only showLatestPrice runs, and it returns at once.
     */
    private fun setAllData() {
        if (mGroupBean != null) {
            tv_full_screen_name?.text = mGroupBean?.pro_name
            if (mGroupBean!!.tread != null) {
                if (buy_percent != null)
                    // tread.z_l is truncated to an Int; a null z_l gives 0.
                    buy_percent.setUpPercent(mGroupBean?.tread?.z_l?.toInt() ?: 0)
            } else {
                // With no tread data the bar gets a random whole number from 40 to 59, for example
                // Math.random() of 0.5 gives 0.5 * 20 + 40 = 50.
                buy_percent?.setUpPercent((Math.random() * 20 + 40).toInt())
            }
            if (mGroupBean!!.isFromFx) {
                ll_buy?.visibility = View.GONE
                ll_pro?.visibility = View.GONE
            }
            // Either flag hides the buy bar and product row. They are shown again only when
            // neither flag is set and the screen is portrait; a landscape isFromFx product without
            // isHomeWH leaves them unchanged.
            if (mGroupBean!!.isHomeWH) {
                ll_buy?.visibility = View.GONE
                ll_pro?.visibility = View.GONE
            } else if (!mGroupBean!!.isFromFx && isScreenVertical) {
                ll_buy?.visibility = View.VISIBLE
                ll_pro?.visibility = View.VISIBLE
            }
        }

        showLatestPrice()
    }

    /**
     * Reading accountInfoInit is what sends the account request; the labels are then filled in
     * onAccountInfoSuc. Logged-out users see placeholder labels instead.
     */
    fun setAccountInfo() {
        if (UserUtil.getIsLogin(mContext)) {
            accountInfoInit
        } else {
            if (tv_ticket != null) {
                tv_ticket?.text = "代金券 --"
                tv_avi_money?.text = "可用资金 --"
            }

        }
    }

    /**
     * Showing the tab resumes the chart, restarts polling for isFromFx products and refreshes the
     * account. Hiding it pauses the chart, stops polling and closes an open order dialog. The
     * trading views are toggled by isNoTrade in both cases.
     */
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            // The product list is loaded only once while it stays filled, so the product chosen
            // earlier survives tab switches.
            if (listPro.isEmpty())
                initProData()
            initDuringDialog()
            mKView?.onResume()
            if (mGroupBean != null && mGroupBean!!.isFromFx) {
                startPriceTimeCount()
            }
            setAccountInfo()
        } else {
            mKView?.onPause()
            stopPriceTimeCount()
            val dialog: CreateOrderDialog? = dialog_create_order
            if (dialog != null) {
                if (dialog.visibility == View.VISIBLE) dialog.dismiss()
            }
        }
        if (!UserUtil.isNoTrade(mContext)) {
            tv_ticket?.visibility = View.VISIBLE
            tv_avi_money?.visibility = View.VISIBLE
            tv_recharge?.visibility = View.VISIBLE
            tv_profit_desc?.visibility = View.VISIBLE
            bt_buy_up?.visibility = View.VISIBLE
            bt_buy_down?.visibility = View.VISIBLE
            bt_show_order?.visibility = View.VISIBLE
            im_desc?.visibility = View.VISIBLE
        } else {
            tv_ticket?.visibility = View.GONE
            tv_avi_money?.visibility = View.GONE
            tv_recharge?.visibility = View.GONE
            tv_profit_desc?.visibility = View.GONE
            bt_buy_up?.visibility = View.GONE
            bt_buy_down?.visibility = View.GONE
            bt_show_order?.visibility = View.GONE
            im_desc?.visibility = View.GONE
        }
    }


    /**
     * Event-bus entry that selects a product by code from elsewhere in the app. It fills the list
     * from the application first if it is still empty. If no code matches, every row is unchecked
     * and mGroupBean keeps its previous product.
     */
    @Subscriber(tag = "POST_BUS_K_VIEW")
    private fun getKViewData(code: String) {
        if (listPro.isEmpty()) listPro.addAll(myApplication.proGroupList)
        val size = listPro.size
        for (i in 0 until size) {
            if (code == listPro[i].pro_code) {
                listPro[i].isChecked = true
                mGroupBean = listPro[i]
                recycle_view?.scrollToPosition(i)
            } else {
                listPro[i].isChecked = false
            }
            marketKProAdapter.notifyDataSetChanged()
        }
        mKView?.onResume()
        setAllData()
        initDuringDialog()
        // Keeps polling tied to the new product in the same way as onItemClick.
        if (isFragmentVisible && mGroupBean?.isFromFx == true) startPriceTimeCount() else stopPriceTimeCount()
    }


    /**
     * Paired with the registration in initVariable; the null check covers a view that was
     * destroyed before initVariable ran.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (myReceiver != null)
            mContext.unregisterReceiver(myReceiver)
    }

    /**
     * One-time setup of the product list view, the adapter click listener and duringDialog.
     * Trading users also get the highlight guide over the buy bar and product list.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        if (recycle_view != null) {
            recycle_view.addItemDecoration(horiItemDecoration)
            recycle_view.layoutManager = linearLayoutManager
            recycle_view.adapter = marketKProAdapter
        }

        marketKProAdapter.setOnItemClickListener(this)
        duringDialog = DuringDialog(mContext)

        if (!UserUtil.isNoTrade(mContext)) {
            // The guide flag is stored right after show, so the guide appears only once per stored
            // flag even though alwaysShow is true.
            if (!UserUtil.getGuide2(mContext)) {
                NewbieGuide.with(this)
                    .setLabel("guide1")
                    .alwaysShow(true)
                    .addGuidePage(
                        GuidePage.newInstance()
                            .addHighLight(ll_buy)
                            .addHighLight(recycle_view)
                            .setLayoutRes(R.layout.view_guide_simple)
                    )
                    .show()
                UserUtil.setGuide2(mContext, true)
            }
        }
    }

    /**
     * Fills listPro from the application's cached product list and selects its first entry. If the
     * cache is missing it asks the presenter, and onProSuccess does the same selection when the
     * reply arrives.
     */
    private fun initProData() {
        if (myApplication != null && myApplication.proGroupList != null) {
            listPro.clear()
            listPro.addAll(myApplication.proGroupList)
            // Requires at least one cached product; listPro[0] throws on an empty list.
            mGroupBean = listPro[0]
            if (mGroupBean != null) {
                mGroupBean!!.isChecked = true
            }
            marketKProAdapter.setNewData(listPro)
            mKView?.onResume()
            setAllData()
        } else {
            mPresenter?.getProData(mContext)
            // Runs before the reply arrives, so it only redraws whatever product is already
            // selected, if any.
            setAllData()
        }

    }

    /**
     * All flags are cleared before the tapped one is set, so exactly one row is checked
     * afterwards.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mGroupBean = listPro[position]
        val size = listPro.size
        for (i in 0 until size) {
            listPro[i].isChecked = false
        }
        listPro[position].isChecked = true
        MobclickAgent.onEvent(mContext, "Quotes_product", listPro[position].pro_code)
        marketKProAdapter.notifyDataSetChanged()
        mKView?.onResume()
        setAllData()
        initDuringDialog()
        // The price poll follows the picked product while the tab shows.
        if (isFragmentVisible && mGroupBean?.isFromFx == true) startPriceTimeCount() else stopPriceTimeCount()
    }

    /**
     * Uses the synthetic views without null checks, so it must be called only after the view
     * exists, as initVariable does.
     */
    fun setOnclick() {
        tv_full_screen_name.setOnClickListener(this)
        iv_to_vertical.setOnClickListener(this)
        im_desc.setOnClickListener(this)
        bt_buy_up.setOnClickListener(this)
        bt_buy_down.setOnClickListener(this)
        bt_show_order.setOnClickListener(this)
        tv_recharge.setOnClickListener(this)
        im_to_full.setOnClickListener(this)
        tv_goods_details!!.setOnClickListener(this)
    }

    /**
     * Dispatches header and buy-bar clicks. Each buy button first passes isLogin, then sets isHang
     * and the trade type before the order dialog opens; buy up and show order both use trade type
     * 1.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_to_vertical -> {
                // In landscape this button returns to portrait; in portrait it opens the remind
                // popup anchored to itself.
                if (!isScreenVertical) (mContext as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else remindSelectPop(
                    0
                )
            }
            R.id.tv_full_screen_name -> {

            }
            R.id.tv_goods_details -> {
                loadUrl(NetConstantValue.getTakeGoodsDetailsUrl() + mGroupBean?.pro_code, "商品详情")
            }

            // Only requests the rotation; the view changes themselves happen in
            // onConfigurationChanged.
            R.id.im_to_full -> {
                MobclickAgent.onEvent(mContext, "Quotes_Screen")
                if (!isScreenVertical) {
                    (mContext as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else (mContext as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            R.id.im_desc -> {
                // The result is ignored; the call is made only for its side effects, the
                // closed-market dialog or the logout flow.
                isLogin()
            }
            R.id.tv_recharge -> {
                MobclickAgent.onEvent(mContext, "K_line_recharge")
                if (UserUtil.getIsLogin(mContext)) gotoActivity(
                    mContext,
                    PreRechargeActivity::class.java,
                    null
                ) else myApplication.logout(mContext)
            }
            R.id.bt_buy_up -> {
                MobclickAgent.onEvent(mContext, "Quotes_Chasing")
                if (isLogin()) {
                    if (mGroupBean != null) {
                        mGroupBean!!.isHang = 0
                        getAccountInfo(1)
                    }
                }
            }
            R.id.bt_buy_down -> {
                MobclickAgent.onEvent(mContext, "Quotes_Insured")
                if (isLogin()) {
                    if (mGroupBean != null) {
                        mGroupBean!!.isHang = 0
                        getAccountInfo(2)
                    }
                }
            }
            R.id.bt_show_order -> {
                MobclickAgent.onEvent(mContext, "Quotes_Purchase")
                if (isLogin()) {
                    if (mGroupBean != null) {
                        mGroupBean!!.isHang = 1
                        getAccountInfo(1)
                    }
                }
            }
        }
    }

    /**
     * Builds the popup for the given type. Item 0 fetches reminders for the selected product when
     * logged in, and onRemindDataSuc then shows them. Item 1 opens the explanation page.
     */
    private fun remindSelectPop(type: Int) {
        val customRemindPop = CustomRemindPop(mContext, type)
        customRemindPop.setListener(object : ItemChildClicklistener {
            override fun childClickListener(index: Int) {
                when (index) {
                    0 -> {
                        if (UserUtil.getIsLogin(activity)) {
                            mPresenter?.getRemindData(mContext, mGroupBean)
                        } else {
                            myApplication.logout(mContext)
                        }
                    }
                    1 -> {
                        RouteUtil.loadUrl(mContext, NetConstantValue.geHangRemindWebViewUrl(), "功能说明")
                    }
                }
            }
        })
        XPopup.Builder(mContext).atView(iv_to_vertical).offsetX(30).asCustom(customRemindPop)
            .show()
    }

    /**
     * The trading check comes before the login check: a product whose during_type is 0, the value
     * showLatestPrice treats as not trading, shows the dialog and returns false even for logged-in
     * users.
     */
    private fun isLogin(): Boolean {
        if (mGroupBean != null && mGroupBean!!.during_type == 0) {
            showErrorDialog()
            return false
        }
        return if (UserUtil.getIsLogin(mContext)) {
            true
        } else {
            myApplication.logout(mContext)
            false
        }
    }

    /**
     * Confirming opens the trade help page with type=2 appended and closes the dialog; cancelling
     * does nothing.
     */
    private fun showErrorDialog() {
        val dialog = PrompDialog(mContext, "已休市", null, "")
        dialog.setListener(object : PrompDialog.PrompDialogListener {
            override fun onConfirm() {
                RouteUtil.loadUrl(mContext, NetConstantValue.getTradeHelpUrl() + "&type=2", "建仓问题")
                dialog.cancel()
            }

            override fun onCancel() {}
        })
        dialog.show()
    }

    /**
     * The suffix starts with '&', so the base URL is expected to carry a query string already; the
     * timestamp makes each load a distinct URL.
     */
    private fun loadUrl(url: String, title: String) {
        val url_last = url + "&time=" + FormatUtil.getDataFromTimestamp(System.currentTimeMillis())
        RouteUtil.loadUrl(mContext, url_last, title)
    }

    /**
     * Replaces the whole list with the server reply and selects its first entry. The reply must
     * hold at least one product.
     */
    override fun onProSuccess(data: ResProGroupListBean) {
        listPro.clear()
        val listBeans = data.response.data.list
        mGroupBean = listBeans[0]
        if (mGroupBean != null) {
            mGroupBean!!.isChecked = true
        }
        listPro.addAll(listBeans)
        marketKProAdapter.setNewData(listPro)
        mKView?.onResume()
        setAllData()
    }

    override fun onProFailure() {
        ToastUtil.showToast(mContext, resources.getString(R.string.servicefaile))
    }

    /**
     * One-minute data is drawn as a line with the product's previous close, high and low as
     * reference values, which are 0 when no product is selected. Other periods are drawn as
     * candles.
     */
    override fun onKpiSuccess(data: KLineListBean, type: KTimeType) {
        val list = data.response.data.list
        if (type === KTimeType.MIN1) {
            var yClose = 0f
            var yHigh = 0f
            var yLow = 0f
            if (mGroupBean != null) {
                yClose = mGroupBean!!.price_end_lastday.toFloat()
                yHigh = mGroupBean!!.high_price.toFloat()
                yLow = mGroupBean!!.lowwest_price.toFloat()
            }
            callBack?.onSuccess(
                KDataUtil.generateEntries(list),
                yClose,
                yHigh,
                yLow
            )
        } else {
            // Candles are built and tagged with the period this reply was asked for, so the chart
            // drops a reply for a period it has left.
            callBack?.onSuccess(KDataUtil.generateCandleEntries(list, type), type)
        }
    }

    /**
     * Reports the period of the latest request, which may differ from the period of the request
     * that failed.
     */
    override fun onFailure() {
        if (callBack != null) {
            callBack!!.onFailed(timeType)
        }
    }

    /**
     * Each bean's now value is set to its close before the entries are built. One-minute data is
     * also passed through KDataUtil.formatMin1List first.
     */
    override fun onFxSuccess(data: KLineListBean, type: KTimeType) {
        val list = data.response.data.list
        for (bean in data.response.data.list) {
            bean.setNow(bean.close)
        }
        if (type === KTimeType.MIN1) {
            var yClose = 0f
            var yHigh = 0f
            var yLow = 0f
            if (mGroupBean != null) {
                yClose = mGroupBean!!.price_end_lastday.toFloat()
                yHigh = mGroupBean!!.high_price.toFloat()
                yLow = mGroupBean!!.lowwest_price.toFloat()
            }
            KDataUtil.formatMin1List(list)
            callBack?.onSuccess(
                KDataUtil.generateEntries(list),
                yClose,
                yHigh,
                yLow
            )
        } else {
            callBack?.onSuccess(KDataUtil.generateCandleEntries(list, type), type)
        }
    }

    /**
     * Copies the polled quote into the selected product. A latest_price of 0.0 falls back to last,
     * for example latest_price 0.0 and last 6.5 gives 6.5. Exceptions are printed and the price
     * block is then left as it was.
     */
    override fun onFxGroupSuc(data: ProGroupBean) {
        try {
            mGroupBean?.latest_price = if (data.latest_price == 0.0) data.last else data.latest_price
            mGroupBean?.price_beginning = data.price_beginning
            mGroupBean?.price_end_lastday = data.price_end_lastday
            mGroupBean?.high_price = data.high_price
            mGroupBean?.lowwest_price = data.lowwest_price
            mGroupBean?.update_time = data.update_time
            showLatestPrice()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Stores both balances, then sums the ticket counts across all entries, for example counts 2
     * and 3 give the label value 5. The funds label shows the total balance that was just stored.
     */
    override fun onAccountInfoSuc(data: ResAccountBean) {
        UserUtil.setAvailableBalance(mContext, data.response.data.available_balance)
        UserUtil.setTotalBalance(mContext, data.response.data.total_balance)
        accountBean = data
        var totalCount = 0
        for (ticket in data.response.data.ticket) {
            totalCount += ticket.count
        }
        UserUtil.setTicket(mContext, totalCount.toString())
        tv_ticket?.text = "代金券 $totalCount"
        tv_avi_money?.text = "可用资金 " + UserUtil.getTotalBalance(mContext)
    }

    /**
     * Any message other than "success" shows the service-failure toast. A null data block becomes
     * an empty list, so the dialog still opens.
     */
    override fun onRemindDataSuc(data: MarketRemindModel) {
        val remindModel = data.response
        if ("success" == remindModel.message) {
            remindLists =
                if (remindModel.data != null) remindModel.data.list else ArrayList()
            PublicDialog.marketRemindDialog(
                activity,
                mGroupBean,
                remindLists
            )
        } else {
            ToastUtil.showToast(mContext, resources.getString(R.string.servicefaile))
        }
    }

    /**
     * Landscape hides the product list, buy bar and bottom view and shows rl_pro_main; portrait
     * reverses this. Portrait shows ll_pro and ll_buy whatever the product flags are; setAllData
     * applies the flags again on the next selection.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.d("ret", "当前屏幕为横屏")
            isScreenVertical = false
            iv_to_vertical?.setImageResource(R.mipmap.ic_full_screen)
            recycle_view?.visibility = View.GONE
            ll_pro?.visibility = View.GONE
            ll_buy?.visibility = View.GONE
            view_bottom?.visibility = View.GONE
            rl_pro_main?.visibility = View.VISIBLE
            im_to_full?.visibility = View.GONE
        } else {
            LogUtil.d("ret", "当前屏幕为竖屏")
            isScreenVertical = true
            iv_to_vertical?.setImageResource(R.mipmap.more_deal)
            recycle_view?.visibility = View.VISIBLE
            ll_pro?.visibility = View.VISIBLE
            ll_buy?.visibility = View.VISIBLE
            view_bottom?.visibility = View.VISIBLE
            rl_pro_main?.visibility = View.GONE
            im_to_full?.visibility = View.VISIBLE
        }
    }

    /**
     * A property whose getter sends the account request on every read; reading it is the call, and
     * the Unit result is not used.
     */
    private val accountInfoInit: Unit?
        get() = mPresenter?.getAccountInf(mContext)

    /**
     * Opens the order dialog only when an account reply is cached; otherwise it just requests one,
     * and the user has to tap again.
     */
    private fun getAccountInfo(tradetype: Int) {
        if (accountBean != null) readyBuy(accountBean as ResAccountBean, tradetype) else accountInfoInit
    }

    /**
     * The dialog gets the fragment, trade type and product before init, then opens.
     * onCreateOrderSuccess refreshes the account afterwards.
     */
    private fun readyBuy(account: ResAccountBean, tradetype: Int) {
        if (mGroupBean != null) {
            val dialog: CreateOrderDialog? = dialog_create_order
            dialog?.setFragment(this)
            dialog?.setmTradeType(tradetype)
            dialog?.setmGroup(mGroupBean)
            dialog?.init(account, this)
            dialog?.show()
        }
    }

    /**
     * Records the callback and period for the replies, then maps the period to an apiType and
     * fxType pair, for example HOUR gives 5 and "min60". A period not listed leaves both fields at
     * their previous values.
     */
    override fun getKLineData(timeType: KTimeType, callBack: MyChartCallBack) {
        this.timeType = timeType
        this.callBack = callBack
        when (timeType) {
            KTimeType.MIN1 -> {
                apiType = 99
                fxType = "min1"
            }
            KTimeType.MIN5 -> {
                apiType = 2
                fxType = "min5"
            }
            KTimeType.MIN15 -> {
                apiType = 3
                fxType = "min15"
            }
            KTimeType.MIN30 -> {
                apiType = 4
                fxType = "min30"
            }
            KTimeType.HOUR -> {
                apiType = 5
                fxType = "min60"
            }
            KTimeType.DAY -> {
                apiType = 8
                fxType = "day"
            }
        }
        postData()
    }

    /**
     * With no selected product nothing is requested, so the chart callback is not answered.
     */
    private fun postData() {
        if (mGroupBean != null) {
            if (mGroupBean!!.isFromFx) {
                mPresenter?.getDataFx(activity, mGroupBean!!, fxType, timeType)
            } else {
                mPresenter?.getDataAPI(activity, mGroupBean!!, apiType, timeType)
            }

        }
    }

    private fun htmlStr(label: String, color: String, value: String): Spanned {
        // label and value go into the markup as is. For "今开 ", "#000000" and "1.2345", this gives
        // "今开 <font color='#000000'>1.2345</font>".
        val html =
            String.format("%s<font color='%s'>%s</font>", label, color, value)
        return Html.fromHtml(html)
    }


    /**
     * The change is latest minus the previous close. The percent is change * 100 / previous close
     * with scale argument 2, for example 105 against 100 gives +5.0 and +5.0%. A previous close of
     * 0.0 gives a percent of 0. A change of zero or more is red with a '+' prefix; a negative
     * change is green and carries its own minus sign.
     */
    private fun showLatestPrice() {
        if (mGroupBean == null) return
        if (tv_new_price != null) tv_new_price.text = formatPrice(mGroupBean!!.latest_price, 8)
        val rangePrice: Double =
            ArithUtil.sub(mGroupBean!!.latest_price, mGroupBean!!.price_end_lastday)
        val rangePer: Double
        rangePer = if (mGroupBean!!.price_end_lastday == 0.0) {
            0.0
        } else {
            ArithUtil.div(ArithUtil.mul(rangePrice, 100.0), mGroupBean!!.price_end_lastday, 2)
        }
        if (rangePrice >= 0) {
            tv_change_range?.setTextColor(ContextCompat.getColor(mContext, R.color.mychart_text_red))
            tv_new_price?.setTextColor(ContextCompat.getColor(mContext, R.color.mychart_text_red))
            tv_change_range?.text = "+$rangePrice    +$rangePer%"
        } else {
            tv_change_range?.setTextColor(ContextCompat.getColor(mContext, R.color.mychart_text_green))
            tv_new_price?.setTextColor(ContextCompat.getColor(mContext, R.color.mychart_text_green))
            tv_change_range?.text = "" + rangePrice + "     " + rangePer + "%"
        }
        // The buy buttons are enabled exactly when during_type is not 0, the same value isLogin
        // and initDuringDialog test.
        val isTrading = mGroupBean!!.during_type != 0
        bt_buy_down?.isEnabled = isTrading
        bt_buy_up?.isEnabled = isTrading
        bt_show_order?.isEnabled = isTrading
        tv_open?.text =
            htmlStr("今开 ", "#000000", formatPrice(mGroupBean!!.price_beginning, 6))
        tv_close?.text =
            htmlStr("昨收 ", "#000000", formatPrice(mGroupBean!!.price_end_lastday, 6))
        tv_high?.text = htmlStr("最高 ", "#F04C40", formatPrice(mGroupBean!!.high_price, 6))
        tv_low?.text = htmlStr("最低 ", "#21B53B", formatPrice(mGroupBean!!.lowwest_price, 6))
        setProfitDesc()
    }


    /**
     * The range is high minus low. The per-lot figure multiplies the range by k_amount of the
     * third goods entry, so goods_list needs at least three items. For example high 110, low 100
     * and k_amount 2 give 10.0 and 20.0. With no goods_list the old text stays.
     */
    private fun setProfitDesc() {
        val range: Double = ArithUtil.sub(mGroupBean!!.high_price, mGroupBean!!.lowwest_price)
        if (mGroupBean?.goods_list != null) {
            val kamount: Double
            kamount =
                if (mGroupBean!!.goods_list[2] != null) mGroupBean!!.goods_list[2].k_amount else 0.0
            val maxProfit: Double = ArithUtil.mul(range, kamount)
            val descHtml =
                "今日震荡<font color='#FF0000'>$range</font>点，每手最高赚<font color='#FF0000'>$maxProfit</font>元！"
            tv_profit_desc?.text = Html.fromHtml(descHtml)
        }
    }

    /**
     * Cuts Double.toString to at most length characters without rounding and drops a trailing dot.
     * For example 1.23456789 with 6 gives "1.2345", and 1234567.891 with 8 gives "1234567." and
     * then "1234567".
     */
    private fun formatPrice(price: Double, length: Int): String {
        var text = price.toString()
        if (text.length > length) {
            text = text.substring(0, length)
            if (text.endsWith(".")) {
                text = text.substring(0, text.length - 1)
            }
        }

        return text
    }


    /**
     * Stops any running timer first so only one poll runs. The timer ticks every 5000 ms with an
     * effectively endless total. Each tick requests the selected product's quote, which needs
     * mGroupBean to be non-null, and onFxGroupSuc applies the reply.
     */
    private fun startPriceTimeCount() {
        stopPriceTimeCount()
        mLatestPriceTimeCount =
            object : TimeCount(Long.MAX_VALUE, 5000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (mPresenter != null) mPresenter!!.getFxGroupBean(
                        mContext,
                        mGroupBean as ProGroupBean
                    )
                }
            }
        (mLatestPriceTimeCount as TimeCount).start()
    }

    private fun stopPriceTimeCount() {
        if (mLatestPriceTimeCount != null) {
            mLatestPriceTimeCount!!.finishTimeCount()
        }
    }

    /**
     * Copies the application's latest prices into every adapter row by pro_code, only while the
     * tab is visible. Rows with no entry in the map keep their old values, and a failing row is
     * printed and skipped.
     */
    private fun refreshProPrice() {
        if (isFragmentVisible) {
            val application: MyApplication = mContext.applicationContext as MyApplication
            application.setPriceMap()
            val map: Map<String, LatestProPriceBean> = application.priceMap
            val rows =
                marketKProAdapter.data ?: return
            val size = rows.size
            for (i in 0 until size) {
                val groupBean: ProGroupBean? = rows[i]
                if (groupBean != null) {
                    try {
                        val priceBean: LatestProPriceBean? = map[groupBean.pro_code]
                        if (priceBean != null) {
                            groupBean.latest_price = priceBean.latest_price
                            groupBean.price_beginning = priceBean.price_beginning
                            groupBean.price_end_lastday = priceBean.price_end_lastday
                            groupBean.high_price = priceBean.high_price
                            groupBean.lowwest_price = priceBean.lowwest_price
                            groupBean.during_type = priceBean.during_type
                            groupBean.update_time = priceBean.update_time
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            marketKProAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 休市时弹出提示
     */
    private fun initDuringDialog() {
        // Shows nothing when no product is selected or during_type is not 0. It is also skipped
        // when duringDialog.getStatus returns true for the product's code.
        if (mGroupBean == null || mGroupBean!!.during_type != 0) {
            return
        }
        if (duringDialog != null) {
            val status: Boolean = duringDialog!!.getStatus(mGroupBean!!.pro_code)
            if (status) {
                return
            }
            duringDialog!!.setData(mGroupBean)
            XPopup.Builder(mContext).hasShadowBg(false).asCustom(duringDialog).show()
        }
    }

    /**
     * Refreshes the account after an order so the funds and voucher labels are updated.
     */
    override fun onCreateOrderSuccess() {
        accountInfoInit
    }

    /**
     * An inner class so it can read and update the fragment's selected product and views.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "tcp_price_change_action" -> {
                    //不显示时不刷新
                    if (!isFragmentVisible || mGroupBean == null || mGroupBean!!.isHomeWH && mGroupBean!!.isFromFx) {
                        return
                    }
                    try {
                        val app: MyApplication =
                            mContext.applicationContext as MyApplication
                        app.setPriceMap()
                        val map: Map<String, LatestProPriceBean> = app.getPriceMap()
                        // With no entry for the current pro_code, the product keeps its old
                        // prices. Any exception is caught, and the price views are still
                        // refreshed after the try.
                        val priceBean: LatestProPriceBean? = map[mGroupBean?.pro_code]
                        if (priceBean != null) {
                            mGroupBean?.latest_price = priceBean.latest_price
                            mGroupBean?.during_type = priceBean.during_type
                            mGroupBean?.price_beginning = priceBean.price_beginning
                            mGroupBean?.price_end_lastday = priceBean.price_end_lastday
                            mGroupBean?.high_price = priceBean.high_price
                            mGroupBean?.lowwest_price = priceBean.lowwest_price
                            mGroupBean?.update_time = priceBean.update_time
                            // An open order dialog gets the new latest price too.
                            val dialog: CreateOrderDialog? = dialog_create_order
                            if (dialog != null && dialog.visibility == View.VISIBLE) {
                                dialog.setNewPrice(priceBean.latest_price)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Both refreshes run even when the map had no entry for the product or the
                    // copy threw.
                    showLatestPrice()
                    refreshProPrice()
                }
            }
        }
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance(): MarketKFragment {
            return MarketKFragment()
        }
    }
}
