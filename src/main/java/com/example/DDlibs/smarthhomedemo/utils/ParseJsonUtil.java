/*
 * Turns gateway report JSON into a CommonBean: the top-level fields are copied as strings, and
 * then each object in devices becomes a DevicesBean with its id, type and services. Fields that
 * are missing stay null, and entries that are null are skipped. Input that fastjson can't parse as
 * an object gives null instead of an exception.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmeVik.exutil.CommonBean;

/**
 * 解析网关上报的 JSON（msg_id、msg_type、device_id、device_type、devices[]），
 * 每个设备的 services 逐项放进 services.map：值是对象或数组时放其 JSON 文本，是字符串时放字符串本身。
 */
public class ParseJsonUtil {

    /**
     * @return 解析结果；不是 JSON 对象时返回 null
     */
    public static CommonBean parseJson(String json) {
        JSONObject object;
        try {
            // Malformed text throws here and is turned into a null result below.
            object = JSON.parseObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Covers input that parses to nothing rather than throwing.
        if (object == null) {
            return null;
        }
        CommonBean bean = new CommonBean();
        bean.msg_id = object.getString("msg_id");
        bean.openid = object.getString("openid");
        bean.msg_type = object.getString("msg_type");
        bean.device_id = object.getString("device_id");
        bean.device_type = object.getString("device_type");
        JSONArray devices = object.getJSONArray("devices");
        if (devices != null) {
            for (int i = 0; i < devices.size(); i++) {
                JSONObject device = devices.getJSONObject(i);
                if (device == null) {
                    continue;
                }
                CommonBean.DevicesBean devicesBean = new CommonBean.DevicesBean();
                devicesBean.device_id = device.getString("device_id");
                devicesBean.device_type = device.getString("device_type");
                JSONObject services = device.getJSONObject("services");
                if (services != null) {
                    for (String key : services.keySet()) {
                        // getString gives nested objects and arrays as JSON text and keeps strings
                        // as they are, so every service value is stored as a String.
                        devicesBean.services.map.put(key, services.getString(key));
                    }
                }
                bean.devices.add(devicesBean);
            }
        }
        return bean;
    }
}
