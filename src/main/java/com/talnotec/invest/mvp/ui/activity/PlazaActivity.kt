/*
 * Shows a pull-to-refresh list of plaza entries loaded through PlazaPresenter. initDatas wires the
 * refresh layout and the list, then calls onRefresh, which asks the presenter for type 2. The
 * presenter reports back through onDataSuc or onDataFail, and both of them end the refresh
 * spinner.
 */
package com.talnotec.invest.mvp.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.mvp.contract.PlazaDataContract
import com.talnotec.invest.mvp.entity.ProfitPlazaBean
import com.talnotec.invest.mvp.presenter.PlazaPresenter
import com.talnotec.invest.mvp.ui.adapter.PlazaAdapter

import javax.inject.Inject
import javax.inject.Named

class PlazaActivity : BaseActivity<PlazaPresenter>(), PlazaDataContract.View, OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    var mAdapter: PlazaAdapter? = null
    /**
     * Sent to the presenter as the string "2".
     */
    private val type = 2

    @Inject
    @Named("vertical")
    lateinit var linearLayoutManager: LinearLayoutManager                               // 纵向

    override fun createPresenter(): PlazaPresenter {
        return PlazaPresenter()
    }

    override fun initDatas() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setColorSchemeColors(resources.getColor(R.color.refresh_color))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.rv_content).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Loads the first page of data right away, through the same path a pull-to-refresh takes.
        onRefresh()
    }

    override fun onRefresh() {
        mPresenter?.getData(mContext, "" + type)
    }

    override fun onDataSuc(data: ProfitPlazaBean?) {
        // Each successful load builds a new adapter from the returned list and attaches it,
        // replacing the previous adapter rather than updating it.
        mAdapter = PlazaAdapter(data?.response?.data?.list)
        findViewById<RecyclerView>(R.id.rv_content)?.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener(this)
        mAdapter?.notifyDataSetChanged()
        completeRefresh(findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
    }

    override fun onDataFail() {
        // Stops the spinner on failure as well, so a failed pull does not leave it running; the
        // old list stays on screen.
        completeRefresh(findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
    
    override fun setContentView(): Int {
        return R.layout.activity_plaza
    }
}
