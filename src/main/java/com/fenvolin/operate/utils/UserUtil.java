/*
 * Stores and reads the app's user session, account figures and one-time screen flags as key-value
 * pairs through SharedPreferencesUtil. Each item has a static setter and getter that share one
 * string key. Every call fetches the SharedPreferencesUtil instance for the given context, so this
 * class keeps no state of its own. The uid, login flag, nickname, available balance and total
 * balance append the current MyApplication app id to their key, so each app id keeps its own copy.
 * Several string getters report an empty stored value as "0", and setUserInfo and clearUserInfo
 * group the session writes.
 */
package com.fenvolin.operate.utils;

import android.content.Context;

import com.fenvolin.operate.model.ResAccessTokenBean;
import com.fenvolin.operate.model.ResLoginBean;
import com.talnotec.invest.app.base.MyApplication;

/**
 * All members are static. A Context is passed into every call and is never held, so the stored
 * values live only in the preferences behind SharedPreferencesUtil.
 */
public class UserUtil {

    /**
     * Uses the global "privacy" key, which getPrivacy reads back. It is not split per app id.
     */
    public static void setPrivacy(Context context, boolean isPrivacy) {
        SharedPreferencesUtil.getInstance(context).putBoolean("privacy", isPrivacy);
    }

    public static boolean getPrivacy(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("privacy");
    }

    public static void setBuyType(Context context, String buyType) {
        SharedPreferencesUtil.getInstance(context).putString("buy_type", buyType);
    }

    public static String getBuyType(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString("buy_type");
    }

    public static void setTicket(Context context, String ticket) {
        SharedPreferencesUtil.getInstance(context).putString("ticket", ticket);
    }

    /**
     * The flag arrives as a Boolean object and is written under "switch". getSwitchSuc reads the
     * same key.
     */
    public static void setSwitchSuc(Context context, Boolean success) {
        SharedPreferencesUtil.getInstance(context).putBoolean("switch", success);
    }

    public static Boolean getSwitchSuc(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("switch");
    }

    public static String getTicket(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString("ticket");
    }

    /**
     * Writes the fixed key "app_id". The per-account keys below take their suffix from
     * MyApplication.getAppId() and not from this stored value.
     */
    public static void setAppId(Context context, String appId) {
        SharedPreferencesUtil.getInstance(context).putString("app_id", appId);
    }

    public static String getAppId(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString("app_id");
    }

    public static void setAppName(Context context, String appName) {
        SharedPreferencesUtil.getInstance(context).putString("app_name", appName);
    }

    public static String getAppName(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString("app_name");
    }

    /**
     * The key is "uid" followed by the current app id, so app id "7" gives "uid7". A uid saved
     * under one app id is not seen under another. The application context must be a MyApplication,
     * or the cast throws ClassCastException.
     */
    public static void setUid(Context context, String uid) {
        String appId = ((MyApplication) context.getApplicationContext())
                .getAppId();
        SharedPreferencesUtil.getInstance(context).putString("uid" + appId, uid);
    }

    public static String getUid(Context context) {
        String appId = ((MyApplication) context.getApplicationContext())
                .getAppId();
        String uid = SharedPreferencesUtil.getInstance(context).getString("uid" + appId);
        // An empty stored uid is reported as "0". clearUserInfo also writes "0", so an empty entry
        // and a logged-out session read back the same way.
        if (uid.equals("")) {
            return "0";
        }
        return uid;
    }

    /**
     * 设置圈子消息数量
     *
     * @param context
     * @param num
     */
    public static void setMsgNum(Context context, String num) {
        // clearUserInfo writes "-1" under this key on logout.
        SharedPreferencesUtil.getInstance(context).putString("circle_msg", num);
    }

    /**
     * 获取圈子消息数量
     *
     * @param context
     * @return
     */
    public static String getMsgNum(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString("circle_msg");
    }

    /**
     * 设置是否在非交易时间
     *
     * @param context
     * @param noTrade
     */
    public static void setNoTrade(Context context, boolean noTrade) {
        // The value is read back by isNoTrade rather than by a getter with a matching name.
        SharedPreferencesUtil.getInstance(context).putBoolean("noTrade", noTrade);
    }

    /**
     * 设置贵金属切换
     *
     * @param context
     * @param change
     */
    public static void setSwitcherMetal(Context context, boolean change) {
        // Both the "onMetal" flag here and the "onHW" flag below are global and not suffixed with
        // the app id.
        SharedPreferencesUtil.getInstance(context).putBoolean("onMetal", change);
    }

    /**
     * 设置HW切换
     *
     * @param context
     * @param change
     */
    public static void setSwitcherHW(Context context, boolean change) {
        SharedPreferencesUtil.getInstance(context).putBoolean("onHW", change);
    }

