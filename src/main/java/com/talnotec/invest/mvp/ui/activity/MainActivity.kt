/*
 * Hosts the app's main tabbed screen. A five-button radio group drives a non-swipeable ViewPager
 * of injected fragments, and a broadcast receiver and EventBus subscribers let other screens
 * switch tabs, refresh fragments or raise popups. onCreate starts a socket service and registers
 * the receiver. It then resolves the trade switch from a cached flag, an app-init request or the
 * presenter; every path ends in init(), which builds the pager. Several popups compete for the
 * home tab (privacy, index activity, novice ticket, novice success, new-user voucher). Their
 * nullable fields act as guards that decide which one appears and whether the floating activity
 * icon is shown.
 */
package com.talnotec.invest.mvp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.model.IndexActivityBean
import com.fenvolin.operate.model.ResAppInitBean
import com.fenvolin.operate.model.ResIndexActivityBean
import com.fenvolin.operate.model.ResVersionBean
import com.fenvolin.operate.net.api.AccessToken
import com.fenvolin.operate.net.api.TradeAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.fenvolin.operate.service.SocketService
import com.fenvolin.operate.utils.TimeCount
import com.fenvolin.operate.utils.ToastUtil
import com.fenvolin.operate.utils.UpdateVersionUtil
import com.fenvolin.operate.utils.UserUtil
import com.fenvolin.operate.utils.Utils
import com.fenvolin.operate.view.NoScrollViewPager
import com.fenvolin.operate.view.PublicDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.AScope
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.app.base.MyApplication
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.app.utils.MiitHelper
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.di.component.DaggerMainComponent
import com.talnotec.invest.mvp.contract.MainContract
import com.talnotec.invest.mvp.entity.NewUserWinBean
import com.talnotec.invest.mvp.entity.TicketData
import com.talnotec.invest.mvp.listener.NoviceOrderListener
import com.talnotec.invest.mvp.listener.VoucherOrderListener
import com.talnotec.invest.mvp.presenter.MainPresenter
import com.talnotec.invest.mvp.ui.adapter.MyViewPagerAdapter
import com.talnotec.invest.mvp.ui.fragment.HomeFragment
import com.talnotec.invest.mvp.ui.fragment.MarketKFragment
import com.talnotec.invest.mvp.ui.fragment.MineFragment
import com.talnotec.invest.mvp.ui.fragment.TradeFragment
import com.talnotec.invest.view.NoviceDialog
import com.talnotec.invest.view.PrivacyDialog
import com.talnotec.invest.view.VoucherOrderDialog

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONObject
import org.simple.eventbus.Subscriber

/**
 * Acts as the presenter's view (OpenTradeSuc/OpenTradeFail), the tab and pager listener, the click
 * handler, the listener for the novice and voucher dialogs, and the receiver of device IDs from
 * MiitHelper.
 */
