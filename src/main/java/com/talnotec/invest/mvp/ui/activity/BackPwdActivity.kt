/*
 * Drives a password-reset screen. initDatas adapts a shared layout by showing the code row and
 * hiding the prompt and privacy views, then routes the code button, submit button and eye icon to
 * onClick. onClick checks the mobile field first, then requests a verification code, submits the
 * reset or toggles password visibility. getCode and resetPassword both store the trimmed mobile
 * text in mobile before passing their inputs to the presenter. onResetSuc, the contract callback,
 * closes the screen.
 */
package com.talnotec.invest.mvp.ui.activity

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenvolin.operate.model.ResponseBean
import com.fenvolin.operate.utils.TimeCount
import com.fenvolin.operate.utils.ToastUtil
import com.umeng.analytics.MobclickAgent
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.mvp.contract.BackPwdContract
import com.talnotec.invest.mvp.presenter.BackPwdPresenter

class BackPwdActivity : BaseActivity<BackPwdPresenter>(), BackPwdContract.View, View.OnClickListener {

    /**
     * True means the password field is masked, so the next eye tap unmasks it.
     */
    private var isHide = true
    private var mobile: String = ""

    override fun createPresenter(): BackPwdPresenter {
        return BackPwdPresenter()
    }

    /**
     * The page start is recorded before super.onResume and paired with onPageEnd in onPause under
     * the same page name.
     */
    override fun onResume() {
        MobclickAgent.onPageStart("重置登录密码")
        super.onResume()
    }

    override fun onPause() {
        MobclickAgent.onPageEnd("重置登录密码")
        super.onPause()
    }

    override fun setContentView(): Int {
        return R.layout.activity_find_back_sys_pwd
    }

    override fun initDatas() {
        // Because the layout is shared, views not used for resetting are hidden here and the
        // submit label is replaced.
        findViewById<RelativeLayout>(R.id.rl_code).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_promp_forget).visibility = View.GONE
        findViewById<CheckBox>(R.id.cb_privacy).visibility = View.GONE
        findViewById<Button>(R.id.btn_submit).text = "确定"
        findViewById<TextView>(R.id.tv_privacy).visibility = View.GONE

        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
        findViewById<ImageView>(R.id.im_pwd_eye).setOnClickListener(this)
    }

    /**
     * The mobile check runs before the id dispatch, so no branch, the eye toggle included, runs
     * until it passes. startsWith tests the untrimmed text while the length test uses trimmed
     * text: "12345678901" passes, but " 12345678901" fails the prefix test.
     */
    override fun onClick(v: View?) {
        if (!((findViewById<EditText>(R.id.et_mobile)).text.toString().startsWith("1")) ||
            (findViewById<EditText>(R.id.et_mobile)).text.toString().trim().length != 11) {
            ToastUtil.showToast(mContext, "请输入11位手机号码")
            return
        }
        when (v?.id) {
            com.fenvolin.jinrizhitou.R.id.tv_get_code -> {
                getCode()
            }
            com.fenvolin.jinrizhitou.R.id.btn_submit -> {
                resetPassword()
            }
            com.fenvolin.jinrizhitou.R.id.im_pwd_eye -> {
                // Each tap swaps the icon and the transformation together, so the icon matches the
                // current masking state.
                if (isHide) {
                    isHide = false
                    findViewById<ImageView>(R.id.im_pwd_eye).setImageResource(R.mipmap.open_register)
                    findViewById<EditText>(R.id.et_password).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    isHide = true
                    findViewById<ImageView>(R.id.im_pwd_eye).setImageResource(R.mipmap.close_register)
                    findViewById<EditText>(R.id.et_password).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }
        }
    }

    private fun getCode() {
        mobile = (findViewById<EditText>(R.id.et_mobile)).text.toString().trim()
        // The countdown on the code button starts before the presenter call and does not depend on
        // that request's outcome.
        val tc: TimeCount = TimeCount(findViewById<TextView>(R.id.tv_get_code), 60000, 1000, "再次获取")
        tc.start()
        mPresenter?.getCode(this, mobile)
    }

    /**
     * Checks run in order: an empty code first, then a trimmed password shorter than 6 characters.
     * The first failure shows a toast and stops, so "abcde" is rejected even when a code is filled
     * in.
     */
    private fun resetPassword() {
        mobile = (findViewById<EditText>(R.id.et_mobile)).text.toString().trim()
        if ((findViewById<EditText>(R.id.et_code)).text.toString().trim().length == 0) {
            ToastUtil.showToast(mContext, "请输入验证码")
            return
        }
        if ((findViewById<EditText>(R.id.et_password)).text.toString().trim().length < 6) {
            ToastUtil.showToast(mContext, "请输入6位以上登录密码")
            return
        }
        mPresenter?.resetPassword(
            this, mobile, (findViewById<EditText>(R.id.et_password)).text.toString().trim(),
            (findViewById<EditText>(R.id.et_code)).text.toString().trim()
        )
    }

    /**
     * A successful reset just leaves the screen; the response data is not read.
     */
    override fun onResetSuc(data: ResponseBean) {
        backActivity()
    }

}
