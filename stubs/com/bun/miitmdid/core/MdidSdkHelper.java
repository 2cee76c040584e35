// Stand-in for the MSA OAID SDK's MdidSdkHelper (not served here): answers as on a device without
// the identifier service: the listener hears OnSupport(false, null) and an error code is returned.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    /** The code returned when the device offers no identifier service. */
    static final int DEVICE_NOT_SUPPORTED = -1;

    private MdidSdkHelper() {
    }

    /**
     * Ignores isLogOn, which turns logging on in the SDK.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return DEVICE_NOT_SUPPORTED;
    }
}
