/*
 * Runs a trading screen with four tabbed order and record panels, a shared order-creation dialog
 * and a drop-down for switching between exchange apps. initVariable wires the listeners, registers
 * a price broadcast receiver, seeds mAppMap with the stored or fallback app and then calls
 * appList(). The network reply fills mAppMap, rebuilds mAppList from every app except the selected
 * one, and sets isGetAppList. refreshData will not refresh the panels until that flag is set;
 * until then it re-requests the list. Tapping an app stores its id and name, rebuilds the list and
 * restarts SocketService with the new id.
 */
package com.talnotec.invest.mvp.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.listener.HangEditCloseListener
import com.fenvolin.operate.model.AppInfoBean
import com.fenvolin.operate.model.DialogListener
import com.fenvolin.operate.model.LatestProPriceBean
import com.fenvolin.operate.model.ProGroupBean
import com.fenvolin.operate.model.ResAccountBean
import com.fenvolin.operate.model.ResAppListBean
import com.fenvolin.operate.net.api.TradeAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.fenvolin.operate.service.SocketService
import com.fenvolin.operate.utils.CustomerUtil
import com.fenvolin.operate.utils.UserUtil
import com.fenvolin.operate.view.CreateOrderDialog
import com.fenvolin.operate.view.MyTabView
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseFragment
import com.talnotec.invest.app.base.MyApplication
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.di.component.DaggerTradeComponent
import com.talnotec.invest.mvp.presenter.TradePresenter
import com.talnotec.invest.mvp.ui.fragment.view.FundRecordView
import com.talnotec.invest.mvp.ui.fragment.view.OrderHangView
import com.talnotec.invest.mvp.ui.fragment.view.OrderHoldView
import com.talnotec.invest.mvp.ui.fragment.view.TradeRecordView

import javax.inject.Inject

import org.json.JSONObject

