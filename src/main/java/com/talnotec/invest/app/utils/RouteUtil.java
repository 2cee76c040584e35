/*
 * Starts in-app screens from a context. loadUrl opens TBSActivity with url and title extras, and
 * gotoActivity launches any activity with a slide transition. switchType and switchURLType map a
 * numeric code, or a URL that contains intent_type=, to one of four destinations. The market case
 * is a go_to_market_action broadcast, not an activity launch. gotoActivity casts the context to
 * Activity, so callers must pass an Activity.
 */
package com.talnotec.invest.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnotec.invest.R;
import com.talnotec.invest.mvp.ui.activity.IntegralMallActivity;
import com.talnotec.invest.mvp.ui.activity.PreRechargeActivity;
import com.talnotec.invest.mvp.ui.activity.TBSActivity;
import com.talnotec.invest.mvp.ui.activity.TaskCenterActivity;

public  class RouteUtil {

    public static void loadUrl(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",title);
        gotoActivity(context, TBSActivity.class, bundle);
    }

    public static void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
    }

    /**
     * @ Description: 跳转类型,进行判断 1:预充值 2:跳转行情 3:积分商城 4:任务中心
     */
    public static void switchType(Context context, String type) {
        // Any type outside "1" to "4", null included, does nothing.
        if ("1".equals(type)) {
            gotoActivity(context, PreRechargeActivity.class, null);
        }
        else if ("2".equals(type)) {
            Intent intent = new Intent("go_to_market_action");
            context.sendBroadcast(intent);
        }
        else if ("3".equals(type)) {
            gotoActivity(context, IntegralMallActivity.class, null);
        }
        else if ("4".equals(type)) {
            gotoActivity(context, TaskCenterActivity.class, null);
        }
    }

    public static void switchURLType(Context context, String intentUrl) {
        if (intentUrl == null) {
            return;
        }

        // Matching uses substrings checked in the order 1, 2, 3, 4, so the first code found
        // anywhere in the URL wins; e.g. intent_type=12 matches intent_type=1.
        if(intentUrl.contains("intent_type=")) {
            if (intentUrl.contains("intent_type=1")) {
                gotoActivity(context, PreRechargeActivity.class, null);
            }
            else if (intentUrl.contains("intent_type=2")) {
                Intent intent = new Intent("go_to_market_action");
                context.sendBroadcast(intent);
            }
            else if (intentUrl.contains("intent_type=3")) {
                gotoActivity(context, IntegralMallActivity.class, null);
            }
            else if (intentUrl.contains("intent_type=4")) {
                gotoActivity(context, TaskCenterActivity.class, null);
            }
        }
        else {
           // A URL without intent_type= is opened through loadUrl with the title 活动.
           loadUrl(context, intentUrl, "活动");
        }


    }



}
