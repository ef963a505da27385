/*
 * Answers connectivity questions from the active network. Every public method goes through
 * activeNetwork, which gives null when there is no ConnectivityManager, no active network, or an
 * active network that is not connected, so each answer is false in those cases.
 */
package com.velrovel.commom.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        return activeNetwork(context) != null;
    }

    /**
     * 当前是否为 Wi-Fi 网络
     */
    public static boolean isWifiActive(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前是否为移动网络（4G 等）；Wi-Fi 或无网络时为 false
     */
    public static boolean getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Despite its name this returns a boolean, true only for a connected TYPE_MOBILE network.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
