/*
 * Declares the settings operations a presenter must offer: listing, cancelling, deleting, renaming
 * and sharing gateways, deleting child devices and checking for a version update; each one takes
 * the calling Activity.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;

public interface SettingPresenter {
    void getGateWayList(Activity activity,String userId);
    void cancelGateWay(Activity activity,String gateWayId,String uid);
    void deleteGateway(Activity activity,String gateWayId);

    void modifyGatewayOrChildDeviceName(Activity activity,int type,String userOpenId,String name,int gateWayId);

    void checkVersionUpdate(Activity activity,String model,String brand,String currentVersion,String openId);
    void deleteChildDevice(Activity activity,String gateWayId,String openId);
    void shareGateWay(Activity activity,String gateWayId,String targetOpenId,String shareComment);
}
