/*
 * Drives a screen that binds a bank card and submits a recharge for an amount passed in through
 * the launching intent. On resume it loads the province and city list and the user's saved cards.
 * The first saved card fills the form, while no card or an ERROR reply shows the new-card
 * sections. Requesting an SMS code sends the form's card fields and stores the returned payinfo,
 * which the submit request later sends with the typed code, so the code is meant to be requested
 * before submitting. Network failures show a refresh panel whose button retries the card lookup.
 */
package com.talnotec.invest.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.fenvolin.operate.model.BankCardBean
import com.fenvolin.operate.model.CityBean
import com.fenvolin.operate.model.ProvinceBean
import com.fenvolin.operate.model.ResBankCardListBean
import com.fenvolin.operate.model.ResCityListBean
import com.fenvolin.operate.model.ResRechargeBean
import com.fenvolin.operate.net.api.UserAction
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.fenvolin.operate.net.base.NetCheck
import com.fenvolin.operate.utils.TimeCount
import com.fenvolin.operate.utils.ToastUtil
import com.fenvolin.operate.view.TitleBar
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.bean.ResponseSmsBean
import com.talnotec.invest.mvp.presenter.NoPresenter
import kotlinx.android.synthetic.main.activity_bank_card_list_1.*

import org.json.JSONException
import org.json.JSONObject

