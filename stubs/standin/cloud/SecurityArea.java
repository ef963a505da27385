/*
 * Stand-in for the cloud API's security paths and the sensors' records, computed from the store's
 * "device" table (one row per device on an account's home list, see DeviceArea) and its "alarm" table
 * (AlarmArea's rows).
 * - getSecurityDevices: the account's gateways, each followed by its sensors (infrared 4, magnetic 5,
 *   smoke 7), which can be armed (writeAble); "open" is the row's guard: 0 armed, 1 disarmed (the app
 *   pops an alarm up only for 0, MainDevicesFragment).
 * - updateSecurityDeviceState: sets "open" of the account's rows named in states [{id, open}].
 * - getDeviceRecord / getDoorRecord: a device's records a page at a time, newest first, as
 *   AlarmRecordModel {count, db}: the alarms kept for a sensor, the opens kept for a lock ("door_record").
 * alarm() is the cloud's side of a sensor alarm a gateway reports: every account whose row of that sensor
 * is armed keeps it as an alarm, and a linked camera's photo as that camera's alarm; a disarmed sensor's
 * alarm is not kept. opened() keeps a lock's remote open as an open record, enrolled() a fingerprint or
 * card the lock reported in DoorLockArea's table.
 */
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SecurityArea implements CloudApiServer.Area {
    private static final String PATH = "/authorized_api/v1/smarthome/";
    private static final String RECORDS = "/api/v1/smarthome/";
    private static final List<Integer> SENSORS = Arrays.asList(4, 5, 7);
    private static final int GATEWAY = 39;

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(PATH + "getSecurityDevices", SecurityArea::devices);
        routes.put(PATH + "updateSecurityDeviceState", SecurityArea::update);
        routes.put(RECORDS + "getDeviceRecord", (call, store) -> records(call, store, "alarm"));
        routes.put(RECORDS + "getDoorRecord", (call, store) -> records(call, store, "door_record"));
    }

    private static String openid(CloudApiServer.Call call) {
        return call.openid != null ? call.openid : call.params.get("openId");
    }

    private static String devices(CloudApiServer.Call call, Store store) {
        String openid = openid(call);
        JSONArray list = new JSONArray();
        synchronized (store) {
            List<Map<String, Object>> rows = store.table("device");
            for (Map<String, Object> gateway : rows) {
                if (!openid.equals(gateway.get("openid")) || number(gateway.get("dtype_code")) != GATEWAY) {
                    continue;
                }
                list.add(device(gateway, false));
                for (Map<String, Object> row : rows) {
                    if (openid.equals(row.get("openid")) && SENSORS.contains((int) number(row.get("dtype_code")))
                            && String.valueOf(gateway.get("device_uid")).equals(row.get("gateway_uid"))) {
                        list.add(device(row, true));
                    }
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("resultList", list);
        return CloudApiServer.reply(1, "成功", data);
    }

    private static JSONObject device(Map<String, Object> row, boolean sensor) {
        JSONObject device = new JSONObject(true);
        device.putAll(row);
        if (!sensor) {
            device.put("gateway_uid", row.get("device_uid"));
        }
        device.put("open", number(row.get("open")));
        device.put("writeAble", sensor);
        return device;
    }

    private static String update(CloudApiServer.Call call, Store store) {
        String openid = openid(call);
        JSONArray states;
        try {
            states = JSON.parseArray(call.params.get("states"));
        } catch (RuntimeException e) {
            states = null;
        }
        if (states == null) {
            return CloudApiServer.reply(0, "参数错误", null);
        }
        synchronized (store) {
            for (int i = 0; i < states.size(); i++) {
                JSONObject state = states.getJSONObject(i);
                for (Map<String, Object> row : store.table("device")) {
                    if (openid.equals(row.get("openid")) && number(row.get("device_id")) == state.getIntValue("id")) {
                        row.put("open", state.getIntValue("open"));
                    }
                }
            }
        }
        return CloudApiServer.reply(1, "修改成功", null);
    }

    private static String records(CloudApiServer.Call call, Store store, String table) {
        int device = (int) number(call.params.get("device_id"));
        int page = Math.max(1, (int) number(call.params.get("currentPage")));
        int size = Math.max(1, (int) number(call.params.get("pageSize")));
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> row : store.table(table)) {
                if (call.openid != null && call.openid.equals(row.get("openid")) && number(row.get("device_id")) == device) {
                    found.add(row);
                }
            }
        }
        found.sort((a, b) -> Long.compare(number(b.get("created_time")), number(a.get("created_time"))));
        JSONArray db = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Map<String, Object> row = found.get(i);
            Date time = new Date(number(row.get("created_time")));
            JSONObject record = new JSONObject(true);
            record.put("id", row.get("report_id"));
            record.put("device_id", device);
            record.put("gateway_id", row.get("gateway_id"));
            record.put("created_time", time.getTime());
            record.put("msg_content", row.get("msg_content"));
            record.put("msg_type", String.valueOf(row.get("alarm_type")));
            record.put("ymdTime", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time));
            record.put("hiTime", new SimpleDateFormat("HH:mm", Locale.US).format(time));
            db.add(record);
        }
        JSONObject data = new JSONObject(true);
        data.put("count", found.size());
        data.put("db", db);
        return CloudApiServer.reply(1, "成功", data);
    }

    /**
     * A gateway reported its child's alarm: kept in "alarm" for each account whose row of the child is
     * armed (open 0), with the photo of each linked camera (path by camera uid) the account also has.
     * Returns how many accounts kept it.
     */
    public static int alarm(String gatewayUid, String childUid, Map<String, String> photos) {
        Store store = CloudApiServer.store();
        int kept = 0;
        synchronized (store) {
            for (Map<String, Object> row : rows(store, gatewayUid, childUid)) {
                if (number(row.get("open")) != 0) {
                    continue;
                }
                String content = row.get("device_name") + " " + text((int) number(row.get("dtype_code")));
                keep(store, row, content, null);
                for (Map<String, Object> camera : store.table("device")) {
                    if (photos.containsKey(camera.get("device_uid")) && row.get("openid").equals(camera.get("openid"))) {
                        keep(store, camera, content, photos.get(camera.get("device_uid")));
                    }
                }
                kept++;
            }
        }
        return kept;
    }

    /** One alarm of the device of that row, with a photo when one was taken. */
    private static void keep(Store store, Map<String, Object> row, String content, String photo) {
        List<Map<String, Object>> alarms = store.table("alarm");
        long now = System.currentTimeMillis();
        JSONObject alarm = new JSONObject(true);
        alarm.put("openid", row.get("openid"));
        alarm.put("device_id", (int) number(row.get("device_id")));
        alarm.put("gateway_id", (int) number(row.get("gateway_id")));
        alarm.put("device_name", row.get("device_name"));
        alarm.put("type_code", (int) number(row.get("dtype_code")));
        alarm.put("msg_content", content);
        alarm.put("created_time", now);
        alarm.put("report_id", alarms.size() + 1);
        alarm.put("alarm_type", 1);
        JSONArray pictures = new JSONArray();
        if (photo != null) {
            JSONObject picture = new JSONObject(true);
            picture.put("msg_id", alarms.size() + 1);
            picture.put("file_id", alarms.size() + 1);
            picture.put("file_nm", photo.substring(photo.lastIndexOf('/') + 1));
            picture.put("abs_path", photo);
            picture.put("rel_path", photo);
            picture.put("created_time", now);
            pictures.add(picture);
        }
        alarm.put("picture", pictures);
        alarms.add(alarm);
    }

    /** A lock opened from the app: kept as an open record ("door_record") for each account with that lock. */
    public static void opened(String gatewayUid, String lockUid) {
        Store store = CloudApiServer.store();
        synchronized (store) {
            for (Map<String, Object> row : rows(store, gatewayUid, lockUid)) {
                JSONObject record = new JSONObject(true);
                record.put("openid", row.get("openid"));
                record.put("device_id", (int) number(row.get("device_id")));
                record.put("gateway_id", (int) number(row.get("gateway_id")));
                record.put("msg_content", "远程开门");
                record.put("created_time", System.currentTimeMillis());
                record.put("report_id", store.table("door_record").size() + 1);
                record.put("alarm_type", 0x30);
                store.table("door_record").add(record);
            }
        }
    }

    /** A fingerprint (type 2) or card (6) the lock reported: kept in DoorLockArea's table for each account with that lock. */
    public static void enrolled(String gatewayUid, String lockUid, int type, int ucode) {
        Store store = CloudApiServer.store();
        synchronized (store) {
            List<Map<String, Object>> locks = store.table("door_lock");
            for (Map<String, Object> row : rows(store, gatewayUid, lockUid)) {
                int id = locks.size() + 1;
                for (Map<String, Object> kept : locks) {
                    id = Math.max(id, (int) number(kept.get("attr_id")) + 1);
                }
                JSONObject user = new JSONObject(true);
                user.put("id", id);
                user.put("attr_id", id);
                user.put("device_id", (int) number(row.get("device_id")));
                user.put("type", type);
                user.put("ucode", ucode);
                user.put("attr_name", (type == 6 ? "门卡" : "指纹") + ucode);
                user.put("number_type", 2);
                user.put("creator_id", row.get("openid"));
                user.put("del_flag", 0);
                user.put("created_time", System.currentTimeMillis());
                locks.add(user);
            }
        }
    }

    /** The accounts' rows of a gateway's child. */
    private static List<Map<String, Object>> rows(Store store, String gatewayUid, String childUid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table("device")) {
            if (childUid.equals(row.get("device_uid")) && gatewayUid.equals(row.get("gateway_uid"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String text(int type) {
        return type == 7 ? "检测到烟雾" : type == 4 ? "检测到有人移动" : type == 5 ? "门窗被打开" : "报警";
    }

    private static long number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
