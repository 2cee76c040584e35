/*
 * Shows a task centre screen: a horizontal banner strip whose items jump to one of three task
 * sections, followed by three vertical task lists (newcomer, daily, weekly). initDatas asks the
 * presenter for banner images and task groups and wires the four RecyclerViews. The presenter's
 * replies arrive through onImageListSuc and getTaskSuccess, which push rows into adapters created
 * empty along with the activity. Taps from every adapter come back to onItemChildClick, which
 * tells banner taps from task taps by adapter type.
 */
package com.talnotec.invest.mvp.ui.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.model.ADInfo
import com.fenvolin.operate.model.ResImageListBean
import com.fenvolin.operate.utils.DisplayUtil
import com.fenvolin.operate.utils.UserUtil
import com.fenvolin.operate.view.TitleBar
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.custom.HoriItemDecoration
import com.talnotec.invest.mvp.contract.TaskContract
import com.talnotec.invest.mvp.entity.TaskBean
import com.talnotec.invest.mvp.entity.TaskChildData
import com.talnotec.invest.mvp.presenter.TaskPresenter
import com.talnotec.invest.mvp.ui.adapter.TaskAdapter
import com.talnotec.invest.mvp.ui.adapter.TaskBannerAdapter

import kotlinx.android.synthetic.main.activity_task_center.*