class MainActivity : BaseActivity<MainPresenter>(), MainContract.View,
    ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, NoviceOrderListener,
    VoucherOrderListener, MiitHelper.AppIdsUpdater {

    /**
     * Tab fragments are injected under AScope. MyReceiver and the dialog callbacks call methods on
     * them directly, for example refreshing every one on login or logout.
     */
    @Inject
    @AScope
    lateinit var marketFragment: MarketKFragment

    @Inject
    @AScope
    lateinit var mTradeFragment: TradeFragment

    @Inject
    @AScope
    lateinit var mHomeFragment: HomeFragment

    @Inject
    @AScope
    lateinit var mineFragment: MineFragment

    /**
     * MyReceiver is registered with this filter in onCreate. An action the filter does not include
     * never reaches the receiver's branches.
     */
    @Inject
    lateinit var filter: IntentFilter

    /**
     * Handed to MyViewPagerAdapter. onCheckedChanged selects pages by position 0 to 4, so the list
     * order must match those indices.
     */
    @Inject
    @field:Named("FragmentList")
    lateinit var mFragmentList: ArrayList<Fragment>
    private var mViewPagerAdapter: MyViewPagerAdapter? = null
    private var myReceiver: MyReceiver? = null
    /**
     * Kept so that onDestroy stops the same service intent that startMyService started.
     */
    private var mIntent: Intent? = null

    private var privacyDialog: PrivacyDialog? = null
    /**
     * Non-null while an index-activity dialog exists. showActivityDialog builds one only when this
     * is null, and the dialog's cancel listener resets it.
     */
    var mActivityDialog: Dialog? = null
    /**
     * Non-null while the novice-order popup is up. noviceDialog refuses to open a second one, and
     * the popup's dismiss, onSuccess, onCancel and onLogout all clear it.
     */
    private var noviceOrderDialog: NoviceDialog? = null
    /**
     * While the novice-success dialog exists, noviceDialog does nothing. Its dismiss listener
     * clears this field.
     */
    private var sucDialog: Dialog? = null
    private var voucherOrderDialog: VoucherOrderDialog? = null
    var bean: IndexActivityBean? = null
    /**
     * Set by showNoviceGuide. While it is non-null, initGuideDialog returns at once. onSuccess
     * clears it after an order.
     */
    private var ticketData: TicketData? = null
    /**
     * Set by the hang-order broadcast so that the next novice-ticket broadcast is consumed once
     * and has no effect.
     */
    private var isHang = false
    private var type = 1
    /**
     * True means the next back press only warns. onKeyDown clears it and a 3-second timer restores
     * it.
     */
    var isFirstBack = true

    /**
     * Created in checkVersion when an update URL arrives. onRequestPermissionsResult uses it to
     * open the download dialog once permission is granted.
     */
    private var mUpdateVersionUtil: UpdateVersionUtil? = null

    override fun initInject() {
        DaggerMainComponent
            .builder()
            .build()
            .inject(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the no-trade flag to false. On the cached path in isOpenTrade, init reads this
        // value, so the trade tabs stay visible there.
        UserUtil.setNoTrade(this, false)
        // The launcher's origin string is sent below as a Umeng event id, alongside the fixed
        // "launcher_main" event.
        val intent_from = intent.getStringExtra("intent_from_str")
        startMyService()
        myReceiver = MyReceiver()
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(myReceiver, filter)
        isOpenTrade()
        MobclickAgent.onEvent(this, intent_from)
        MobclickAgent.onEvent(this, "launcher_main")
        // When the application marks login as required, the login screen opens on top of this
        // activity right away.
        if (myApplication.isJumpLogin) {
            gotoActivity(this, RegisterLoginActivity::class.java, null)
        }
        // Device IDs arrive asynchronously in OnIdsAvalid.
        getID()
        // IMEI is requested only when none is stored yet and the stored IMEI switch is on.
        if (UserUtil.getIMEI(mContext) == null && UserUtil.getIMEI_SW(mContext)) {
            Utils.requestIMEI(mContext)
        }
        // Runs last. Its dismiss callback is what first calls initGuideDialog for a new user.
        privacyDialog()
    }

    private fun startMyService() {
        mIntent = Intent(this, SocketService::class.java)
        val bundle = Bundle()
        // The application's appId travels to SocketService under the "id" extra.
        val appId = (applicationContext as MyApplication).appId
        bundle.putString("id", appId)
        mIntent?.putExtras(bundle)
        startService(mIntent)
    }

    /**
     * Two paths can reach init(). One is the presenter's isOpenTrade, whose result returns through
     * OpenTradeSuc or OpenTradeFail. The other is the cached switch or app-init request below.
     * init may therefore run more than once, and setViewPager's null check keeps the adapter from
     * being rebuilt.
     */
    private fun isOpenTrade() {
        mPresenter?.isOpenTrade(this)
        if (UserUtil.getSwitchSuc(this)) {//是否有缓存 有 直接加载
            init()
            return
        }
        //否 需要请求才能加载
        val accessToken = AccessToken(this)
        accessToken.appInit(object : BaseNetCallBack<ResAppInitBean>() {
            override fun onSuccess(result: ResAppInitBean?) {
                // Each switch is stored as true only when the server sends exactly "off". A null
                // result or missing field stores false, meaning the feature is on; buy_ident falls
                // back to 0.
                UserUtil.setNoTrade(this@MainActivity, "off" == result?.response?.data?.trade)
                UserUtil.setSwitcherMetal(this@MainActivity, "off" == result?.response?.data?.metal)
                UserUtil.setSwitcherHW(this@MainActivity, "off" == result?.response?.data?.moni)
                UserUtil.setBuy_ident(this@MainActivity, result?.response?.data?.buy_ident ?: 0)
                init()
            }

            // On failure the previously stored switches stay as they are, and the UI is still
            // built.
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                init()
            }
        })
    }

    /**
     * Trade and follow tabs are hidden here and never re-shown by this class, even if a later init
     * sees trading enabled.
     */
    private fun init() {
        if (UserUtil.isNoTrade(this)) {//不能交易
            findViewById<RadioButton>(R.id.rb_trade)?.visibility = View.GONE
            findViewById<RadioButton>(R.id.rb_follow)?.visibility = View.GONE
        }
        if (UserUtil.getIsLogin(mContext)) {
            UserUtil.setIsRegisted(mContext, true)
        }
        initView()
    }

    private fun initView() {
        setViewPager()
        findViewById<NoScrollViewPager>(R.id.vp_main)?.setNoScroll(true)
        setOnClick()
    }

    /**
     * Untagged subscriber keyed on the Int parameter type, so any Int posted without a tag lands
     * here and re-runs the guide flow.
     */
    @Subscriber
    private fun showAllDialog(type: Int) {
        this.type = type
        initGuideDialog()
    }

    /**
     * A null payload is ignored. A non-null one is kept, which blocks initGuideDialog until
     * onSuccess clears it, and opens the novice popup.
     */
    @Subscriber
    private fun showNoviceGuide(data: TicketData?) {
        if (data == null) return
        ticketData = data
        noviceDialog()
    }

    /**
     * performClick is used rather than setting the page directly, so onCheckedChanged runs and the
     * pager, analytics and icon area all update together.
     */
    @Subscriber(tag = "POST_BUS_K_VIEW")
    private fun getKViewData(proCode: String?) {
        findViewById<RadioButton?>(R.id.rb_market)?.performClick()
        MobclickAgent.onEvent(mContext, "Home_prduct", proCode)
    }

    private fun getID() {
        val miitHelper = MiitHelper(this)
        miitHelper.getDeviceIds(this)
    }

    /**
     * Forwards the three IDs to the server. isSupport is not used.
     */
    override fun OnIdsAvalid(isSupport: String?, oaid: String, vaid: String, aaid: String) {
        val accessToken = AccessToken(this)
        accessToken.msaID(oaid, vaid, aaid)
    }

    /**
     * Runs only while the home fragment is visible, no privacy popup is pending and no novice
     * ticket is held. The icon is hidden first and reappears only if getIndexActivity or showGuide
     * shows it again.
     */
    private fun initGuideDialog() {
        if (!mHomeFragment.isFragmentVisible) return
        if (privacyDialog != null || ticketData != null) return
        hideGuide()
        if (!UserUtil.isNoTrade(this))
            getIndexActivity()
    }

    /**
     * Returns early when the icon view is missing. Home visibility is checked again inside the
     * callback because the user may leave the tab during the request.
     */
    private fun getIndexActivity() {
        val iv_index_activity = findViewById<ImageView?>(R.id.iv_index_activity) ?: return
        if (!mHomeFragment.isFragmentVisible) return
        val tradeAction = TradeAction(mContext)
        tradeAction.getIndexActivity(JSONObject(), object : BaseNetCallBack<ResIndexActivityBean>() {
            override fun onSuccess(result: ResIndexActivityBean?) {
                bean = result?.response?.data
                if (!mHomeFragment.isFragmentVisible) return
                // Both images are required. A user holding a novice ticket gets only the small
                // image as a floating icon, and only if no novice popup is open. Anyone else gets
                // the full dialog.
                if (bean?.img != null && bean?.s_img != null) {
                    if (UserUtil.isHasNoviceTicket(mContext)) {
                        if (noviceOrderDialog == null) {
                            GlideUtils.loadImage(mContext, bean?.s_img, iv_index_activity)
                            iv_index_activity.visibility = View.VISIBLE
                        }
                    } else {
                        showActivityDialog(bean)
                    }
                }
            }

            // A failed request leaves the icon hidden.
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Each resume hides the icon for a registered user who still holds a novice ticket, and
        // checks for a new version.
        if (UserUtil.getIsRegisted(mContext) && UserUtil.isHasNoviceTicket(mContext)) {
            hideGuide()
        }
        checkVersion()
    }

    private fun privacyDialog() {
        // Returns once privacy has been accepted. Acceptance is recorded in onShow, so the popup
        // counts as seen as soon as it appears.
        if (UserUtil.getPrivacy(mContext)) return
        privacyDialog = PrivacyDialog(mContext)
        XPopup.Builder(mContext).hasShadowBg(true).setPopupCallback(object : XPopupCallback {
            override fun onShow() {
                if (mActivityDialog != null) {
                    mActivityDialog?.cancel()
                }
                UserUtil.setPrivacy(mContext, true)
            }

            // Nulling the field matters because initGuideDialog returns while privacyDialog is
            // non-null; only after that is it safe to run the guide flow.
            override fun onDismiss() {
                if (privacyDialog != null) {
                    privacyDialog = null
                }
                UserUtil.setPrivacy(mContext, true)
                initGuideDialog()
            }

        }).asCustom(privacyDialog).show()
    }

    override fun setContentView(): Int {
        return R.layout.activity_main
    }

    /**
     * The radio group is the only driver of page changes. The pager's page-change callbacks below
     * are empty.
     */
    override fun setListensers() {
        findViewById<RadioGroup>(R.id.rg_control_button)?.setOnCheckedChangeListener(this)
        findViewById<NoScrollViewPager>(R.id.vp_main)?.addOnPageChangeListener(this)
    }

    override fun initDatas() {
    }

    /**
     * Stops the service and unregisters the receiver that onCreate started and registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopService(mIntent)
        if (myReceiver != null)
            unregisterReceiver(myReceiver)
    }


    /**
     * Inner class so its branches can reach the activity's fields, fragments and turnToPage.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "guide_novice_ticket_action" -> {
                    // One pending hang request swallows exactly this one novice broadcast, and
                    // resetting the flag lets the next one through.
                    if (isHang) {
                        isHang = false
                        return
                    }
                    // With trading on, the user is sent to the home tab and the guide flow
                    // restarts from a hidden icon.
                    if (!UserUtil.isNoTrade(this@MainActivity)) {
                        findViewById<ImageView>(R.id.iv_index_activity)?.visibility = View.GONE
                        turnToPage(0)
                        hideGuide()
                        initGuideDialog()
                    }
                }
                "to_order_hang_action" -> {
                    // Switches to the trade tab and its reserve-order list, then leaves isHang
                    // set.
                    isHang = true
                    myApplication.clearTempActivityInBackStack(MainActivity::class.java)
                    turnToPage(2)
                    mTradeFragment.toReserveOrderList()
                    // The flag stays set, so that the next novice broadcast is passed over.
                    if (isHang) {
                        return
                    }
                    if (!UserUtil.isNoTrade(this@MainActivity)) {
                        findViewById<ImageView>(R.id.iv_index_activity)?.visibility = View.GONE
                        turnToPage(0)
                        hideGuide()
                        initGuideDialog()
                    }
                }
                "go_to_trade_action" -> {
                    if (!UserUtil.isNoTrade(this@MainActivity)) {
                        turnToPage(2)
                    }
                }
                "go_to_market_action" -> {
                    turnToPage(1)
                }
                "tcp_price_change_action" -> {
                    // Only an open novice popup reacts to price ticks. With none open, the safe
                    // call does nothing.
                    noviceOrderDialog?.onPriceChanged()
                }
                "to_my_order_action" -> {//新人券下单成功跳转
                    // Reached from the success dialog's right button, which broadcasts this
                    // action.
                    turnToPage(2)
                    mTradeFragment?.toMyOrderList()
                }
                "web_go_to_trade_action" -> {
                    if (!UserUtil.isNoTrade(this@MainActivity)) {
                        turnToPage(2)
                    }
                }
                "web_go_to_mine_action" -> {
                    if (!UserUtil.isNoTrade(this@MainActivity)) {
                        turnToPage(4)
                    }
                }
                "net_event_new_userwin" -> {//新用户赠券
                    // The voucher is shown only when the application holds a win bean with
                    // non-null data. voucherDialog itself ignores the request while one is open.
                    myApplication?.winBean?.let {
                        if (it.response.data != null) {
                            voucherDialog(it)
                        }
                    }
                }
                "login_updata_action", "logout_updata_action" -> {
                    // Both login and logout push a refresh into every tab fragment so that
                    // account-dependent content reloads.
                    mTradeFragment.setIsGetAppList(false)
                    mTradeFragment.refreshNotify()
                    marketFragment.setAccountInfo()
                    mineFragment.refreshView()
                    mHomeFragment.onRefresh()
                }
            }
        }

    }

    /**
     * The null check makes this idempotent across repeated init calls. For example, with five
     * pages and a limit of 4, every page stays alive. With 3, viewing page 0 keeps pages 0 to 3,
     * and page 4 may be destroyed.
     */
    private fun setViewPager() {
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter =
                MyViewPagerAdapter(supportFragmentManager, mFragmentList)
            findViewById<NoScrollViewPager?>(R.id.vp_main)?.adapter = mViewPagerAdapter
            findViewById<NoScrollViewPager?>(R.id.vp_main)?.setOffscreenPageLimit(if (UserUtil.isNoTrade(this)) 3 else 4)
        }
    }

    /**
     * Index is the tab position 0 to 4; any other value does nothing. The click goes through the
     * radio button so onCheckedChanged handles the actual page switch.
     */
    fun turnToPage(index: Int) {
        when (index) {
            0 -> findViewById<RadioButton?>(R.id.rb_home)?.performClick()
            1 -> findViewById<RadioButton?>(R.id.rb_market)?.performClick()
            2 -> findViewById<RadioButton?>(R.id.rb_trade)?.performClick()
            3 -> findViewById<RadioButton?>(R.id.rb_follow)?.performClick()
            4 -> findViewById<RadioButton?>(R.id.rb_my)?.performClick()
        }
    }

    /**
     * Each tab logs its own Umeng event and jumps to its page without animation (smoothScroll
     * false).
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_home -> {
                MobclickAgent.onEvent(mContext, "Home_tap_page")
                findViewById<NoScrollViewPager?>(R.id.vp_main)?.setCurrentItem(0, false)
            }
            R.id.rb_trade -> {
                MobclickAgent.onEvent(mContext, "Order_ap_page")
                findViewById<NoScrollViewPager?>(R.id.vp_main)?.setCurrentItem(2, false)
            }
            R.id.rb_follow -> {
                MobclickAgent.onEvent(mContext, "Follow_ap_page")
                findViewById<NoScrollViewPager?>(R.id.vp_main)?.setCurrentItem(3, false)
            }
            R.id.rb_market -> {
                MobclickAgent.onEvent(mContext, "Quote_tap_page")
                findViewById<NoScrollViewPager?>(R.id.vp_main)?.setCurrentItem(1, false)
            }
            R.id.rb_my -> {
                MobclickAgent.onEvent(mContext, "My_tap_page")
                findViewById<NoScrollViewPager?>(R.id.vp_main)?.setCurrentItem(4, false)
            }
        }
        setImageVisibility(checkedId)
    }

    /**
     * The floating activity area is visible and clickable only on the home tab. On other tabs it
     * is set to GONE, fully transparent and disabled.
     */
    private fun setImageVisibility(checkedId: Int) {
        if (checkedId == R.id.rb_trade || checkedId == R.id.rb_follow || checkedId == R.id.rb_market || checkedId == R.id.rb_my) {
            findViewById<RelativeLayout?>(R.id.rl_image)?.visibility = View.GONE
            findViewById<RelativeLayout?>(R.id.rl_image)?.alpha = 0f
            findViewById<RelativeLayout?>(R.id.rl_image)?.isEnabled = false
            findViewById<ImageView?>(R.id.iv_index_activity)?.isEnabled = false
        } else {
            findViewById<RelativeLayout?>(R.id.rl_image)?.visibility = View.VISIBLE
            findViewById<RelativeLayout?>(R.id.rl_image)?.alpha = 1f
            findViewById<RelativeLayout?>(R.id.rl_image)?.isEnabled = true
            findViewById<ImageView?>(R.id.iv_index_activity)?.isEnabled = true
        }
    }

    override fun isExtendsBaseOnKeyDown(): Boolean {
        return false
    }

    /**
     * Implements double-press exit. For example, a press at 0 s shows the toast, a press at 2 s
     * exits, and a press at 4 s counts as a first press again. The exit finishes the activity,
     * lets Umeng save its data and kills the process. For back, super is skipped and false is
     * returned.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFirstBack) {
                isFirstBack = false
                ToastUtil.showToast(mContext, "再按一次返回键退出")
                object : TimeCount(3000, 3000) {
                    override fun onFinish() {
                        isFirstBack = true
                    }
                }.start()
            } else {
                finish()
                MobclickAgent.onKillProcess(mContext)
                android.os.Process.killProcess(android.os.Process.myPid())
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun setOnClick() {
        findViewById<ImageView>(R.id.iv_index_activity)?.setOnClickListener(this)
    }


    /**
     * The icon sends logged-out users to login. Users holding a novice ticket with loaded data get
     * the novice popup; everyone else is routed to the activity URL from the last index response.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_index_activity -> {
                if (!UserUtil.getIsLogin(this)) {
                    gotoActivity(mContext, RegisterLoginActivity::class.java, null)
                    return
                }
                if (UserUtil.isHasNoviceTicket(mContext) && ticketData != null) {
                    noviceDialog()
                } else {
                    RouteUtil.switchURLType(mContext, bean?.url)
                }
            }
            // Cancelling, not dismissing, fires the dialog's cancel listener, which resets the
            // field and re-shows the icon.
            R.id.bt_close_index_activity -> mActivityDialog?.cancel()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    private fun showActivityDialog(indexBean: IndexActivityBean?) {
        if (!mHomeFragment.isFragmentVisible) return
        // Built at most once while the field is null. The large image goes into the dialog and the
        // small one into the floating icon.
        if (mActivityDialog == null && indexBean != null) {
            mActivityDialog = Dialog(this, R.style.dialog)
            val rootView = LayoutInflater.from(this).inflate(R.layout.dialog_index_activity, null)
            val bt_close = rootView.findViewById<View>(R.id.bt_close_index_activity)
            val iv_activity_detail = rootView.findViewById<ImageView>(R.id.iv_activity_detail)
            GlideUtils.loadImage(mContext, indexBean.img, iv_activity_detail)
            GlideUtils.loadImage(
                mContext, indexBean.s_img,
                findViewById(R.id.iv_index_activity)
            )
            bt_close.setOnClickListener(this)
            iv_activity_detail.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (UserUtil.getIsLogin(mContext)) {
                        RouteUtil.switchURLType(mContext, indexBean.url)
                    } else {
                        gotoActivity(mContext, RegisterLoginActivity::class.java, null)
                        MobclickAgent.onEvent(mContext, "guide_reg")
                    }
                }
            })
            // -1 is MATCH_PARENT, so the dialog content fills the window in both directions.
            mActivityDialog?.setContentView(rootView, ViewGroup.LayoutParams(-1, -1))
            mActivityDialog?.setCanceledOnTouchOutside(false)
            mActivityDialog?.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialog: DialogInterface) {
                    mActivityDialog?.cancel()
                    mActivityDialog = null
                    showGuide()
                }
            })
            // Shown only if home is still visible. The floating icon is hidden while the full
            // dialog is on screen.
            if (mActivityDialog?.isShowing == false && mHomeFragment.isFragmentVisible) {
                mActivityDialog?.show()
                hideGuide()
            }
        }
    }

    private fun noviceDialog() {
        // Only one novice popup at a time, and none while the success dialog exists.
        if (noviceOrderDialog == null) {
            if (sucDialog != null) return
            // dismiss rather than cancel, so the cancel listener does not run. mActivityDialog
            // keeps its value and the icon is not re-shown.
            if (mActivityDialog?.isShowing == true) {
                mActivityDialog?.dismiss()
            }
            hideGuide()
            noviceOrderDialog = NoviceDialog(mContext)
            noviceOrderDialog?.setProData(ticketData, this)
            XPopup.Builder(mContext).setPopupCallback(object : XPopupCallback {
                override fun onShow() {

                }

                override fun onDismiss() {
                    if (noviceOrderDialog != null) {
                        noviceOrderDialog = null
                    }
                }
            }).asCustom(noviceOrderDialog).show()
        }
    }

    /**
     * Image click opens recharge. The left button opens the novice welfare page, and the right
     * button broadcasts to_my_order_action, which the receiver turns into the trade tab's order
     * list.
     */
    private fun noviceSuccessDialog(orderImg: String) {
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_novice_success, null)
        sucDialog = PublicDialog.showDialogView(rootView, mContext as Activity)
        sucDialog?.setCanceledOnTouchOutside(true)
        val img_suc = rootView.findViewById<ImageView>(R.id.img_suc)
        GlideUtils.loadImage(mContext, orderImg, img_suc)
        img_suc.setOnClickListener {
            gotoActivity(mContext, PreRechargeActivity::class.java, null)
        }
        rootView.findViewById<View>(R.id.tv_left).setOnClickListener {
            sucDialog?.dismiss()
            loadUrl()
        }
        rootView.findViewById<View>(R.id.tv_right).setOnClickListener {
            sucDialog?.dismiss()
            mContext.sendBroadcast(Intent("to_my_order_action"))
        }
        // Clearing the field lets noviceDialog open again; initGuideDialog then restarts the guide
        // flow.
        sucDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                if (sucDialog != null) {
                    sucDialog = null
                }
                initGuideDialog()
            }
        })
    }

    /**
     * Called by NoviceDialog after an order succeeds. Clearing ticketData unblocks
     * initGuideDialog, and the home fragment reloads its ticket.
     */
    override fun onSuccess(orderImg: String) {
        if (noviceOrderDialog != null) {
            noviceOrderDialog = null
        }
        hideGuide()
        ticketData = null
        noviceSuccessDialog(orderImg)
        mHomeFragment.refreshTicket()
    }

    /**
     * The user closed the novice popup. The icon comes back only when trading is on.
     */
    override fun onCancel() {
        if (noviceOrderDialog != null) {
            noviceOrderDialog = null
        }
        if (!UserUtil.isNoTrade(this))
            showGuide()
    }

    /**
     * Handled the same way as a cancel: the popup field is cleared and the icon returns when
     * trading is on.
     */
    override fun onLogout() {
        if (noviceOrderDialog != null) {
            noviceOrderDialog = null
        }
        if (!UserUtil.isNoTrade(this))
            showGuide()
    }

    /**
     * At most one voucher dialog. The current ticketData and this listener are passed along, and
     * onLeft, onRight and onVoucherCancel clear the field.
     */
    private fun voucherDialog(winBean: NewUserWinBean?) {
        if (voucherOrderDialog == null) {
            voucherOrderDialog = VoucherOrderDialog(this, ticketData, this)
            voucherOrderDialog?.showVoucherDialog(winBean)
        }
    }

    /**
     * The left choice goes to the trade tab.
     */
    override fun onLeft() {
        turnToPage(2)
        if (voucherOrderDialog != null) {
            voucherOrderDialog = null
        }
    }

    /**
     * The right choice opens the recharge screen.
     */
    override fun onRight() {
        gotoActivity(mContext, PreRechargeActivity::class.java, null)
        if (voucherOrderDialog != null) {
            voucherOrderDialog = null
        }
    }

    override fun onVoucherCancel() {
        if (voucherOrderDialog != null) {
            voucherOrderDialog = null
        }
    }

    /**
     * showGuide and hideGuide only toggle the floating icon's visibility.
     */
    private fun showGuide() {
        findViewById<ImageView?>(R.id.iv_index_activity)?.visibility = View.VISIBLE
    }

    private fun hideGuide() {
        findViewById<ImageView?>(R.id.iv_index_activity)?.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // an interrupted permission request delivers empty results
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mUpdateVersionUtil?.showDownloadDialog()
        }
    }

    private fun checkVersion() {
        val accessToken = AccessToken(mContext)
        // Skipped while an update is running, after the user cancelled one, or when the response
        // has no URL. Otherwise a new UpdateVersionUtil is built from the response on every
        // resume.
        accessToken.checkUpdateVersion(false, object : BaseNetCallBack<ResVersionBean>() {
            override fun onSuccess(result: ResVersionBean?) {
                val url = result?.response?.data?.url
                if (UpdateVersionUtil.isUpdating) return
                if (UpdateVersionUtil.isUpdateCancal()) return
                if (url == null || url.isEmpty()) return
                mUpdateVersionUtil = UpdateVersionUtil(
                    mContext, result!!.response.data.version,
                    url, result.response.data.content, result.response.data.is_update.toString()
                )
                mUpdateVersionUtil?.checkUpdateInfo()
            }

            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
            }
        })
    }

    /**
     * Returns null when the pager view is not found.
     */
    fun getCurrentPage(): Int? {
        return findViewById<NoScrollViewPager>(R.id.vp_main)?.currentItem
    }

    /**
     * Success and failure both build the UI.
     */
    override fun OpenTradeSuc() {
        init()
    }

    override fun OpenTradeFail() {
        init()
    }

    /**
     * Opens the novice welfare URL with its fixed page title.
     */
    private fun loadUrl() {
        RouteUtil.loadUrl(mContext, NetConstantValue.getNoviceFLUrl(), "新手福利")
    }

    /**
     * Hides the bottom tab bar in landscape and shows it otherwise. The platform calls this only
     * when the activity handles orientation changes itself.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<RadioGroup?>(R.id.rg_control_button)?.visibility = View.GONE
        } else {
            findViewById<RadioGroup?>(R.id.rg_control_button)?.visibility = View.VISIBLE
        }
    }
}
