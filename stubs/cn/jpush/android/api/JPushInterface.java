// Stand-in for JPush's JPushInterface (not served here): no push service runs, so the setup calls
// do nothing and the registration id is empty, as for a device JPush never registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setChannel(Context context, String channel) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