//任务中心
class TaskCenterActivity:
    BaseActivity<TaskPresenter>(),
    TaskContract.View,
    TitleBar.TitleBarListener,
    OnItemChildClickListener {

    override fun createPresenter(): TaskPresenter {
        return TaskPresenter()
    }

    override fun setContentView(): Int {
        return R.layout.activity_task_center
    }

    override fun initDatas() {
        // The adapters are field initialisers, so they already exist before either reply can
        // arrive.
        mPresenter?.getImageList(mContext)
        mPresenter?.getTaskData(mContext)

        tb_title.setTieleBarListener(this)

        rv_banner?.apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

            bannerAdapter?.run {
                // Runs only when bannerAdapter is non-null, and it decorates the RecyclerView
                // itself: items are spaced 10dp apart, converted to pixels for the device density.
                addItemDecoration(HoriItemDecoration(DisplayUtil.dip2px(mContext, 10f)))
                setOnItemChildClickListener(this@TaskCenterActivity)
            }
            adapter = bannerAdapter
        }

        rv_fresh?.apply {
            layoutManager = LinearLayoutManager(mContext)

            freshAdapter?.run {
                setOnItemChildClickListener(this@TaskCenterActivity)
            }
            adapter = freshAdapter
        }

        rv_day?.apply {
            layoutManager = LinearLayoutManager(mContext)

            dayAdapter?.run {
                setOnItemChildClickListener(this@TaskCenterActivity)
            }
            adapter = dayAdapter
        }

        rv_week?.apply {
            layoutManager = LinearLayoutManager(mContext)

            weekAdapter?.run {
                setOnItemChildClickListener(this@TaskCenterActivity)
            }
            adapter = weekAdapter
        }
    }

    override fun onLeftClick() {
    }

    override fun onRightClick() {
        // Opens the task rules page through the in-app web route, titled 任务说明.
        RouteUtil.loadUrl(mContext, NetConstantValue.getTaskUrl(), "任务说明")
    }

    //banner
    private var bannerList: List<ADInfo>? = null
    // Built at construction with a null list, so the banner starts empty; rows come later through
    // setNewData rather than by reassigning bannerList.
    private var bannerAdapter: TaskBannerAdapter? = TaskBannerAdapter(bannerList)

    //新手必做
    private var freshList: List<TaskChildData>? = null
    // The three task adapters follow the same pattern: each is created empty here and filled by
    // getTaskSuccess from a fixed position of the group list.
    private var freshAdapter: TaskAdapter? = TaskAdapter(freshList)

    //每日任务
    private var dayList: List<TaskChildData>? = null
    private var dayAdapter: TaskAdapter? = TaskAdapter(dayList)

    //每周任务
    private var weekList: List<TaskChildData>? = null
    private var weekAdapter: TaskAdapter? = TaskAdapter(weekList)

    // Each section reads a fixed index of the group list, gated by list size. Index 0 is read for
    // 1 or more groups, index 1 for 2 or more, and index 2 for 3 or more. A null list matches no
    // branch, so every section keeps its current rows.
    override fun getTaskSuccess(data: TaskBean?) {
        // A null at any step of the response chain makes list null.
        val list = data?.response?.data?.list
        //新手必做
        when(list?.size) {
            in 1..Int.MAX_VALUE -> {
                // A null group at an index skips apply, leaving that section's title and rows as
                // they were.
                list!![0]?.apply {
                    tv_fresh.text = category
                    freshAdapter?.setNewData(this.data as MutableList<TaskChildData?>)
                }
            }
        }
        //每日任务
        when(list?.size) {
            in 2..Int.MAX_VALUE -> {
                list!![1]?.apply {
                    tv_day.text = category
                    dayAdapter?.setNewData(this.data as MutableList<TaskChildData?>)
                }
            }
        }
        //每周任务
        when(list?.size) {
            in 3..Int.MAX_VALUE -> {
                list!![2]?.apply {
                    tv_week.text = category
                    weekAdapter?.setNewData(this.data as MutableList<TaskChildData?>)
                }
            }
        }
    }

    override fun getTaskError() {
    }

    override fun onImageListSuc(data: ResImageListBean?) {
        // Stored first so that the size check below counts a missing list as 0, which hides the
        // strip.
        bannerList = data?.response?.data?.list
        if((bannerList?.size ?: 0) > 0) {
            bannerAdapter?.setNewData(bannerList as MutableList<ADInfo?>)
            rv_banner.visibility = View.VISIBLE
        }else{
            rv_banner.visibility = View.GONE
        }
    }

    override fun onBannerError() {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A banner tap scrolls to the section matching its position. The distance is the target's
        // screen y minus the sum of the scroll view's and the title bar's screen y. Example:
        // scroll view at 200, title bar at 50 and rv_day at 900 give 900 - 250 = 650 pixels for
        // position 1.
        if(adapter is TaskBannerAdapter) {
            // One array is reused for every getLocationOnScreen call, so each y is copied out
            // before the next call overwrites it.
            val loc = IntArray(2)
            mNestedScroll.getLocationOnScreen(loc)
            val y = loc[1]
            tb_title.getLocationOnScreen(loc)
            val rootY = loc[1]
            when(position) {
                0 -> rv_fresh.getLocationOnScreen(loc)
                1 -> rv_day.getLocationOnScreen(loc)
                2 -> rv_week.getLocationOnScreen(loc)
            }
            mNestedScroll.fling(loc[1] - (y + rootY))
            mNestedScroll.smoothScrollBy(0, loc[1] - (y + rootY))
        } else if(adapter is TaskAdapter) {
            val childData = adapter.data?.get(position)
            // Only non-null rows with buttonType 0 act on a tap; all other rows ignore it. The
            // row's url field holds a code that chooses the target.
            if(childData != null && childData.buttonType == 0) {
                // Code 0 opens login only for a logged-out user. Codes 1, 3 and 5 broadcast an
                // action and close this screen. Codes 2 and 4 need a login; without one they log
                // out and return before opening anything. Any other code does nothing.
                when(childData.url) {
                    "0" -> if(!UserUtil.getIsLogin(mContext)) gotoActivity(mContext, RegisterLoginActivity::class.java, null)    //注册
                    "1" -> {
                        mContext.sendBroadcast(Intent("web_go_to_mine_action"))
                        finish()
                    }
                    "2" -> {                                                                  //去充值
                        if (!UserUtil.getIsLogin(mContext)) {
                            myApplication?.logout(mContext)
                            return
                        }
                        gotoActivity(mContext, PreRechargeActivity::class.java, null)
                    }
                    "3" -> {
                        mContext.sendBroadcast(Intent("go_to_trade_action"))
                        finish()
                    }
                    "4" -> {                                                       //积分商城
                        if (!UserUtil.getIsLogin(mContext)) {
                            myApplication?.logout(mContext)
                            return
                        }
                        gotoActivity(mContext, IntegralMallActivity::class.java, null)
                    }
                    "5" -> {
                        mContext.sendBroadcast(Intent("go_to_market_action"))
                        finish()
                    }
                }
            }
        }
    }

    override fun onClickBack(): Boolean {
        return true
    }


}
