/*
 * Converts one socket sub-device's services map into task events: timing and delay_task values are
 * forwarded with both ids as add-task events, while del_timing and del_delay post delete-task
 * events carrying only the ids. Null values and other keys are skipped.
 */
package com.example.DDlibs.smarthhomedemo.gateway;

import com.example.DDlibs.smarthhomedemo.event.SocketAddTaskXLinkBus;
import com.example.DDlibs.smarthhomedemo.event.SocketDelTaskXLinkBus;
import com.velrovel.commom.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class SocketDevice {
    /*
     * 插座定时任务、延时任务处理
     * */

    private static final String TAG = "SocketDevice";

    /**
     * Static and stateless; gateWayUid identifies the parent gateway and SonDeviceUid the socket,
     * and both are passed straight into every event posted.
     */
    public static void dealAction(String gateWayUid, String SonDeviceUid, HashMap<String, String> map) {
        LogUtil.e(TAG, "map.size()------" + map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            //添加定时任务
            if (entry.getKey().equals("timing")) {
                String value = entry.getValue();
                if (value != null) {
                    LogUtil.e(TAG, "添加定时任务-----"+value);
                    // The raw string is forwarded unparsed; timed and delayed tasks post the same
                    // event type.
                    SocketAddTaskXLinkBus.post(gateWayUid,SonDeviceUid, value);
                }

            }
            //删除定时任务
            if (entry.getKey().equals("del_timing")) {
                String value = entry.getValue();
                if (value != null) {
                    LogUtil.e(TAG, "删除定时任务-----"+value);
                    // The deleted value is only logged; the event carries no task details.
                    SocketDelTaskXLinkBus.post(gateWayUid,SonDeviceUid);
                }

            }
            //添加延时任务
            if (entry.getKey().equals("delay_task")) {
                String value = entry.getValue();
                if (value != null) {
                    LogUtil.e(TAG, "添加延时任务-----"+value);
                    SocketAddTaskXLinkBus.post(gateWayUid,SonDeviceUid, value);
                }

            }
            //删除延时任务
            if (entry.getKey().equals("del_delay")) {
                String value = entry.getValue();
                if (value != null) {
                    LogUtil.e(TAG, "删除延时任务-----"+value);
                    SocketDelTaskXLinkBus.post(gateWayUid,SonDeviceUid);
                }

            }

        }

    }
}
