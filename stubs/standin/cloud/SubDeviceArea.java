/*
 * Stand-in for the cloud API's paths of a 485 breaker device's sub-devices (authorized_api/v1/smart/
 * *SubDevice*), kept in the store's "sub_device" table in InterruptChild's field names (id = the record's
 * number, sub_id = the breaker's bus address, sub_extension = its settings as JSON). The device is found
 * among the home-list rows of the account that sent the request.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class SubDeviceArea implements CloudApiServer.Area {
    private static final String PATH = "/authorized_api/v1/smart/";
    private static final String TABLE = "sub_device";

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(PATH + "getSubDevices", SubDeviceArea::list);
        routes.put(PATH + "addSubDevice", SubDeviceArea::add);
        routes.put(PATH + "updateSubDevice", SubDeviceArea::update);
        routes.put(PATH + "deleteSubDevice", SubDeviceArea::delete);
    }

    /** The home-list row of the account (any account when openid is null) whose key has this value, or null. */
    static Map<String, Object> device(Store store, String openid, String key, String value) {
        for (Map<String, Object> row : store.table("device")) {
            if (String.valueOf(row.get(key)).equals(value) && (openid == null || openid.equals(row.get("openid")))) {
                return row;
            }
        }
        return null;
    }

    private static String list(CloudApiServer.Call call, Store store) {
        String deviceId = call.params.get("device_id");
        synchronized (store) {
            if (device(store, call.openid, "device_id", deviceId) == null) {
                return CloudApiServer.reply(0, "设备不存在", null);
            }
            JSONArray list = new JSONArray();
            for (Map<String, Object> row : store.table(TABLE)) {
                if (String.valueOf(row.get("device_id")).equals(deviceId)) {
                    list.add(new JSONObject(row));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("resultList", list);
            return CloudApiServer.reply(1, "成功", data);
        }
    }

    /** Adds a sub-device of the 485 device deviceUid at address sub_id; answers that address (the app sets the breaker to it). */
    private static String add(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> device = device(store, call.openid, "device_uid", call.params.get("deviceUid"));
            int subId = number(call.params.get("sub_id"));
            if (device == null) {
                return CloudApiServer.reply(0, "设备不存在", null);
            }
            int id = 1;
            for (Map<String, Object> row : store.table(TABLE)) {
                id = Math.max(id, ((Number) row.get("id")).intValue() + 1);
                if (row.get("device_id").equals(device.get("device_id")) && ((Number) row.get("sub_id")).intValue() == subId) {
                    return CloudApiServer.reply(0, "子设备已存在", null);
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("id", id);
            row.put("device_id", device.get("device_id"));
            row.put("sub_id", subId);
            row.put("sub_type", number(call.params.get("sub_type")));
            row.put("sub_name", call.params.get("sub_name"));
            row.put("sub_extension", call.params.get("sub_extension"));
            store.table(TABLE).add(row);
            return CloudApiServer.reply(1, "添加成功", String.valueOf(subId));
        }
    }

    private static String update(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> row = find(call, store);
            if (row == null) {
                return CloudApiServer.reply(0, "子设备不存在", null);
            }
            row.put("sub_name", call.params.get("sub_name"));
            row.put("sub_extension", call.params.get("sub_extension"));
            return CloudApiServer.reply(1, "修改成功", new JSONObject(row));
        }
    }

    private static String delete(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> row = find(call, store);
            if (row == null) {
                return CloudApiServer.reply(0, "子设备不存在", null);
            }
            store.table(TABLE).remove(row);
            return CloudApiServer.reply(1, "删除成功", null);
        }
    }

    /** The sub-device of the request's record id, when its device is the sender's. */
    private static Map<String, Object> find(CloudApiServer.Call call, Store store) {
        for (Map<String, Object> row : store.table(TABLE)) {
            if (String.valueOf(row.get("id")).equals(call.params.get("id"))
                    && device(store, call.openid, "device_id", String.valueOf(row.get("device_id"))) != null) {
                return row;
            }
        }
        return null;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
