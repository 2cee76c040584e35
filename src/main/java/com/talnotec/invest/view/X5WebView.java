/*
 * Every instance, whichever constructor builds it, has JavaScript and DOM storage switched on
 * before any page loads. Everything else keeps the X5 WebView defaults.
 */
package com.talnotec.invest.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Tencent X5 web view with JavaScript and DOM storage on, for the pages and the "active" script
 * bridges the screens load into it.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so a view built in code and one inflated from a layout get the
     * same settings.
     */
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage is what gives pages localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
    }
}
