/*
 * Asks the MdidSdk for device identifiers and passes them to a caller-supplied AppIdsUpdater.
 * getDeviceIds starts the SDK through MdidSdkHelper.InitSdk with this object as the listener. The
 * SDK then calls OnSupport, which reads OAID, VAID and AAID, shuts the supplier down, and hands
 * them on with the support flag as the string "true" or "false".
 */
package com.talnotec.invest.app.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;
    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }
    public void getDeviceIds(Context cxt) {
        long timeStart = System.currentTimeMillis();

         int nres = CallFromReflect(cxt);
        long timeCost = System.currentTimeMillis() - timeStart;
        // Only the init return code is logged; the identifiers come through OnSupport, not through
        // this return value.
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(nres));

    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt,true,this);
    }

    private int DirectCall(Context cxt) {
        MdidSdk mdid = new MdidSdk();
        return mdid.InitSdk(cxt,this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier ends the callback without notifying the listener.
        if (_supplier == null) {
            return;
        }
        String OAID = _supplier.getOAID();
        String VAID = _supplier.getVAID();
        String AAID = _supplier.getAAID();
        _supplier.shutDown();
        if (_listener != null) {
            _listener.OnIdsAvalid(isSupport ? "true" : "false", OAID, VAID, AAID);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String IsCertValid, String OAID, String VAID, String AAID);
    }
}
