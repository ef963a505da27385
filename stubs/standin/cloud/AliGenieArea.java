/*
 * Stand-in for the cloud API's voice-assistant paths (api/v1/aliGenie/*) that the naming and control screens
 * call: a small library of appliance kinds (SocketBean's fields) that a device can be named as, and each
 * device's named objects (AliObjDetailBean's fields) in the store's "ali_obj" table. A device's objects are
 * made on first ask from the "extensions" its home-list row was added with (a JSON array of ExtensionBean:
 * aliDevice_name, device_type, extension), each keeping its element as its own "extensions" text.
 * replaceConnectionDevice renames them, and the device on the sender's home list (the update screens send
 * no other rename when a device has objects), or adds new ones. A colour lamp's last channels
 * (ColorLempBean's fields: d0, d1, d2_c ... d6_b) are kept per device_id in the "light_rgb" table.
 */
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class AliGenieArea implements CloudApiServer.Area {
    private static final String PATH = "/api/v1/aliGenie/";
    private static final String TABLE = "ali_obj";
    private static final String LIGHT = "light_rgb";
    /** The library: ali_genie_code, type_name, type_code. "outlet" (a plain socket) lists all of them. */
    private static final String[][] KINDS = {
            {"outlet", "Socket", "14"}, {"light", "Light", "13"}, {"fan", "Fan", "0"},
            {"television", "TV", "0"}, {"aircondition", "Air conditioner", "104"}, {"waterheater", "Water heater", "0"},
    };

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(PATH + "getDeviceTypeByAliCode", (call, store) -> kinds(call.params.get("aliCode")));
        routes.put(PATH + "getAliObjByDeviceType", (call, store) -> kinds(call.params.get("device_type")));
        routes.put(PATH + "getAliObjByDeviceId", AliGenieArea::objects);
        routes.put(PATH + "replaceConnectionDevice", AliGenieArea::replace);
        routes.put(PATH + "saveLightRgb", AliGenieArea::saveLight);
        routes.put(PATH + "getLightRgb", AliGenieArea::light);
    }

    /** The kinds a device of this code can be named as: all for "outlet", else the one kind. */
    private static String kinds(String code) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < KINDS.length; i++) {
            if ("outlet".equals(code) || KINDS[i][0].equals(code)) {
                JSONObject kind = new JSONObject(true);
                kind.put("id", i + 1);
                kind.put("ali_genie_code", KINDS[i][0]);
                kind.put("type_name", KINDS[i][1]);
                kind.put("type_desc", KINDS[i][1]);
                kind.put("type_code", Integer.parseInt(KINDS[i][2]));
                kind.put("icon", "");
                kind.put("del_flag", 0);
                list.add(kind);
            }
        }
        return list.isEmpty() ? CloudApiServer.reply(0, "类型不存在", null) : CloudApiServer.reply(1, "成功", list);
    }

    private static String objects(CloudApiServer.Call call, Store store) {
        String deviceId = call.params.get("device_id");
        synchronized (store) {
            JSONArray list = new JSONArray();
            for (Map<String, Object> row : store.table(TABLE)) {
                if (String.valueOf(row.get("device_id")).equals(deviceId)) {
                    list.add(new JSONObject(row));
                }
            }
            Map<String, Object> device = SubDeviceArea.device(store, call.openid, "device_id", deviceId);
            if (list.isEmpty() && device != null && String.valueOf(device.get("extensions")).startsWith("[")) {
                JSONArray named = JSON.parseArray(String.valueOf(device.get("extensions")));
                for (int i = 0; i < named.size(); i++) {
                    JSONObject object = object(store, device, named.getJSONObject(i).getString("device_type"));
                    object.put("device_name", named.getJSONObject(i).getString("aliDevice_name"));
                    object.put("extensions", named.getJSONObject(i).toJSONString());
                    list.add(object);
                }
            }
            return CloudApiServer.reply(1, "成功", list);
        }
    }

    /** The lamp's channels as last saved (d1 "0" when it was closed), or code 0 while none is saved. */
    private static String light(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> row = lightRow(store, call.params.get("device_id"));
            return row != null ? CloudApiServer.reply(1, "成功", row) : CloudApiServer.reply(0, "暂无数据", null);
        }
    }

    /** The "light_rgb" row of that device_id, or null. */
    private static Map<String, Object> lightRow(Store store, String deviceId) {
        for (Map<String, Object> row : store.table(LIGHT)) {
            if (String.valueOf(row.get("device_id")).equals(deviceId)) {
                return row;
            }
        }
        return null;
    }

    /** Keeps the lamp's channels sent (d0, d1, d2_c ... d6_b), in place of those saved before. */
    private static String saveLight(CloudApiServer.Call call, Store store) {
        String deviceId = call.params.get("device_id");
        synchronized (store) {
            if (SubDeviceArea.device(store, call.openid, "device_id", deviceId) == null) {
                return CloudApiServer.reply(0, "设备不存在", null);
            }
            Map<String, Object> row = lightRow(store, deviceId);
            if (row == null) {
                row = new JSONObject(true);
                row.put("device_id", Integer.parseInt(deviceId));
                row.put("create_time", System.currentTimeMillis());
                store.table(LIGHT).add(row);
            }
            for (String key : new String[]{"d0", "d1", "d2_c", "d3_w", "d4_r", "d5_g", "d6_b"}) {
                row.put(key, call.params.get(key));
            }
            row.put("up_time", System.currentTimeMillis());
        }
        return CloudApiServer.reply(1, "保存成功", null);
    }

    /** replaceContent: a JSON array of ExUpdateSocketBean; each renames the object of its id, or is added. */
    private static String replace(CloudApiServer.Call call, Store store) {
        JSONArray content = JSON.parseArray(call.params.get("replaceContent"));
        synchronized (store) {
            for (int i = 0; content != null && i < content.size(); i++) {
                JSONObject item = content.getJSONObject(i);
                Map<String, Object> object = null;
                for (Map<String, Object> row : store.table(TABLE)) {
                    object = String.valueOf(row.get("id")).equals(item.getString("id")) ? row : object;
                }
                Map<String, Object> device = SubDeviceArea.device(store, call.openid, "device_id", item.getString("device_id"));
                if (object == null && device == null) {
                    return CloudApiServer.reply(0, "设备不存在", null);
                }
                object = object == null ? object(store, device, item.getString("device_type")) : object;
                object.put("device_name", item.getString("device_name"));
                if (device != null) {
                    device.put("device_name", item.getString("device_name"));
                }
                if (item.getString("device_type") != null && !item.getString("device_type").isEmpty()) {
                    object.put("device_type", item.getString("device_type"));
                }
            }
        }
        return CloudApiServer.reply(1, "修改成功", null);
    }

    /** A new object of the device, kept in the table. */
    private static JSONObject object(Store store, Map<String, Object> device, String type) {
        int id = 1;
        for (Map<String, Object> row : store.table(TABLE)) {
            id = Math.max(id, ((Number) row.get("id")).intValue() + 1);
        }
        JSONObject object = new JSONObject(true);
        object.put("id", id);
        object.put("device_id", String.valueOf(device.get("device_id")));
        object.put("device_uid", String.valueOf(device.get("device_uid")));
        object.put("device_type", type);
        object.put("creator_id", device.get("openid"));
        object.put("del_flag", 0);
        object.put("created_time", System.currentTimeMillis());
        store.table(TABLE).add(object);
        return object;
    }
}
