/*
 * Handles DownloadManager broadcasts for one tracked download. It matches the broadcast's download
 * id against the id saved under "download_apkid" and reads the saved file path from
 * "app_abs_name". For a completed download it marks that path true in the same preferences, then
 * passes the file Uri to AppUtil.installApkFile.
 */
package com.velrovel.commom.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.AppUtil;
import com.velrovel.commom.utils.LogUtil;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    private static final String TAG = "DownloadCompleteReceiver";
    private DownloadManager downloadManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        long sp_id = SmartSharedPreferences.getSharedPreferences(context).getLong("download_apkid", -1L);
        LogUtil.e(TAG, "id == " + id + " ,sp_id==" + sp_id);
        // A broadcast without the id extra yields 0 and a missing saved id yields -1, so those two
        // defaults never match each other and the broadcast is ignored.
        if (id != sp_id) return;
        String path = "";
        AppUtil appUtil = new AppUtil(context);
        path = SmartSharedPreferences.getSharedPreferences(context).getString("app_abs_name", "");
        Uri apkUri = Uri.fromFile(new File(path));
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // The absolute file path itself is the preference key, so each downloaded file gets
            // its own completion flag.
            SmartSharedPreferences.getSharedPreferences(context).edit().putBoolean(path , true).apply();
            AppUtil.installApkFile(context, apkUri);
        }
    }
}