    /**
     * 设置是否展示过轻松直播引导界面
     *
     * @param context
     * @param guideLive
     */
    public static void setGuideLive(Context context, boolean guideLive) {
        SharedPreferencesUtil.getInstance(context).putBoolean("guideLive", guideLive);
    }

    /**
     * The value is stored under "isNewRegTrade", not under the method's name. isNeedGuideTrade
     * reads that key.
     */
    public static void setNeedGuideTrade(Context context, boolean isNewRegTrade) {
        SharedPreferencesUtil.getInstance(context).putBoolean("isNewRegTrade",
                isNewRegTrade);
    }

    public static void setIsGuideNewRegTrade(Context context,
                                             boolean isGuideNewRegTrade) {
        SharedPreferencesUtil.getInstance(context).putBoolean(
                "isGuideNewRegTrade", isGuideNewRegTrade);
    }

    public static void setIsGuideHome(Context context, boolean isGuideHome) {
        SharedPreferencesUtil.getInstance(context).putBoolean("isGuideHome",
                isGuideHome);
    }

    /**
     * The value is stored under "isGuideApp". getIsGuideApp reads that key.
     */
    public static void setIsGuideApp(Context context, boolean isGuideApp) {
        SharedPreferencesUtil.getInstance(context).putBoolean("isGuideApp",
                isGuideApp);
    }

    /**
     * @param context
     * @param isGuideUpDown 引导向上向下点击
     */
    public static void setIsGuideUpDown(Context context,
                                        boolean isGuideUpDown) {
        // The value is stored under the shortened key "isGuideUd", which getIsGuideUpDown reads
        // back.
        SharedPreferencesUtil.getInstance(context).putBoolean("isGuideUd",
                isGuideUpDown);
    }

    public static void setIsGuideDeff(Context context,
                                      boolean isGuideDeff) {
        // The value is read back by getIsGuidedDeff through the same "isGuideDeff" key.
        SharedPreferencesUtil.getInstance(context).putBoolean("isGuideDeff",
                isGuideDeff);
    }

    public static void setIsClearToken(Context context,
                                       boolean isClearToken) {
        // clearUserInfo does not touch this flag, so it survives logout.
        SharedPreferencesUtil.getInstance(context).putBoolean("clearToken",
                isClearToken);
    }

    /**
     * 设置是否展示过欢迎界面
     *
     * @param context
     * @param showed
     */
    public static void setIsWelcomeShowed(Context context, boolean showed) {
        // The value is stored under "isOldUser", which getIsWelcomeShowed reads back.
        SharedPreferencesUtil.getInstance(context).putBoolean("isOldUser", showed);
    }

    public static void setIsLogin(Context context, boolean isLogin) {
        String appId = ((MyApplication) context.getApplicationContext())
                .getAppId();
        // The login flag is kept per app id under "login" plus the current app id, which is the
        // same key getIsLogin reads.
        SharedPreferencesUtil.getInstance(context).putBoolean(
                "login" + appId, isLogin);
    }

    public static void setIsRegisted(Context context, boolean isRegisted) {
        SharedPreferencesUtil.getInstance(context).putBoolean("isRegisted",
                isRegisted);
    }

    public static void setHasNoviceTicket(Context context, boolean isNovice) {
        SharedPreferencesUtil.getInstance(context).putBoolean("novice",
                isNovice);
    }

    public static void setToken(Context context, String token) {
        // The token is global and not suffixed with the app id, unlike the uid. clearUserInfo sets
        // it to "".
        SharedPreferencesUtil.getInstance(context).putString("token", token);
    }

    public static void setUUID(Context context, String uuid) {
        SharedPreferencesUtil.getInstance(context).putString("uuid", uuid);
    }

    public static void setIMEI(Context context, String imei) {
        // getIMEI reads this key with an explicit null default. The "IMEI_SW" flag below is a
        // separate key.
        SharedPreferencesUtil.getInstance(context).putString("IMEI", imei);
    }

    public static void setMobile(Context context, String mobile) {
        SharedPreferencesUtil.getInstance(context).putString("mobile", mobile);
    }

    public static void setNickName(Context context, String nickname) {
        String appId = ((MyApplication) context.getApplicationContext()).getAppId();
        // The nickname is keyed per app id. clearUserInfo passes null here.
        SharedPreferencesUtil.getInstance(context).putString("nickname" + appId, nickname);
    }

    public static void setIM(Context context, String im) {
        SharedPreferencesUtil.getInstance(context).putString("im", im);
    }

    public static void setValidtime(Context context, String validtime) {
        SharedPreferencesUtil.getInstance(context).putString("validtime",
                validtime);
    }

