/*
 * Turns one camera status report into bus events: the JSON string is parsed into a CommonBean,
 * then every sub-device's services map is scanned and each recognised key is routed to its own
 * event type. Each key is tested with a separate if, entries with null values are skipped, and
 * every posted event that carries an id is stamped with the top-level device_id rather than the
 * sub-device's id. Unrecognised keys are ignored.
 */
package com.example.DDlibs.smarthhomedemo.gateway;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.event.HistoryBus;
import com.example.DDlibs.smarthhomedemo.event.LinkAgeBus;
import com.example.DDlibs.smarthhomedemo.event.LinkAgeButtonBus;
import com.example.DDlibs.smarthhomedemo.event.LinkAgePresetBus;
import com.example.DDlibs.smarthhomedemo.event.StorageBus;
import com.example.DDlibs.smarthhomedemo.event.VersionBus;
import com.example.DDlibs.smarthhomedemo.event.Video5GWifiBus;
import com.example.DDlibs.smarthhomedemo.utils.ParseJsonUtil;
import com.velrovel.commom.utils.LogUtil;
import com.calmeVik.exutil.CommonBean;
import com.calmeVik.gateway.BaseGateWay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Camera implements BaseGateWay {
    /*
    * 摄像机操作
    * */
    @Override
    public void dealAction(String JsonString) {
        // When parsing yields null the whole report is dropped and nothing is posted.
        CommonBean bean = ParseJsonUtil.parseJson(JsonString);
        if (bean != null) {
            for (int i = 0; i < bean.devices.size(); i++) {
                HashMap<String, String> map = bean.devices.get(i).services.map;
                // Read from the outer bean, so events from all sub-devices in one report share the
                // same id.
                String device_id = bean.device_id;
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    //获取版本号
                    if (entry.getKey().equals("device_version")) {
                        String value = entry.getValue();
                        if (value != null) {
                            LogUtil.i("设备版本号", value);
                            // The value is JSON object text whose fields fill VersionBus; the
                            // gateway uid is then set from device_id before posting.
                            VersionBus bus = JSON.parseObject(value, VersionBus.class);
                            bus.setGateway_uid(device_id);
                            VersionBus.post(bus);
                        }

                    }
                    //获取存储状态
                    if (entry.getKey().equals("storage")) {
                        String value = entry.getValue();
                        if (value != null) {
                            LogUtil.i("存储状态", value);
                            StorageBus bus = JSON.parseObject(value, StorageBus.class);
                            bus.setGateway_uid(device_id);
                            StorageBus.post(bus);
                        }

                    }
                    //历史回放
                    if (entry.getKey().equals("get_video_record")) {
                        String value = entry.getValue();
                        if (value != null) {
                            HistoryBus historyBus = new HistoryBus();
                            // The value must be a JSON array; each element becomes one
                            // GetVideoRecordBean, and the list is posted through the default
                            // EventBus instead of a static post helper.
                            List<HistoryBus.GetVideoRecordBean> get_video_record = JSON.parseArray(value, HistoryBus.GetVideoRecordBean.class);
                            historyBus.setDevice_id(device_id);
                            historyBus.setGet_video_record(get_video_record);
                            EventBus.getDefault().post(historyBus);

                        }

                    }
                    //联动结果信息
                    if (entry.getKey().equals("linkage_alarm_photo")) {
                        //值可能是JsonArray,也可能是JsonObject
                        String value = entry.getValue();
                        if (value != null) {
                            //用try catch区分发送过来的是JsonObject还是JsonArray
                            try {
                                //发送过来的是一个JsonArray
                                List<LinkAgeBus> busList = JSON.parseArray(value, LinkAgeBus.class);
                                LinkAgeBus bus = busList == null || busList.isEmpty() ? null : busList.get(0);
                                if (bus != null) {
                                    bus.setGateway_uid(device_id);
                                    LinkAgeBus.post(bus);
                                }

                            } catch (Exception e) {
                                //发送过来的是一个JsonObject
                                LinkAgeButtonBus bus = JSON.parseObject(value, LinkAgeButtonBus.class);
                                bus.setGateway_uid(device_id);
                                LinkAgeButtonBus.post(bus);
                            }


                        }

                    }
                    //摄像机预置位
                    if (entry.getKey().equals("preset_bit")) {
                        String value = entry.getValue();
                        if (value != null) {
                            // Only the key's presence matters: the value is not read and an empty
                            // LinkAgePresetBus is posted.
                            LinkAgePresetBus.post(new LinkAgePresetBus());

                        }

                    }
                    //5G的wifi
                    if (entry.getKey().equals("ssid")) {
                        String value = entry.getValue();
                        if (value != null) {
                            // The SSID string is passed on as-is, without JSON parsing.
                            Video5GWifiBus.post(value);

                        }

                    }
                }
            }
        }
    }
}
