/*
 * Runs a combined login and registration screen whose mode is chosen by a radio group and kept in
 * selectType, where 1 means register and 0 means login. setStatus re-lays out the form after each
 * mode change, and onClick routes the submit button to login() or userRegister(). Each of those
 * validates the input and hands off to the injected presenter, which answers through the onXxxSuc
 * callbacks. After a successful registration, onRegisterSuc starts a login with the stored mobile,
 * and the application's isNeedAutoLogin flag tells onLoginSuc to skip its success toast. The
 * header images are cached on the application object, so they are requested at most once while
 * that cache stays filled.
 */
package com.talnotec.invest.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.model.ResImageListBean
import com.fenvolin.operate.model.ResLoginBean
import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.utils.TimeCount
import com.fenvolin.operate.utils.ToastUtil
import com.fenvolin.operate.utils.UserUtil
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.app.utils.GlideUtils
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.di.component.DaggerRegisterLoginComponent
import com.talnotec.invest.mvp.contract.RegisterLoginContract
import com.talnotec.invest.mvp.presenter.RegisterLoginPresenter
import kotlinx.android.synthetic.main.activity_register_login.*

class RegisterLoginActivity : BaseActivity<RegisterLoginPresenter>(), RegisterLoginContract.View,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener  , CompoundButton.OnCheckedChangeListener {


    // Filled by userRegister just before the register request and read again in onRegisterSuc for
    // the follow-up login, so it holds the number that was actually registered.
    private var mobile: String? = null

    // 1 注册  0登录
    private var selectType: Int = 1
    // 密码默认是隐藏的true
    private var isHide: Boolean = true

    override fun setContentView(): Int = R.layout.activity_register_login

    override fun initInject() {
        DaggerRegisterLoginComponent
                .builder()
                .build()
                .inject(this)

    }

    // A stored mobile of "0" means no number is saved; any other value fills the mobile field and
    // moves focus to the password field. The image list is requested only when isJumpLogin() is
    // true and no cached bean exists; otherwise the cache, or the empty state, is shown at once.
    // setStatus runs last so the default register mode (selectType 1) shapes the first layout.
    override fun initDatas() {
        if ("0" != UserUtil.getMoblie(mContext)) {
            et_mobile.setText(UserUtil.getMoblie(mContext))
            et_password.requestFocus()
        }

        if (myApplication.isJumpLogin()) {
            if (myApplication.loginRegistImgBean == null) {
                mPresenter?.getImageList(this)
            } else {
                setAdPic()
            }
        } else {
            setAdPic()
        }

        cb_privacy.setOnCheckedChangeListener(this)

        setStatus()
    }

    // A missing s_img makes the first image INVISIBLE, so it still takes its space. A missing img
    // makes the second image GONE, so the layout collapses. With no bean at all, both get those
    // same states.
    private fun setAdPic() {
        if (myApplication.loginRegistImgBean != null) {
            val s_img = myApplication.loginRegistImgBean.s_img
            if (!TextUtils.isEmpty(s_img)) {
                im_register_01.visibility = View.VISIBLE
                Glide.with(mContext)
                        .load(s_img)
                        .apply(RequestOptions().fitCenter())
                        .into(im_register_01)
            } else {
                im_register_01.visibility = View.INVISIBLE
            }
            val img = myApplication.loginRegistImgBean.img
            if (!TextUtils.isEmpty(img)) {
                im_register_02.visibility = View.VISIBLE
                GlideUtils.loadImage(mContext, img, im_register_02)
            } else {
                im_register_02.visibility = View.GONE
            }

        } else {
            im_register_01.visibility = View.INVISIBLE
            im_register_02.visibility = View.GONE
        }
    }

