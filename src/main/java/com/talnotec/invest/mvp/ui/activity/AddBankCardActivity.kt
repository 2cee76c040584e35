/*
 * Collects bank-card and identity details on one form and submits them either as a real-name
 * verification or as a card binding, depending on the "BindBank" intent extra read in initDatas.
 * Extras can prefill the form, and the verification-code row is shown only in bind mode. The
 * province and city fields are filled from picker dialogs, using a city list fetched from the
 * server and kept in mProvinceList. The city picker needs mCurrentProvince, which only the
 * province picker sets, so a province must be picked first. Requesting a code starts a 60-second
 * countdown and stores the returned payinfo, which BindBankCard later sends with the SMS code.
 */
package com.talnotec.invest.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.fenvolin.operate.model.CityBean
import com.fenvolin.operate.model.ProvinceBean
import com.fenvolin.operate.model.ResCardIdBean
import com.fenvolin.operate.model.ResCityListBean
import com.fenvolin.operate.modelManager.UserBeanManager
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.fenvolin.operate.utils.CustomerUtil
import com.fenvolin.operate.utils.TimeCount
import com.fenvolin.operate.utils.ToastUtil
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.bean.ResRealNameBean
import com.talnotec.invest.bean.ResponseSmsBean
import com.talnotec.invest.mvp.presenter.NoPresenter

import org.json.JSONException
import org.json.JSONObject

class AddBankCardActivity : BaseActivity<NoPresenter>(), View.OnClickListener {
    /**
     * Chooses what the submit and send-code buttons do: bind the card when true, submit real-name
     * details when false.
     */
    private var m_bBindBank = false
    /**
     * Set to true after the first successful real-name submit. While it is false, send-code
     * submits the real-name form instead of requesting an SMS.
     */
    private var m_bRealName = false
    /**
     * Null until a code request succeeds. BindBankCard sends whatever value it holds when submit
     * is tapped.
     */
    private var m_strPayinfo: String? = null
    private var m_str_real_name: String? = null
    private var m_str_id_card: String? = null
    private var m_str_bank_mobile: String? = null
    private var m_str_bank_name: String? = null
    private var m_str_province: String? = null
    private var m_str_city: String? = null
    private var mTimeCount: TimeCount? = null
    /**
     * Starts as an empty list rather than null. The province click treats empty as "not fetched
     * yet" and fetches the list. If a response has no list, this becomes null, and showProvince
     * then shows nothing.
     */
    private var mProvinceList: List<ProvinceBean>? = arrayListOf()
    /**
     * Province names for the picker, filled once by the provinces getter. Later refetches do not
     * rebuild it, so its order matches the list it was first built from.
     */
    private val mProList = arrayListOf<String>()
    /**
     * -1 means no province has been picked yet. showCitys refuses to open until the province
     * picker sets a real index.
     */
    private var mCurrentProvince: Int = -1
    /**
     * Request code for BankListActivity. In onActivityResult, an OK result with any other request
     * code closes this screen instead.
     */
    private val GET_BANK_NAME = 20
    private val JD_RECHARGE = 21
    /**
     * Passed unchanged as "type" in both SMS requests.
     */
    private var type: String? = null
    companion object {
        private val TAG = "AddBankCardActivity"
    }
    override fun setContentView(): Int {
        return R.layout.activity_add_bank_card
    }

    /**
     * Without extras, both mode flags stay false (real-name mode) and the verification row keeps
     * its layout visibility. Prefilling happens only in bind mode.
     */
    override fun initDatas() {
        val extras = intent.extras
        if (extras != null) {
            m_bBindBank = extras.getBoolean("BindBank")
            m_bRealName = extras.getBoolean("RealName")
            m_str_real_name = extras.getString("real_name")
            m_str_id_card = extras.getString("id_card")
            m_str_bank_mobile = extras.getString("bank_mobile")
            m_str_bank_name = extras.getString("bank_name")
            m_str_province = extras.getString("province")
            m_str_city = extras.getString("city")
            type = extras.getString("type")
            if (m_bBindBank){
                findViewById<RelativeLayout>(R.id.verification_code)?.visibility = View.VISIBLE
                setRealNameInfo(m_str_real_name,m_str_id_card,m_str_bank_mobile,m_str_bank_name,m_str_province,m_str_city)
            }else findViewById<RelativeLayout>(R.id.verification_code)?.visibility = View.GONE

        }
    }

