/*
 * Turns incoming push broadcasts into on-screen actions. When a notification arrives and the app
 * is in the foreground, the handler reads `typeCode` from the push's JSON extra and may open an
 * alert dialog activity. When the user taps a notification, it reads the device id, name and type
 * from the same JSON and opens the message detail screen. `printBundle` only builds a log string,
 * and `createNotification` separately posts a local notification using a manager that is cached on
 * the receiver.
 */
package com.example.DDlibs.smarthhomedemo.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.JPushFragmentDialogActivity;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;
import com.message.MessageDetailActivity;
import com.velrovel.commom.utils.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two notification fields are written only by `createNotification`. The manager is fetched
 * once and reused on later calls to the same receiver instance.
 */
public class SmartJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "SmartJPushReceiver";
    NotificationManager mNotificationManager;
    Notification mNotification;

    /**
     * The activity is started from the application context, which is not an activity, so
     * `FLAG_ACTIVITY_NEW_TASK` is needed. The whole push bundle is passed under the extra "bundle"
     * so the dialog can read its own fields.
     */
    private void alarmDialog(Context context, Bundle bundle) {
        Intent mIntent = new Intent();
        mIntent.setClass(context.getApplicationContext(), JPushFragmentDialogActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("bundle", bundle);
        context.getApplicationContext().startActivity(mIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.i(TAG, "onReceive: " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.i(TAG, "onReceive: ACTION_NOTIFICATION_RECEIVED");
            if (null == bundle) {
                return;
            }
            // Pushes that arrive while the app is not in the foreground take no action in this
            // branch.
            if (CommonUtil.isRunningForeground(context)) {
                try {
                    // A missing `typeCode` key throws `JSONException`, which is caught below, so
                    // no dialog is shown.
                    JSONObject object = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    String typeCode = object.getString("typeCode");

                    // The code is compared as a string. Codes 3, 4, 7 and 12 all open the same
                    // dialog; any other code, for example "5", is silently ignored.
                    if (typeCode.equals("4") || typeCode.equals("7")) { //门、紧急报警
                        alarmDialog(context, bundle);
                    } else if (typeCode.equals("3")) {
                        alarmDialog(context, bundle);
                    } else if (typeCode.equals("12")) {
                        alarmDialog(context, bundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.i(TAG, "onReceive: ACTION_NOTIFICATION_OPENED");

            if (null == bundle) {
                return;
            }

            try {
                // All three keys must be present, or a `JSONException` is logged and nothing
                // opens. Unlike the branch above, `typeCode` is read here as an int.
                JSONObject object = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                String deviceId = object.getString("device_id");
                int typeCode = object.getInt("typeCode");
                String deviceName = object.getString("device_name");

                // The detail screen gets the device id, name and type under the `EXTRAS_` keys.
                // `NEW_TASK` is required because the receiver's context is not an activity.
                Intent intent1 = new Intent(context, MessageDetailActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("EXTRAS_DEVICE_ID", deviceId);
                intent1.putExtra("EXTRAS_DEVICE_NAME", deviceName);
                intent1.putExtra("EXTRAS_DEVICE_TYPE", typeCode);
                context.startActivity(intent1);
            } catch (JSONException e) {
                LogUtil.e(TAG, "Get message extra JSON error!" + e.getMessage());
            }
        } else {
            LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Returns an empty string for a null bundle. The notification id is read as an int, the
     * connection-change flag as a boolean, and every other non-extra key as a string.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        if (bundle == null) {
            return sb.toString();
        }
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty JSON extra is skipped with an info log instead of being parsed.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtil.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject object = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = object.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Writes one line per JSON key, each prefixed with the outer bundle key,
                        // e.g. "[typeCode - 4]" for a push whose typeCode is 4.
                        sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(object.optString(myKey)).append("]");
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Each call builds a new notification but always posts it with id 0, so a later call replaces
     * the one shown before.
     */
    public void createNotification(Context context, String notifyTitle, String notifyMsg) {
        // 获取系统服务来初始化对象
        if (null == mNotificationManager) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        mNotification = new Notification.Builder(context)
                .setContentTitle(notifyTitle)
                .setContentText(notifyMsg)
                .setSmallIcon(R.mipmap.logo)
                .build();
        // The flags are assigned rather than OR-ed, so auto-cancel replaces any flags the builder
        // set; the notification disappears when tapped.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.number = 1;

        // `getSystemService` can return null, in which case nothing is posted.
        if (mNotificationManager != null)
            mNotificationManager.notify(0, mNotification);

    }
}
