package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;

/**
 * Implemented by ExpandAdd485Imp, which also offers updateSubDevice and deleteSubDevice outside
 * this interface. Every method sends nothing when no view is attached.
 */
public interface ExpandAdd485Presenter {
    /**
     * 根据阿里aliCode获取设备信息
     * @param activity
     * @param aliCode
     */
    void getAliGenie(Activity activity, String aliCode);

    /**
     * 根据deviceId获取子设备
     * @param activity
     * @param deviceId
     */
    void getAliObjByDeviceId(Activity activity, String deviceId);

    /**
     * 添加设备
     * @param activity
     * @param gatewayId
     * @param deviceUid
     * @param subName
     * @param subId
     * @param subExtension
     */
    void addDevices(Activity activity, String gatewayId, String deviceUid, String subName, int subId, String subExtension);

    /**
     * 根据deviceType获取阿里类型
     * @param activity
     * @param deviceType
     */
    void getAliObjByDeviceType(Activity activity, String deviceType);

    /**
     * 更新或保存阿里类型到服务器
     * @param activity
     * @param replaceContent
     */
    void updateAliGenie(Activity activity, String replaceContent);
}
