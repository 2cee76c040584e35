// Stand-in for the MSA OAID SDK's MdidSdk (not served here): answers as MdidSdkHelper does on a
// device without the identifier service.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {
    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, false, listener);
    }
}
