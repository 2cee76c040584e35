// Stand-in for Sobot's SobotApi (not served here): there is no hosted chat service to open, so
// startSobotChat does nothing.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public class SobotApi {
    private SobotApi() {
    }

    public static void startSobotChat(Context context, Information information) {
    }
}
