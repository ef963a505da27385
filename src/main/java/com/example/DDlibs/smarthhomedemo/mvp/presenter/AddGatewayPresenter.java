/*
 * Operations for binding a gateway: add it to the server, check whether it is bound, check that it
 * is online and bind it in one step, or only check that it is online.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;

public interface AddGatewayPresenter {
    /**
     * 添加网关到服务器
     * @param xlinkSDKActivity
     */
    void addGatewayToServer(Activity xlinkSDKActivity, final String gateway_uid, final String gatewayPwd, String gatewayName);

    /**
     * 判断设备是否已被绑定
     */

    void isGatewayBing(Activity xlinkSDKActivity, String gatewayUid);

    /**
     * 检查网关是否在线并绑定
     */
    void checkOnlineAndBindGateway(Activity xlinkSDKActivity, final String gateway_uid,final String gatewayPwd, final String gatewayName);

    /**
     * Online check that takes only the gateway uid and password, with no gateway name.
     */
    void checkGateWayIsOnline(Activity xlinkSDKActivity, String gatewayUid, String gatewayPwd);
}
