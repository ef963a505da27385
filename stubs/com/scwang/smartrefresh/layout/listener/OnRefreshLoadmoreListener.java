/*
 * Stand-in for SmartRefreshLayout's refresh/load-more listener (the com.scwang.smartrefresh library is
 * served by no registry).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {

    /** The content was pulled down past the threshold, or autoRefresh ran. */
    void onRefresh(RefreshLayout refreshLayout);

    /** The content was pulled up past the threshold at its end. */
    void onLoadmore(RefreshLayout refreshLayout);
}
