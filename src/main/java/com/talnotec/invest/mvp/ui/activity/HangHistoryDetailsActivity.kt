/*
 * Shows the details of one pending order passed in the "data" extra: price, payment method,
 * result, tolerance, time and product, with a colour that depends on trade direction.
 */
package com.talnotec.invest.mvp.ui.activity

import com.fenvolin.operate.model.OrderInfoBean
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.mvp.presenter.NoPresenter

import kotlinx.android.synthetic.main.item_hang_history_details.*

/**
 * 挂单历史记录详情
 */
class HangHistoryDetailsActivity : BaseActivity<NoPresenter>() {

    override fun setContentView(): Int {
        return R.layout.item_hang_history_details
    }

    override fun setListensers() {

    }

    private var data: OrderInfoBean?= null

    override fun initDatas() {
        // The extra must hold an OrderInfoBean; if it is missing, the non-null cast throws.
        data = intent.getSerializableExtra("data") as OrderInfoBean
        data?.let {
            tv_hang_price?.text = "挂单价${it.price}"
            // A use_ticket of 0 shows account balance as the payment; any other value shows a
            // coupon.
            if (data?.use_ticket == 0){
                tv_hang_type?.text = "购买方式：账户余额"
            }else{
                tv_hang_type?.text = "购买方式：优惠券"
            }
            // A negative status shows failure with status_desc and 1 shows success. Status 0 or
            // above 1 leaves both views unchanged, and a null status throws at the !!.
            if (data?.status!! < 0) {
                tv_hang_status?.text = "挂单失败"
                tv_hang_reason?.text = "挂单失败原因：${data?.status_desc}"
            } else if (data?.status == 1) {
                tv_hang_status?.text = "挂单成功"
                tv_hang_reason?.text = "挂单成功"
            }
            tv_hang_model?.text = "挂单模式：允许${data?.float_point}点误差"
            tv_hang_date?.text = "挂单时间：${data?.add_time}"
            // The values are joined with no separators: name, amount, unit, then the lot count
            // followed by 手.
            tv_pro_amount?.text = "${data?.pro_name}${data?.pro_amount}${data?.pro_unit}${data?.amount}手"
            // Only trade_type 1 gets the red "买涨" styling; every other value, null included, gets
            // green "买跌".
            if (1 == data?.trade_type){
                view_change?.setBackgroundColor(mContext.resources.getColor(R.color.buy_red))
                tv_pro_status?.text = "买涨"
                tv_pro_status?.setTextColor(mContext.resources.getColor(R.color.buy_red))
            }else{
                view_change?.setBackgroundColor(mContext.resources.getColor(R.color.buy_green))
                tv_pro_status?.text = "买跌"
                tv_pro_status?.setTextColor(mContext.resources.getColor(R.color.buy_green))
            }
        }
    }


}
