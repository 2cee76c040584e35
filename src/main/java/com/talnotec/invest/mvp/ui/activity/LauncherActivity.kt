/*
 * Decides what the app shows at start and then opens MainActivity. onCreate sends two requests:
 * one chooses between a three-page guide and a splash image, and the other stores server switches
 * for trading and related features. A 3-second timer, shown as a countdown, opens the main screen
 * if the guide or splash request has not answered in time. When that request succeeds, it stops
 * the timer and either shows the pager, which restarts the timer only on its last page, or shows
 * the image for one second. Every exit goes through goMain, which marks the guide as seen and
 * starts MainActivity at most once through isGo.
 */
package com.talnotec.invest.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.fenvolin.operate.model.ResAppInitBean
import com.fenvolin.operate.model.ResIndexActivityBean
import com.fenvolin.operate.net.api.AccessToken
import com.fenvolin.operate.net.api.TradeAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.fenvolin.operate.utils.DisplayUtil
import com.fenvolin.operate.utils.SplashTimeCount
import com.fenvolin.operate.utils.UserUtil
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.MyApplication
import com.talnotec.invest.app.utils.GlideUtils

import org.json.JSONException
import org.json.JSONObject

/**************************************************************
 * LauncherActivity  启动界面
 **************************************************************/
class LauncherActivity : Activity(), View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Holds the three inflated guide pages; the adapter serves them by position, so their order in
     * this list is the page order.
     */
    private val mViewList = ArrayList<View>()           //声明一个集合，存放页面
    private val mHandler = Handler()                    //启动延时主线程
    private var isGo: Boolean = false                  //进入主页无点击无需在进入主Activity
    private val TAG = "LauncherActivity="

    /**
     * One-based number of the current guide page, used in the analytics event names of onClick; it
     * stays 1 until a page is selected.
     */
    private var nNowPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // A launcher-icon start while this task already holds other activities finishes at once,
        // so the user returns to the running task instead of seeing the start screen again.
        if (!isTaskRoot) {
            val mainIntent = intent
            if (mainIntent != null) {
                val action = mainIntent.action
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        setContentView(R.layout.activity_welcome)
        initDatas()
        setListensers()
        MobclickAgent.onEvent(this, "launcher_create")
        // The requests are sent first and the timer is started after them; the timer is the
        // fallback that opens the main screen if no answer comes within 3 seconds.
        indexActivity()         //是否显示启动页面
        isOpenTrade() //是都交易关
        startTimerTask()   //启动启动页倒计时

        MobclickAgent.onEvent(this, "launcher_create_ed")
    }

    /**
     * 网络获取是否第一次打开
     */
    private fun indexActivity() {
        //启动启动页
        val json = JSONObject()
        try {
            json.put("start_imgw", DisplayUtil.getWidth(this))
            json.put("start_imgh", DisplayUtil.getHeight(this))

            TradeAction(this).getIndexActivity(json, object : BaseNetCallBack<ResIndexActivityBean>() {
                override fun onSuccess(result: ResIndexActivityBean?) {
                    // 删除倒计时
                    stopTimerTask()

                    //判断第一次是否打开，第一次显示引导页，反之显示启动页
                    UserUtil.setIMEI_SW(this@LauncherActivity, result?.response?.data?.open?.isImei_switch()!!)
                    // The guide shows only when the server enables it, it has not been shown
                    // before (goMain sets that flag) and no user is logged in; in every other case
                    // the splash image path is taken.
                    if (result!!.response.data.open.isBoot_page() && !UserUtil.getIsWelcomeShowed(this@LauncherActivity) && !UserUtil.getIsLogin(this@LauncherActivity)) {
                        (applicationContext as MyApplication).isJumpLogin = result.response.data.open.isJump_login()
                        MobclickAgent.onEvent(this@LauncherActivity, "launcher_first_pager")
                        loadViewPager()
                    } else {
                        //隐藏引导页
                        (applicationContext as MyApplication).isJumpLogin = false
                        findViewById<ImageView>(R.id.iv_image)?.visibility = View.VISIBLE
                        GlideUtils.loadImage(this@LauncherActivity, result.response.data.start_img, findViewById<ImageView>(R.id.iv_image))
                        //三秒后进入主页
                        MobclickAgent.onEvent(this@LauncherActivity, "launcher_splash_go")
                        // time - 2000 is 1000 ms, so the image stays for one second after the
                        // answer before the main screen opens.
                        gotoMain(time - 2000)
                    }
                    //首次统计
                    if (!UserUtil.getIsWelcomeShowed(this@LauncherActivity) && !UserUtil.getIsLogin(this@LauncherActivity)) {
                        MobclickAgent.onEvent(this@LauncherActivity, "launcher_first")
                    }
                }

                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    //进入主页
                    stopTimerTask()
                    // A failed request skips the rest of the countdown and opens the main screen
                    // at once.
                    goMain("launcher_fail_from")
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**************************************************************
     * 启动界面的倒计时后进入主Activity
     **************************************************************/
    private val time: Long = 3000

    /**
     * The delay is posted on mHandler, so the removeCallbacksAndMessages call in onDestroy drops a
     * start that is still pending.
     */
    private fun gotoMain(time: Long) {
        mHandler.postDelayed({ goMain("launcher_splash_from") }, time)
    }

    private var mTimeCount: SplashTimeCount? = null              //计时器


    /**
     * 进入主Activity
     */
    private fun goMain(from: String) {
        // This is set before the isGo check, so the guide is recorded as seen on every exit path,
        // which makes it a one-time screen.
        UserUtil.setIsWelcomeShowed(this@LauncherActivity, true)
        stopTimerTask()
        // The timer, the splash delay, a failure and a click can all reach goMain. isGo lets only
        // the first start MainActivity, and none once this screen is destroyed.
        if (!isGo) {
            isGo = true
            MobclickAgent.onEvent(this@LauncherActivity, "launcher_to_main")
            goByIntent(from)
        }
    }

    private fun goByIntent(from: String) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("intent_from_str", from)
        startActivity(intent)
        finish()
    }

    // 开始倒计时
    private fun startTimerTask() {
        // Cancelling first keeps a single pending timer when this is called again, as it is from
        // the third guide page.
        stopTimerTask()
        mHandler.postDelayed(mTimerTask, time)

        // The countdown on tv_time runs for the same 3000 ms in 1000 ms steps, matching the delay
        // posted above.
        mTimeCount = SplashTimeCount(findViewById<TextView>(R.id.tv_time), time, 1000, "")
        mTimeCount?.start()
    }

    // 停止倒计时
    private fun stopTimerTask() {
        // Removes only the timeout runnable; a splash delay posted by gotoMain stays pending.
        mHandler.removeCallbacks(mTimerTask)
        if (mTimeCount != null) {
            mTimeCount?.finishTimeCount()
        }
    }

    /**
     * Runs when the 3 seconds pass with no earlier exit, for example while the request is still
     * pending or while the user stays on the last guide page.
     */
    private val mTimerTask = Runnable {
        MobclickAgent.onEvent(this@LauncherActivity, "launcher_time_go")
        goMain("launcher_time_from")
    }

    // Leaving (back) during the countdown: the pending runnables and the countdown go, and isGo
    // keeps a later answer of the start requests from opening the main screen.
    override fun onDestroy() {
        isGo = true
        stopTimerTask()
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    /**
     * Reached from the skip text and from the button on the third guide page; the event names
     * carry the page the user left from.
     */
    override fun onClick(v: View) {
        MobclickAgent.onEvent(this, "launcher_page_click_$nNowPage")
        goMain("launcher_page_from_$nNowPage")
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
    }

    // ViewPager.OnPageChangeListener Start ┈┈┈┈┈┈┈┈┈┈┈
    override fun onPageSelected(position: Int) {
        // All three indicator dots are reset to gray before the selected one is colored.
        findViewById<ImageView>(R.id.iv_first)?.setImageResource(R.mipmap.ic_home_gray)
        findViewById<ImageView>(R.id.iv_second)?.setImageResource(R.mipmap.ic_home_gray)
        findViewById<ImageView>(R.id.iv_third)?.setImageResource(R.mipmap.ic_home_gray)
        when (position) {
            0 -> {
                nNowPage = 1
                findViewById<TextView>(R.id.tv_out_time)?.visibility = View.VISIBLE
                // On the first two pages the timer is stopped and the skip text stays visible, so
                // the guide waits for the user.
                stopTimerTask()
                findViewById<ImageView>(R.id.iv_first)?.setImageResource(R.mipmap.ic_home_orange)
                MobclickAgent.onEvent(this, "launcher_page_1_1")
            }
            1 -> {
                nNowPage = 2
                findViewById<TextView>(R.id.tv_out_time)?.visibility = View.VISIBLE
                stopTimerTask()
                findViewById<ImageView>(R.id.iv_second)?.setImageResource(R.mipmap.ic_home_orange)
                MobclickAgent.onEvent(this, "launcher_page_2")
            }
            2 -> {
                nNowPage = 3
                // The last page hides the skip text and restarts the 3-second timer, so the guide
                // closes by itself unless the button is pressed first.
                findViewById<TextView>(R.id.tv_out_time)?.visibility = View.GONE
                startTimerTask()
                findViewById<ImageView>(R.id.iv_third)?.setImageResource(R.mipmap.ic_home_orange)
                MobclickAgent.onEvent(this, "launcher_page_3")
            }
        }
    }

    //注册监听事件
    private fun setListensers() {
        findViewById<ViewPager>(R.id.vp_welcome)?.addOnPageChangeListener(this)
        findViewById<TextView>(R.id.tv_out_time)?.setOnClickListener(this)
    }

    /**************************************************************
     * loadViewPager  页面
     **************************************************************/
    private fun loadViewPager() {
        MobclickAgent.onEvent(this, "launcher_page_1")
        findViewById<TextView>(R.id.tv_out_time)?.visibility = View.VISIBLE
        findViewById<ViewPager>(R.id.vp_welcome)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_circle)?.visibility = View.VISIBLE
        //设置适配器
        val inflater = LayoutInflater.from(this)
        //添加页面集合
        val firstPage = inflater.inflate(R.layout.view_welcome_fir, null)
        mViewList.add(firstPage)
        val secondPage = inflater.inflate(R.layout.view_welcome_sec, null)
        mViewList.add(secondPage)

        val thirdPage = inflater.inflate(R.layout.view_welcome_thi, null)
        // Only this page's button gets a click listener; on the other two pages the shared skip
        // text is the way out.
        thirdPage.findViewById<Button>(R.id.bt_welcome)?.setOnClickListener(this)
        mViewList.add(thirdPage)

        // With a limit of 2, all three pages stay attached, so destroyItem is not called while
        // paging between them.
        findViewById<ViewPager>(R.id.vp_welcome)?.offscreenPageLimit = 2               //左右预加载两个，一共三个
        findViewById<ViewPager>(R.id.vp_welcome)?.adapter = MyViewPagerAdapter()
    }

    /**************************************************************
     * 适配器  继承PagerAdapter所以要重写方法
     */
    inner class MyViewPagerAdapter : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(mViewList[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The page view itself is the key returned to the ViewPager, which is why
            // isViewFromObject compares by identity.
            container.addView(mViewList[position], 0)
            return mViewList[position]
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getCount(): Int {
            return mViewList.size
        }
    }

    private fun initDatas() {}

    private fun isOpenTrade() {
        // Trading is marked off before the request, so it stays off if the request fails or has
        // not answered yet.
        UserUtil.setNoTrade(this, true)
        AccessToken(this).appInit(object : BaseNetCallBack<ResAppInitBean>() {
            override fun onSuccess(result: ResAppInitBean?) {
                UserUtil.setSwitchSuc(this@LauncherActivity, true)
                // Each switch is stored as true only when the server sends the exact string "off";
                // a missing value stores false.
                UserUtil.setNoTrade(this@LauncherActivity, "off" == result?.response?.data?.trade)
                UserUtil.setSwitcherMetal(this@LauncherActivity, "off" == result?.response?.data?.metal)
                UserUtil.setSwitcherHW(this@LauncherActivity, "off" == result?.response?.data?.moni)
                UserUtil.setBuy_ident(this@LauncherActivity, result?.response?.data?.buy_ident!!)
            }

            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                // On failure only the success flag is cleared; the switches keep whatever values
                // they held before.
                UserUtil.setSwitchSuc(this@LauncherActivity, false)
            }
        })
    }
}
