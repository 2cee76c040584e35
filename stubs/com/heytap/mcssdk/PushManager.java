// Stand-in for OPPO push (mcssdk 2.x)'s PushManager (not served here): answers as on a device
// without OPPO push: not supported, no register id; register does nothing.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushCallback;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
    }

    public String getRegisterID() {
        return null;
    }
}
