/*
 * Installs a downloaded APK by passing the context and file Uri on to
 * DownloadManageUtil.installApkFile; the static method needs no AppUtil instance.
 */
package com.velrovel.commom.utils;

import android.content.Context;
import android.net.Uri;

import com.example.DDlibs.smarthhomedemo.utils.DownloadManageUtil;

/**
 * 应用安装
 */
public class AppUtil {
    private final Context context;

    public AppUtil(Context context) {
        this.context = context;
    }

    /**
     * 安装下载好的apk文件
     */
    public static void installApkFile(Context context, Uri uri) {
        DownloadManageUtil.installApkFile(context, uri);
    }
}
