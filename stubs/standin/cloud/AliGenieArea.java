/*
 * Stand-in for the cloud API's lamp colour paths (api/v1/aliGenie/saveLightRgb, getLightRgb): the last
 * channels each lamp was set to (d0, d1, cold, warm, red, green, blue), one row per device_id in the
 * store's "light_rgb" table, in ColorLempBean's field names. (A device's named objects: DeviceArea.)
 */
package standin.cloud;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class AliGenieArea implements CloudApiServer.Area {
    private static final String PATH = "/api/v1/aliGenie/";
    private static final String TABLE = "light_rgb";
    private static final String[] CHANNELS = {"d0", "d2_c", "d3_w", "d4_r", "d5_g", "d6_b"};

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(PATH + "saveLightRgb", AliGenieArea::save);
        routes.put(PATH + "getLightRgb", AliGenieArea::get);
    }

    private static String save(CloudApiServer.Call call, Store store) {
        String device = String.valueOf(TaskArea.number(call.params.get("device_id")));
        synchronized (store) {
            Map<String, Object> row = find(store, device);
            if (row == null) {
                row = new JSONObject(true);
                row.put("device_id", Integer.parseInt(device));
                row.put("create_time", System.currentTimeMillis());
                store.table(TABLE).add(row);
            }
            for (String key : CHANNELS) {
                row.put(key, TaskArea.number(call.params.get(key)));
            }
            row.put("d1", call.params.getOrDefault("d1", "0"));
            row.put("up_time", System.currentTimeMillis());
            return CloudApiServer.reply(1, "保存成功", row);
        }
    }

    private static String get(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> row = find(store, String.valueOf(TaskArea.number(call.params.get("device_id"))));
            return row == null ? CloudApiServer.reply(0, "暂无数据", null)
                    : CloudApiServer.reply(1, "成功", new JSONObject(row));
        }
    }

    private static Map<String, Object> find(Store store, String device) {
        for (Map<String, Object> row : store.table(TABLE)) {
            if (device.equals(String.valueOf(row.get("device_id")))) {
                return row;
            }
        }
        return null;
    }
}
