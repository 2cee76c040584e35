/*
 * Opens the customer-service chat screen with user data read from UserUtil, then applies a slide
 * transition; the passed context must be an Activity for that cast.
 */
package com.fenvolin.operate.utils;

import android.app.Activity;
import android.content.Context;

import com.sobot.chat.R;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

public class CustomerUtil {
    public static void customerService(Context context) {
        Information information = new Information();
        information.setAppkey("YOUR_SOBOT_APP_KEY");
        // A uid of "0" is sent as empty; any other uid gets a "zt" prefix.
        information.setUid(UserUtil.getUid(context).equals("0") ? "" : "zt" + UserUtil.getUid(context));
        if (!UserUtil.getIsLogin(context)) {
            information.setUname("游客");
        } else {
            // Takes characters 7 to 10 of the stored mobile, so it must be at least 11 characters
            // long.
            information.setUname("zt_" + UserUtil.getMoblie(context).substring(7, 11));
        }
        information.setColor("#FF26263E");
        SobotApi.startSobotChat(context, information);
        ((Activity) context).overridePendingTransition(R.anim.push_right_in, com.talnotec.invest.R.anim.not_exit_push_left_out);

    }
}
