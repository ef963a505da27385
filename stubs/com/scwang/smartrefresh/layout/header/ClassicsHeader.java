/*
 * Stand-in for SmartRefreshLayout's ClassicsHeader (the com.scwang.smartrefresh library is served by
 * no registry): the header line above the content that tells the refresh state, with the texts the
 * app sets through the static fields, and the time of the last refresh unless that is turned off.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends TextView {

    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";

    private boolean enableLastTime = true;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        return this;
    }

    /** Shows one of the state texts, with the last refresh time under it where enabled. */
    public void showState(String state) {
        if (enableLastTime && lastTime != null) {
            setText(state + "\n" + DateFormat.getTimeInstance(DateFormat.SHORT).format(lastTime));
        } else {
            setText(state);
        }
    }

    /** A refresh ended: remembers its time and says so. */
    public void showFinished() {
        lastTime = new Date();
        showState(REFRESH_HEADER_FINISH);
    }
}
