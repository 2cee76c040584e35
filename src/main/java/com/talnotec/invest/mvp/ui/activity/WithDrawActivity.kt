/*
 * Handles a cash withdrawal: it shows the balance that can't yet be withdrawn, the bound bank card
 * and a live fee estimate for the amount typed. Each onResume asks the presenter for the real-name
 * and bank data, and the answer goes to showBankRealName or noRealName. Those two set m_bRealName
 * and switch the card views. Submitting runs checkAmount, then a trade-password dialog, then
 * presenter.withDraw. Success returns RESULT_OK and closes the screen, while an ERROR failure
 * shows the server's message in a dialog.
 */
package com.talnotec.invest.mvp.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.net.base.GsonUtil
import com.fenvolin.operate.net.base.NetBase
import com.fenvolin.operate.utils.ArithUtil
import com.fenvolin.operate.utils.CustomerUtil
import com.fenvolin.operate.utils.ToastUtil
import com.fenvolin.operate.utils.UserUtil
import com.fenvolin.operate.view.PrompDialog
import com.fenvolin.operate.view.PublicDialog
import com.fenvolin.operate.view.TitleBar
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.bean.ResRealNameBean
import com.talnotec.invest.mvp.contract.WithDrawContract
import com.talnotec.invest.mvp.presenter.WithDrawPresenter
import kotlinx.android.synthetic.main.activity_withdraw.*

/**提现界面
 */
class WithDrawActivity : BaseActivity<WithDrawPresenter>(), WithDrawContract.View, TextWatcher, TitleBar.TitleBarListener, View.OnClickListener {

    // True only after a real-name response carrying card data; it decides whether the card row
    // opens the add-card screen or the unbind links open the unbind screen.
    private var m_bRealName: Boolean =false
    private var appId: String? = null
    // Set by the password dialog's confirm button and read by withDraw straight after.
    private var mPassword: String? = null

    override fun createPresenter(): WithDrawPresenter = WithDrawPresenter()

    override fun setContentView(): Int = R.layout.activity_withdraw

    override fun onResume() {
        super.onResume()
        // Re-queried on every resume, so the card views reflect changes made in the add-card or
        // unbind screens after returning from them.
        getBankRealName()
    }

