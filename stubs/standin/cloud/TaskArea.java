/*
 * Stand-in for the cloud API's timed-task paths (authorized_api/v1/smart/*Task*): an account's tasks
 * of a device (type 0) or of a scene (type 1), added, changed, listed, switched on or off and
 * deleted, kept in the store's "task" table in TaskBean's field names.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each route works on the shared "task" table under the store's lock, and a task belongs to the
 * creatorId sent with it rather than to the token's account, while getTasks filters by the openId
 * parameter instead. A new id is one past the largest held, so the first is 1. fill copies only
 * the fields sent, giving absent ones "" or 0 on the first fill and keeping old values on update;
 * number turns null or unparsable text into 0, so "abc" for hour stores 0.
 */
final class TaskArea implements CloudApiServer.Area {
    private static final String PATH = "/authorized_api/v1/smart/";
    private static final String TABLE = "task";
    /** The fields a task takes from addTask/updateTask: text, then numbers. */
    private static final String[] TEXT = {"week", "tag", "cmds", "extra"};
    private static final String[] NUMBER = {"type", "sceneId", "gatewayId", "deviceId", "enable", "cycle",
            "month", "day", "hour", "minute"};

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(PATH + "addTask", TaskArea::add);
        routes.put(PATH + "updateTask", TaskArea::update);
        routes.put(PATH + "getTasks", TaskArea::list);
        routes.put(PATH + "enableOrDisableTask", TaskArea::enable);
        routes.put(PATH + "deleteTask", TaskArea::delete);
    }

    private static String add(CloudApiServer.Call call, Store store) {
        String owner = call.params.get("creatorId");
        if (owner == null || owner.isEmpty()) {
            return CloudApiServer.reply(0, "creatorId不能为空", null);
        }
        synchronized (store) {
            List<Map<String, Object>> tasks = store.table(TABLE);
            int id = 1;
            for (Map<String, Object> task : tasks) {
                id = Math.max(id, ((Number) task.get("id")).intValue() + 1);
            }
            JSONObject task = new JSONObject(true);
            task.put("id", id);
            task.put("creatorId", owner);
            fill(task, call.params);
            tasks.add(task);
            return CloudApiServer.reply(1, "添加成功", task);
        }
    }

    private static String update(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> task = find(call, store);
            if (task == null) {
                return CloudApiServer.reply(0, "任务不存在", null);
            }
            fill(task, call.params);
            return CloudApiServer.reply(1, "修改成功", task);
        }
    }

    /** type 0: the tasks of device deviceIdOrSceneId; otherwise those of that scene. */
    private static String list(CloudApiServer.Call call, Store store) {
        String owner = call.params.get("openId");
        int type = number(call.params.get("type"));
        int id = number(call.params.get("deviceIdOrSceneId"));
        JSONArray found = new JSONArray();
        synchronized (store) {
            for (Map<String, Object> task : store.table(TABLE)) {
                int taskType = ((Number) task.get("type")).intValue();
                int taskId = ((Number) task.get(type == 0 ? "deviceId" : "sceneId")).intValue();
                if (task.get("creatorId").equals(owner) && taskType == type && taskId == id) {
                    found.add(new JSONObject(new LinkedHashMap<>(task)));
                }
            }
        }
        return CloudApiServer.reply(1, "成功", found);
    }

    private static String enable(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> task = find(call, store);
            if (task == null) {
                return CloudApiServer.reply(0, "任务不存在", null);
            }
            task.put("enable", number(call.params.get("enable")));
            return CloudApiServer.reply(1, "成功", null);
        }
    }

    private static String delete(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> task = find(call, store);
            if (task == null) {
                return CloudApiServer.reply(0, "任务不存在", null);
            }
            store.table(TABLE).remove(task);
            return CloudApiServer.reply(1, "删除成功", null);
        }
    }

    /** The task of the id sent, when it belongs to the creatorId sent. */
    private static Map<String, Object> find(CloudApiServer.Call call, Store store) {
        int id = number(call.params.get("id"));
        for (Map<String, Object> task : store.table(TABLE)) {
            if (((Number) task.get("id")).intValue() == id && task.get("creatorId").equals(call.params.get("creatorId"))) {
                return task;
            }
        }
        return null;
    }

    private static void fill(Map<String, Object> task, Map<String, String> params) {
        for (String key : TEXT) {
            if (params.containsKey(key)) {
                task.put(key, params.get(key));
            } else if (!task.containsKey(key)) {
                task.put(key, "");
            }
        }
        for (String key : NUMBER) {
            if (params.containsKey(key)) {
                task.put(key, number(params.get(key)));
            } else if (!task.containsKey(key)) {
                task.put(key, 0);
            }
        }
    }

    static int number(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