    /**
     * Cancels any running countdown whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopTime()
    }


    /**
     * The id_card argument goes into the card-number field. Bank name, province and city overwrite
     * their text only when non-empty, so their layout text stays otherwise. The phone and name
     * fields are set even when the value is null.
     */
    private fun setRealNameInfo(real_name: String?, id_card: String?, bank_mobile: String?, bank_name: String?, province: String?, city: String?) {
        findViewById<EditText>(R.id.et_bank_nomber)?.setText(id_card)
        if (bank_name != null && bank_name.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_bank_name)?.text = bank_name
        }
        if (province != null && province.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_bank_province)?.text = province
        }
        if (city != null && city.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_bank_city)?.text = city
        }
        findViewById<EditText>(R.id.et_phone_num)?.setText(bank_mobile)
        findViewById<EditText>(R.id.et_card_name)?.setText(real_name)
    }

    /**
     * Only RESULT_OK results are handled. For GET_BANK_NAME, the "name" extra becomes the bank
     * name. Any other OK result passes RESULT_OK back to this screen's caller and closes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GET_BANK_NAME) {
                findViewById<TextView>(R.id.tv_bank_name)?.text = data?.getStringExtra("name")
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    }

    /**
     * Reads seven form fields and sends them as the real-name request. The et_bank_address text is
     * sent under "id_card", and the card number under "bank_card".
     */
    private fun setRealName() {
        val bank_card = findViewById<EditText>(R.id.et_bank_nomber)?.text.toString().trimMargin()
        val bank_name = findViewById<TextView>(R.id.tv_bank_name)?.text.toString().trimMargin()
        val phone_num = findViewById<EditText>(R.id.et_phone_num)?.text.toString().trimMargin()
        val idcard_name = findViewById<EditText>(R.id.et_card_name)?.text.toString().trimMargin()
        val bank_province = findViewById<TextView>(R.id.tv_bank_province)?.text.toString().trimMargin()
        val bank_city = findViewById<TextView>(R.id.tv_bank_city)?.text.toString().trimMargin()
        val idcard_address = findViewById<EditText>(R.id.et_bank_address)?.text.toString().trimMargin()
        // All seven fields must be non-empty, otherwise only a toast is shown and nothing is sent.
        if (bank_card.isNotEmpty() && bank_name.isNotEmpty() && phone_num.isNotEmpty() && idcard_name.isNotEmpty() && bank_province.isNotEmpty() && bank_city.isNotEmpty() && idcard_address.isNotEmpty()) {
            try {
                val json = JSONObject()
                json.put("id_card", idcard_address)
                json.put("real_name", idcard_name)
                json.put("bank_card", bank_card)
                json.put("bank_name", bank_name)
                json.put("bank_mobile", phone_num)
                json.put("province", bank_province)
                json.put("city", bank_city)
                UserAction(this).setBankRealName(json, object : BaseNetCallBack<ResRealNameBean>() {
                    override fun onSuccess(result: ResRealNameBean?) {
                        // The response is stored in the shared UserBeanManager instance, so other
                        // screens can read it after this one closes.
                        UserBeanManager.getInstance(mContext).bankRealNameBean = result
                        // Only the first success shows the toast and closes the screen. A later
                        // success while m_bRealName is already true just updates the stored bean.
                        if (!m_bRealName){
                            m_bRealName = true
                            ToastUtil.showToast(mContext,"实名认证成功")
                            finish()
                        }
                    }

                    // The failure callback has no body, so the form stays as it is and no message
                    // is shown.
                    override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {


                    }
                })
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } else {
            ToastUtil.showToast(mContext, "信息不完整")
        }

    }

    /**
     * Builds the bind request from the same seven fields plus the SMS code and payinfo. The card
     * number goes as "card_no" and the et_bank_address text as "card_id".
     */
    private fun BindBankCard() {
        val bank_card = findViewById<EditText>(R.id.et_bank_nomber)?.text.toString().trimMargin()
        val bank_name = findViewById<TextView>(R.id.tv_bank_name)?.text.toString().trimMargin()
        val phone_num = findViewById<EditText>(R.id.et_phone_num)?.text.toString().trimMargin()
        val idcard_name = findViewById<EditText>(R.id.et_card_name)?.text.toString().trimMargin()
        val bank_province = findViewById<TextView>(R.id.tv_bank_province)?.text.toString().trimMargin()
        val bank_city = findViewById<TextView>(R.id.tv_bank_city)?.text.toString().trimMargin()
        val idcard_address = findViewById<EditText>(R.id.et_bank_address)?.text.toString().trimMargin()
        val code = findViewById<EditText>(R.id.tv_verification_code).text.toString().trimMargin()
        // Same completeness rule as setRealName. The SMS code is not part of the check and is sent
        // as typed, even when empty.
        if (bank_card.isNotEmpty() && bank_name.isNotEmpty() && phone_num.isNotEmpty() && idcard_name.isNotEmpty() && bank_province.isNotEmpty() && bank_city.isNotEmpty() && idcard_address.isNotEmpty()) {
            try {
                val json = JSONObject()
                json.put("bank_name", bank_name)
                json.put("real_name", idcard_name)
                json.put("card_no", bank_card)
                json.put("province", bank_province)
                json.put("city", bank_city)
                json.put("card_id", idcard_address)
                json.put("sms_code", code)
                // Holds the payinfo from the latest successful code request, or null if none has
                // come back yet.
                json.put("payinfo", m_strPayinfo)
                UserAction(this).bindBankCard(json, object : BaseNetCallBack<ResCardIdBean>() {
                    override fun onSuccess(result: ResCardIdBean?) {
                        // Finishes without setResult, so a caller waiting for a result gets
                        // Android's default cancelled result.
                        finish()
                    }

                    override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

                    }
                })
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } else {
            ToastUtil.showToast(mContext, "信息不完整")
        }

    }



    /**
     * Every clickable view on the form routes to onClick, which dispatches by view id.
     */
    override fun setListensers() {
        findViewById<TextView>(R.id.tv_bank_name).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bank_province).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bank_city).setOnClickListener(this)
        findViewById<Button>(R.id.bt_submit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_bank_desc2).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_bank_desc2 -> {
                CustomerUtil.customerService(mContext)
            }
            R.id.tv_bank_name -> {
                val intent = Intent(this@AddBankCardActivity, BankListActivity::class.java)
                startActivityForResult(intent, GET_BANK_NAME)
            }
            R.id.tv_bank_province -> {
                // An empty list means it has not been fetched yet: fetch it, then open the picker.
                // Otherwise showProvince opens the picker, or does nothing if the list is null.
                if (mProvinceList != null && mProvinceList!!.isEmpty()) {
                    getCity(true);
                } else {
                    showProvince()
                }

            }
            R.id.tv_bank_city -> {
                showCitys()
            }
            R.id.bt_submit -> {
                // The analytics event is logged on every submit tap, before the form is validated.
                MobclickAgent.onEvent(mContext,"Withdrawal-Add")
                if (m_bBindBank) {
                    BindBankCard();
                } else {
                    setRealName()
                }
            }
            R.id.tv_send_code -> {
                // Before real-name verification, tapping "send code" submits the real-name form
                // instead of requesting an SMS. In bind mode the SMS is the bind-card one.
                if (!m_bRealName) {
                    setRealName()
                } else if (m_bBindBank) bindCardSms() else realNameSms()
            }
            else -> {

            }
        }
    }

    /**
     * Safe to call repeatedly. Clearing the field lets codeTime always start from a fresh timer.
     */
    private fun stopTime() {
        if (mTimeCount != null) {
            mTimeCount?.finishTimeCount()
            mTimeCount = null
        }
    }

    /**
     * Disables the send-code view and counts down 60000 ms in 1000 ms ticks. At 59400 ms left,
     * 59400 / 1000 = 59, so the label shows 59. onFinish re-enables the view and resets its text.
     * Callers start this before sending the request, so the countdown runs even if the request
     * fails.
     */
    private fun codeTime() {
        stopTime();
        findViewById<TextView>(R.id.tv_send_code)?.isEnabled = false;
        mTimeCount = object : TimeCount(findViewById<TextView>(R.id.tv_send_code), 60 * 1000, 1 * 1000, "重新获取") {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_send_code)?.setTextColor(Color.parseColor("#FF909193"));
                findViewById<TextView>(R.id.tv_send_code).text = ((millisUntilFinished / 1000).toString() + "秒后重新获取")
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_send_code)?.setTextColor(Color.parseColor("#FFFC0544"));
                findViewById<TextView>(R.id.tv_send_code)?.text = "免费获取"
                findViewById<TextView>(R.id.tv_send_code)?.isEnabled = true
            }
        };
        mTimeCount?.start()
    }

    /**
     * The phone number is checked only for emptiness, not trimmed or format-checked. On success,
     * the returned payinfo replaces any earlier value.
     */
    private fun bindCardSms() {
        val phone = findViewById<EditText>(R.id.et_phone_num)?.text.toString()
        if (phone.isEmpty()) {
            ToastUtil.showToast(mContext, "请输入手机号");
            return;
        }
        try {
            codeTime()
            val json = JSONObject()
            json.put("mobile", phone)
            json.put("type", type)
            UserAction(this).bindBankCardSms(json, object : BaseNetCallBack<ResponseSmsBean>() {
                override fun onSuccess(result: ResponseSmsBean?) {
                    m_strPayinfo = result?.response?.data?.payinfo

                }

                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Works like bindCardSms but calls the real-name SMS endpoint. The two share m_strPayinfo, so
     * the latest reply of either kind wins.
     */
    private fun realNameSms() {
        val phone = findViewById<EditText>(R.id.et_phone_num)?.text.toString()
        if (phone.isEmpty()) {
            ToastUtil.showToast(mContext, "请输入手机号");
            return;
        }
        try {
            codeTime();
            val json = JSONObject()
            json.put("mobile", phone)
            json.put("type", type);
            UserAction(this).realNameSms(json, object : BaseNetCallBack<ResponseSmsBean>() {
                override fun onSuccess(result: ResponseSmsBean?) {
                    m_strPayinfo = result?.response?.data?.payinfo
                }

                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Sends an empty JSON body. With showCity true, the province picker opens once the list
     * arrives. The result replaces mProvinceList, but mProList keeps whatever names it already
     * holds.
     */
    private fun getCity(showCity: Boolean) {
        UserAction(this).getCityList(JSONObject(), object : BaseNetCallBack<ResCityListBean>() {
            override fun onSuccess(result: ResCityListBean?) {

                mProvinceList = result?.response?.data?.list
                if (showCity) {
                    showProvince()
                }
            }

            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {

            }
        })
    }

    /**
     * Does nothing when the list is null or empty. Otherwise it hides the keyboard and shows a
     * one-column picker attached to ll_root.
     */
    private fun showProvince() {
        Log.i(TAG, "showProvince: before")
        try {
            if (mProvinceList != null && mProvinceList!!.size != 0) {
            hideKeyboard()
            val build = OptionsPickerBuilder(this,
                    OnOptionsSelectListener { options1, option2, options3, v ->
                        val provinceName = provinces.get(options1)
                        // The picker index indexes both the province-name list and mProvinceList,
                        // which relies on mProList having been built from the same list in the
                        // same order.
                        mCurrentProvince = options1
                        // Picking the province already shown keeps the chosen city. A different
                        // province resets the city to that province's first one.
                        if (findViewById<TextView>(R.id.tv_bank_province)?.text.toString() != provinceName) {
                            findViewById<TextView>(R.id.tv_bank_province)?.text = provinceName;
                            // Takes the first city of the newly picked province as the default
                            // city.
                            findViewById<TextView>(R.id.tv_bank_city)?.text = mProvinceList!!.get(mCurrentProvince).city[0].name
                        }
                    })
                    .setDecorView(findViewById<RelativeLayout>(R.id.ll_root))
                    .build<String>()
            build?.setPicker(provinces)
            build?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the name list from mProvinceList on first access only. It is called only after
     * showProvince has checked that list is non-null and non-empty.
     */
    private val provinces: List<String>
        get() {
            if (mProList.size == 0) {
                for (item in mProvinceList!!) {
                    mProList.add(item.name)
                }
            }
            return mProList
        }


    //显示城市选项
    private fun showCitys() {
        // Requires a province picked through showProvince. Otherwise it shows a toast asking for
        // the card's province.
        try {
            if (mCurrentProvince != -1) {
                hideKeyboard()
                val build = OptionsPickerBuilder(this,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            val cityName = mProvinceList!!.get(mCurrentProvince).city[options1].name
                            // The view is updated only when the chosen city differs from the text
                            // already shown.
                            if (findViewById<TextView>(R.id.tv_bank_city)?.text.toString() != cityName) {
                                findViewById<TextView>(R.id.tv_bank_city)?.text = cityName

                            }
                        })
                        .setDecorView(findViewById<RelativeLayout>(R.id.ll_root))
                        .build<CityBean>()
                // One column only: the other two columns are passed as null, so the picker shows
                // just the cities of the current province.
                build?.setPicker(mProvinceList!!.get(mCurrentProvince).city, null, null)
                build?.show()
            } else ToastUtil.showToast(this, "请选择开卡省份")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
