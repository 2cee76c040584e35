/*
 * Keeps one static loading dialog. showLoadingDialog creates and shows it only for a live activity
 * and only when none is showing; cancelLoadingDialog dismisses the dialog and forgets it.
 */
package com.fenvolin.operate.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a request runs. One dialog at a time; it lives on the activity
 * that opened it.
 */
public class ViewUtil {

    /**
     * Static, so show and cancel calls from any screen target the same dialog. It holds its
     * activity until cancelLoadingDialog clears it.
     */
    private static Dialog mLoadingDialog;

    public static void showLoadingDialog(Context context) {
        // A dialog needs an activity window, and one that is finishing cannot show it, so other
        // contexts and finishing activities are skipped.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // A second request while a dialog is showing keeps the existing one instead of stacking
        // another.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        mLoadingDialog = dialog;
    }

    public static void cancelLoadingDialog() {
        if (mLoadingDialog != null) {
            try {
                mLoadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the activity's window is already gone
            }
            // Cleared even when dismiss failed, so the next show creates a fresh dialog.
            mLoadingDialog = null;
        }
    }
}