    override fun setListensers() {
        rg_select.setOnCheckedChangeListener(this)
        im_back.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
        tv_promp_forget.setOnClickListener(this)
        im_pwd_eye.setOnClickListener(this)
        tv_privacy.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.im_back -> {
                //返回
                backActivity()
            }
            R.id.tv_get_code -> {
                MobclickAgent.onEvent(mContext,"Registration_Get_verification_code")
                code()
            }
            // The mode decides the action: 0 sends the login, and any other value sends the
            // registration.
            R.id.btn_submit -> {
                //登录或注册
                if (selectType == 0) {
                    MobclickAgent.onEvent(mContext,"Login_Login_now")
                    login()
                } else {
                    val mobile = et_mobile.text.toString().trim()
                    MobclickAgent.onEvent(mContext,"Registration_Register_now", UserUtil.getUUID(mContext));
                    userRegister()
                }
            }
            // This one text view does two jobs; setStatus gives it the forgot-password text in
            // login mode and the user-agreement text in register mode, and this branch follows the
            // same split.
            R.id.tv_promp_forget -> {
                //忘记密码或者用户协议，
                if (selectType == 0) {
                    gotoActivity(this, BackPwdActivity::class.java, null)
                } else {
                    var url = NetConstantValue.getDangerUrl()
                    var title = "用户协议"
                    RouteUtil.loadUrl(mContext, url, title)
                }
            }
            R.id.tv_privacy->{
                var url = NetConstantValue.getPrivacyUrl()
                var title = "隐私政策"
                RouteUtil.loadUrl(mContext, url, title)
            }
            // isHide tracks the current state. Each tap flips it and swaps both the eye icon and
            // the transformation, plain text when shown and masked when hidden.
            R.id.im_pwd_eye -> {
                if (isHide){
                    isHide = false
                    im_pwd_eye.setImageResource(R.mipmap.open_register)
                    et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }else{
                    isHide = true
                    im_pwd_eye.setImageResource(R.mipmap.close_register)
                    et_password.transformationMethod = PasswordTransformationMethod.getInstance()
                }

            }

        }
    }

    // Only these two ids change selectType; setStatus is called for any id, so the layout always
    // matches the current value.
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        when (checkedId) {
            R.id.rb_login -> {
                selectType = 0
            }
            R.id.rb_register -> {
                MobclickAgent.onEvent(mContext,"Login_Register_rb")
                selectType = 1
            }
        }
        setStatus()

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

    }


    // Login mode hides the code row and privacy controls; register mode shows them again, so
    // switching back and forth restores both layouts fully.
    private fun setStatus() {
        if (selectType == 0) {
            rl_code.visibility = View.GONE
            tv_privacy.visibility = View.GONE
            cb_privacy.visibility = View.GONE
            tv_promp_forget.text = "忘记密码？"
            btn_submit.text = "立即登录"
        } else {
            cb_privacy.visibility = View.VISIBLE
            rl_code.visibility = View.VISIBLE
            tv_privacy.visibility = View.VISIBLE
            tv_promp_forget.text = Html.fromHtml("我已阅读并同意<font color='#151515'>《用户协议》</font>")
            btn_submit.text = "立即注册"
        }
    }

    /**
     * 登录
     */
    private fun login() {
        // The "1" prefix is tested on the raw text and the length on the trimmed text. For
        // example, 13800000000 passes, while a 10- or 12-digit entry shows the toast and stops.
        if (!et_mobile.text.toString().startsWith("1") || et_mobile.text.toString().trim().length != 11) {
            ToastUtil.showToast(mContext, "请输入11位手机号码")
            return
        }


        // The minimum length of 6 is measured after trimming, so surrounding spaces do not count
        // toward it.
        if (et_password.text.toString().trim().length < 6) {
            ToastUtil.showToast(mContext, "请输入6位以上登录密码")
            return
        }


        mPresenter?.login(this, true, et_mobile.text.toString().trim(), et_password.text.toString().trim())
    }

    /**
     * 获取验证码
     */
    private fun code() {
        if (!et_mobile.text.toString().startsWith("1") || et_mobile.text.toString().trim().length != 11) {
            ToastUtil.showToast(mContext, "请输入11位手机号码")
            return
        }

        // 60 * 1000 gives 60000 ms with a 1000 ms tick, so the button counts down for about 60
        // seconds. The timer starts before the request is sent.
        var timeLong = 60
        var timerStr = "再次获取"
        TimeCount(tv_get_code, (timeLong * 1000).toLong(), 1000.toLong(), timerStr).start()

        //获取验证码
        mPresenter?.getCode(this, et_mobile.text.toString().trim())
    }

    /**
     * 注册
     */
    private fun userRegister() {

        // The checks run in this order: code present, password long enough, privacy box ticked.
        // The first failure shows its toast and returns, so no request is sent.
        if (et_code.text.toString().trim().length == 0) {
            ToastUtil.showToast(mContext, "请输入验证码")
            return
        }

        if (et_password.text.toString().trim().length < 6) {
            ToastUtil.showToast(mContext, "请输入6位以上登录密码")
            return
        }

        if (!cb_privacy.isChecked){
            ToastUtil.showToast(mContext, "请阅读并同意隐私政策")
            return
        }
        mobile = et_mobile.text.toString().trim()

        mPresenter?.regist(this, mobile, et_password.text.toString().trim(), et_code.text.toString())
    }

    /**
     * 获取验证码返回
     */
    override fun onCodeSuc(data: ResponseBean) {
        // Focus moves to the code field so the user can type the received code straight away.
        et_code.requestFocus()
        ToastUtil.showToast(mContext, "验证码发送成功")
    }

    /**
     * 登录成功
     */
    override fun onLoginSuc(data: ResLoginBean) {
        //已经登录，更新是否注册的状态
        UserUtil.setIsRegisted(mContext, true)
        // The mobile, nickname and message count from the response are saved through UserUtil
        // before the broadcast, so receivers of "login_updata_action" can read the new values.
        var bean = data.response.data
        UserUtil.setMobile(mContext, bean.mobile)
        UserUtil.setNickName(mContext, bean.nickname)
        UserUtil.setMsgNum(mContext, bean.count_subject)

        sendBroadcast(Intent("login_updata_action"))

        // The novice-ticket flag and broadcast need both ticket_info in the response and
        // UserUtil.isNoTrade() returning false.
        if (bean.ticket_info != null && !UserUtil.isNoTrade(mContext)) {
            UserUtil.setHasNoviceTicket(mContext, true)
            sendBroadcast(Intent("guide_novice_ticket_action"))
        }
        // When this login was started by onRegisterSuc, the flag is true and the toast is skipped
        // because registration already showed one. The flag is reset here so later logins show it
        // again.
        if (!myApplication.isNeedAutoLogin) {
            ToastUtil.showToast(this, "登录成功")
        }
        myApplication.isNeedAutoLogin = false
        // RESULT_OK lets the activity that opened this screen tell a completed login apart from a
        // back press.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 注册成功
     */
    override fun onRegisterSuc(data: ResLoginBean) {
        // The stored IMEI is cleared only when it exists, the IMEI switch is on, and the value
        // starts with "imei=".
        if (UserUtil.getIMEI(mContext) != null && UserUtil.getIMEI_SW(mContext)) {
            val imei = UserUtil.getIMEI(mContext)
            if (imei.startsWith("imei=")) {
                UserUtil.setIMEI(mContext, null)
            }
        }

        // The flag must be set before login is called, since onLoginSuc reads it to decide whether
        // to toast. The mobile field from userRegister is used here instead of the current field
        // text.
        myApplication.isNeedAutoLogin = true
        mPresenter!!.login(mContext, false, mobile, et_password.text.toString().trim())

        // The trimmed password is also kept on the application object as tempPassword.
        myApplication.tempPassword = et_password.text.toString().trim()

        if (!UserUtil.getIsGuideNewRegTrade(mContext)) {
            UserUtil.setNeedGuideTrade(mContext, true)
        }

        ToastUtil.showToast(this, "注册成功")
        MobclickAgent.onEvent(mContext,"sys_reg")
    }

    /**
     * 登录页面图片返回
     */
    override fun onImageListSuc(data: ResImageListBean) {
        // Caching the list on the application makes initDatas skip the request on later visits.
        myApplication.setLoginRegistImgBean(data)

        setAdPic()
    }

    override fun onFailure() {

    }


}
