/*
 * Lists pickup orders for the tab picked in a radio group, held as type 1 to 3. Pull-to-refresh, a
 * tab change and a confirmed receipt all reload through onRefresh, which asks the presenter for
 * the list of the current type. Each answer replaces the adapter's rows and stops the refresh
 * spinner. Each row's confirm button sends that row's order_id to getTGStatusList, and its success
 * shows a toast and reloads.
 */
package com.talnotec.invest.mvp.ui.activity

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.fenvolin.operate.utils.ToastUtil
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.di.component.DaggerTakeGoodsComponent
import com.talnotec.invest.mvp.contract.TakeGoodsContract
import com.talnotec.invest.mvp.entity.TakeGoodsBean
import com.talnotec.invest.mvp.entity.TakeGoodsList
import com.talnotec.invest.mvp.entity.TakeGoodsListBean
import com.talnotec.invest.mvp.presenter.TakeGoodsPresenter
import com.talnotec.invest.mvp.ui.adapter.TakeGoodsAdapter
import kotlinx.android.synthetic.main.activity_take_goods_list.*

//提货列表
class TakeGoodsListActivity : BaseActivity<TakeGoodsPresenter>(), TakeGoodsContract.View,
    OnItemChildClickListener,RadioGroup.OnCheckedChangeListener,
    SwipeRefreshLayout.OnRefreshListener {
    private var listAdapter: TakeGoodsAdapter? = null
    // Current tab filter, 1 to 3, set from the checked radio button; it starts at 1.
    private var type = 1
    // Backing list handed to the adapter at creation; later loads replace the rows through
    // setNewData.
    private val list: MutableList<TakeGoodsList> = ArrayList()
    override fun setContentView(): Int {
        return R.layout.activity_take_goods_list
    }

    override fun initInject() {
        DaggerTakeGoodsComponent.builder()
            .build()
            .inject(this)
    }

    override fun initDatas() {
        swipe_refresh.setColorSchemeColors(
            getResources().getColor(
                R.color.refresh_color
            )
        )
        swipe_refresh.setOnRefreshListener(this)
        rv_content.layoutManager = LinearLayoutManager(this)
        rg_group.setOnCheckedChangeListener(this)

        listAdapter = TakeGoodsAdapter(list!!)
        rv_content.adapter = listAdapter
        val emptyView =
            View.inflate(
                this,
                R.layout.empty_layout_pic,
                null
            )
        var tv_no_order = emptyView.findViewById<TextView>(com.fenvolin.jinrizhitou.R.id.tv_no_order)

        // Triggers the first load for type 1.
        onRefresh()

        listAdapter?.let {
            it.setEmptyView(emptyView!!)
            it.addChildClickViewIds(R.id.tv_tg_confirm)
            it.setOnItemChildClickListener(this)
        }
    }

    override fun onRefresh() { 
        // The type goes as a string, e.g. type 2 sends "2".
        mPresenter?.getTGList(mContext, ""+ type.toString())
    }

    // An id outside the three buttons leaves type unchanged but still reloads.
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) { 
        when(checkedId) {
            com.fenvolin.jinrizhitou.R.id.rb_one -> {
                type = 1
            }
            com.fenvolin.jinrizhitou.R.id.rb_two-> {
                type = 2
            }
            com.fenvolin.jinrizhitou.R.id.rb_three-> {
                type = 3 
            }
        }
        onRefresh()
    }

    override fun tGListSuccess(data: TakeGoodsListBean) { 
        listAdapter?.let {
            // The list is cast to a mutable list; a null list from the answer is passed on as
            // null.
            it.setNewData(data?.response?.data?.list as MutableList<TakeGoodsList>?)
        }
        // Stops the spinner after a load, and fail does the same, so it does not keep spinning
        // either way.
        completeRefresh(swipe_refresh)
    }

    override fun tGListStatusSuccess(data: TakeGoodsListBean) {
        ToastUtil.showToast(mContext, "确认收货成功")
        // Reloads the current tab so the confirmed order's new state shows.
        onRefresh()
    }

    override fun tGSuccess(data: TakeGoodsBean) {
    }

    override fun submitSuccess(data: TakeGoodsBean) {
    }

    override fun fail(errorCode: Int) { 
        completeRefresh(swipe_refresh)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Position indexes the adapter's current rows, so the order_id sent belongs to the row
        // whose confirm button was tapped.
        val info = adapter!!.data[position] as TakeGoodsList
        mPresenter?.getTGStatusList(mContext, info!!.order_id)
    }
}