open class TradeFragment: BaseFragment<TradePresenter>(),
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        MyTabView.MyTabViewListener, AdapterView.OnItemClickListener,
        DialogListener {

    /**
     * Keyed by app_id. Until a list reply succeeds it holds only the single seed entry from
     * initVariable, and it is the source from which mAppList is rebuilt.
     */
    @Inject
    lateinit var mAppMap: MutableMap<String, AppInfoBean>//接口返回的全部App

    /**
     * This is the ArrayAdapter's backing list, so it is only changed in place with clear/add
     * followed by notifyDataSetChanged; the adapter keeps the reference it was built with.
     */
    @Inject
    lateinit var mAppList: MutableList<AppInfoBean>//除去选中App的列表

    /**
     * Created in initVariable and null before that, hence the safe calls.
     */
    private var mAdapter: ArrayAdapter<AppInfoBean>? = null
    /**
     * Starts at the fallback "5" and is overwritten by the stored selection, by the list reply or
     * by a tap in the list.
     */
    private var mAppid = "5"
    /**
     * Becomes true once a reply carries a non-empty list. From then on refreshData refreshes the
     * panels instead of requesting, and any later reply is ignored.
     */
    private var isGetAppList = false
    /**
     * Registered in initVariable and unregistered in onDestroy; the null check there covers the
     * case where initVariable never ran.
     */
    private var myReceiver: MyReceiver? = null

    override fun initInject() {
        // Fills the two lateinit collections; reading them before this runs throws
        // UninitializedPropertyAccessException.
        DaggerTradeComponent
                .builder()
                .build()
                .inject(this)
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        // Each time the fragment becomes visible, refreshData either refreshes the panels or, if
        // no list has arrived yet, requests it again.
        if (isVisible) {
            refreshData()
        }
    }

    override fun findViews(rootView: View) {

    }

    override fun setContentView(): Int {
        return R.layout.fragment_transaction
    }

    override fun initVariable() {
        setOnClick()
        // The action string must match the branch in MyReceiver.onReceive, or price broadcasts are
        // dropped.
        val intentFilter = IntentFilter("tcp_price_change_action")
        myReceiver = MyReceiver()
        mContext.registerReceiver(myReceiver, intentFilter)
        // Each panel reports back through this fragment, so their dialog requests end up in the
        // showCreateOrderDialog overloads below.
        requireView().findViewById<OrderHoldView>(R.id.view_order_list)?.setTabViewListener(this)
        requireView().findViewById<OrderHangView>(R.id.view_order_hang)?.setTabViewListener(this)
        requireView().findViewById<TradeRecordView>(R.id.view_trade_history)?.setTabViewListener(this)
        requireView().findViewById<FundRecordView>(R.id.view_fund_record)?.setTabViewListener(this)
        /**--------App列表数据---------*/
        mAdapter = ArrayAdapter<AppInfoBean>(mContext, R.layout.item_app_name, mAppList)
        requireView().findViewById<ListView>(R.id.lv_app_list)?.adapter = mAdapter
        requireView().findViewById<ListView>(R.id.lv_app_list)?.onItemClickListener = this
        // Assumes the application object is MyApplication; any other class makes this cast throw.
        val myApplication = mContext.applicationContext as MyApplication
        val appInfoBean: AppInfoBean? = myApplication.getAppInfoBean()
        // A stored app supplies mAppid, falling back to "5" when its app_id is null, and becomes
        // the only map entry.
        appInfoBean?.let {
            mAppid = it.app_id ?: "5"
            requireView().findViewById<TextView>(R.id.tv_app_name)?.text = it.name
            mAppMap[mAppid] = it
        }?: let{
            val appinfo = AppInfoBean("", "", "", false)
            /**没有已选App时使用默认App*/
            appinfo.app_id ="5"
            appinfo.name ="示例交易所"
            mAppMap["5"] = appinfo
        }

        // The reply arrives asynchronously, so isGetAppList is still false when initVariable
        // returns.
        appList()
        /** ----初始化页面，收起App列表---**/
        requireView().findViewById<RelativeLayout>(R.id.rl_panel)?.performClick()
    }

    override fun onFragmentFirstVisible() {

    }

    override fun setListensers() {

    }

    /**
     * Only registers made in initVariable are undone here.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != myReceiver) {
            mContext.unregisterReceiver(myReceiver)
        }

    }

    /**
     * 获取App列表
     * 是否获取到 default appid
     */
    fun setIsGetAppList(isGetAppList: Boolean) {
        // Passing false makes the next refreshData request the list again and lets its reply be
        // applied; passing true skips the request.
        this.isGetAppList = isGetAppList
    }

    /**
     * 刷新交易所数据
     */
    fun refreshNotify() {
        // mAppList is empty both before the list loads and when the server returned a single app,
        // so either case triggers a refresh.
        if (mAppList.isEmpty()) {
            refreshData()
        }
    }

    private fun refreshData() {
        // Before the list arrives a refresh becomes a list request; the reply calls refreshData
        // again if the fragment is visible.
        if (!isGetAppList) {
            appList()
            return
        }

        // A logged-out user gets the held-orders tab selected, and no panel is resumed.
        if (!UserUtil.getIsLogin(mContext)) {
            requireView().findViewById<RadioButton>(R.id.rb_order_list)?.performClick()
            return
        }

        requireView().findViewById<OrderHoldView>(R.id.view_order_list)?.onResume()

        requireView().findViewById<OrderHangView>(R.id.view_order_hang)?.onResume()

        //判断用户登录，是否交易所是否交易过
        if (!UserUtil.isNoTrade(activity)) {
            //true 隐藏  false可见
            requireView().findViewById<RadioButton>(R.id.rb_trade_history)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_question)?.visibility = View.VISIBLE
            // Trade history is resumed only when its tab is visible.
            requireView().findViewById<TradeRecordView>(R.id.view_trade_history)?.onResume()
        } else {
            // When UserUtil.isNoTrade is true, both the history tab and the help icon are hidden.
            requireView().findViewById<RadioButton>(R.id.rb_trade_history)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_question)?.visibility = View.GONE
        }

        // The fund panel is resumed whether or not the user has traded.
        requireView().findViewById<FundRecordView>(R.id.view_fund_record)?.onResume()

    }

    private fun setOnClick() {
        // Only the RadioGroup lookup is null-safe; the other four calls dereference the view
        // directly, so those ids must exist in the layout.
        requireView().findViewById<RadioGroup>(R.id.rg_group)?.setOnCheckedChangeListener(this)
        requireView().findViewById<TextView>(R.id.tv_app_name).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_custom_service).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_question).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_panel).setOnClickListener(this)
    }

    /**
     * RadioGroup点击监听
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // All four panels are hidden first so that the when below leaves at most one visible; an
        // unmatched checkedId leaves them all hidden.
        requireView().findViewById<OrderHoldView>(R.id.view_order_list)?.visibility = View.GONE
        requireView().findViewById<OrderHangView>(R.id.view_order_hang)?.visibility = View.GONE
        requireView().findViewById<TradeRecordView>(R.id.view_trade_history)?.visibility = View.GONE
        requireView().findViewById<FundRecordView>(R.id.view_fund_record)?.visibility = View.GONE
        // 设置文字大小
        val count = group.childCount
        for (i in 0 until count) {
            // The cast assumes every child of the group is a RadioButton; the checked one gets
            // 17sp and the rest 15sp.
            val btn = group.getChildAt(i) as RadioButton
            if (btn.isChecked) {
                btn.textSize = 17f
            } else {
                btn.textSize = 15f
            }
        }

        when (checkedId) {
            R.id.rb_order_list -> {
                requireView().findViewById<OrderHoldView>(R.id.view_order_list)?.visibility = View.VISIBLE
                requireView().findViewById<OrderHoldView>(R.id.view_order_list)?.onResume()
            }
            R.id.rb_hang_order -> {
                requireView().findViewById<OrderHangView>(R.id.view_order_hang)?.visibility = View.VISIBLE
                requireView().findViewById<OrderHangView>(R.id.view_order_hang)?.onResume()
            }
            R.id.rb_trade_history -> {
                requireView().findViewById<TradeRecordView>(R.id.view_trade_history)?.visibility = View.VISIBLE
                requireView().findViewById<TradeRecordView>(R.id.view_trade_history)?.onResume()
            }
            R.id.rb_fund_record -> {
                requireView().findViewById<FundRecordView>(R.id.view_fund_record)?.visibility = View.VISIBLE
                requireView().findViewById<FundRecordView>(R.id.view_fund_record)?.onResume()
            }
        }
    }

    /**
     * 控件点击监听
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_app_name -> {
                //App切换按钮
                if (mAppMap.size != 0) {
                    if (mAppList.size != 0) {
                        val llDown = requireView().findViewById<LinearLayout>(R.id.ll_down)
                        if (llDown?.visibility == View.GONE) {
                            //中间部分可点击，客服、帮助中心 按钮不可点击
                            llDown?.visibility = View.VISIBLE
                            // While the list is open, the surrounding panel takes clicks, and
                            // tapping it runs the rl_panel branch that closes the list.
                            requireView().findViewById<RelativeLayout>(R.id.rl_panel)?.isClickable = true
                            requireView().findViewById<ImageView>(R.id.iv_custom_service)?.isClickable = false
                            requireView().findViewById<ImageView>(R.id.iv_question)?.isClickable = false
                        } else {
                            //客服、帮助中心 按钮可点击，中间部分不可点击
                            requireView().findViewById<RelativeLayout>(R.id.rl_panel)?.isClickable = false
                            requireView().findViewById<ImageView>(R.id.iv_custom_service)?.isClickable = true
                            requireView().findViewById<ImageView>(R.id.iv_question)?.isClickable = true
                            requireView().findViewById<LinearLayout>(R.id.ll_down)?.visibility = View.GONE
                        }
                    }
                }

            }
            R.id.iv_custom_service -> {
                //客服
                CustomerUtil.customerService(mContext)
            }
            // "type=1" is appended straight onto getTradeHelpUrl(), so that base URL has to end
            // with its query separator.
            R.id.iv_question -> {
                //帮助中心按钮
                RouteUtil.loadUrl(mContext, NetConstantValue.getTradeHelpUrl() + "type=1", "交易所规则")
            }
            // Also run through performClick at the end of initVariable, so the screen starts with
            // the list collapsed and the side icons clickable.
            R.id.rl_panel -> {
                requireView().findViewById<LinearLayout>(R.id.ll_down)?.visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_panel)?.isClickable = false
                requireView().findViewById<ImageView>(R.id.iv_custom_service)?.isClickable = true
                requireView().findViewById<ImageView>(R.id.iv_question)?.isClickable = true
            }
        }
    }

    /**
     * Dialog监听 ========================================
     */
    override fun onCancel() {
    }

    override fun dialogAccountInfo() {
        //获取账户信息
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.getAccountInfo()
    }

    /**
     * The price is looked up with the dialog's current code. If the map has no entry for that
     * code, for example code "A" when the map holds only "B", the !! throws NullPointerException.
     */
    override fun dialogSetPrice(map: Map<String, LatestProPriceBean>) {
        //实时价格
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setNewPrice(map[requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.getCode()]!!.latest_price)
    }

    /**
     * Reports showing only while the dialog view is VISIBLE; a layout without the dialog gives
     * false.
     */
    override fun dialogIsShowing(): Boolean {
        //对话框是否正在显示
        return if (requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order) != null) {
            requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.visibility == View.VISIBLE
        } else
            false
    }

    fun dismiss() {
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.dismiss()
    }

    /**
     * TabviewListenser监听  ====================================
     */
    override fun onClickKline(bundle: Bundle) {
    }

    /**
     * The type and group are set before init and show; this is the same sequence as the next
     * overload, which also passes a listener into init.
     */
    override fun showCreateOrderDialog(tradeType: Int, group: ProGroupBean, account: ResAccountBean) {
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setmTradeType(tradeType)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setmGroup(group)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.init(account)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.show()
    }

    override fun showCreateOrderDialog(tradeType: Int, group: ProGroupBean, account: ResAccountBean, listener: CreateOrderDialog.CreateOrderDialogListener) {
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setmTradeType(tradeType)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setmGroup(group)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.init(account, listener)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.show()
    }

    override fun onClickOrderDetail(bundle: Bundle) {

    }

    /**
     * "mGroupBean" and "account" must be present, since the casts throw on a missing value.
     * "float_point" and "price" default to the empty string.
     */
    override fun showCreateOrderDialog(bundle: Bundle, hangEditCloseListener: HangEditCloseListener) {
        val mGroup = bundle.getSerializable("mGroupBean") as ProGroupBean
        val mAccount = bundle.getSerializable("account") as ResAccountBean
        val mDirection = bundle.getInt("tradetype")
        val id = bundle.getString("id")
        val rate = bundle.getString("float_point", "")
        val price = bundle.getString("price", "")
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setFloat_point(rate)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setTempPrice(price)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setmTradeType(mDirection)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setId(id)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setmGroup(mGroup)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.init(mAccount)
        requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.show()

        // The close listener is attached only when the bundle carried an "id".
        if (null != id) {
            requireView().findViewById<CreateOrderDialog>(R.id.dialog_create_order)?.setHangEditCloseListener(hangEditCloseListener)
        }
    }

    /**=============App切换新 item 列表=========**/
    private fun appList() {

        // The list request is sent with an empty JSON body.
        val nullParams = JSONObject()
        TradeAction(mContext).getAppList(nullParams, object : BaseNetCallBack<ResAppListBean>() {
            override fun onSuccess(resultBean: ResAppListBean?) {
                // initVariable and refreshData can both issue requests; once one reply has been
                // applied, later ones return here.
                if (isGetAppList) {
                    return
                }
                val appListResponse = resultBean?.response
                val appListData = appListResponse?.data
                val appList = appListData?.list
                // A missing or empty list changes nothing and leaves the flag false, so the next
                // refresh asks again.
                if (appList != null && appList.isNotEmpty()) {
                    var name: String
                    val appInfoBean: AppInfoBean
                    // A stored id wins over the server's first entry. For example, stored "7" with
                    // server apps "3" and "7" gives mAppid "7" and a drop-down of "3". A stored id
                    // that the server does not list leaves every server app in the drop-down.
                    if (!TextUtils.isEmpty(UserUtil.getAppId(activity))) {
                        mAppid = UserUtil.getAppId(activity)
                        name = UserUtil.getAppName(activity)
                        appInfoBean = AppInfoBean("", "", "", false)
                        appInfoBean.app_id = mAppid
                        appInfoBean.name = name
                    } else {
                        appInfoBean = appList[0]
                        mAppid = appList[0].app_id
                        name = appList[0].name
                    }
                    // The reply may come after the view is gone, so the view is looked up with view?.
                    view?.findViewById<TextView>(R.id.tv_app_name)?.text = name
                    (mContext.applicationContext as MyApplication).appId = mAppid
                    (mContext.applicationContext as MyApplication).appName = name
                    (mContext.applicationContext as MyApplication).setAppInfoBean(appInfoBean)
                    // Set before the refreshData call below so that call refreshes the panels
                    // instead of requesting again.
                    isGetAppList = true
                    // The map holds the server's apps only, so the placeholder from initVariable goes.
                    mAppMap.clear()
                    for (app in appList) {
                        mAppMap[app.app_id] = app
                    }
                    if (isFragmentVisible) {
                        refreshData()
                    }
                    // With more than one app the name gets a drop-down arrow. setBounds is needed
                    // because setCompoundDrawables draws using the drawable's own bounds.
                    if (appList.size > 1) {
                        val rightImg: Drawable? = ContextCompat.getDrawable(mContext, R.mipmap.icon_trade_more_down)
                        rightImg?.setBounds(0, 0, rightImg.minimumWidth, rightImg.minimumHeight)
                        view?.findViewById<TextView>(R.id.tv_app_name)?.setCompoundDrawables(null, null, rightImg, null)
                        mAppList.clear()
                        // Every app except the selected one goes into the drop-down.
                        for (appId in mAppMap.keys) {
                            if (mAppid != appId) {
                                mAppList.add(mAppMap.getValue(appId))
                            }
                        }
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        // With a single app the arrow is removed and the list emptied, which is
                        // what disables the toggle in onClick.
                        view?.findViewById<TextView>(R.id.tv_app_name)?.setCompoundDrawables(null, null, null, null)
                        mAppList.clear()
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }

            // Failures are ignored; with the flag still false, the next visible refresh retries.
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
            }
        })
    }

    /**
     * position indexes mAppList, which never contains the current app. The choice is saved to
     * UserUtil, which appList prefers over the server's first entry.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

        mAppid = mAppList[position].app_id
        val name = mAppList[position].name
        requireView().findViewById<TextView>(R.id.tv_app_name)?.text = name
        (mContext.applicationContext as MyApplication).appId = mAppid
        (mContext.applicationContext as MyApplication).appName = name
        UserUtil.setAppId(mContext, mAppid)
        UserUtil.setAppName(mContext, name)
        requireView().findViewById<RelativeLayout>(R.id.rl_panel)?.isClickable = false
        requireView().findViewById<ImageView>(R.id.iv_custom_service)?.isClickable = true
        requireView().findViewById<ImageView>(R.id.iv_question)?.isClickable = true
        requireView().findViewById<LinearLayout>(R.id.ll_down)?.visibility = View.GONE
        // The panels refresh before the list rebuild; refreshData does not read mAppList.
        refreshData()

        // The previously selected app returns to the list and the new one leaves it. For example,
        // with apps 3, 5 and 7 and 5 selected the list is [3, 7]; tapping 7 makes it [3, 5].
        mAppList.clear()
        for (appId in mAppMap.keys) {
            if (mAppid != appId) {
                mAppList.add(mAppMap.getValue(appId))
            }
        }
        mAdapter?.notifyDataSetChanged()
        // With no stored uid the user is logged out.
        if (null == UserUtil.getUid(mContext)) {
            (mContext.applicationContext as MyApplication).logout(mContext)
        }
        changeServer()
    }

    /**
     * 切换服务器信息
     */
    private fun changeServer() {
        // The service receives the new app id under "id" through startService. A detached fragment
        // has a null activity, and the cast then throws.
        val intent = Intent(activity, SocketService::class.java)
        val extras = Bundle()
        extras.putString("id", (activity?.applicationContext as MyApplication).getAppId())
        intent.putExtras(extras)
        activity?.startService(intent)

    }

    /**
     * If the held-orders panel is hidden, checking its tab fires onCheckedChanged, which shows and
     * resumes it; if it is already visible it is only resumed.
     */
    fun toMyOrderList() {
        if(null != requireView().findViewById<OrderHoldView>(R.id.view_order_list)){
            if (requireView().findViewById<OrderHoldView>(R.id.view_order_list)?.visibility == View.GONE) {
                requireView().findViewById<RadioButton>(R.id.rb_order_list)?.isChecked = true
            } else {
                requireView().findViewById<OrderHoldView>(R.id.view_order_list)?.onResume()
            }
        }
    }

    /**
     * The same switch for the pending-order panel, without the null guard on the panel view.
     */
    fun toReserveOrderList() {
        if (requireView().findViewById<OrderHangView>(R.id.view_order_hang)?.visibility == View.GONE) {
            requireView().findViewById<RadioButton>(R.id.rb_hang_order)?.isChecked = true
        } else {
            requireView().findViewById<OrderHangView>(R.id.view_order_hang)?.onResume()
        }
    }

    /**
     * As an inner class it reads the fragment's visibility and views; price changes go only to the
     * held-orders panel, and only while the fragment is visible.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "tcp_price_change_action" -> {
                    if (isFragmentVisible) {
                        val orderList = requireView().findViewById<OrderHoldView>(R.id.view_order_list)
                        orderList?.onPriceChange()
                    }
                }
            }
        }

    }
}
