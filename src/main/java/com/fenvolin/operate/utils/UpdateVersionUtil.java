/*
 * Runs an app update in three steps. checkUpdateInfo shows the dialog. startUpdate records the
 * acceptance and, below API 29, may first ask for storage permission. showDownloadDialog enqueues
 * the apk with DownloadManager and registers a receiver that fires once. That receiver matches the
 * download id, unregisters itself, clears isUpdating and launches the installer for the downloaded
 * file. The static flags are shared by all instances: isUpdating blocks a second download, and
 * isCancel records a postponed prompt for the rest of the process.
 */
package com.fenvolin.operate.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The update prompt. checkUpdateInfo shows the new version and its notes; "update" asks for the
 * storage permission when needed (the activity's onRequestPermissionsResult then calls
 * showDownloadDialog), and showDownloadDialog hands the apk to the system DownloadManager, whose
 * notification shows the progress; the installer opens when it is done. isUpdate "1" is a forced
 * update: the prompt cannot be dismissed.
 */
public class UpdateVersionUtil {

    /**
     * Public and static so any screen can see that a download is running. It is set on enqueue and
     * cleared only when this download's completion broadcast arrives.
     */
    public static boolean isUpdating = false;
    /**
     * Set only by the negative button and never reset, so it lasts until the process ends.
     */
    private static boolean isCancel = false;
    /**
     * Request code that the activity's onRequestPermissionsResult receives for the storage
     * request.
     */
    private static final int REQUEST_STORAGE = 1001;

    private final Context mContext;
    private final String mVersion;
    private final String mUrl;
    private final String mContent;
    private final String mIsUpdate;
    /**
     * Guards showDownloadDialog; it stays false unless startUpdate ran on this same instance.
     */
    private boolean mAccepted;

    public UpdateVersionUtil(Context context, String version, String url, String content, String isUpdate) {
        mContext = context;
        mVersion = version;
        mUrl = url;
        mContent = content;
        mIsUpdate = isUpdate;
    }

    /** True once the user has put the update off in this run of the app. */
    public static boolean isUpdateCancal() {
        return isCancel;
    }

    public void checkUpdateInfo() {
        // Only the exact string "1" forces the update; null or any other value gives a prompt that
        // can be dismissed and has a later button.
        boolean forced = "1".equals(mIsUpdate);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + (mVersion == null ? "" : mVersion))
                .setMessage(mContent == null ? "" : mContent)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (dialog, which) -> startUpdate());
        if (!forced) {
            builder.setNegativeButton("以后再说", (dialog, which) -> isCancel = true);
        }
        builder.show();
    }

    private void startUpdate() {
        mAccepted = true;
        // Below API 29, from an Activity without the permission, the request is made and this
        // returns. mAccepted is already true, so the later showDownloadDialog call goes ahead. In
        // every other case the download starts at once.
        if (Build.VERSION.SDK_INT < 29 && mContext instanceof Activity
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
            return;
        }
        showDownloadDialog();
    }

    /** Starts the download the user accepted (a permission answer alone starts nothing). */
    public void showDownloadDialog() {
        // Returns when this instance was never accepted or any download is already running, so a
        // repeated tap or permission result does not enqueue twice.
        if (!mAccepted || isUpdating) {
            return;
        }
        // The application context outlives the dialog's activity, so the receiver and the
        // installer launch still work after that activity closes.
        final Context app = mContext.getApplicationContext();
        final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The current-millis suffix keeps a new download from colliding with an earlier file of
        // the same name.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl))
                .setTitle("版本更新 " + (mVersion == null ? "" : mVersion))
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        "update_" + System.currentTimeMillis() + ".apk");
        final long downloadId = manager.enqueue(request);
        isUpdating = true;
        ToastUtil.showToast(mContext, "正在下载,下载进度请查看通知栏");
        // Registered on the application context; the receiver removes itself after its own
        // download completes.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for other downloads are ignored, and so is a broadcast with no id
                // extra, which falls back to -1.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                isUpdating = false;
                app.unregisterReceiver(this);
                // Null when the download did not succeed. No installer opens then, but isUpdating
                // is already cleared, so a new download can be started.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    // NEW_TASK is required to start an activity from the application context, and
                    // the read grant lets the installer open the content URI.
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(apk, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    app.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
