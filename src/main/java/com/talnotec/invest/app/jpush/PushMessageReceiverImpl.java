/*
 * Subclasses the push SDK's OpenClientPushMessageReceiver with empty callbacks, so notification
 * clicks and registration IDs from that SDK are received and ignored.
 */
package com.talnotec.invest.app.jpush;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
    }
}