    override fun initDatas() {
        appId = myApplication.appId
        val totalBalance = UserUtil.getTotalBalance(this).toDouble()
        val availableBalance = UserUtil.getAvailableBalance(this).toDouble()
        // Example: total 100.5 and available 80 give 20.5, so the label reads "20.5元暂不可提现". If
        // available is equal to or above total, the label shows the Int 0 and prints "0" rather
        // than "0.0".
        val unavailableBalance = ArithUtil.round(totalBalance - availableBalance,2)
        tv_available_money?.text = (if (unavailableBalance <= 0) 0 else unavailableBalance).toString() + "元暂不可提现"
        et_withdraw_money?.hint = "可提现金额" + UserUtil.getAvailableBalance(this)
        et_withdraw_money?.addTextChangedListener(this)
        if (tb_title!= null) {
            tb_title?.setTieleBarListener(this)
        }
        tv_desc.setOnClickListener(this)
        tv_all_money.setOnClickListener(this)
        rl_bank_card.setOnClickListener(this)
        btn_Submit.setOnClickListener(this)
        tv_unbind_bank.setOnClickListener(this)
        tv_unbind_arrow.setOnClickListener(this)
     }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.fenvolin.jinrizhitou.R.id.tv_desc -> PublicDialog.withDrawDesc(this)
            // setText fires onTextChanged, so the fee label updates for the full available amount.
            com.fenvolin.jinrizhitou.R.id.tv_all_money -> et_withdraw_money?.setText(UserUtil.getAvailableBalance(mContext))
            com.fenvolin.jinrizhitou.R.id.rl_bank_card ->{
                // With a card already bound, tapping the card row does nothing.
                if(!m_bRealName){
                    MobclickAgent.onEvent(mContext, "Withdrawal-add")
                    //没有绑定银行卡,跳到添加银行卡界面
                    val bundle = Bundle()
                    bundle.putBoolean("BindBank", false)
                    gotoActivity(mContext, AddBankCardActivity::class.java, bundle)
                }
             }
            com.fenvolin.jinrizhitou.R.id.btn_Submit ->{ //提现
                inputPwd()
            }
            com.fenvolin.jinrizhitou.R.id.tv_unbind_bank,com.fenvolin.jinrizhitou.R.id.tv_unbind_arrow ->{
                // Unbinding opens only when a card is bound; without one these taps are ignored.
                if(m_bRealName){
                    //解绑银行卡
                    gotoActivity(mContext, UnBankCardActivity::class.java, null)
                }
            }
        }
    }


    //获取银行卡
    private fun getBankRealName() = mPresenter?.getBankRealName(mContext)

    //显示实名信息
    private fun showBankRealName(data: ResRealNameBean?) {
        // A null response leaves the views as they are; a response whose inner data is null resets
        // everything through noRealName.
        if (data != null) {
            if (data.response.data != null) {
                m_bRealName = true
                rl_bank_card?.setBackgroundResource(R.mipmap.tixian_bg)
                tv_bank?.visibility = View.VISIBLE
                tv_bank_No?.visibility = View.VISIBLE
                tv_unbind_bank?.visibility = View.VISIBLE
                tv_bank_card?.visibility = View.GONE
                val card_no = data.response.data.card_no
                if (card_no != null) {
                    // Shows the last four characters of the card number, for example "(1234)" for
                    // a number ending in 1234.
                    val card = card_no.substring(card_no.length - 4)
                    tv_bank_No?.text = "($card)"
                }
            } else {
               noRealName()
            }
        }
    }

    private fun noRealName() {
        m_bRealName = false
        rl_bank_card?.setBackgroundResource(R.mipmap.add_bank_bg)
        tv_bank?.visibility = View.GONE
        tv_bank_No?.visibility = View.GONE
        tv_unbind_bank?.visibility = View.GONE
        tv_bank_card?.visibility = View.VISIBLE
    }

    private fun inputPwd() {
        // checkAmount returns true when it rejects the amount, so the password dialog never opens
        // for an invalid amount.
        if (checkAmount()) return
        val dialog = Dialog(this, R.style.dialog)
        val layout = LayoutInflater.from(this@WithDrawActivity).inflate(R.layout.dialog_trade_password, null)
        dialog.setContentView(layout)
        val etPassword = layout.findViewById<EditText>(com.fenvolin.jinrizhitou.R.id.et_password)
        layout.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            mPassword = etPassword.text.toString().trimMargin()
            // An empty password shows a toast and keeps the dialog open for another try.
            if (mPassword?.length == 0) {
                ToastUtil.showToast(mContext, "密码不能为空")
                return@setOnClickListener
            }
            dialog.dismiss()
            withDraw()
        }
        dialog.show()
    }


    //提现
    private fun withDraw() {
        // Sends the raw field text, not the parsed double, together with the password captured by
        // the dialog.
        mPresenter?.withDraw(mContext, et_withdraw_money?.text.toString(), mPassword)
    }

    // Returns true to block submission: when the text can't be parsed, a toast appears; when it is
    // below 12, a dialog appears. Example: "11.99" shows the dialog, "12" returns false and
    // submission continues.
    private fun checkAmount(): Boolean {
        val sWithdraw = et_withdraw_money?.text.toString()
        // Partial input such as "." is not an amount yet.
        return if (sWithdraw.toDoubleOrNull() == null) {
            ToastUtil.showToast(mContext, "请输入提现金额")
            true
        } else if (sWithdraw.toDouble() < 12) {
            val dialog = PrompDialog(this@WithDrawActivity, "", "提现金额必须12元以上", "")
            dialog.setListener(object : PrompDialog.PrompDialogListener {
                // Confirming the below-minimum dialog opens the withdrawal help page before
                // closing the dialog.
                override fun onConfirm() {
                    RouteUtil.loadUrl(mContext, NetConstantValue.getWithdrawalHelpUrl(), "提现问题")
                    dialog.cancel()
                }
                override fun onCancel() {}
            })
            dialog.show()
            true
        }
        else false
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Clearing the field leaves the last fee text in place, because only non-empty input is
        // evaluated.
        if (charSequence.isNotEmpty()){
            val sWithdraw: Double
            // partial input such as "." is not a number yet
            sWithdraw = charSequence.toString().toDoubleOrNull() ?: return
            val availableBalance = UserUtil.getAvailableBalance(mContext).toDouble()
            // These checks only warn with toasts; they don't stop checkAmount or submission.
            if (sWithdraw > availableBalance) {
                ToastUtil.showToast(mContext, "超出您的可提现金额")
            }
            // The 10000 single-withdrawal warning applies only when appId is "6".
            if (sWithdraw > 10000 && appId == "6") {
                ToastUtil.showToast(mContext, "单笔提现限额10000")
            }
            // The fee is 1% with a floor of 2, and a cap of 20 only when appId is "7". Example:
            // 150 gives 1.5, raised to 2.0; 800 gives 8.0; 5000 gives 50.0, cut to 20.0 only for
            // appId "7".
            var tempMoney = ArithUtil.mul(sWithdraw, 0.01)
            if (tempMoney < 2) {
                tempMoney = 2.0
            } else if (appId == "7" && tempMoney > 20) {
                tempMoney = 20.0
            }
            tv_service_money?.text = "提现手续费： $tempMoney" + "元"
        }
    }

    private fun showErrorDialog(result: String) {
        var msg = ""
        // Any parse failure or missing field leaves msg empty, and then no dialog is shown.
        try {
            val response = GsonUtil.json2bean(result, ResponseBean::class.java).response
            msg = response.message
        } catch (e: Exception) {
            msg = ""
        }
        if (msg != "") {
            val dialog = PrompDialog(mContext, "", msg, "")
            dialog.setListener(object : PrompDialog.PrompDialogListener {
                override fun onConfirm() {
                    RouteUtil.loadUrl(mContext, NetConstantValue.getWithdrawalHelpUrl(), "提现问题")
                    dialog.cancel()
                }
                override fun onCancel() {}
            })
            dialog.show()
        }
    }

    override fun onLeftClick() {

    }
    override fun onRightClick() {
        // The right title button opens customer service instead of a page on this screen.
        CustomerUtil.customerService(mContext)
    }

    override fun onResRealNameSuc(data: ResRealNameBean) {
       showBankRealName(data)
    }

    override fun onResRealNameFailed() {
       noRealName()
    }

    override fun onWithDrawSuc(data: ResponseBean) {
        ToastUtil.showToast(mContext, "提交成功，等待审核")
        // Gives the calling screen RESULT_OK before this one closes.
        setResult(RESULT_OK)
        backActivity()
    }

    override fun onWithDrawFailed(result: String, errorType: NetBase.ErrorType) {
        // Only NetBase.ErrorType.ERROR gets the message dialog; every other error type is ignored
        // silently.
        when (errorType) {
            NetBase.ErrorType.ERROR -> showErrorDialog(result)
            else -> {

            }
        }
    }

    override fun onClickBack(): Boolean {
        return true
    }
}
