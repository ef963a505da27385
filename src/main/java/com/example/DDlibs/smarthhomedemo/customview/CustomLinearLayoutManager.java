/*
 * A GridLayoutManager whose vertical scrolling can be switched off at run time through
 * setScrollEnabled.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局（spanCount 列），可关掉竖直滚动，让列表固定在页面里。
 */
public class CustomLinearLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold. With the flag off this returns false, and for a horizontal
        // grid the superclass already returns false.
        return isScrollEnabled && super.canScrollVertically();
    }
}
