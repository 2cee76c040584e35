/*
 * Stores the device IMEI through UserUtil when READ_PHONE_STATE is granted; otherwise it requests
 * that permission from an activity. The request's answer is not handled here, so the IMEI is
 * stored on a later call.
 */
package com.fenvolin.operate.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Utils {

    /**
     * Request code passed with the permission request, which the activity's
     * onRequestPermissionsResult sees.
     */
    private static final int REQUEST_PHONE_STATE = 1002;

    /**
     * Stores the device IMEI (UserUtil.setIMEI) when the phone-state permission is held; otherwise
     * asks for it, so that a later start can store it. Devices that refuse the IMEI store nothing.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static void requestIMEI(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // A non-activity context cannot show the request, so nothing happens until a later
            // call is made with an activity.
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
            }
            return;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeviceId may return null or throw SecurityException; either way the stored IMEI
            // is left unchanged.
            String imei = manager == null ? null : manager.getDeviceId();
            if (imei != null && !imei.isEmpty()) {
                UserUtil.setIMEI(context, imei);
            }
        } catch (SecurityException e) {
            // Android 10+ gives the IMEI to system apps only
        }
    }
}
