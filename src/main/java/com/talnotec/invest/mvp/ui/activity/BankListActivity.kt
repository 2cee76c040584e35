/*
 * The screen first binds an empty list view, then asks the server for banks and fills the shared
 * names list when the answer arrives. A tap returns that row's name to the caller and closes the
 * screen. A failed request leaves the list empty.
 */
package com.talnotec.invest.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.fenvolin.operate.model.ResBankListBean
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.mvp.presenter.NoPresenter

import kotlinx.android.synthetic.main.activity_bank_list.*

import org.json.JSONObject

/**
 * Bank picker, started for a result by AddBankCardActivity and BindWithRechargeActivity: lists
 * UserAction.getBankList and returns the tapped bank's name in the "name" extra with RESULT_OK.
 */
class BankListActivity : BaseActivity<NoPresenter>(), AdapterView.OnItemClickListener {

    /**
     * The ArrayAdapter shows this same list object. Clearing it and adding to it, followed by
     * notifyDataSetChanged, is how rows change, so the list must never be replaced by another one.
     */
    private val names = mutableListOf<String>()
    private var mAdapter: ArrayAdapter<String>? = null

    override fun setContentView(): Int = R.layout.activity_bank_list

    override fun initDatas() {
        mAdapter = ArrayAdapter(mContext, android.R.layout.simple_list_item_1, names)
        lv_bank.adapter = mAdapter
        UserAction(mContext).getBankList(JSONObject(), object : BaseNetCallBack<ResBankListBean>() {
            override fun onSuccess(result: ResBankListBean?) {
                names.clear()
                // Null levels, null banks and banks without a name are skipped. Each row's
                // position is therefore its index in names, which onItemClick relies on.
                result?.response?.data?.list?.forEach { bank -> bank?.name?.let { names.add(it) } }
                mAdapter?.notifyDataSetChanged()
            }

            // On failure nothing is shown or retried, and the list stays as it was.
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
            }
        })
    }

    override fun setListensers() {
        lv_bank.onItemClickListener = this
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Only rows that are shown can be tapped, and they come from names, so the index is always
        // in range.
        setResult(RESULT_OK, Intent().putExtra("name", names[position]))
        backActivity()
    }
}
