/*
 * Declares the two message operations: loading the alarm message list and loading one message's
 * details.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;

import java.util.Map;

public interface MessagePresenter {
    /**
     * 获取消息报警列表
     */
    void getMessages(Activity activity,String gatewayId);
    /**
     * 获取消息详情
     */
    void getMessageDetails(Activity activity,Map<String,String> params);
}
