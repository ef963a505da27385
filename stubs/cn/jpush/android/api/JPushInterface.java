/*
 * Stand-in for the push SDK's JPushInterface (cn.jpush.android.api): push can't be had here, so no
 * message arrives from outside. It names the broadcast actions and extras that the app's receiver reads,
 * keeps the alias and tags the app sets, answers setAliasAndTags on the main thread, and deliver() hands
 * the app a message (or the opening of its notification) as the SDK's broadcast would.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** Code of a taken alias/tags setting. */
    private static final int RESULT_OK = 0;

    private static String alias = "";
    private static Set<String> tags = Collections.emptySet();

    /**
     * Sets the alias ("" clears it) and the tags (null keeps them) under which this device would get
     * pushes, then tells the callback what is now set.
     */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
                                       final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (newAlias != null) {
                alias = newAlias;
            }
            if (newTags != null) {
                tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
            }
        }
        final String setAlias = alias;
        final Set<String> setTags = tags;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(RESULT_OK, setAlias, setTags);
                }
            });
        }
    }

    /** Broadcasts a push to this app as the SDK does: action (received or opened) and the message's extras JSON. */
    public static void deliver(Context context, String action, String extrasJson) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra(EXTRA_EXTRA, extrasJson));
    }
}
