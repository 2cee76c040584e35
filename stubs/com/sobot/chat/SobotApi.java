// Stand-in for Sobot's SobotApi (not served here): there is no hosted chat service to open, so
// startSobotChat only logs the chat it was asked for (tag SobotApi).
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.model.Information;

public class SobotApi {
    private SobotApi() {
    }

    public static void startSobotChat(Context context, Information information) {
        Log.i("SobotApi", "chat for uid=" + information.getUid() + " uname=" + information.getUname()
                + " appkey=" + information.getAppkey());
    }
}
