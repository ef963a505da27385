/*
 * Reports whether any network connection is available by delegating to
 * NetworkUtils.isNetworkAvailable, adding no checks of its own.
 */
package com.velrovel.commom.network;

import android.content.Context;

import com.velrovel.commom.utils.NetworkUtils;

/**
 * 网络检查
 */
public class NetCheckUtil {

    /**
     * 是否有可用的网络连接
     */
    public static boolean checkNet(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