    public static void setAvailableBalance(Context context,
                                           String availableBalance) {
        String appId = ((MyApplication) context.getApplicationContext())
                .getAppId();
        // Writes the current app id's balance. The overload below takes the app id from the
        // caller, so a balance can be stored for an app id other than the current one.
        SharedPreferencesUtil.getInstance(context).putString("available_balance" + appId, availableBalance);
    }

    public static void setAvailableBalance(Context context,
                                           String appId, String availableBalance) {

        SharedPreferencesUtil.getInstance(context).putString("available_balance" + appId, availableBalance);
    }

    public static void setTotalBalance(Context context, String totalBalance) {
        String appId = ((MyApplication) context.getApplicationContext())
                .getAppId();
        // The total balance has no setter that takes an explicit app id, although getTotalBalance
        // has a reader that does.
        SharedPreferencesUtil.getInstance(context).putString(
                "total_balance" + appId, totalBalance);
    }

    public static void setOrderCost(Context context, String cost) {
        // Cost and profit use global keys. getOrderCost and getOrderProfit report an empty value
        // as "0".
        SharedPreferencesUtil.getInstance(context).putString("cost", cost);
    }

    public static void setOrderProfit(Context context, String profit) {
        SharedPreferencesUtil.getInstance(context).putString("profit", profit);
    }

    public static void setBuy_ident(Context context, int buy_ident) {
        // This is the only integer item, written with putInt and read with getInt under
        // "buy_ident".
        SharedPreferencesUtil.getInstance(context).putInt("buy_ident",
                buy_ident);
    }

    public static int getBuy_ident(Context context) {
        return SharedPreferencesUtil.getInstance(context).getInt("buy_ident");
    }

    public static void setIMEI_SW(Context context, boolean isMcuImei) {
        SharedPreferencesUtil.getInstance(context).putBoolean("IMEI_SW",
                isMcuImei);
    }

    public static boolean getIMEI_SW(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("IMEI_SW");
    }

    /**
     * 获取是否不在交易时间标识
     *
     * @param context
     * @return
     */
    public static boolean isNoTrade(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("noTrade");
    }

    /**
     * 获取贵金属切换
     *
     * @param context
     * @return
     */
    public static boolean getSwitcherMetal(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("onMetal");
    }

    /**
     * 获取HW切换
     *
     * @param context
     * @return
     */
    public static boolean getSwitcherHW(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("onHW");
    }

    /**
     * 获取是否展示过轻松直播引导界面
     *
     * @param context
     * @return
     */
    public static boolean isGuideLive(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("guideLive");
    }

    public static boolean isNeedGuideTrade(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("isNewRegTrade");
    }

    public static boolean getIsGuideNewRegTrade(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("isGuideNewRegTrade");
    }

    public static boolean getIsGuideHome(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("isGuideHome");
    }

    public static boolean getIsGuideApp(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("isGuideApp");
    }

    public static boolean getIsGuideUpDown(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("isGuideUd");
    }
    public static boolean getIsGuidedDeff(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("isGuideDeff");
    }
    public static boolean getIsClearToken(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("clearToken");
    }
    /**
     * 获取是否展示过欢迎界面
     *
     * @param context
     * @return
     */
    public static boolean getIsWelcomeShowed(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean("isOldUser");
    }

    public static boolean getIsLogin(Context context) {
        String appId;

        // This is the only method that checks for a null context or null application context. It
        // returns false, meaning not logged in, before any cast or preference read.
        if (context == null || context.getApplicationContext() == null)
            return false;

        appId = ((MyApplication) context.getApplicationContext())
                .getAppId();

        // The key "login" plus the app id matches setIsLogin, so each app id has its own login
        // state.
        return SharedPreferencesUtil.getInstance(context).getBoolean("login" + appId);
    }

    public static boolean getIsRegisted(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean(
                "isRegisted");
    }

    public static boolean isHasNoviceTicket(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean(
                "novice");
    }

    public static String getToken(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString("token");
    }

    public static String getUUID(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString("uuid");
    }

    public static String getIMEI(Context context) {
        // Passes null as the default, unlike the other getters, which call the one-argument
        // getString.
        return SharedPreferencesUtil.getInstance(context).getString("IMEI", null);
    }

    public static String getMoblie(Context context) {
        String moblie = SharedPreferencesUtil.getInstance(context).getString("mobile");
        // Reads the "mobile" key written by setMobile. An empty string is reported as "0", the
        // same way getUid reports it.
        if (moblie.equals("")) {
            return "0";
        }
        return moblie;
    }

    public static String getNickName(Context context) {
        String appId = ((MyApplication) context.getApplicationContext()).getAppId();
        // Reads the per-app-id nickname written by setNickName.
        return SharedPreferencesUtil.getInstance(context).getString("nickname" + appId);
    }

    public static String getIM(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString("im");
    }

    public static String getValidtime(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString("validtime");
    }

