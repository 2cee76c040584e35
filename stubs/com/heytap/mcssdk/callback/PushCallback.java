// Stand-in for OPPO push (mcssdk 2.x)'s PushCallback (not served here): told the result of a
// registration.
package com.heytap.mcssdk.callback;

public interface PushCallback {
    void onRegister(int responseCode, String registerID);
}
