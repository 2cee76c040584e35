/*
 * Shows a web page in an X5WebView from the Tencent TBS SDK and bridges the page's scripts to
 * native navigation. initDatas reads url and title from the launching Intent's extras and adds an
 * app_id query parameter unless the title starts with "wx". It then loads the page through
 * webViewClient. Payment and startapp links leave for an external app as parsed intent URIs, and
 * every other link loads in the same view. Page JavaScript can call gift_pack under the name
 * "active" to jump to native screens. The hardware back key and the title bar's back step through
 * web history before the screen closes.
 */
package com.talnotec.invest.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.webkit.JavascriptInterface

import com.fenvolin.operate.utils.CustomerUtil
import com.fenvolin.operate.utils.LogUtil
import com.fenvolin.operate.utils.ToastUtil
import com.fenvolin.operate.utils.UserUtil
import com.fenvolin.operate.view.TitleBar
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.talnotec.invest.R
import com.talnotec.invest.app.base.BaseActivity
import com.talnotec.invest.app.base.MyApplication
import com.talnotec.invest.mvp.presenter.NoPresenter
import com.talnotec.invest.view.X5WebView

class TBSActivity : BaseActivity<NoPresenter>(), TitleBar.TitleBarListener {

    /**
     * Assigned in initDatas before the first loadUrl, and possibly extended with app_id.
     */
    private lateinit var mUrl : String    // 网址

    override fun setContentView(): Int = R.layout.activity_tbs

    override fun initDatas() {
        val bundle = intent.extras
        mUrl = bundle.getString("url")
        var title: String? = bundle.getString("title")
        // Every "wx" is removed from the title, not just the prefix: "wxPay" becomes "Pay". The
        // url is then left without app_id.
        if (title != null && title.startsWith("wx")) {
            title = title.replace("wx", "")
        } else {
            if (mUrl != null) {
                if (!mUrl.contains("app_id=")) mUrl =
                    mUrl.toString() + (if (mUrl.contains("?")) "&" else "?") + "app_id=" + myApplication.appId
            }
        }
        findViewById<TitleBar>(R.id.tb_title)?.setTitle(title)
        findViewById<TitleBar>(R.id.tb_title)?.setTieleBarListener(this)
        // The page's JavaScript can reach this activity as window.active, and only methods marked
        // @JavascriptInterface (gift_pack) can be called.
        findViewById<X5WebView>(R.id.wv_web)?.addJavascriptInterface(this, "active")
        findViewById<X5WebView>(R.id.wv_web)?.x5WebViewExtension?.apply {
            //隐藏下滚动条
            setHorizontalScrollBarEnabled(false);
            //隐藏右滚动条
            setVerticalScrollBarEnabled(false);
        }
        // The client is set before loadUrl so that the first page load already goes through it.
        findViewById<X5WebView>(R.id.wv_web)?.setWebViewClient(webViewClient)
        findViewById<X5WebView>(R.id.wv_web)?.loadUrl(mUrl)
        LogUtil.i(TAG, "TBSActivity===$mUrl")
    }


    private var webViewClient: WebViewClient = object : WebViewClient(){
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Any certificate error cancels the load instead of going on with the page.
            handler?.cancel()
        }

        // Payment links are handed to the external app, everything else stays in the web view
        @SuppressLint("QueryPermissionsNeeded")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LogUtil.d("ret22==",url)
            // A link is handed to an external app if it has either payment scheme or if
            // parseScheme matches it.
            if (url.startsWith("alipayqr://") || parseScheme(url) || url.startsWith("weixin://wap/pay?")) {
                try {
                    // Clearing the component and selector and adding BROWSABLE keeps the parsed
                    // intent to activities that accept browsable implicit intents, so the URI
                    // cannot name a specific component.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory("android.intent.category.BROWSABLE")
                    intent.component = null
                    intent.selector = null

                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showToast(mContext, "无法打开支付应用")
                }

                return true
            }
            // Returning true after loading the link here keeps all navigation inside this view and
            // its back history.
            view.loadUrl(url)
            return true
        }

    }
    /**
     * 网页调用原生
     * 跳转
     * @param event 传入参数：0：跳转至我的界面   1：跳转至我的界面   2：跳转至充值界面 3.跳转至交易4.跳转至客服
     */
    @JavascriptInterface
    fun gift_pack(event: Int) {
        // Events 0 and 1 behave the same. For a logged-out user, every event except 4 calls
        // myApplication.logout, and any other value does nothing.
        when (event) {
            0 -> {
                if (UserUtil.getIsLogin(mContext)){
                    sendBroadcast(Intent("web_go_to_mine_action"))
                    (applicationContext as MyApplication).clearTempActivityInBackStack(MainActivity::class.java)
                }else{
                    myApplication.logout(mContext) // 退出
                }
            }
            1 -> {
                if (UserUtil.getIsLogin(mContext)){
                    sendBroadcast(Intent("web_go_to_mine_action"))
                    (applicationContext as MyApplication).clearTempActivityInBackStack(MainActivity::class.java)
                }else{
                    myApplication.logout(mContext) // 退出
                }
            }
            2 -> {
                // Recharge and trade do nothing when UserUtil.isNoTrade is true, even for a
                // logged-out user.
                if (UserUtil.isNoTrade(mContext)){
                    return
                }
                if (UserUtil.getIsLogin(mContext)){
                    // Opens the recharge screen, then closes this page.
                    gotoActivity(mContext, PreRechargeActivity::class.java, null)
                    backActivity()
                }else{
                    myApplication.logout(mContext) // 退出
                }

            }
            3->{
                if (UserUtil.isNoTrade(mContext)){
                    return
                }
                if (UserUtil.getIsLogin(mContext)){
                    sendBroadcast(Intent("web_go_to_trade_action"))
                    (applicationContext as MyApplication).clearTempActivityInBackStack(MainActivity::class.java)
                }else{
                    myApplication.logout(mContext) // 退出
                }

            }
            4 -> {
                // Customer service opens whether or not the user is logged in.
                CustomerUtil.customerService(mContext)
            }
        }
    }
    override fun onClickBack(): Boolean {
        // Returns false after stepping back in web history, and true only when the view is missing
        // or has no history.
        if (findViewById<X5WebView>(R.id.wv_web) != null && findViewById<X5WebView>(R.id.wv_web).canGoBack()) {
            findViewById<X5WebView>(R.id.wv_web)?.goBack()
            return false
        }
        return true
    }

    override fun onRightClick() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With web history, the key is consumed after goBack. Without it, backActivity runs
            // and the key still goes on to super.onKeyDown.
            if (findViewById<X5WebView>(R.id.wv_web) != null && findViewById<X5WebView>(R.id.wv_web).canGoBack()) {
                findViewById<X5WebView>(R.id.wv_web)?.goBack()
                return true
            }else{
                backActivity()
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    fun parseScheme(url: String): Boolean {
        return (url.contains("platformapi/startapp", true)
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && url.contains("platformapi", true)
                && url.contains("startapp", true))
    }

    override fun onLeftClick() {

    }



}
