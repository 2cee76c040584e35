// Stand-in for OPPO push (mcssdk 2.x)'s PushAdapter (not served here): a PushCallback that does
// nothing, for overriding.
package com.heytap.mcssdk.callback;

public class PushAdapter implements PushCallback {
    @Override
    public void onRegister(int responseCode, String registerID) {
    }
}
