package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;

/**
 * Which endpoint getAliObjByDeviceId reaches depends on the implementation, because
 * ExpandAddSocketSwitchImp and ExpandAdd485Imp call different ones.
 */
public interface ExpandAddSocketSwitchPresenter {
    /**
     * 根据阿里aliCode获取设备信息
     * @param activity
     * @param aliCode
     */
    void getAliGenie(Activity activity, String aliCode);

    /**
     * 根据子设备id获取阿里信息
     * @param activity
     * @param deviceId
     */
    void getAliObjByDeviceId(Activity activity, String deviceId);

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
