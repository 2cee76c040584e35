/*
 * Builds the account screen and keeps it in step with login state. Each time the fragment becomes
 * visible, refreshView asks MinePresenter for the welfare task list and, if the user is logged in,
 * for the account data. Meanwhile it fills logged-out defaults and configuration-driven banners
 * from myApplication.loginRegistImgBean itself. The presenter answers through the
 * MineContract.View callbacks: onPeopleSuccess copies balances, ticket totals and buy permission
 * into UserUtil and the header views, and onWelfareSuccess fills the task adapter or hides that
 * section. Header and menu clicks go through onClick, task buttons through onItemChildClick, and
 * the follow switch through onCheckedChanged.
 */
package com.talnotec.invest.mvp.ui.fragment

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.model.ResAccountBean
import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.net.base.NetCheck
import com.fenvolin.operate.utils.CustomerUtil
import com.fenvolin.operate.utils.ToastUtil
import com.fenvolin.operate.utils.UserUtil
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseFragment
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.di.component.DaggerMineComponent
import com.talnotec.invest.mvp.contract.MineContract
import com.talnotec.invest.mvp.entity.WelfareBean
import com.talnotec.invest.mvp.entity.WelfareData
import com.talnotec.invest.mvp.presenter.MinePresenter
import com.talnotec.invest.mvp.ui.activity.CouponActivity
import com.talnotec.invest.mvp.ui.activity.IntegralMallActivity
import com.talnotec.invest.mvp.ui.activity.PreRechargeActivity
import com.talnotec.invest.mvp.ui.activity.RegisterLoginActivity
import com.talnotec.invest.mvp.ui.activity.SettingActivity
import com.talnotec.invest.mvp.ui.activity.TakeGoodsListActivity
import com.talnotec.invest.mvp.ui.activity.TaskCenterActivity
import com.talnotec.invest.mvp.ui.activity.WithDrawActivity
import com.talnotec.invest.mvp.ui.adapter.MineTaskAdapter

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment: BaseFragment<MinePresenter>(),MineContract.View, View.OnClickListener, OnItemChildClickListener,
    CompoundButton.OnCheckedChangeListener {

    // Last task list received in onWelfareSuccess; null until the first response that carries a
    // list.
    var dataList: List<WelfareData>? = null
    // Account data from the latest onPeopleSuccess; it is only read back inside that method.
    private var userData: ResAccountBean.Response.Data? = null
    // The adapter is built while dataList is still null; rows arrive later through setNewData in
    // onWelfareSuccess.
    var mAdapter: MineTaskAdapter = MineTaskAdapter(dataList)

    override fun setContentView(): Int = R.layout.fragment_mine

    override fun initInject() {
        DaggerMineComponent.builder().build().inject(this)
    }

    override fun onFragmentFirstVisible() {
        // The RecyclerView is wired only once, on first visibility. This fragment becomes the
        // child-click listener so task buttons reach onItemChildClick.
        view?.findViewById<RecyclerView>(R.id.rv_task)?.apply {
            layoutManager = LinearLayoutManager(mContext)
            mAdapter.setOnItemChildClickListener(this@MineFragment)
            adapter = mAdapter
        }
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        // Only the switch to visible triggers a reload, so returning from login, recharge or other
        // pages refreshes the data; hiding does nothing.
        if (isVisible){
            refreshView()
        }
    }

    fun refreshView(){
        // An exception anywhere in the refresh is printed and the remaining steps are skipped,
        // including the listener setup in setOnClick.
        try {
            // The task list is requested whether or not a login is stored, so logged-out users
            // still get the task section.
            mPresenter?.getWelfare(activity)
            if (UserUtil.getIsLogin(mContext)){
                mPresenter?.getPeople(activity)
            }else{
                // Logged-out state: placeholder avatar and login prompt, level and follow row
                // hidden, and every counter set to "0" so values from an earlier login do not
                // remain on screen.
                tv_level.visibility = View.GONE
                tv_name.text = "手机快捷登录"
                img_heard.setImageResource(R.mipmap.img_header)
                ll_follow.visibility = View.GONE
                // login_extend is rendered as HTML when present; without it the promo line is
                // hidden.
                myApplication?.loginRegistImgBean?.login_extend?.let {
                    tv_content.text = Html.fromHtml(myApplication.loginRegistImgBean.login_extend)
                    tv_content.visibility = View.VISIBLE
                }?:let {
                    tv_content.visibility = View.GONE
                }
                tv_money.text = "0"
                tv_integral.text = "0"
                tv_grow.text = "0"
                tv_differ.text = "0"
                tv_couponNum.text = "0"
            }
            // Falls back to the fixed label whenever the configuration has no rechange_extend.
            myApplication?.loginRegistImgBean?.rechange_extend?.let {
                tv_recharge_gift.text = myApplication?.loginRegistImgBean?.rechange_extend
            }?:let {
                tv_recharge_gift.text = "充值活动"
            }

            // The task-center banner appears only when htop_img is set; the same view is the click
            // target that opens TaskCenterActivity.
            myApplication?.loginRegistImgBean?.htop_img?.let {
                GlideUtils.loadImage(mContext,myApplication?.loginRegistImgBean?.htop_img,iv_task)
                iv_task.visibility = View.VISIBLE
            }?:let {
                iv_task.visibility = View.GONE
            }

            // Attached on every refresh. onPeopleSuccess later sets isChecked in code, and that
            // also fires this listener.
            sw_follow?.setOnCheckedChangeListener(this)

            // The isNoTrade flag hides the level and the pickup-orders row regardless of login,
            // and onClick also ignores ll_know while it is set.
            if (UserUtil.isNoTrade(mContext)){
                tv_level.visibility = View.GONE
                ll_take.visibility = View.GONE
            }else{
                ll_take.visibility = View.VISIBLE
            }

            // Re-registering on each refresh replaces the earlier listener on each view rather
            // than adding another one.
            setOnClick()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setOnClick(){
        ll_know.setOnClickListener(this)
        ll_service.setOnClickListener(this)
        iv_task.setOnClickListener(this)
        ll_privacy.setOnClickListener(this)
        ll_setting.setOnClickListener(this)
        tv_recharge_now.setOnClickListener(this)
        ll_take.setOnClickListener(this)
        tv_payMoney.setOnClickListener(this)
        tv_giveMoney.setOnClickListener(this)
        tv_coupon.setOnClickListener(this)
        tv_couponNum.setOnClickListener(this)
        tv_integShop.setOnClickListener(this)
        rl_person.setOnClickListener(this)
        ll_service_telephone.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Most branches follow one pattern: log an analytics event, check the network where the
        // page needs it, then open the activity when logged in or call myApplication.logout
        // otherwise.
        when(v?.id){
            com.fenvolin.jinrizhitou.R.id.ll_know ->{ //新手学堂
                if (!UserUtil.isNoTrade(mContext)){
                    MobclickAgent.onEvent(mContext,"click_new")
                    RouteUtil.loadUrl(mContext, NetConstantValue.getFAQUrl(),"新手学堂")
                }
            }
            com.fenvolin.jinrizhitou.R.id.ll_privacy ->{
                RouteUtil.loadUrl(mContext, NetConstantValue.getPrivacyUrl(),"隐私政策")
            }
            com.fenvolin.jinrizhitou.R.id.ll_service ->{ //客服
                CustomerUtil.customerService(mContext)
            }
            com.fenvolin.jinrizhitou.R.id.ll_take ->{ //提货订单
                if (UserUtil.getIsLogin(mContext)){
                    gotoActivity(mContext,TakeGoodsListActivity::class.java,null)
                }else{
                    myApplication.logout(mContext)
                }
            }
            com.fenvolin.jinrizhitou.R.id.tv_shop ->{
            }
            com.fenvolin.jinrizhitou.R.id.tv_giveMoney ->{ //提现
                MobclickAgent.onEvent(mContext, "My_withdrawal")
                // The network check comes first, so an offline user sees the toast even when not
                // logged in.
                if (!NetCheck.isNetConnected(mContext)) {
                    ToastUtil.showToast(mContext, "请检查网络")
                } else {
                    if (UserUtil.getIsLogin(mContext)){
                        gotoActivity(mContext,WithDrawActivity::class.java,null)
                    }else{
                        myApplication.logout(mContext)
                    }
                }
            }

            com.fenvolin.jinrizhitou.R.id.iv_task ->{ //前往任务中心
                MobclickAgent.onEvent(mContext, "My_task_center")
                gotoActivity(mContext,TaskCenterActivity::class.java,null)
            }
            com.fenvolin.jinrizhitou.R.id.ll_setting ->{ //前往系统设置
                gotoActivity(activity,SettingActivity::class.java,null)
            }

            // Both recharge buttons share this branch and log the same event name.
            com.fenvolin.jinrizhitou.R.id.tv_recharge_now,com.fenvolin.jinrizhitou.R.id.tv_payMoney ->{ //立即充值
                MobclickAgent.onEvent(mContext, "My_top_up")
                if (!NetCheck.isNetConnected(mContext)) {
                    ToastUtil.showToast(mContext, "请检查网络")
                } else {
                    if (UserUtil.getIsLogin(mContext)){
                        gotoActivity(mContext,PreRechargeActivity::class.java,null)
                    }else{
                        myApplication.logout(mContext)
                    }
                }
            }
            // Coupons open without a login check, unlike recharge and withdraw.
            com.fenvolin.jinrizhitou.R.id.tv_coupon,com.fenvolin.jinrizhitou.R.id.tv_couponNum ->{//优惠券
                MobclickAgent.onEvent(mContext, "My_x_vouchers")
                gotoActivity(activity,CouponActivity::class.java,null)
            }
            com.fenvolin.jinrizhitou.R.id.tv_integShop ->{ //积分商城
                MobclickAgent.onEvent(mContext, "My-point_mall")
                if (UserUtil.getIsLogin(mContext)){
                    gotoActivity(mContext,IntegralMallActivity::class.java,null)
                }else{
                    myApplication.logout(mContext)
                }
            }
            // The header row reacts only when no login is stored; for logged-in users a tap does
            // nothing.
            com.fenvolin.jinrizhitou.R.id.rl_person ->{
                if (!UserUtil.getIsLogin(mContext)){
                    myApplication.logout(mContext)
                }
            }
            com.fenvolin.jinrizhitou.R.id.ll_service_telephone ->{ //呼叫客服
                MobclickAgent.onEvent(mContext, "My_Datong_customer_service")
                // ACTION_DIAL only opens the dialer with the number filled in; no call is placed
                // and no call permission is needed.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000")))
            }
        }
    }

    // Stores available and total balance, buy permission and the summed ticket count through
    // UserUtil before filling the header views. Other screens can read these values from UserUtil.
    override fun onPeopleSuccess(data: ResAccountBean) {
        userData = data.response.data
        val totalBalance = data.response.data.total_balance
        val availableBalance = data.response.data.available_balance
        val allowBuy = userData?.allow_buy
        UserUtil.setAvailableBalance(mContext,availableBalance)
        UserUtil.setTotalBalance(mContext,totalBalance)
        UserUtil.setBuyType(mContext,allowBuy)
        tv_money.text = totalBalance
        // Ticket entries with counts 2 and 3 give 5, saved as "5" and shown in tv_couponNum. An
        // empty ticket list gives "0".
        var ticketCount = 0
        for (ticket in data.response.data.ticket){
            ticketCount += ticket.count
        }
        UserUtil.setTicket(mContext,ticketCount.toString())
        tv_name.text = UserUtil.getNickName(mContext)
        val appId = myApplication.getAppId()
        // An app id of "5" selects the first shop label; any other id, including null, selects the
        // second.
        tv_shop.text = if (appId == "5") "大同商城" else "红酒商城"
        tv_couponNum.text = ticketCount.toString()
        tv_level.text = "V." + userData?.level
        tv_integral.text = userData?.integral
        tv_differ.text = userData?.upgrade_exp
        tv_grow.text = userData?.exp
        tv_level.visibility = View.VISIBLE
        tv_content.visibility = View.GONE
        // allow_buy "0" hides the follow row and "1" shows it checked. Any other value, for
        // example "2", shows the row unchecked.
        ll_follow.visibility = if (allowBuy == "0") View.GONE  else View.VISIBLE
        sw_follow.isChecked = allowBuy == "1"
        GlideUtils.loadCircleImage(mContext,userData?.head_img,img_heard)
    }

    // On failure the views keep whatever the previous refresh left in them.
    override fun onPeopleError() {
    }

    override fun onFollowSuccess(data: ResponseBean) {
        ToastUtil.showToast(mContext,"设置成功")
    }

    override fun onWelfareSuccess(data: WelfareBean?) {
        // A null anywhere along the chain hides the task section. An empty but non-null list keeps
        // the section visible with no rows.
        if (data?.response?.data?.list != null){
            dataList = data?.response?.data?.list
            ll_task_contain.visibility = View.VISIBLE
            ll_task_line.visibility = View.VISIBLE
            mAdapter.setNewData(dataList as MutableList<WelfareData?>?)
        }else{
            ll_task_contain.visibility = View.GONE
            ll_task_line.visibility = View.GONE
        }
    }

    // Any request failure hides the whole task section and its divider.
    override fun onWelfareError() {
        ll_task_contain.visibility = View.GONE
        ll_task_line.visibility = View.GONE
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // only react to changes made by the user, not programmatic setChecked
        if (buttonView?.isPressed!!){
            MobclickAgent.onEvent(mContext,"My_allows_buy")
            // Checked sends "1" and unchecked sends "2", the same values onPeopleSuccess reads
            // from allow_buy. On success only a toast is shown and the switch is not re-read from
            // the server.
            mPresenter?.setFollowStatus(mContext,if (isChecked) "1" else "2")
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The task type is read from the adapter's current data at the clicked position.
        val taskType = (adapter.data[position] as WelfareData).type
        // Types 3 and 4 both broadcast the same action string; any other type is ignored.
        when(taskType){
            1 ->{ //注册
                // The registration task opens the login page with no login check.
                gotoActivity(mContext, RegisterLoginActivity::class.java, null)
            }
            5 ->{ //积分兑换
                if (!UserUtil.getIsLogin(mContext)) {
                    myApplication?.logout(mContext)
                } else {
                    gotoActivity(mContext,IntegralMallActivity::class.java,null)
                }
            }
            2 ->{ //充值
                if (UserUtil.getIsLogin(mContext)){
                    gotoActivity(mContext,PreRechargeActivity::class.java,null)
                }else{
                    myApplication?.logout(mContext)
                }
            }
            3 ->{
                mContext.sendBroadcast(Intent("go_to_market_action"))
            }
            4 ->{
               mContext.sendBroadcast(Intent("go_to_market_action"))
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MineFragment = MineFragment()
    }
}
