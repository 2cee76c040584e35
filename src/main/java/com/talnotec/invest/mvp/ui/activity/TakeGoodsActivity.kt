/*
 * Drives the pickup order detail screen. The order_id from the launching intent is sent to the
 * presenter, and each answer in tGSuccess is stored in info and drawn into the views by setData.
 * Editing the address opens TGAddressDialog, and a save goes back through the same
 * getTakeGoodsData call with the new address, so isSaving and tgAddressDialog tell tGSuccess
 * whether to close the dialog. Submitting calls submitTGData, and submitSuccess picks which result
 * popup orderSubmit shows.
 */
package com.talnotec.invest.mvp.ui.activity

import android.view.View
import com.fenvolin.operate.utils.ToastUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.di.component.DaggerTakeGoodsComponent
import com.talnotec.invest.mvp.contract.TakeGoodsContract
import com.talnotec.invest.mvp.entity.TGDataBean
import com.talnotec.invest.mvp.entity.TakeGoodsAds
import com.talnotec.invest.mvp.entity.TakeGoodsBean
import com.talnotec.invest.mvp.entity.TakeGoodsListBean
import com.talnotec.invest.mvp.presenter.TakeGoodsPresenter
import com.talnotec.invest.view.TGAddressDialog
import com.talnotec.invest.view.TGResultDialog
import kotlinx.android.synthetic.main.activity_take_goods.*

//提货详情
class TakeGoodsActivity : BaseActivity<TakeGoodsPresenter>(), View.OnClickListener, TakeGoodsContract.View,XPopupCallback {
    private var goods_id: String? = null
    private var order_id: String? = null
    // Latest order data from tGSuccess, null until the first success; setData draws from it and
    // addressEdit prefills the dialog from its logistics_info.
    private var info: TGDataBean? = null
    private var tgAddressDialog: TGAddressDialog? = null
    // Set by saveData and cleared in tGSuccess; while true, the next success is treated as the
    // answer to an address save.
    private var isSaving = false
    override fun setContentView(): Int {
        return R.layout.activity_take_goods
    }

    override fun initInject() {
        DaggerTakeGoodsComponent.builder()
            .build()
            .inject(this)
    }

    override fun initDatas() {
        goods_id = intent.getStringExtra("goods_id")
        order_id = intent.getStringExtra("order_id")

        //先获取初始化 再 添加地址
        mPresenter?.getTakeGoodsData(mContext, order_id, null)
        // Listeners are attached right after the first load is requested, so the address row and
        // submit button respond before any data has arrived.
        rl_address.setOnClickListener(this)
        tv_order_submit.setOnClickListener(this)
    }

    // Branches on the clicked view id: the address row opens the editor, the submit button sends
    // the order, and the tv_order_type branch shows the result popup with status 1.
    override fun onClick(v: View?) {
        when(v?.id){
            com.fenvolin.jinrizhitou.R.id.rl_address -> {
                addressEdit()
            }
            R.id.tv_order_type -> {
                orderSubmit(1)
            }
            com.fenvolin.jinrizhitou.R.id.tv_order_submit -> {
                mPresenter?.submitTGData(mContext, order_id)
            }
        }
    }

    // The type decides what happens on dismiss: 0 finishes the activity when the popup closes, and
    // any other value only shows it, leaving the screen open.
    private fun orderSubmit(type: Int){
        var resultDialog = TGResultDialog(mContext)
        resultDialog.setStatus(type)
        XPopup.Builder(mContext).setPopupCallback(object : XPopupCallback {
            override fun onShow() {}
            override fun onDismiss() {
                if(type == 0) {
                    finish()
                }
            }
        })
            .asCustom(resultDialog)
            .show()
    }

    // A fresh dialog is built on every tap and kept in tgAddressDialog so tGSuccess can close it;
    // it is prefilled only once info has loaded.
    private fun addressEdit() {
        tgAddressDialog = TGAddressDialog(mContext)
        if(info != null && tgAddressDialog != null) {
            tgAddressDialog?.setDataInfo(info?.logistics_info)
        }
        tgAddressDialog?.setSaveListener(object: TGAddressDialog.OnSaveListener{
            override fun save(data: TakeGoodsAds) {
                saveData(data) 
            }
        })
        XPopup.Builder(mContext).asCustom(tgAddressDialog).show()
    }

    // The flag must be set before the request so the success callback can tell a save apart from a
    // plain reload.
    private fun saveData(data: TakeGoodsAds) {
        isSaving = true
        mPresenter?.getTakeGoodsData(mContext, order_id, data) 
    }

    // Reads only from info, not from the parameter, so callers must assign info first, as
    // tGSuccess does.
    private fun setData(data: TakeGoodsBean) {
        if(info != null) {
            GlideUtils.loadImage(mContext, info?.img, im_pro_img)
            tv_pro_name.text = info?.name
            // Prefixes the count with 'x', e.g. num 3 shows "x3".
            tv_pro_num.text = 'x'.toString() + info?.num
            tv_order_cost.text = ('¥'.toString() + info?.process_fee)
            tv_order_front.text = (info?.goods_deposit).toString()
            tv_order_amount.text = ('¥'.toString() + info?.total_price)
            tv_order_fronted.text = ('¥'.toString() + info?.advance_fee)
            tv_order_trans.text = ('¥'.toString() + info?.freight)
            tv_order_trans_service.text = ('¥'.toString() + info?.transit_fee)
            tv_order_tail.text = ('¥'.toString() + info?.tail_money)
            // With no logistics info, the name field shows a prompt to fill in the address and the
            // address line is hidden.
            if(info?.logistics_info != null) {
                tv_order_name.text = (info?.logistics_info!!.name)
                // Province name and address are joined with no separator.
                tv_order_address.text = (info?.logistics_info!!.provinceName + info?.logistics_info!!.address)
                tv_order_address.visibility = View.VISIBLE
            }else {
                tv_order_name.text = "请填写收货地址"
                tv_order_address.visibility = View.GONE
            }
        }
    }

    // This handles both the first load and an address save. Only the answer to a save closes the
    // dialog and shows the toast, so a first load that comes while the dialog is open leaves it
    // open. Clearing both keeps a later load silent.
    override fun tGSuccess(data: TakeGoodsBean) { 
        info = data.response?.data
        setData(data)
        if(isSaving && tgAddressDialog != null){
            isSaving = false
            if(tgAddressDialog != null) {
                tgAddressDialog?.dismiss()
            }
            tgAddressDialog = null
            ToastUtil.showToast(mContext, "地址保存成功")
        }
    }

    override fun tGListSuccess(data: TakeGoodsListBean) {
    }

    override fun tGListStatusSuccess(data: TakeGoodsListBean) {
    }

    // Only ret 0 is acted on. Null data means success, so orderSubmit(0) shows status 0 and closes
    // the screen on dismiss. Data with type 8001 shows status 1 and keeps the screen. Any other
    // type shows nothing.
    override fun submitSuccess(data: TakeGoodsBean) {
        if(data.ret == 0) { 
            if(data?.response?.data == null) { 
                orderSubmit(0)
            }else{
                if (data?.response?.data?.type == 8001) {
                    orderSubmit(1)
                }
            } 
        }
    }

    // Every failure code gets the same network-error toast.
    override fun fail(errorCode: Int) {  
        ToastUtil.showToast(mContext, "网络异常，请重试")
    }

    // These callbacks from the activity's own XPopupCallback do nothing; the popups here register
    // separate callbacks.
    override fun onShow() {
        
    }

    override fun onDismiss() {
        
    }
}
