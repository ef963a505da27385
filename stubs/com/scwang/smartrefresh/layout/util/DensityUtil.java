/*
 * Stand-in for SmartRefreshLayout's DensityUtil (the com.scwang.smartrefresh library is served by no
 * registry): dp to pixels with the screen's density.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
