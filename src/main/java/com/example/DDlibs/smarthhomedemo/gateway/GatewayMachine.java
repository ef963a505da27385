/*
 * Handles reports from a gateway: after parsing, it acts only when the top-level device_type
 * equals CapacityKey.gateway_type, then walks each sub-device. Socket sub-devices are handed to
 * SocketDevice.dealAction with the gateway id and the sub-device's own id, while a sub-device
 * whose type is the gateway type carries the gateway's own services, from which device_info and
 * device_version become IPBus and VersionBus events on the default EventBus. Each step is logged
 * under TAG.
 */
package com.example.DDlibs.smarthhomedemo.gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.DDlibs.smarthhomedemo.event.IPBus;
import com.example.DDlibs.smarthhomedemo.event.VersionBus;
import com.example.DDlibs.smarthhomedemo.utils.ParseJsonUtil;
import com.velrovel.commom.utils.LogUtil;
import com.calmeVik.exutil.CapacityKey;
import com.calmeVik.exutil.CommonBean;
import com.calmeVik.gateway.BaseGateWay;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GatewayMachine implements BaseGateWay {
    /*
     * 上报网关IP、本身版本号、插座子设备任务
     * */

    private static final String TAG = "GatewayMachine";

    @Override
    public void dealAction(String JsonString) {
        LogUtil.e(TAG, "JsonString------" + JsonString);
        // A null parse result skips all processing.
        CommonBean bean = ParseJsonUtil.parseJson(JsonString);
        if (bean!=null){
            LogUtil.e(TAG, "size------" + bean.devices.size());
            String device_id = bean.device_id;
            String device_type = bean.device_type;
            LogUtil.e(TAG, "device_id------" + device_id);
            LogUtil.e(TAG, "网关device_type------" + device_type);
            // Reports whose top-level type is anything else are ignored entirely, including any
            // socket sub-devices they contain.
            if (device_type.equals(CapacityKey.gateway_type)) {
                for (int i = 0; i < bean.devices.size(); i++) {

                    HashMap<String, String> map = bean.devices.get(i).services.map;
                    String sonDevice_type = bean.devices.get(i).device_type;
                    LogUtil.e(TAG, "子设备sonDevice_type------" + sonDevice_type);

                    //子设备是插座
                    if (CapacityKey.socket_type.equals(sonDevice_type)) {
                        //插座处理
                        SocketDevice.dealAction(device_id, bean.devices.get(i).device_id, map);
                    }
                    // Sub-devices of any other type are skipped after their type is logged.
                    if (CapacityKey.gateway_type.equals(sonDevice_type)) {
                        //网关本身处理
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            LogUtil.e(TAG, "entry.getKey()------" + entry.getKey());
                            LogUtil.e(TAG, "entry.getValue()------" + entry.getValue());

                            //上报设备IP状态
                            if (entry.getKey().equals("device_info")) {
                                String value = entry.getValue();
                                if (value != null) {
                                    LogUtil.e(TAG, "设备IP-----" + value);
                                    //解析json
                                    JSONObject jsStr = (JSONObject) JSONObject.parse(value);
                                    IPBus bus = JSON.parseObject(jsStr.toString(), IPBus.class);
                                    // The uid comes from the top-level gateway id, not from the
                                    // sub-device.
                                    bus.setGateway_uid(device_id);
                                    if (bus != null) {
                                        EventBus.getDefault().post(bus);
                                    }

                                }

                            }
                            //获取版本号
                            if (entry.getKey().equals("device_version")) {
                                String value = entry.getValue();
                                if (value != null) {
                                    LogUtil.e(TAG, "设备版本号----" + value);
                                    //解析json
                                    JSONObject jsStr = (JSONObject) JSONObject.parse(value);
                                    // Same parse, map and stamp sequence as device_info, producing
                                    // a VersionBus tagged with the gateway id.
                                    VersionBus bus = JSON.parseObject(jsStr.toString(), VersionBus.class);
                                    bus.setGateway_uid(device_id);

                                    if (bus != null) {
                                        // Posted directly on the default EventBus, while Camera
                                        // uses VersionBus.post for the same event type.
                                        EventBus.getDefault().post(bus);
                                    }

                                }

                            }
                        }
                    }


                }

            }
        }


    }
}
