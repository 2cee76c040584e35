/*
 * Runs a recharge screen: it loads amount options, payment channels, tips and a banner through the
 * presenter, lets the user pick one amount and one channel, then submits. Selection state lives in
 * the list items themselves: the item whose default is 1 counts as chosen. notifyAmountLayout
 * swaps or updates the shown amount list, and then notifyPayLayout rebuilds the channel list from
 * the chosen amount's payment types. On submit, channels with bindCard 1 go through the real-name
 * lookup, then the bank card list, then a card activity. Other channels call recharge, whose reply
 * onRechargeSuc routes to a web page, browser or app. A registered broadcast receiver, or a child
 * activity returning RESULT_OK, closes the page.
 */
package com.talnotec.invest.mvp.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenvolin.operate.model.ADInfo
import com.fenvolin.operate.model.ResBankCardListBean
import com.fenvolin.operate.model.ResRechargeBean
import com.fenvolin.operate.net.base.NetCheck
import com.fenvolin.operate.utils.CustomerUtil
import com.fenvolin.operate.utils.ToastUtil
import com.fenvolin.operate.view.PublicDialog
import com.fenvolin.operate.view.RollingProfitView
import com.fenvolin.operate.view.TitleBar
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.bean.ResRealNameBean
import com.talnotec.invest.mvp.contract.PreRechargeContract
import com.talnotec.invest.mvp.entity.Data
import com.talnotec.invest.mvp.entity.NoticeBean
import com.talnotec.invest.mvp.entity.NoticeDataBean
import com.talnotec.invest.mvp.entity.PrehgAmounts
import com.talnotec.invest.mvp.entity.PrehgBean
import com.talnotec.invest.mvp.entity.PrehgPayAmounts
import com.talnotec.invest.mvp.presenter.PreRechargePresenter
import com.talnotec.invest.mvp.ui.adapter.PreAmountAdapter
import com.talnotec.invest.mvp.ui.adapter.PrePayAdapter
import com.talnotec.invest.view.CornerImageView
import com.talnotec.invest.view.PaySafeDialog
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

