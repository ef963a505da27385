/*
 * Stand-in for the cloud API's door lock paths that DoorLockPresenterImp calls: the passwords (type 1),
 * fingerprints (2) and cards (6) each lock keeps, in the store's "door_lock" table in DoorLockBean's
 * field names. attr_id is the record's number, the "id" that update and delete name; a page of a
 * lock's records of one type comes newest first as {"resultList": [...]}.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DoorLockArea implements CloudApiServer.Area {
    private static final String PATH = "/api/v1/doorlock/";
    private static final String TABLE = "door_lock";
    private static final String[] TEXT = {"attr_name", "creator_id", "effective_time", "invalid_time", "effective_day", "invalid_day"};
    private static final String[] NUMBER = {"device_id", "type", "ucode", "number_type"};

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(PATH + "getDoorLock", DoorLockArea::page);
        routes.put(PATH + "addDoorLock", DoorLockArea::add);
        routes.put(PATH + "updateDoorLock", DoorLockArea::update);
        routes.put(PATH + "delDoorLock", DoorLockArea::delete);
    }

    private static String add(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            List<Map<String, Object>> rows = store.table(TABLE);
            int id = 1;
            for (Map<String, Object> row : rows) {
                id = Math.max(id, ((Number) row.get("attr_id")).intValue() + 1);
            }
            JSONObject row = new JSONObject(true);
            row.put("id", id);
            row.put("attr_id", id);
            row.put("del_flag", 0);
            for (String key : NUMBER) {
                row.put(key, number(call.params.get(key)));
            }
            for (String key : TEXT) {
                if (call.params.containsKey(key)) {
                    row.put(key, call.params.get(key));
                }
            }
            row.put("created_time", System.currentTimeMillis());
            row.put("up_time", System.currentTimeMillis());
            rows.add(row);
            return CloudApiServer.reply(1, "添加成功", row);
        }
    }

    private static String page(CloudApiServer.Call call, Store store) {
        int device = number(call.params.get("device_id"));
        int type = number(call.params.get("type"));
        int page = Math.max(1, number(call.params.get("currentPage")));
        int size = Math.max(1, number(call.params.get("pageSize")));
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> row : store.table(TABLE)) {
                if (((Number) row.get("device_id")).intValue() == device && ((Number) row.get("type")).intValue() == type) {
                    found.add(0, new LinkedHashMap<>(row));
                }
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(new JSONObject(found.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("resultList", list);
        return CloudApiServer.reply(1, "成功", data);
    }

    private static String update(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> row = find(call, store);
            if (row == null) {
                return CloudApiServer.reply(0, "记录不存在", null);
            }
            row.put("attr_name", call.params.get("attr_name"));
            row.put("up_time", System.currentTimeMillis());
            return CloudApiServer.reply(1, "修改成功", null);
        }
    }

    private static String delete(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> row = find(call, store);
            if (row == null) {
                return CloudApiServer.reply(0, "记录不存在", null);
            }
            store.table(TABLE).remove(row);
            return CloudApiServer.reply(1, "删除成功", null);
        }
    }

    private static Map<String, Object> find(CloudApiServer.Call call, Store store) {
        int id = number(call.params.get("id"));
        for (Map<String, Object> row : store.table(TABLE)) {
            if (((Number) row.get("attr_id")).intValue() == id) {
                return row;
            }
        }
        return null;
    }

    private static int number(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
