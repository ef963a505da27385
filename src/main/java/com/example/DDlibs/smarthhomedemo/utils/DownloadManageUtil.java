/*
 * Reads the installed version code and name, queues an APK download through the system
 * DownloadManager, and opens the package installer for a downloaded file. The download path and
 * the DownloadManager ID are saved in shared preferences under "app_abs_name" and
 * "download_apkid", where code outside this class can read them back. installApkFile needs a Uri
 * for an APK that already exists.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.velrovel.commom.sharedpreferences.CommonSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.io.File;

public class DownloadManageUtil {


    /**
     * 获取本地软件版本号
     */
    public static int getVerCode(Context context) {
        // Stays -1 when the package lookup fails, so callers can tell a real version from a failed
        // lookup.
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            LogUtil.e("本地版本是：", verCode+"");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("版本号获取异常", e.getMessage());
        }
        return verCode;
    }

    /**
     * 获取本地软件版本名称
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            // On lookup failure the method returns an empty name.
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            LogUtil.e("本地verName是：", verName );
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("版本名称获取异常", e.getMessage());
        }
        return verName;
    }

    /**
     * 下载apk安装包
     */
    public static void downLoadApkFile(final Context context, String downloadUrl) {

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The download may use mobile data as well as Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // 下载过程中不在通知栏显示
        request.setShowRunningNotification(false);
        request.setTitle("DD_HOME_00.apk");
        request.setDescription("下载中...");
        // The notification appears while downloading and stays after completion, and the file is
        // hidden from the Downloads app.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(false);
        //设置下载路径
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //SD卡不可用
            Toast.makeText(context,"请插入SD卡",Toast.LENGTH_SHORT).show();
        }else {
            // A millisecond timestamp name gives each download its own file, for example
            // 1700000000000.apk.
            String name=System.currentTimeMillis() + ".apk";
            // Builds the same path that setDestinationInExternalPublicDir uses below, because
            // DIRECTORY_DOWNLOADS is the "Download" folder under external storage.
            String destination= Environment.getExternalStorageDirectory() + "/Download/" + name;
            CommonSharedPreferences.putString(context,0,"app_abs_name",destination);

            File file =new File(destination);
            // Any file already at that path is deleted before the download is queued.
            if (file.exists()){
                file.delete();
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            // enqueue returns the ID that DownloadManager assigns to this download.
            long downloadId = downloadManager.enqueue(request);
            CommonSharedPreferences.putLong(context,0,"download_apkid",downloadId);
        }
    }

    /**
     * 安装下载好的apk文件
     */
    public static void installApkFile(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required when the context is not an Activity, for example an application
        // context or a receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
