/*
 * Shows the settings screen, which holds the app version label, a logout entry and rows that open
 * web pages or check for an update. initDatas fills the labels and points every row at onClick,
 * which routes by view id. An update check calls AccessToken. When the server returns a download
 * url, the code builds an UpdateVersionUtil and keeps it in mUpdateVersionUtil, so that a later
 * permission grant can open its download dialog. Logout is handed to SettingPresenter, which
 * reports back through logOutSuccess or logOutError.
 */
package com.talnotec.invest.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.fenvolin.operate.constant.NetConstantValue
import com.fenvolin.operate.model.ResAccessTokenBean
import com.fenvolin.operate.model.ResVersionBean
import com.fenvolin.operate.net.api.AccessToken
import com.fenvolin.operate.net.base.BaseNetCallBack
import com.fenvolin.operate.net.base.NetBase
import com.fenvolin.operate.utils.ToastUtil
import com.fenvolin.operate.utils.UpdateVersionUtil
import com.fenvolin.operate.utils.UserUtil
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.app.utils.RouteUtil
import com.talnotec.invest.mvp.contract.SettingContract
import com.talnotec.invest.mvp.presenter.SettingPresenter

class SettingActivity : BaseActivity<SettingPresenter>(), View.OnClickListener, SettingContract.View {
    /**
     * Assigned only in checkVersion's success path, and read by onRequestPermissionsResult.
     */
    private var mUpdateVersionUtil: UpdateVersionUtil? =null

    override fun createPresenter(): SettingPresenter = SettingPresenter()

    override fun setContentView(): Int = R.layout.activity_setting_avtivity

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    override fun initDatas() {
        // "D" for a test server address, otherwise "R"
        findViewById<TextView>(R.id.tv_version).text = getVersion() + " (" + ("http://api.example/".contains("test").let {
            if (it) "D" else "R"
        }) + "-" + com.fenvolin.operate.constant.NetConstantValue.CLIENTID + ")"
        findViewById<TextView>(R.id.tv_out).apply {
            // The logout text shows only for a logged-in user.
            visibility = if (UserUtil.getIsLogin(mContext)){View.VISIBLE}else{View.GONE}
        }
        // The about row is hidden when UserUtil.isNoTrade is true; the safe call skips a layout
        // without this view.
        findViewById<LinearLayout>(R.id.ll_about)?.visibility = if (UserUtil.isNoTrade(mContext)){View.GONE}else{View.VISIBLE}
        findViewById<LinearLayout>(R.id.ll_about)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_ti)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_mall)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_version)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_out)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_privacy)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_promp)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_cancellation)?.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The about row and the ti row open the same page.
            com.fenvolin.jinrizhitou.R.id.ll_about, com.fenvolin.jinrizhitou.R.id.ll_ti -> {
                loadUrl(com.fenvolin.operate.constant.NetConstantValue.getAboutUrl(), "关于我们")
            }
            com.fenvolin.jinrizhitou.R.id.ll_mall -> {
                loadUrl(com.fenvolin.operate.constant.NetConstantValue.getMallUrl(), "商城服务协议")

            }
            com.fenvolin.jinrizhitou.R.id.ll_version -> {
                checkVersion()
            }
            com.fenvolin.jinrizhitou.R.id.tv_out -> {
                // The presenter reports the result through logOutSuccess or logOutError below.
                mPresenter!!.logOut(this)
            }
            com.fenvolin.jinrizhitou.R.id.ll_privacy -> {
                RouteUtil.loadUrl(mContext, com.fenvolin.operate.constant.NetConstantValue.getPrivacyUrl(), "隐私政策")
            }
            com.fenvolin.jinrizhitou.R.id.ll_promp -> {
                RouteUtil.loadUrl(mContext, com.fenvolin.operate.constant.NetConstantValue.getDangerUrl(), "用户协议")
            }
            com.fenvolin.jinrizhitou.R.id.ll_cancellation -> {
                RouteUtil.loadUrl(mContext, com.fenvolin.operate.constant.NetConstantValue.getCancellationUrl(), "账户注销")
            }
        }
    }

    /**
     * 跳转
     */
    private fun loadUrl(url: String, title: String) {
        RouteUtil.loadUrl(mContext, url, title)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; an empty array from a cancelled request does
        // nothing. The dialog belongs to the instance that checkVersion created.
        if (grantResults.isNotEmpty() && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            mUpdateVersionUtil!!.showDownloadDialog()
        }
    }
    /**
     * 检测更新版本
     */
    @SuppressLint("LongLogTag", "SetTextI18n")
    private fun checkVersion() {
        AccessToken(mContext).checkUpdateVersion(true,object :
            BaseNetCallBack<ResVersionBean>() {
            override fun onSuccess(result: ResVersionBean?) {
                val url = result?.response?.data?.url
                // A null or empty url means there is no newer version, so the code only shows a
                // toast.
                if (url==null||url==""){
                    ToastUtil.showToast(mContext, "已经是最新版本")

                }else{
                    // isUpdating is read from the class rather than an instance, so a download
                    // already running blocks creating a second updater.
                    if (UpdateVersionUtil.isUpdating) {
                        ToastUtil.showToast(mContext, "正在下载,下载进度请查看通知栏")
                    }else{
                        // is_update is a nullable value, and Kotlin's toString turns null into the
                        // string "null", which is what gets passed in that case.
                        mUpdateVersionUtil =  UpdateVersionUtil(mContext, result?.response?.data?.version,url, result?.response?.data?.content,result?.response?.data?.is_update.toString()).apply {
                            checkUpdateInfo()
                        }
                    }
                }
            }

            // Every failure gives the same toast; the url, error type and code are ignored.
            override fun onFailure(url: String, errorType: NetBase.ErrorType, errorCode: Int) {
                ToastUtil.showToast(mContext, "检查更新失败")

            }
        })
    }

    override fun checkVersionSuccess() {
    }

    override fun checkVersionError() {

    }

    /**
     * 登出成功
     */
    override fun logOutSuccess(bean: ResAccessTokenBean) {
        // The returned bean is stored as the user info first, then the logout broadcast is sent
        // and the screen closes.
        UserUtil.setUserInfo(mContext,bean)
        sendBroadcast(Intent("logout_updata_action"))
        backActivity()
    }

    /**
     * 登出失败
     */
    override fun logOutError() {
        ToastUtil.showToast(this,"退出登录失败")
        // A failed logout still closes the screen after the toast.
        backActivity()
    }

    /**
     * 获取versionName
     */
    private fun getVersion(): String {
        // Any exception, such as a missing package, is printed and turned into "Fail", which then
        // shows in the version label.
        return try {
            val manager = packageManager
            val info = manager.getPackageInfo(packageName, 0)
            info.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            "Fail"
        }
    }
}
