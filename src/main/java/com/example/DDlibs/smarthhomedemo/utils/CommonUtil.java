/*
 * Small stateless helpers for the UI: whether the app is in the foreground, orientation, keeping
 * the screen on, screen and status bar sizes, and fading a color's alpha. The dp conversion and
 * the status bar height are handed to DensityUtil and StatusBarUtil.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.WindowManager;

import java.util.List;

/**
 * 界面与应用状态的常用方法
 */
public class CommonUtil {

    /**
     * 本应用是否在前台
     */
    public static boolean isRunningForeground(Context context) {
        // A missing service or process list counts as not in the foreground.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly like the package is checked, so a separate process of
            // the app is never matched.
            if (process.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts; a visible but background importance returns
                // false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 当前是否横屏
     */
    public static boolean isScreenChange(Context context) {
        // Only landscape returns true; portrait and an undefined orientation both return false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 播放视频时保持屏幕常亮（随页面关闭失效）
     */
    public static void powerManager(Activity activity) {
        // The flag belongs to this activity's window, so it lasts only as long as the window does.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /**
     * 颜色的透明度乘以 factor（按下效果）
     */
    public static int adjustAlpha(int color, float factor) {
        // Only alpha changes and the RGB stays the same; for example alpha 255 with factor 0.5
        // gives Math.round(127.5) = 128.
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
