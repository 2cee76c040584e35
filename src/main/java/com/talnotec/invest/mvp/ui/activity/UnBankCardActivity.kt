/*
 * Unbinds a bank card in two steps: the code link requests an SMS code for the typed phone number,
 * then submit sends the typed code in the unbind request. The code link doubles as a 60-second
 * countdown label and stays disabled while the count runs. Clicks on both views go through
 * onClick, and a successful unbind closes the screen.
 */
package com.talnotec.invest.mvp.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.fenvolin.operate.utils.TimeCount
import com.fenvolin.operate.utils.ToastUtil
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.bean.ResponseSmsBean
import com.talnotec.invest.mvp.presenter.NoPresenter

import kotlinx.android.synthetic.main.activity_unbind_bank_card.*

import org.json.JSONException
import org.json.JSONObject

/**
 * @Description 解绑银行卡
 */
class UnBankCardActivity : BaseActivity<NoPresenter>(), View.OnClickListener {

    /**
     * Holds at most one running countdown; stopTime cancels and clears it, and codeTime replaces
     * it.
     */
    private var mTimeCount: TimeCount? = null

    override fun setContentView(): Int {
        return R.layout.activity_unbind_bank_card
    }

    override fun initDatas() {
        findViewById<TextView>(R.id.tv_get_code)?.setOnClickListener(this)
        findViewById<Button>(R.id.bt_submit)?.setOnClickListener(this)
    }

    /**
     * Stops the countdown whenever the screen is paused, so a later tap starts a fresh 60-second
     * count.
     */
    override fun onPause() {
        super.onPause()
        stopTime()
    }

    /**
     * Sends the typed SMS code. On success the server message is shown as a toast and the screen
     * closes; failures are silent and leave the screen open.
     */
    private fun unBindRealName() {
        val code = et_card_Code.text.toString()
        try {
            val json = JSONObject()
            json.put("sms_code", code)
            UserAction(this).unBindRealName(json, object : BaseNetCallBack<ResponseBean>() {
                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

                }

                override fun onSuccess(result: ResponseBean?) {
                    ToastUtil.showToast(mContext, result?.response?.message)
                    finish()
                }

            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun stopTime() {
        if (null != mTimeCount) {
            mTimeCount?.finishTimeCount()
            mTimeCount = null
        }
    }

    private fun codeTime() {
        // Stopping first keeps two countdowns from writing to the same view.
        stopTime()
        tv_get_code.isEnabled = false
        // Counts 60000 ms in 1000 ms ticks; with 42000 ms left the label reads 42秒后重新获取. onFinish
        // restores the red label and enables the view again.
        mTimeCount = object : TimeCount(tv_get_code , 60000 , 1000 , "重新获取") {

            override fun onTick(millisUntilFinished: Long) {

                tv_get_code.setTextColor(Color.parseColor("#FF909193"))
                tv_get_code.text = (millisUntilFinished / 1000).toString() + "秒后重新获取"

            }

            override fun onFinish() {
                tv_get_code.setTextColor(Color.parseColor("#FFFC0544"))
                tv_get_code.text = "免费获取"
                tv_get_code.isEnabled = true
            }
        }
        mTimeCount?.start()
    }

    /**
     * 解绑的时候获取验证码
     */
    private fun getUnBindSms() {

        val phone = et_phone_num.text.toString()
        // An empty phone number stops here, before the countdown starts.
        if(phone.isEmpty()){
            ToastUtil.showToast(mContext,"请输入手机号")
            return
        }
        try {
            // The countdown starts before the request and runs whatever the reply is, because both
            // callbacks are empty.
            codeTime()
            val json = JSONObject()
            json.put("mobile" , phone)
            UserAction(this).unBindVcode(json , object : BaseNetCallBack<ResponseSmsBean>() {

                override fun onSuccess(result: ResponseSmsBean?) {

                }

                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

                }
            })

        } catch (exception: Exception) {
            exception.printStackTrace()
        }


    }

    companion object {

        private val TAG = "AddBankCardActivity"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.fenvolin.jinrizhitou.R.id.tv_get_code -> {
                getUnBindSms()
            }

            com.fenvolin.jinrizhitou.R.id.bt_submit -> {
                // Logs the analytics event on every submit tap, before the request is sent.
                MobclickAgent.onEvent(mContext, "Untied_bank_card")

                unBindRealName()
            }
        }
    }

}
