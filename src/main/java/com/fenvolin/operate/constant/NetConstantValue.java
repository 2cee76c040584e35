/*
 * Builds every server address on demand. server() reads the base setting on each call and adds a
 * trailing slash if it is missing. Each getter appends a fixed relative path to that base, so a
 * property changed at run time takes effect on the next call. The price-feed host comes from
 * parsing the same base, and its port comes from a separate property.
 */
package com.fenvolin.operate.constant;

import android.content.Context;

/**
 * Every address the app talks to. The server is a setting read in one place, the system property
 * "invest.server" (default: a server on this machine); the price feed is
 * "invest.feed.port" on the same host. Web pages hold "?", since callers and TBSActivity extend
 * them with "&...".
 */
public class NetConstantValue {

    /**
     * Not final, so any class can reassign it, and later readers get the new value.
     */
    public static String CLIENTID = "android";

    /**
     * A base without a trailing slash gets one, so a path such as "api/token" is never glued onto
     * the base's last segment. A base that already ends in "/" is used unchanged.
     */
    private static String server() {
        // Read on every call, with no caching.
        String url = System.getProperty("invest.server", "http://localhost:8765/");
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getPriceFeedHost() {
        // Only the host is kept. The base's port and path are dropped, which is why the feed port
        // has its own property.
        return android.net.Uri.parse(server()).getHost();
    }

    public static int getPriceFeedPort() {
        // A value that is not a decimal integer throws NumberFormatException here, at call time,
        // not at start-up.
        return Integer.parseInt(System.getProperty("invest.feed.port", "8766"));
    }

    /**
     * Every getter below calls server() afresh, so two calls can return different hosts if the
     * property changes between them.
     */
    public static String getAccessTokenUrl() {
        return server() + "api/token";
    }

    public static String getAppInitUrl() {
        return server() + "api/app/init";
    }

    public static String getAppSwitchInitUrl() {
        return server() + "api/app/switch";
    }

    public static String getVersionUrl() {
        return server() + "api/app/version";
    }

    public static String getMsaIdUrl() {
        return server() + "api/app/msa";
    }

    public static String getAppListUrl() {
        return server() + "api/app/list";
    }

    public static String getIndexActivityUrl() {
        return server() + "api/index/activity";
    }

    public static String getIndexLoginUrl() {
        return server() + "api/index/login";
    }

    /**
     * Like getShareInfo, getShareResult, getProfitPlaza, getFollowRule and getUnBindRealName, this
     * lacks the Url suffix but returns an address in the same way.
     */
    public static String getNewUserWin() {
        return server() + "api/index/new_user_win";
    }

    public static String getCodeUrl() {
        return server() + "api/user/code";
    }

    public static String getRegisterUrl() {
        return server() + "api/user/register";
    }

    public static String getLoginUrl() {
        return server() + "api/user/login";
    }

    public static String getLogoutUrl() {
        return server() + "api/user/logout";
    }

    public static String getResetPwdCodeUrl() {
        return server() + "api/user/reset_pwd_code";
    }

    public static String getResetPwdUrl() {
        return server() + "api/user/reset_pwd";
    }

    public static String getNickNameUrl() {
        return server() + "api/user/nickname";
    }

    public static String getUserHeadUrl() {
        return server() + "api/user/head";
    }

    public static String getUpdatePwdUrl() {
        return server() + "api/user/update_pwd";
    }

    public static String getResetTradePwdUrl() {
        return server() + "api/user/reset_trade_pwd";
    }

    public static String getResetTradePwdCodeUrl() {
        return server() + "api/user/reset_trade_pwd_code";
    }

    public static String getIMUrl() {
        return server() + "api/user/im";
    }

    public static String getAboutUsUrl() {
        return server() + "api/content/about";
    }

    public static String getShareInfo() {
        return server() + "api/share/info";
    }

    public static String getShareResult() {
        return server() + "api/share/result";
    }

    public static String getRealNameUrl() {
        return server() + "api/user/real_name";
    }

    /**
     * Despite its set prefix it only returns an address string, like the getters; it sends
     * nothing.
     */
    public static String setRealNameUrl() {
        return server() + "api/user/set_real_name";
    }

    public static String getBankRealNameUrl() {
        return server() + "api/bank/real_name";
    }

    public static String getMyBankCardListUrl() {
        return server() + "api/bank/my_cards";
    }

    public static String getBankListUrl() {
        return server() + "api/bank/list";
    }

    public static String getCityListUrl() {
        return server() + "api/bank/cities";
    }

    public static String getBindBankCardSmsUrl() {
        return server() + "api/bank/sms";
    }

    public static String getBindBankCardUrl() {
        return server() + "api/bank/bind";
    }

    public static String getUnBindBankCardUrl() {
        return server() + "api/bank/unbind_card";
    }

    public static String getUnBindVCodeUrl() {
        return server() + "api/bank/unbind_code";
    }

    /**
     * Its path is api/bank/unbind, not a real-name path.
     */
    public static String getUnBindRealName() {
        return server() + "api/bank/unbind";
    }

    public static String getAccountUrl() {
        return server() + "api/account/info";
    }

    public static String getUserMoneyLogUrl() {
        return server() + "api/account/money_log";
    }

    public static String getUserRechargeUrl() {
        return server() + "api/account/recharge";
    }

    public static String getJdRechargeUrl() {
        return server() + "api/account/jd_recharge";
    }

    public static String getUserWithDrawUrl() {
        return server() + "api/account/withdraw";
    }

    public static String getRechargeNotice() {
        return server() + "api/account/recharge_notice";
    }

    public static String getPrRechargeUrl() {
        return server() + "api/account/recharge_options";
    }

    /**
     * Ticket addresses sit under api/ticket/, while getWelfareUrl, next to them, points under
     * api/user/.
     */
    public static String getUserTicketUrl() {
        return server() + "api/ticket/list";
    }

    public static String getHomeTicketUrl() {
        return server() + "api/ticket/home";
    }

    public static String getWelfareUrl() {
        return server() + "api/user/welfare";
    }

    public static String getTaskDataUrl() {
        return server() + "api/task/list";
    }

    public static String getImageListUrl() {
        return server() + "api/content/images";
    }

    public static String getNoticeUrl() {
        return server() + "api/content/notice";
    }

    public static String getNewsListUrl() {
        return server() + "api/news/list";
    }

    public static String getVoteUrl() {
        return server() + "api/news/vote";
    }

    public static String getProfitListUrl() {
        return server() + "api/rank/profit";
    }

    public static String getProfitPlaza() {
        return server() + "api/rank/plaza";
    }

    public static String getLiveListUrl() {
        return server() + "api/live/list";
    }

    public static String getGuideLiveUrl() {
        return server() + "api/live/guide";
    }

    public static String getGoodsListUrl() {
        return server() + "api/goods/list";
    }

    public static String getGoodsInfoUrl() {
        return server() + "api/goods/info";
    }

    public static String getMarketListUrl() {
        return server() + "api/goods/market";
    }

    public static String getProSetListUrl() {
        return server() + "api/goods/my_list";
    }

    public static String getProSetUrl() {
        return server() + "api/goods/my_set";
    }

    public static String getProSettingUrl() {
        return server() + "api/goods/setting";
    }

    /**
     * getKLineUrl and getFxKLineUrl differ only in their prefix, api/goods/ versus api/fx/, so
     * both always form valid addresses.
     */
    public static String getKLineUrl() {
        return server() + "api/goods/kline";
    }

    public static String getFxKLineUrl() {
        return server() + "api/fx/kline";
    }

    public static String getFxPriceUrl() {
        return server() + "api/fx/price";
    }

    public static String getMarketRemindUrl() {
        return server() + "api/remind/list";
    }

    public static String getAddEditRemindUrl() {
        return server() + "api/remind/save";
    }

    public static String delRemindUrl() {
        return server() + "api/remind/delete";
    }

    public static String getNoManualOrderListUrl() {
        return server() + "api/order/hold";
    }

    public static String getManualLiquiUrl() {
        return server() + "api/order/close";
    }

    public static String getSetOrderPriceUrl() {
        return server() + "api/order/set_price";
    }

    public static String getCreateProUrl() {
        return server() + "api/order/create";
    }

    public static String getOrderListUrl() {
        return server() + "api/order/history";
    }

    public static String getCreateHangProUrl() {
        return server() + "api/hang/create";
    }

    public static String getHangEditUrl() {
        return server() + "api/hang/edit";
    }

    public static String getHangCancelUrl() {
        return server() + "api/hang/cancel";
    }

    public static String getHangIngListUrl() {
        return server() + "api/hang/list";
    }

    public static String getHangHistoryListUrl() {
        return server() + "api/hang/history";
    }

    public static String getIntegralMallUrl() {
        return server() + "api/integral/mall";
    }

    public static String getIntegralExchangeUrl() {
        return server() + "api/integral/exchange";
    }

    public static String getIntegralDetailsUrl() {
        return server() + "api/integral/details";
    }

    public static String getTakeGoodsUrl() {
        return server() + "api/delivery/info";
    }

    public static String getTGAdsUrl() {
        return server() + "api/delivery/addresses";
    }

    public static String getTakeGoodsSubUrl() {
        return server() + "api/delivery/submit";
    }

    public static String getTakeGoodsListUrl() {
        return server() + "api/delivery/list";
    }

    /**
     * The path is api/delivery/confirm, not a list path.
     */
    public static String getTakeGoodsStatusListUrl() {
        return server() + "api/delivery/confirm";
    }

    public static String getFollowWiseUrl() {
        return server() + "api/follow/wise";
    }

    public static String getFollowListUrl() {
        return server() + "api/follow/list";
    }

    public static String getFollowstatusUrl() {
        return server() + "api/follow/status";
    }

    /**
     * Web-page addresses start here. Most end in "?" so a query can follow directly, but
     * privacy_dialog, recharge_tips and vip.png have none, so any query for them must begin with
     * "?".
     */
    public static String getTradeHelpUrl() {
        return server() + "web/trade_help?";
    }

    public static String getAboutUrl() {
        return server() + "web/about?";
    }

    public static String getMallUrl() {
        return server() + "web/mall_agreement?";
    }

    public static String getPrivacyUrl() {
        return server() + "web/privacy?";
    }

    public static String getPrivacyDiaUrl() {
        return server() + "web/privacy_dialog";
    }

    public static String getDangerUrl() {
        return server() + "web/user_agreement?";
    }

    public static String getCancellationUrl() {
        return server() + "web/cancellation?";
    }

    public static String getFAQUrl() {
        return server() + "web/faq?";
    }

    public static String getFollowRule() {
        return server() + "web/follow_rule?";
    }

    public static String getIntegralRuleUrl() {
        return server() + "web/integral_rule?";
    }

    public static String getNoviceFLUrl() {
        return server() + "web/novice?";
    }

    public static String getRechargeTipsUrl() {
        return server() + "web/recharge_tips";
    }

    public static String getTaskUrl() {
        return server() + "web/task?";
    }

    public static String getWithdrawalHelpUrl() {
        return server() + "web/withdraw_help?";
    }

    public static String getZXUrl() {
        return server() + "web/zx?";
    }

    public static String geHangRemindWebViewUrl() {
        return server() + "web/hang_remind?";
    }

    /**
     * Ends with "pro_code=", so only the value has to be appended. Example: the code ABC gives
     * server() + "web/goods_detail?pro_code=ABC".
     */
    public static String getTakeGoodsDetailsUrl() {
        return server() + "web/goods_detail?pro_code=";
    }

    /**
     * Points at an image file rather than a page, and has no query part.
     */
    public static String getVIPDialogUrl() {
        return server() + "web/vip.png";
    }

    public static String getNewsInfoUrl() {
        return server() + "web/news?";
    }

    /**
     * Builds on the no-argument overload, which ends in "?". Example: id "42" gives server() +
     * "web/news?id=42".
     */
    public static String getNewsInfoUrl(String id, Context context) {
        return getNewsInfoUrl() + "id=" + id;
    }
}
