/*
 * Stand-in for the cloud API's socket task paths (api/v1/receptacle/*): the timed ("timing") and
 * countdown ("delay_task") tasks a socket was given, added, changed and listed, kept in the store's
 * "receptacle_task" table in SocketTaskBean's field names.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps socket tasks as rows of the store's receptacle_task table, with every read and write done
 * while holding the store's lock. addTask needs creator_id and gives the new row an id one past
 * the last row's id. updateTask rewrites the row whose id matches the id parameter as text.
 * getTask returns copies of the rows whose device, gateway and operation type all match.
 */
final class ReceptacleArea implements CloudApiServer.Area {
    private static final String PATH = "/api/v1/receptacle/";
    private static final String TABLE = "receptacle_task";
    /** The number fields a task takes from addTask/updateTask. */
    private static final String[] NUMBER = {"snr", "gateway_id", "device_id", "status", "cycle_times", "hour", "minute"};

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(PATH + "addTask", ReceptacleArea::add);
        routes.put(PATH + "updateTask", ReceptacleArea::update);
        routes.put(PATH + "getTask", ReceptacleArea::list);
    }

    private static String add(CloudApiServer.Call call, Store store) {
        String owner = call.params.get("creator_id");
        if (owner == null || owner.isEmpty()) {
            return CloudApiServer.reply(0, "creator_id不能为空", null);
        }
        synchronized (store) {
            List<Map<String, Object>> tasks = store.table(TABLE);
            JSONObject task = new JSONObject(true);
            // 任务只增不删：编号为最后一条的下一个
            task.put("id", tasks.isEmpty() ? 1 : ((Number) tasks.get(tasks.size() - 1).get("id")).intValue() + 1);
            task.put("creator_id", owner);
            task.put("operation_type", call.params.get("operation_type"));
            task.put("enable", 1);
            task.put("day", "");
            task.put("created_time", System.currentTimeMillis());
            fill(task, call.params);
            tasks.add(task);
            return CloudApiServer.reply(1, "添加成功", task);
        }
    }

    private static String update(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            for (Map<String, Object> task : store.table(TABLE)) {
                if (String.valueOf(task.get("id")).equals(call.params.get("id"))) {
                    task.put("operation_type", call.params.get("operation_type"));
                    task.put("day", call.params.getOrDefault("day", ""));
                    fill(task, call.params);
                    task.put("up_time", System.currentTimeMillis());
                    return CloudApiServer.reply(1, "修改成功", task);
                }
            }
        }
        return CloudApiServer.reply(0, "任务不存在", null);
    }

    /** The tasks of one socket (gateway_id, device_id) of the kind operation_type. */
    private static String list(CloudApiServer.Call call, Store store) {
        JSONArray found = new JSONArray();
        synchronized (store) {
            for (Map<String, Object> task : store.table(TABLE)) {
                if (String.valueOf(task.get("device_id")).equals(call.params.get("device_id"))
                        && String.valueOf(task.get("gateway_id")).equals(call.params.get("gateway_id"))
                        && String.valueOf(task.get("operation_type")).equals(call.params.get("operation_type"))) {
                    found.add(new JSONObject(new LinkedHashMap<>(task)));
                }
            }
        }
        return CloudApiServer.reply(1, "成功", found);
    }

    private static void fill(Map<String, Object> task, Map<String, String> params) {
        for (String key : NUMBER) {
            if (params.containsKey(key)) {
                task.put(key, TaskArea.number(params.get(key)));
            }
        }
    }
}
