/*
 * Stand-in for the cloud API's third-party device paths that SettingPresenterImp calls: an account's
 * scanned devices (company and model from the QR code, a location the user names, the gateways they
 * work through as ids joined by '|'), kept in the store's "third_device" table in ThirdDevice's field
 * names plus the owner's openid.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class ThirdDeviceArea implements CloudApiServer.Area {
    private static final String PATH = "/authorized_api/v1/third/";
    private static final String TABLE = "third_device";

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(PATH + "getThirdDevices", ThirdDeviceArea::list);
        routes.put(PATH + "bindThirdDevice", ThirdDeviceArea::bind);
        routes.put(PATH + "updateThirdDevice", (call, store) -> change(call, store, "location", call.params.get("location")));
        routes.put(PATH + "bindThirdGateway", (call, store) -> change(call, store, "gateways", call.params.get("gateways")));
        routes.put(PATH + "unbindThirdDevice", (call, store) -> change(call, store, null, null));
    }

    private static String list(CloudApiServer.Call call, Store store) {
        JSONArray devices = new JSONArray();
        synchronized (store) {
            for (Map<String, Object> row : store.table(TABLE)) {
                if (row.get("openid").equals(owner(call))) {
                    JSONObject device = new JSONObject(new LinkedHashMap<>(row));
                    device.remove("openid");
                    devices.add(device);
                }
            }
        }
        return CloudApiServer.reply(1, "成功", devices);
    }

    private static String bind(CloudApiServer.Call call, Store store) {
        String company = call.params.get("company");
        String model = call.params.get("model");
        if (company == null || company.isEmpty() || model == null || model.isEmpty()) {
            return CloudApiServer.reply(0, "不支持的设备", null);
        }
        synchronized (store) {
            int id = 1;
            for (Map<String, Object> row : store.table(TABLE)) {
                id = Math.max(id, ((Number) row.get("id")).intValue() + 1);
            }
            JSONObject row = new JSONObject(true);
            row.put("id", id);
            row.put("openid", owner(call));
            row.put("device_id", String.format("%s-%s-%04d", company, model, id));
            row.put("name", model);
            row.put("location", call.params.get("location"));
            row.put("type", company + " " + model);
            row.put("icon", "");
            row.put("gateways", "");
            store.table(TABLE).add(row);
            return CloudApiServer.reply(1, "添加成功", null);
        }
    }

    /** Sets one field of the caller's device by id, or (field null) removes the device. */
    private static String change(CloudApiServer.Call call, Store store, String field, String value) {
        synchronized (store) {
            for (Map<String, Object> row : store.table(TABLE)) {
                if (row.get("openid").equals(owner(call)) && String.valueOf(row.get("id")).equals(call.params.get("id"))) {
                    if (field == null) {
                        store.table(TABLE).remove(row);
                    } else {
                        row.put(field, value == null ? "" : value);
                    }
                    return CloudApiServer.reply(1, "成功", null);
                }
            }
            return CloudApiServer.reply(0, "设备不存在", null);
        }
    }

    /** The account the request's token belongs to, else the openId it names. */
    static String owner(CloudApiServer.Call call) {
        return call.openid != null ? call.openid : String.valueOf(call.params.get("openId"));
    }
}