class PreRechargeActivity : BaseActivity<PreRechargePresenter>(), View.OnClickListener, TitleBar.TitleBarListener,
        OnItemClickListener,
        PreRechargeContract.View {
    private var bannerView: BannerViewPager<ADInfo, PayBannerViewHolder>? = null

    /**
     * Short amount list from the server, with a toggle entry whose coupon is -1 appended in
     * onPreRechargeSuc.
     */
    private var listAmounts: MutableList<PrehgAmounts>? = null
    /**
     * Full amount list from the server, with a toggle entry whose coupon is -2 appended after it.
     */
    private var listAmountAll: MutableList<PrehgAmounts>? = null
    /**
     * Points at whichever of listAmounts or listAmountAll is shown. It is the same list instance
     * that the amount adapter receives, so adapter positions index it directly.
     */
    private var listAmountCur: MutableList<PrehgAmounts>? = null

    /**
     * All channels from the server; listPaysCur holds only those allowed by the chosen amount.
     */
    private var listPays: MutableList<PrehgPayAmounts>? = null
    /**
     * Never reassigned, only cleared and refilled, so the pay adapter keeps holding this one
     * instance.
     */
    private val listPaysCur: MutableList<PrehgPayAmounts>? = mutableListOf()
    /**
     * Payment type codes of the last amount found selected in notifyPayLayout; channels are
     * matched against them by type.
     */
    private var listPayType: MutableList<Int>? = null
    /**
     * Sent with every recharge request.
     */
    private var mAppId: String? = null
    private var amountAdapter: PreAmountAdapter? = null
    private var payAdapter: PrePayAdapter? = null
    /**
     * Holds only the dialog from the latest recharge call; onRechargeSuc and onFail dismiss it.
     */
    private var paySafeDialog: PaySafeDialog? = null

    override fun setContentView(): Int {
        return R.layout.activity_recharge_pre
    }

    override fun initDatas() {
        // An "id" extra in the launching intent overrides the application-wide appId.
        mAppId = intent.extras?.getString("id") ?: myApplication.appId
        myReceiver = MyReceiver()
        // Registered here and unregistered in onDestroy; any broadcast with this action finishes
        // the page.
        registerReceiver(myReceiver, IntentFilter("wechat_pay_success_action"))
        // Adapters are built before the data request, so the response callbacks can call
        // setNewData on them.
        inintRv()
        rechargeData()
    }

    override fun createPresenter(): PreRechargePresenter {
        return PreRechargePresenter()
    }

    private fun inintRv() {
        // Amount options are laid out three per row.
        val amountLayoutManager =
                GridLayoutManager(mContext, 3)
        amountLayoutManager.isSmoothScrollbarEnabled = true
        amountLayoutManager.isAutoMeasureEnabled = true
        val payLayoutManager =
                LinearLayoutManager(mContext)
        payLayoutManager.isSmoothScrollbarEnabled = true
        payLayoutManager.isAutoMeasureEnabled = true

        // Both lists are still null here; the real data arrives later through setNewData.
        amountAdapter =  PreAmountAdapter(listAmounts)
        payAdapter = PrePayAdapter(listPays)

        findViewById<RecyclerView>(R.id.rv_money)?.apply {
            layoutManager = amountLayoutManager
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = amountAdapter
        }

        findViewById<RecyclerView>(R.id.rv_channel)?.apply {
            layoutManager = payLayoutManager
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = payAdapter
        }

        // One listener serves both lists; onItemClick tells them apart by adapter class.
        amountAdapter?.setOnItemClickListener(this)
        payAdapter?.setOnItemClickListener(this)

        // Prompt text is fixed in code rather than taken from the response.
        findViewById<TextView>(R.id.tv_prompt)?.text = "\u8d44\u91d1\u5b58\u5165\u793a\u4f8b\u5e73\u53f0\u8d26\u6237\uff0c\u653f\u5e9c\u76d1\u7ba1\uff0c\u6b63\u89c4\u4ea4\u6613"
        findViewById<TextView>(R.id.tv_recharge_rule)?.setOnClickListener(this)
        findViewById<Button>(R.id.bt_submit)?.setOnClickListener(this)
    }

    override fun onResume() {
        // Paired with onPageEnd in onPause under the same page name, so analytics counts time
        // spent on this page.
        MobclickAgent.onPageStart("\u9009\u62e9\u5145\u503c\u91d1\u989d")
        super.onResume()
        // The notice strip is requested on every resume, so it refreshes whenever the page comes
        // back into view.
        prRechargeNotice()
    }

    override fun onPause() {
        MobclickAgent.onPageEnd("\u9009\u62e9\u5145\u503c\u91d1\u989d")
        super.onPause()
    }

    override fun onDestroy() {
        // Guards against a receiver that was never created, because unregistering an unknown
        // receiver throws.
        if (myReceiver != null) unregisterReceiver(myReceiver)
        super.onDestroy()
    }

    override fun onLeftClick() {}

    override fun setListensers() {
        findViewById<TitleBar>(R.id.tb_title)?.setTieleBarListener(this)
    }

    override fun onClickBack(): Boolean {
        return true
    }

    private fun rechargeData() {
        mPresenter?.prRechargeData(this)
    }

    private fun prRechargeNotice() {
        mPresenter?.prRechargeNotice(this)
    }

    /**
     * Example: tapping the coupon -1 entry at the end of the short list passes -2, which switches
     * to the full list. Tapping the coupon -2 entry in the full list passes -1, which switches
     * back to the short list. Any other entry is selected at its position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is PreAmountAdapter) {
            // Coupon -1 / -2 mark the entries that switch between the short and the full amount list
            when ((adapter.data[position] as PrehgAmounts).coupon) {
                -2 -> notifyAmountLayout(
                        -1
                )
                -1 -> notifyAmountLayout(
                        -2
                )
                else -> notifyAmountLayout(
                        position
                )
            }
        } else if (adapter is PrePayAdapter) {
            // Clears every channel flag, then flags only the tapped one, so at most one channel is
            // chosen. The position is valid because the adapter was given listPaysCur itself.
            if (listPaysCur != null && listPaysCur.isNotEmpty()) {
                for (data in listPaysCur) {
                    data.default = 0
                }
                listPaysCur[position].default = 1
            }

            payAdapter?.setNewData(listPaysCur)
            payAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the short amount list; it is called once the server data has been loaded.
     */
    private fun notifyLayout() {
        notifyAmountLayout(-1)
    }

    private fun notifyPayLayout() {
        var value = 0
        // The last amount with default == 1 decides the payment types and the shown value. With no
        // amount selected, value stays 0 and listPayType keeps what it held before (none before the
        // first selection, so no payment is offered).
        for (i in 0 until listAmountCur?.size!!) {
            if (listAmountCur?.get(i)?.default == 1) {
                listPayType = listAmountCur!![i].payment
                value = listAmountCur!![i].amount
            }
        }

        // Rebuilds the channel list in listPays order, not in listPayType order. Example: channel
        // types [1,2,3] with allowed types [3,1] give [1,3], and channel 1 becomes preselected.
        // Every matched channel has its flag reset first.
        listPaysCur?.clear()
        for (i in 0 until listPays?.size!!) {
            for (type in listPayType.orEmpty()) {
                if (listPays!![i].type == type) {
                    listPays!![i].default = 0
                    listPaysCur?.add(listPays!![i])
                }
            }
        }
        // Shows the chosen amount, or 0 when nothing is selected.
        findViewById<TextView>(R.id.tv_recharge_value)?.text = "" + value.toString()
        // The first allowed channel becomes the default, so every amount change also resets the
        // channel choice.
        if (listPaysCur!!.isNotEmpty()) {
            listPaysCur[0].default = 1
        }
        payAdapter?.setNewData(listPaysCur)
        payAdapter?.notifyDataSetChanged()
    }

    /**
     * -2 shows the full list and -1 the short list; any other value selects that index in the
     * current list. Switching lists leaves each item's default flag untouched, so an earlier
     * choice in the other list comes back with it.
     */
    private fun notifyAmountLayout(position: Int) {
        listAmountCur = when (position) {
            -2 -> {
                listAmountAll
            }
            -1 -> {
                listAmounts
            }
            else -> {
                // Only the shown list is cleared; flags in the other list keep their old state.
                for (data in listAmountCur!!) {
                    data.default = 0
                }
                listAmountCur!![position].default = 1
                listAmountCur
            }
        }
        amountAdapter?.setNewData(listAmountCur)
        amountAdapter?.notifyDataSetChanged()
        // The channel list is always rebuilt after an amount change, because the allowed payment
        // types depend on the chosen amount.
        notifyPayLayout()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Shows the recharge rules dialog.
            com.fenvolin.jinrizhitou.R.id.tv_recharge_rule -> {
                PublicDialog.rechargeDesc(this)
            }
            com.fenvolin.jinrizhitou.R.id.bt_submit -> {
                // Submission is blocked with a toast while there is no network connection.
                if (!NetCheck.isNetConnected(mContext)) {
                    ToastUtil.showToast(mContext, "\u8bf7\u68c0\u67e5\u7f51\u7edc")
                } else {
                    paySubmit()
                }
            }
        }
    }

    private fun paySubmit() {
        // Requires non-empty channel and amount lists before it reads any selection.
        if (listPaysCur == null || listPaysCur.size <= 0 || listAmountCur == null || listAmountCur!!.isEmpty()) {
            ToastUtil.showToast(mContext, "\u8bf7\u6b63\u786e\u9009\u62e9\u91d1\u989d\u5145\u503c\u6216\u65b9\u5f0f")
        } else {
            var type = 0
            var value = 0
            var status = 0
            var isBank = 0
            // Reads the flagged channel. If none is flagged, status stays 0 and the maintenance
            // toast below is shown.
            for (data in listPaysCur) {
                if (data.default == 1) {
                    type = data.type
                    status = data.status
                    isBank = data.bindCard
                }
            }
            if (status == 0) {
                ToastUtil.showToast(mContext, "\u8be5\u652f\u4ed8\u901a\u9053\u7ef4\u62a4\u4e2d...")
            } else {
                // Takes the amount of the flagged item in the shown list; if none is flagged, it
                // stays 0 and is rejected below.
                for (data in listAmountCur!!) {
                    if (data.default == 1) {
                        value = data.amount
                    }
                }
                // Analytics events are sent before the type and value check, so rejected
                // submissions are counted too.
                MobclickAgent.onEvent(mContext, "Recharge_total")
                MobclickAgent.onEvent(mContext, "Recharge_total_type", "" + type.toString())
                if (type == 0 || value == 0) {
                    ToastUtil.showToast(mContext, "\u8bf7\u6b63\u786e\u9009\u62e9\u91d1\u989d\u5145\u503c\u6216\u65b9\u5f0f")
                } else {
                    // Card-bound channels first need real-name data. After a successful lookup it
                    // is cached in realNameBean, and later submits go straight to the card list.
                    if (isBank == 1) {
                        if (realNameBean == null) {
                            getBankRealName(value, type)
                        } else {
                            getMyBankCardList(value, type)
                        }
                    } else {
                        recharge(value, type)
                    }
                }
            }
        }
    }

    private fun recharge(value: Int, type: Int) {
        // The dialog is shown before the request starts; onRechargeSuc or onFail dismisses it.
        showDialog()
        mPresenter?.recharge(
                this, value, type, mAppId
        )
    }

    private fun showDialog() {
        // A new dialog is made for each call, and the field keeps only the newest one.
        paySafeDialog = PaySafeDialog(mContext)
        XPopup.Builder(mContext).hasShadowBg(true)
                .asCustom(paySafeDialog).show()
    }

    /**
     * Loads the user's real-name data before the bank card list is requested.
     */
    private fun getBankRealName(value: Int, type: Int) {
        mPresenter?.getBankRealName(mContext, value, type)
    }

    private fun getMyBankCardList(value: Int, type: Int) {
        mPresenter?.getMyBankCardList(mContext, value, type)
    }

    /**
     * Created and registered in initDatas.
     */
    private var myReceiver: MyReceiver? = null

    // Closes the page once a WeChat payment has succeeded
    private inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(
                context: Context,
                intent: Intent
        ) {
            // Ignores the intent's contents; receiving the broadcast is enough to close the page.
            finish()
        }
    }

    /**
     * Copies the real-name and bank card details into the bundle.
     */
    private fun handlData(bundle: Bundle) {
        val cardData = realNameBean
        // A missing bean or field stores null under that key rather than skipping it.
        bundle.putString("real_name", cardData?.response?.data?.card_user_name)
        bundle.putString("id_card", cardData?.response?.data?.card_no)
        bundle.putString("bank_mobile", cardData?.response?.data?.bank_mobile)
        bundle.putString("bank_name", cardData?.response?.data?.bank_name)
        bundle.putString("province", cardData?.response?.data?.province)
        bundle.putString("city", cardData?.response?.data?.city)
    }

    /**
     * Set only when a real-name reply carries data; while it is null, each card-bound submit
     * fetches it again.
     */
    private var realNameBean: ResRealNameBean? = null

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(
                requestCode,
                resultCode,
                data
        )
        // The request code is not checked, so any child activity returning RESULT_OK shows the
        // toast and closes this page.
        if (resultCode == RESULT_OK) {
            ToastUtil.showToast(mContext, "\u652f\u4ed8\u6210\u529f")
            finish()
        }
    }

    override fun onRightClick() {
        // The right title button opens customer service.
        CustomerUtil.customerService(mContext)
    }

    override fun onPreRechargeSuc(data: PrehgBean?) {
        if (data?.response?.data != null) {
            listAmounts = data.response?.data?.amounts
            listAmountAll = data.response?.data?.amountsAll
            listPays = data.response?.data?.payments

            initBanner(data.response?.data)
            if (data.response!!.data?.tips != null) {
                findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tip_title).visibility = View.VISIBLE
                // Turns literal backslash-n pairs from the server into real line breaks; for
                // example "a\\nb" shows as two lines.
                findViewById<TextView>(R.id.tv_tip).text = (data.response!!.data?.tips?.toString()?.replace(
                        "\\n",
                        "\n"
                ))

            } else {
                findViewById<TextView>(R.id.tv_tip).visibility = View.GONE
                findViewById<TextView>(R.id.tv_tip_title).visibility = View.GONE
            }
            // Entries that switch between the short and the full amount list
            val coupon = PrehgAmounts()
            coupon.coupon = -1
            // Appended after the real amounts, so the toggle entry shows as the last cell.
            listAmounts?.add(coupon)

            val couponAll = PrehgAmounts()
            couponAll.coupon = -2
            listAmountAll?.add(couponAll)
            // Builds the amount and channel lists; the short list is shown and no amount is
            // flagged yet.
            notifyLayout()
        }
    }

    /**
     * Shows the banner container only when the image list is non-empty; a null or empty list hides
     * it.
     */
    private fun initBanner(data: Data?) {
        data?.imageList?.apply {
            if (isNotEmpty()) {
                val adList: ArrayList<ADInfo>? = data.imageList
                val bannerViewPager: BannerViewPager<ADInfo, PayBannerViewHolder>? =
                        findViewById(R.id.banner_view)
                findViewById<FrameLayout?>(R.id.banner_contain)?.visibility = View.VISIBLE
                // Pages rotate every 3000 ms and loop automatically. The indicator gap and sizes
                // are converted from dp, and the other numbers are passed through as style
                // constants.
                bannerViewPager?.setInterval(3000)?.setCanLoop(true)?.setAutoPlay(true)?.setPageStyle(
                        8
                )?.setIndicatorStyle(4)?.setIndicatorGravity(
                        0
                )?.setIndicatorSlideMode(0)?.setIndicatorSliderGap(
                        BannerUtils.dp2px(4f)
                )?.setOrientation(0)?.setIndicatorHeight(
                        BannerUtils.dp2px(4f)
                )?.setIndicatorSliderWidth(BannerUtils.dp2px(8f), BannerUtils.dp2px(12f))?.setIndicatorSliderColor(
                        mContext.resources.getColor(R.color.gray),
                        mContext.resources.getColor(R.color.white)
                )?.setAdapter(PayBannerAdapter())?.setOnPageClickListener(object :
                        BannerViewPager.OnPageClickListener {
                    override fun onPageClick(position: Int) {
                        // The position indexes the same adList that was given to create.
                        onClickBanner(adList!![position].url)
                    }
                })?.create(adList)
            } else {
                findViewById<FrameLayout?>(R.id.banner_contain)?.visibility = View.GONE
            }
        } ?: run {
            findViewById<FrameLayout?>(R.id.banner_contain)?.visibility = View.GONE
        }

    }

    private fun onClickBanner(url: String) {
        // A URL that contains "action=task", in any letter case, opens the task center instead of
        // a web page.
        if (url.contains(
                        "action=task",
                        true
                )
        ) {
            gotoActivity(
                    mContext, TaskCenterActivity::class.java, null
            )
            return
        }
        // All other banner URLs open through RouteUtil with a fixed title.
        RouteUtil.loadUrl(mContext, url, "\u6d3b\u52a8")
    }

    /**
     * Binds each ADInfo into an item_home_banner page.
     */
    inner class PayBannerAdapter : BaseBannerAdapter<ADInfo, PayBannerViewHolder>() {
        override fun onBind(
                holder: PayBannerViewHolder,
                data: ADInfo?,
                position: Int,
                pageSize: Int
        ) {
            holder.bindData(data!!, position, pageSize)
        }

        override fun createViewHolder(
                itemView: View,
                viewType: Int
        ): PayBannerViewHolder {
            return PayBannerViewHolder(itemView)
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_home_banner
        }
    }

    inner class PayBannerViewHolder(itemView: View) : BaseViewHolder<ADInfo>(itemView) {
        init {
            // The corner radius is set once when the holder is created, not on each bind.
            val border: CornerImageView = findView(R.id.banner_image)
            border.setRoundCorner(BannerUtils.dp2px(5f))
        }

        override fun bindData(
                data: ADInfo,
                position: Int,
                pageSize: Int
        ) {
            (findView(R.id.banner_image) as ImageView).let {
                // Loads the banner image with a white placeholder while it downloads.
                Glide.with(it).load(data.img).placeholder(R.color.white).into(it)
            }
        }
    }

    /**
     * With no card list, the add-card screen opens. RealName tells it whether identity fields were
     * copied in, and BindBank is false. With cards present, BindWithRechargeActivity receives the
     * amount, type and server message.
     */
    override fun onBankCardListSuc(data: ResBankCardListBean?, value: Int, type: Int) {
        val cardList = data?.response?.data
        if (cardList == null) {
            val bundle = Bundle()
            if (realNameBean != null) {
                handlData(bundle)
                bundle.putBoolean("RealName", true)
            } else {
                bundle.putBoolean("RealName", false)
            }
            MobclickAgent.onEvent(mContext, "UnionPay_Recharge_Submit_Add")
            bundle.putBoolean("BindBank", false)
            // The type is sent as a String, the same as in the bind branch.
            bundle.putString("type", "" + type.toString())
            gotoActivity(
                    mContext, AddBankCardActivity::class.java, bundle
            )
        } else {
            if (type != 0) {
                val bundle = Bundle()
                bundle.putString("real_tip", data?.response?.message)
                bundle.putString("amount", "" + value.toString())
                bundle.putString("type", "" + type.toString())
                if (realNameBean != null) {
                    handlData(bundle)
                }
                gotoActivity(
                        mContext, BindWithRechargeActivity::class.java, bundle
                )
            } else {
                ToastUtil.showToast(mContext, "\u8bf7\u9009\u652f\u4ed8\u65b9\u5f0f\uff01")
            }
        }
    }

    override fun onRechargeSuc(data: ResRechargeBean?) {
        // Dismisses the wait dialog first, whatever the reply holds.
        paySafeDialog?.dismiss()
        // Routes the reply by its type string; a null or unknown type does nothing after the
        // dismissal.
        when (data?.response?.data?.type) {
            "open_url" -> {
                // The "wx" flag changes only the title passed to the web page.
                if ("wx" == data?.response?.data?.flag) {
                    RouteUtil.loadUrl(
                            mContext, data?.response?.data?.url, "wx\u5145\u503c"
                    )
                } else {
                    RouteUtil.loadUrl(
                            mContext, data?.response?.data?.url, "\u5145\u503c"
                    )
                }
            }
            "open_browser" -> {
                // Hands the URL to any app that can view it; this branch has no try/catch.
                val uri = Uri.parse(data?.response?.data?.url)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            "open_app" -> {
                try {
                    // The URL is parsed as an intent: URI. Adding BROWSABLE and clearing the
                    // component and selector keeps the URL from naming an exact target, so only
                    // activities that accept browsable intents can take it. Parse and launch errors
                    // are caught and logged.
                    val intent = Intent.parseUri(data?.response?.data?.url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory("android.intent.category.BROWSABLE")
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onRealNameDataSuc(data: ResRealNameBean?, value: Int, type: Int) {
        // Caches the data only when it is present, but always goes on to the card list. After a
        // failed lookup, onBankCardListSuc therefore reports RealName as false.
        if (data?.response?.data != null) {
            realNameBean = data
        }
        getMyBankCardList(value, type)
    }

    override fun onRechargeNoticeSuc(data: NoticeDataBean?) {
        if (data?.response?.data != null) {
            // The notice container is shown whenever data exists. The rolling view becomes visible
            // even when the list is empty, but it is fed only when the list has items.
            findViewById<RelativeLayout>(R.id.iv_noticeData)?.visibility = View.VISIBLE
            val list: MutableList<NoticeBean>? = data.response.data?.list
            try {
                findViewById<ImageView>(R.id.iv_profit_image)?.visibility = View.VISIBLE
                findViewById<RollingProfitView>(R.id.rpv_brocast)?.visibility = View.VISIBLE
                if (list != null && list.isNotEmpty()) {
                    findViewById<RollingProfitView>(R.id.rpv_brocast)?.setData(list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            findViewById<RelativeLayout>(R.id.iv_noticeData)?.visibility = View.GONE
        }
    }

    override fun onNoticeFail() {
        // A failed notice request hides the whole notice container.
        findViewById<RelativeLayout>(R.id.iv_noticeData)?.visibility = View.GONE
    }

    override fun onFail() {
        // Only the wait dialog is dismissed; no message is shown here.
        paySafeDialog?.dismiss()
    }
}
