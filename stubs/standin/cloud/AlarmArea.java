/*
 * Stand-in for the cloud API's alarm message paths: the alarms an account's devices reported, kept in
 * the store's "alarm" table (openid, device_id, device_name, type_code, msg_content, created_time in
 * ms, report_id, alarm_type, viewed, picture: the photos a linked camera took). user_alarm gives each
 * device's latest alarm with the count not yet read; alarm_record gives a device's alarms a page at a
 * time, newest first, and marks them read.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AlarmArea implements CloudApiServer.Area {
    private static final String TABLE = "alarm";

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put("/api/v1/smarthome/user_alarm", AlarmArea::latest);
        routes.put("/api/v1/smarthome/alarm_record", AlarmArea::records);
    }

    private static String latest(CloudApiServer.Call call, Store store) {
        Map<Object, JSONObject> byDevice = new LinkedHashMap<>();
        synchronized (store) {
            for (Map<String, Object> alarm : newestFirst(store, call.params.get("openid"), null)) {
                JSONObject message = byDevice.get(alarm.get("device_id"));
                if (message == null) {
                    message = new JSONObject(true);
                    message.put("device_id", alarm.get("device_id"));
                    message.put("device_name", alarm.get("device_name"));
                    message.put("type_code", alarm.get("type_code"));
                    message.put("msg_content", alarm.get("msg_content"));
                    message.put("created_time", alarm.get("created_time"));
                    message.put("da_created_time", time(alarm));
                    message.put("already_view", 0);
                    byDevice.put(alarm.get("device_id"), message);
                }
                if (!Boolean.TRUE.equals(alarm.get("viewed"))) {
                    message.put("already_view", message.getIntValue("already_view") + 1);
                }
            }
        }
        return CloudApiServer.reply(1, "成功", new JSONArray(new ArrayList<>(byDevice.values())));
    }

    private static String records(CloudApiServer.Call call, Store store) {
        int page = Math.max(1, number(call.params.get("page")));
        int size = Math.max(1, number(call.params.get("page_size")));
        JSONArray found = new JSONArray();
        synchronized (store) {
            List<Map<String, Object>> alarms = newestFirst(store, call.params.get("openid"), call.params.get("device_id"));
            for (int i = (page - 1) * size; i < Math.min(alarms.size(), page * size); i++) {
                Map<String, Object> alarm = alarms.get(i);
                alarm.put("viewed", true);
                JSONObject record = new JSONObject(true);
                record.put("created_time", time(alarm));
                record.put("report_id", String.valueOf(alarm.get("report_id")));
                record.put("alarm_type", alarm.get("alarm_type"));
                record.put("msg_content", alarm.get("msg_content"));
                record.put("picture", alarm.containsKey("picture") ? alarm.get("picture") : new JSONArray());
                found.add(record);
            }
        }
        return CloudApiServer.reply(1, "成功", found);
    }

    /** The account's alarms (of one device when deviceId is given), newest first. */
    private static List<Map<String, Object>> newestFirst(Store store, String openid, String deviceId) {
        List<Map<String, Object>> alarms = new ArrayList<>();
        for (Map<String, Object> alarm : store.table(TABLE)) {
            if (alarm.get("openid").equals(openid)
                    && (deviceId == null || String.valueOf(alarm.get("device_id")).equals(deviceId))) {
                alarms.add(alarm);
            }
        }
        alarms.sort((a, b) -> Long.compare(((Number) b.get("created_time")).longValue(), ((Number) a.get("created_time")).longValue()));
        return alarms;
    }

    private static String time(Map<String, Object> alarm) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(((Number) alarm.get("created_time")).longValue()));
    }

    private static int number(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
