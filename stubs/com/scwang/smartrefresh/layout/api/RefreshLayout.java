/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (the com.scwang.smartrefresh library is
 * served by no registry): what the app's refresh listeners call on the layout they are handed.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh that the layout started and hides its header. */
    void finishRefresh();

    /** Ends the load-more that the layout started and hides its footer. */
    void finishLoadmore();
}
