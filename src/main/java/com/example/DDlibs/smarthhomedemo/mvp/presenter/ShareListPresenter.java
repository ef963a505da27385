/*
 * Declares how a presenter loads the share list and handles a single share.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;

public interface ShareListPresenter {
    void getShareList(Activity activity);
    void handleShare(Activity activity,String shareId,int isCancleShare,int gateWayId);
}