    public static String getAvailableBalance(Context context) {
        String appId = ((MyApplication) context.getApplicationContext())
                .getAppId();
        // Delegates using the current app id, so both readers share the key "available_balance"
        // plus the app id and the same "0" default.
        return getAvailableBalance(context, appId);
    }

    public static String getAvailableBalance(Context context, String appId) {
        String availableBalance = SharedPreferencesUtil.getInstance(context).getString("available_balance" + appId);
        // Because "".equals is used, a null result is returned as null instead of throwing. An
        // empty string becomes "0", and a stored "150.00" is returned unchanged.
        if ("".equals(availableBalance)) {
            return "0";
        }
        return availableBalance;
    }

    public static String getTotalBalance(Context context) {
        String appId = ((MyApplication) context.getApplicationContext())
                .getAppId();
        // Supplies the current app id and reuses the two-argument reader below.
        return getTotalBalance(context, appId);
    }

    public static String getTotalBalance(Context context, String appId) {
        String totalBalance = SharedPreferencesUtil.getInstance(context).getString("total_balance" + appId);
        // The empty-to-"0" rule matches getAvailableBalance. For example, app id "7" with an empty
        // "total_balance7" gives "0".
        if ("".equals(totalBalance)) {
            return "0";
        }
        return totalBalance;
    }


    public static String getOrderCost(Context context) {
        String cost = SharedPreferencesUtil.getInstance(context).getString("cost");
        // An empty stored cost reads as "0", and any other string, null included, is returned as
        // stored.
        if ("".equals(cost)) {
            return "0";
        }
        return cost;
    }

    public static String getOrderProfit(Context context) {
        String profit = SharedPreferencesUtil.getInstance(context).getString("profit");
        // The rule is the same as for cost: an empty stored profit reads as "0".
        if ("".equals(profit)) {
            return "0";
        }
        return profit;
    }

    public static void setUserInfo(Context context, ResAccessTokenBean resAccessTokenBean) {
        // Writes the token and the per-app-id uid from the access-token response. The validtime is
        // joined with "" so that its text form is stored. The login flag is not written here.
        UserUtil.setToken(context, resAccessTokenBean.getResponse().getToken());
        UserUtil.setUid(context, resAccessTokenBean.getResponse().getUid());
        UserUtil.setValidtime(context, resAccessTokenBean.getResponse().getValidtime() + "");
    }

    public static void setUserInfo(Context context, ResLoginBean resLoginBean) {
        // Stores only the token and user id from the login response. The validtime and the login
        // flag are left as they were.
        UserUtil.setToken(context, resLoginBean.getResponse().getData().getToken());
        UserUtil.setUid(context, resLoginBean.getResponse().getData().getUser_id());
    }

    public static void clearUserInfo(Context context) {
        // The per-app-id writes below affect only the current app id. The mobile, balances, uuid,
        // IMEI and the various guide flags are kept.
        UserUtil.setMsgNum(context, "-1");
        UserUtil.setUid(context, "0");// 用户id
        UserUtil.setNickName(context, null);// 昵称
        UserUtil.setToken(context, "");// 用于登录标识判断
        UserUtil.setIsLogin(context, false);// 是否登录
        UserUtil.setIM(context, "");// im号
        UserUtil.setHasNoviceTicket(context, false);
    }

    /**
     * 是否首次进入
     */
    public static boolean getIsFristEnjoy(Context context) {
        // Shares the "isFristEnjoy" key with setIsFristEnjoy below.
        return SharedPreferencesUtil.getInstance(context).getBoolean(
                "isFristEnjoy");
    }

    /**
     * 设置首次进入
     */
    public static void setIsFristEnjoy(Context context, boolean isFrist) {
        SharedPreferencesUtil.getInstance(context).putBoolean(
                "isFristEnjoy", isFrist);
    }

    /**
     * guide1, guide2 and guide3 are three independent global flags, each with its own key.
     */
    public static boolean getGuide1(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean(
                "guide1");
    }

    public static void setGuide1(Context context, boolean value) {
        SharedPreferencesUtil.getInstance(context).putBoolean(
                "guide1", value);
    }

    public static boolean getGuide2(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean(
                "guide2");
    }

    /**
     * Writes "guide2", which getGuide2 reads back, with no link to the other two guide flags.
     */
    public static void setGuide2(Context context, boolean value) {
        SharedPreferencesUtil.getInstance(context).putBoolean(
                "guide2", value);
    }

    public static boolean getGuide3(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean(
                "guide3");
    }

    /**
     * Writes "guide3", which getGuide3 reads back.
     */
    public static void setGuide3(Context context, boolean value) {
        SharedPreferencesUtil.getInstance(context).putBoolean(
                "guide3", value);
    }
}