class BindWithRechargeActivity : BaseActivity<NoPresenter>(),
    View.OnClickListener, TitleBar.TitleBarListener {

    private var code: String? = null
    private var mPassword: String? = null
    /**
     * Becomes true only after the card list loads successfully, so each onResume retries myCard
     * until then.
     */
    private var isGetCard: Boolean = false
    /**
     * Countdown for the code button; stopTime ends it and clears the reference.
     */
    private var mTimeCount: TimeCount? = null
    private var mCard: BankCardBean? = null
    /**
     * Set only by a successful SMS code request; rechargeUrl sends it when non-null.
     */
    private var m_strPayinfo: String? = null
    private var m_strType: String? = null
    private var m_strAmount: String? = null
    private var isReplaceCard: Boolean = false
    private var mAppid: String? = null
    private var ll_root: FrameLayout? = null
    private var mCardId: String? = null
    /**
     * Starts empty, not null: onResume and the province click fetch only while it is non-null and
     * empty, and a successful fetch replaces it with whatever list the server returns, which may
     * be null.
     */
    private var mProvinceList: MutableList<ProvinceBean>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mAppid = myApplication?.appId
    }

    /**
     * Ends the analytics page started in onResume and stops any running countdown before the
     * screen pauses.
     */
    override fun onPause() {
        MobclickAgent.onPageEnd("吉提现")
        stopTime()
        super.onPause()
    }

    /**
     * Fetches the province list with an empty request; showCity opens the province picker once the
     * list arrives, which the province click uses when nothing was loaded yet. Failures are
     * ignored, leaving the list as it was.
     */
    private fun getCity(showCity: Boolean) {
        val action = UserAction(this)
        val jo = JSONObject()
        action.getCityList(jo, object : BaseNetCallBack<ResCityListBean>() {
            override fun onSuccess(result: ResCityListBean?) {
                mProvinceList = result?.getResponse()?.getData()?.getList()
                if (showCity)
                    showProvince()
            }

            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
            }
        })
    }

    override fun initDatas() {
        setBankInfo()
    }

    /**
     * Reads type and amount from the intent extras; the amount is shown in et_amount only when
     * that view exists, and both values are left out of later requests when null.
     */
    private fun setBankInfo() {
        val bundle = intent.extras
        if (bundle != null) {
            m_strType = bundle.getString("type")
            m_strAmount = bundle.getString("amount")

            val tv_amount = findViewById(R.id.et_amount) as TextView?
            if (tv_amount != null) {
                tv_amount.text = m_strAmount
            }
        }
    }

    /**
     * Builds the recharge request from the intent's type and amount, the typed SMS code and the
     * payinfo from bindCardSms. An empty code stops here with a toast and nothing is sent. Success
     * closes the screen; among failures only NO_NETWORK gets a response, which is showing the
     * refresh panel.
     */
    private fun rechargeUrl() {
        try {
            val jo = JSONObject()
            if (m_strType != null)
                jo.put("type", m_strType)
            if (m_strAmount != null)
                jo.put("amount", m_strAmount)
            val et_code = findViewById(R.id.et_code) as EditText
            val strCode = et_code.text.toString()
            if (strCode.isEmpty()) {
                ToastUtil.showToast(mContext, "请输入验证码")
                return
            }
            jo.put("sms_code", strCode)

            if (m_strPayinfo != null)
                jo.put("payinfo", m_strPayinfo)
            val action = UserAction(this)
            action.getRechargeUrl(jo, object : BaseNetCallBack<ResRechargeBean>() {
                override fun onSuccess(result: ResRechargeBean?) {
                    ToastUtil.showToast(mContext, "充值申请已提交")
                    finish()
                }

                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    if (errorType == NetBase.ErrorType.NO_NETWORK) {
                        val ll_inviation_refresh = findViewById(R.id.ll_inviation_refresh) as RelativeLayout
                        ll_inviation_refresh.visibility = View.VISIBLE
                    }
                }

            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun setListensers() {
        rl_province.setOnClickListener(this)
        rl_city.setOnClickListener(this)
        rl_bank.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
        btn_refresh.setOnClickListener(this)
        view_panel.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        tb_title.setTieleBarListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens the bank list with request code 20; onActivityResult takes the chosen name
            // without checking that code.
            R.id.rl_bank -> startActivityForResult(
                Intent(
                    this,
                    BankListActivity::class.java
                ), 20
            )
            // A list that is non-null but empty is fetched first and the picker opens from the
            // callback; otherwise showProvince opens it directly, or returns if the list is null.
            R.id.rl_province -> if (mProvinceList != null && mProvinceList?.size == 0)
                getCity(true)
            else
                showProvince()
            // Hides the refresh panel and retries only the card lookup, not the province list.
            R.id.btn_refresh -> {
                val ll_inviation_refresh = findViewById(R.id.ll_inviation_refresh) as RelativeLayout
                ll_inviation_refresh.visibility = View.GONE
                myCard()
            }
            R.id.btn_submit -> {
                MobclickAgent.onEvent(mContext, "UnionPay_Recharge_Submit")
                rechargeUrl()
            }

            R.id.rl_city -> showCitys()

            R.id.tv_get_code -> bindCardSms()
            else -> {
            }
        }
    }

    private fun stopTime() {
        if (mTimeCount != null) {
            mTimeCount!!.finishTimeCount()
            mTimeCount = null
        }
    }

    /**
     * Stops any earlier countdown first so only one runs, then disables the button for 60 seconds
     * with one-second ticks.
     */
    private fun getCodeTime() {
        stopTime()
        tv_get_code.isEnabled = false
        mTimeCount = object :
            TimeCount(
                this@BindWithRechargeActivity.findViewById(R.id.tv_get_code) as TextView,
                60000,
                1000,
                "重新获取"
            ) {
            override fun onTick(millisUntilFinished: Long) {
                (this@BindWithRechargeActivity.findViewById(R.id.tv_get_code) as TextView)
                    .setTextColor(Color.parseColor("#FF909193"))
                (this@BindWithRechargeActivity.findViewById(R.id.tv_get_code) as TextView).text =
                    "${(millisUntilFinished / 1000).toInt()}秒后重新获取"
            }

            // Restores the colour and label and re-enables the button that getCodeTime disabled.
            override fun onFinish() {
                (this@BindWithRechargeActivity.findViewById(R.id.tv_get_code) as TextView)
                    .setTextColor(Color.parseColor("#FFFC0544"))
                (this@BindWithRechargeActivity.findViewById(R.id.tv_get_code) as TextView).text =
                    "免费获取"
                (this@BindWithRechargeActivity.findViewById(R.id.tv_get_code) as TextView).isEnabled = true
            }
        }
        mTimeCount?.start()
    }

    /**
     * Needs a phone number; otherwise it toasts and sends nothing. The countdown starts before the
     * request is sent, so the button stays disabled for the full minute even when the request
     * fails, since failures are ignored here.
     */
    private fun bindCardSms() {
        val et_phone = findViewById(R.id.et_phone) as EditText
        val strTel = et_phone.text.toString()

        if (strTel.isEmpty()) {
            ToastUtil.showToast(mContext, "请输入手机号")
            return
        }
        try {
            getCodeTime()

            val jo = JSONObject()
            jo.put("mobile", strTel)
            if (m_strAmount != null)
                jo.put("amount", m_strAmount)
            // With a null type, JSONObject.put removes the key instead of storing null, so no type
            // is sent.
            jo.put("type", m_strType)
            // The card on the form goes with the code request, whose payinfo the pay request sends.
            jo.put("real_name", et_name.text.toString())
            jo.put("card_id", et_name_id.text.toString())
            jo.put("bank_name", tv_bank_name.text.toString())
            jo.put("card_no", et_card_no.text.toString())
            jo.put("province", tv_province.text.toString())
            jo.put("city", tv_city.text.toString())
            val action = UserAction(this)
            action.bindBankCardSms(jo, object : BaseNetCallBack<ResponseSmsBean>() {
                override fun onSuccess(result: ResponseSmsBean?) {
                    // Replaces payinfo with the latest reply; a reply without it sets null, and
                    // the next submit then omits payinfo.
                    m_strPayinfo = result?.getResponse()?.getData()?.getPayinfo()
                    ToastUtil.showToast(mContext, "验证码已发送")
                }

                override fun onFailure(
                    url: String,
                    errorType: NetBase.ErrorType,
                    errorCode: Int
                ) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        MobclickAgent.onPageStart("吉提现")

        super.onResume()
        // Loads the province list quietly, without opening the picker, while it is still empty.
        if (mProvinceList != null && mProvinceList?.size == 0)
            getCity(false)
        // Retries the card lookup on each resume until one succeeds.
        if (!isGetCard) {
            myCard()
        }
    }

    /**
     * Copies the saved card's holder name, ID, bank, number and phone into the form, the same
     * fields bindCardSms reads back. A null card leaves the form untouched.
     */
    private fun showCardInf(mCard: BankCardBean?) {
        if (mCard != null) {
            val tv_name = findViewById(R.id.et_name) as EditText
            tv_name.setText(mCard.card_user_name)
            val tv_name_id = findViewById(R.id.et_name_id) as EditText
            tv_name_id.setText(mCard.card_id)
            val tv_bank_name = findViewById(R.id.tv_bank_name) as TextView
            tv_bank_name.text = mCard.bank_name
            val tv_bank_card = findViewById(R.id.et_card_no) as EditText
            tv_bank_card.setText(mCard.card_no)
            val tv_phone = findViewById(R.id.et_phone) as EditText
            tv_phone.setText(mCard.bank_mobile)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Takes the bank name from any successful result carrying data, whatever the request code.
        if (data != null && resultCode == RESULT_OK) {
            val tv_bank_name = findViewById(R.id.tv_bank_name) as TextView
            tv_bank_name.text = data.getStringExtra("name")
        }
    }

    /**
     * With no connection it shows the refresh panel and sends no request. On a reply, the first
     * listed card fills the form and an empty or missing list shows the new-card sections; only
     * the success path sets isGetCard.
     */
    private fun myCard() {
        if (NetCheck.isNetConnected(mContext)) {
            val action = UserAction(this)
            val jo = JSONObject()
            action.getMyBankCardList(jo, object : BaseNetCallBack<ResBankCardListBean>() {
                override fun onSuccess(result: ResBankCardListBean?) {
                    val list = result?.getResponse()?.getData()?.getList()
                    if (list != null && list.isNotEmpty()) {
                        mCard = list[0]
                        showCardInf(mCard)
                    } else {
                        useNewCard()
                    }
                    isGetCard = true
                }

                override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                    // Only ERROR failures fall back to the new-card form; other error types leave
                    // the screen unchanged.
                    if (errorType == NetBase.ErrorType.ERROR)
                        useNewCard()
                }
            })
        } else {
            val ll_inviation_refresh = findViewById(R.id.ll_inviation_refresh) as RelativeLayout
            ll_inviation_refresh.visibility = View.VISIBLE
        }
    }

    /**
     * Makes the form body, both card sections and the submit button visible for entering a card by
     * hand.
     */
    private fun useNewCard() {
        ll_body.visibility = View.VISIBLE
        ll_my_card.visibility = View.VISIBLE
        ll_new_card.visibility = View.VISIBLE
        btn_submit.visibility = View.VISIBLE
    }

    /**
     * Province names in the same order as mProvinceList, so a picker index maps straight to a
     * province.
     */
    private val mProList: MutableList<String> = ArrayList()
    /**
     * Index into mProvinceList of the chosen province; -1 until a province is picked, which blocks
     * the city picker.
     */
    private var mCurrentProvince = -1
    private fun showProvince() {
        try {
            if (mProvinceList == null || mProvinceList?.size == 0)
                return
            // Hides the keyboard before the picker opens over the form.
            hideKeyboard()
            val pvOptions: OptionsPickerView<String?> = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    val province = getProvinces()[options1]
                    // Picking the province already shown does nothing, so the chosen city is kept.
                    if (tv_province.text.toString() == province)
                        return

                    mCurrentProvince = options1
                    tv_province.text = province
                    // A new province resets the city to its first entry; for example, choosing
                    // index 3 sets mCurrentProvince to 3 and the city to that province's city 0.
                    tv_city.text = mProvinceList!![mCurrentProvince].getCity()[0].getName()
                }
            })
                .setDecorView(ll_root).build()
            pvOptions.setPicker(getProvinces())
            pvOptions.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showCitys() {
        try {
            // The city list depends on a chosen province, so without one the user is asked to pick
            // a province first.
            if (mCurrentProvince == -1) {
                ToastUtil.showToast(this, "请选择开卡省份")
                return
            }
            hideKeyboard()
            val pvOptions: OptionsPickerView<CityBean?> = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    // The picker index points into the current province's city list, the same list
                    // passed to setPicker below.
                    val city = mProvinceList!![mCurrentProvince].getCity()[options1].getName()
                    if (tv_city.text.toString() == city) {
                        return
                    }

                    tv_city.text = city
                }
            })
                .setDecorView(ll_root).build()
            pvOptions.setPicker(mProvinceList!![mCurrentProvince].getCity(), null, null)
            pvOptions.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Province names are built once from mProvinceList and cached
    private fun getProvinces(): MutableList<String> {
        // The cache fills only while empty, so the names reflect the list at first use; a later
        // reload of mProvinceList does not rebuild it.
        if (mProList.size == 0) {
            for (i in 0 until mProvinceList!!.size) {
                val name = mProvinceList!![i].getName()
                mProList.add(name)
            }
        }

        return mProList
    }

    override fun setContentView(): Int {
        return R.layout.activity_bank_card_list_1
    }

    override fun onClickBack(): Boolean {
        return true
    }

    override fun onRightClick() {
    }

    override fun onLeftClick() {
    }
}
