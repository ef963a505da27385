/*
 * Converts dp to px using the display density, and reads the screen width in pixels.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.content.Context;

/**
 * dp 与 px 的换算、屏幕宽度
 */
public class DensityUtil {

    /**
     * 根据手机的分辨率把 dp 转成 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 1.5, 3 dp gives 4.5 + 0.5 = 5 px, and -3 dp gives
        // -4.5 - 0.5 = -5 px.
        return (int) (dpValue * scale + (dpValue < 0 ? -0.5f : 0.5f));
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
