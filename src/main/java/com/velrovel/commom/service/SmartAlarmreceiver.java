/*
 * Keeps P2PCallbackService running and reports network changes to it. The destroy action always
 * starts the service. Device unlock starts it only if it is not among the running services. From
 * API 26 both use startForegroundService. Connectivity broadcasts are reduced to wifi, mobile or
 * none; a new type, or any loss of network, clears P2PCallbackService.isLoginSuccess and posts a
 * NetWorks event, which the service turns into a re-login.
 */
package com.velrovel.commom.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.velrovel.commom.eventbus.NetWorks;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * .类描述：P2P 广播拉活服务
 */
public class SmartAlarmreceiver extends BroadcastReceiver {
    /**
     * Last reported network type, with -1 for none. It lives in this receiver instance, so it
     * persists across broadcasts for as long as the service's registration holds.
     */
    private int previousNetType = -1;
    private boolean isNetOnLine;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.velrovel.smarthome.videocall.destroy")) {
            Intent service = new Intent();
            service.setClass(context, P2PCallbackService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        }

        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            monitoringService(context);
        }

        // This literal equals ConnectivityManager.CONNECTIVITY_ACTION, the action the service
        // registers.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            Log.e("SmartAlarmreceiver", "网络广播");
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                NetworkInfo networkInfo1 = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo networkInfo2 = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Wifi is checked first, so when wifi and mobile are both connected the result is
                // wifi.
                if (networkInfo2 != null && networkInfo2.isConnected()) {
                    // A repeated broadcast for the same type posts nothing. Example: wifi followed
                    // by wifi gives one event, and wifi followed by mobile posts "4g".
                    if (previousNetType != ConnectivityManager.TYPE_WIFI) {
                        P2PCallbackService.isLoginSuccess = false;
                        Log.e("SmartAlarmreceiver", "wifi");
                        EventBus.getDefault().post(new NetWorks("wifi"));
                    }
                    previousNetType = ConnectivityManager.TYPE_WIFI;
                } else if (networkInfo1 != null && networkInfo1.isConnected()) {
                    if (previousNetType != ConnectivityManager.TYPE_MOBILE) {
                        P2PCallbackService.isLoginSuccess = false;
                        Log.e("SmartAlarmreceiver", "4g");
                        EventBus.getDefault().post(new NetWorks("4g"));
                    }
                    previousNetType = ConnectivityManager.TYPE_MOBILE;
                } else {
                    // Unlike the typed branches, no network always posts, even when
                    // previousNetType is already -1.
                    P2PCallbackService.isLoginSuccess = false;
                    previousNetType = -1;
                    Log.e("SmartAlarmreceiver", "当前无网络");
                    EventBus.getDefault().post(new NetWorks(null));
                }
            } else {
                P2PCallbackService.isLoginSuccess = false;
                previousNetType = -1;
                Log.e("SmartAlarmreceiver", "当前无网络");
                EventBus.getDefault().post(new NetWorks(null));
            }
        }
    }

    /**
     * Looks for this app's service among at most 30 entries from getRunningServices, and starts it
     * only when no entry matches. From API 26 that call reports only the caller's own services,
     * which is all the check needs.
     */
    public void monitoringService(Context context) {
        int isLlocalWork = 0;
        int count = 30;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(count);
        for (int i = 0; i < serviceList.size(); i++) {
            if (P2PCallbackService.class.getName()
                    .equals(serviceList.get(i).service.getClassName()) == true) {
                isLlocalWork++;
            }
        }
        if (isLlocalWork == 0) {
            Intent intent = new Intent(context, P2PCallbackService.class);
            intent.setPackage(context.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    /**
     * Returns this app's private preferences file named "com.velrovel.smarthome.author".
     */
    protected SharedPreferences getSharedPreferencesAuthor(Context context) {
        return context.getSharedPreferences("com.velrovel.smarthome.author", Context.MODE_PRIVATE);
    }
}
