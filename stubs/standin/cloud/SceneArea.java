/*
 * Stand-in for the cloud API's scene paths (api/v1/smarthome/*Scene*) that MainScenePresenter and
 * SocketPresenterImp.getAllDevices call. An account's scenes are kept in the store's "scene" table in
 * MainIndexSceneBean's field names (the four system scenes, sort_id 1-4, made on the account's first
 * list), and each command a scene sends in "scene_device" in SceneDevicesBean's names (command_value
 * is the gateway text command "=<device_uid>,<code>#"). getAllSceneDevices offers each child device of
 * the account's "device" rows that takes on/off commands, as {"resultList": [SceneResultList...]}, one
 * ConnectDevice per gang with its "开"/"关" CmdList, ticked when the scene asked for holds that command.
 * Running a scene sends each of its commands to the device's gateway through the XLink stand-in.
 */
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.xlink.XCloud;

/**
 * Routes eleven scene paths to handlers that read and change the store's scene and scene_device
 * rows while holding the store's lock. Each command row is tied to its scene by scene_id, and
 * scenes and devices are limited to the openId parameter's account. New scene and command ids are
 * one past the highest id in the whole table, while sort_id counts up within one account. Ticking
 * through addScene or updateSceneDevice first removes the scene's row with the same command text,
 * then adds it back only when checked is 1 and the device belongs to the account, so repeating a
 * tick leaves one row; saveScene instead replaces all of a scene's commands. performScene and
 * reallyPerformScene share one handler, which marks the selection and copies the command list
 * under the lock but sends each command through XCloud only after releasing it.
 */
final class SceneArea implements CloudApiServer.Area {
    private static final String PATH = "/api/v1/smarthome/";
    private static final String SCENES = "scene";
    private static final String COMMANDS = "scene_device";
    private static final String[] SYSTEM = {"Home", "Away", "Get up", "Sleep"};
    /** The SceneResultList fields copied from a device row. */
    private static final String[] DEVICE = {"device_uid", "device_id", "device_name", "dtype_code", "product_id",
            "gateway_uid", "gateway_id", "gateway_name", "tag", "zone", "master", "access_pwd", "openid"};

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(PATH + "getUserSceneNew", SceneArea::list);
        routes.put(PATH + "getAllSceneDevices", (call, store) -> devices(call, store, false));
        routes.put(PATH + "getSceneDevices", (call, store) -> devices(call, store, true));
        routes.put(PATH + "addScene", SceneArea::add);
        routes.put(PATH + "saveScene", SceneArea::save);
        routes.put(PATH + "updateSceneDevice", SceneArea::update);
        routes.put(PATH + "delSceneDevice", SceneArea::clear);
        routes.put(PATH + "updateSceneName", SceneArea::rename);
        routes.put(PATH + "deleteScene", SceneArea::delete);
        routes.put(PATH + "performScene", SceneArea::perform);
        routes.put(PATH + "reallyPerformScene", SceneArea::perform);
    }

    /** The account's scenes by sort_id, each with its commands. */
    private static String list(CloudApiServer.Call call, Store store) {
        String owner = call.params.get("openId");
        JSONArray scenes = new JSONArray();
        synchronized (store) {
            if (scenesOf(store, owner).isEmpty()) {
                for (int i = 0; i < SYSTEM.length; i++) {
                    Map<String, Object> scene = newScene(store, owner, SYSTEM[i], String.valueOf(i + 1));
                    scene.put("system_scene", 1);
                }
            }
            for (Map<String, Object> row : scenesOf(store, owner)) {
                JSONObject scene = new JSONObject(new LinkedHashMap<>(row));
                JSONArray commands = new JSONArray();
                commands.addAll(commandsOf(store, number(row.get("id"))));
                scene.put("sceneDevices", commands);
                scene.put("devicesCount", commands.size());
                scenes.add(scene);
            }
        }
        return CloudApiServer.reply(1, "成功", scenes);
    }

    /**
     * The account's devices with their commands, ticked as scene_id (or id) holds them; onlyChosen
     * keeps the devices with a ticked command.
     */
    private static String devices(CloudApiServer.Call call, Store store, boolean onlyChosen) {
        String owner = call.params.get("openId");
        int sceneId = number(call.params.containsKey("scene_id") ? call.params.get("scene_id") : call.params.get("id"));
        JSONArray result = new JSONArray();
        synchronized (store) {
            List<String> chosen = new ArrayList<>();
            for (Map<String, Object> command : commandsOf(store, sceneId)) {
                chosen.add(String.valueOf(command.get("command_value")));
            }
            for (Map<String, Object> device : store.table("device")) {
                String[][] codes = codes(device);
                if (!owner.equals(device.get("openid")) || codes.length == 0) {
                    continue;
                }
                JSONObject entry = new JSONObject(true);
                for (String key : DEVICE) {
                    entry.put(key, device.get(key));
                }
                entry.put("gtype_code", 39);
                JSONArray gangs = new JSONArray();
                boolean any = false;
                for (int g = 0; g < codes.length; g++) {
                    JSONArray cmds = new JSONArray();
                    for (int c = 0; c < 2; c++) {
                        JSONObject cmd = new JSONObject(true);
                        cmd.put("cmd", "=" + device.get("device_uid") + "," + codes[g][c] + "#");
                        cmd.put("id", 2 * g + c + 1);
                        cmd.put("text", c == 0 ? "开" : "关");
                        cmd.put("extra", "");
                        cmd.put("capability", 1);
                        cmd.put("type", number(device.get("dtype_code")));
                        cmd.put("checked", chosen.contains(cmd.getString("cmd")) ? 1 : 0);
                        any |= cmd.getIntValue("checked") == 1;
                        cmds.add(cmd);
                    }
                    JSONObject gang = new JSONObject(true);
                    gang.put("device_uid", device.get("device_uid"));
                    gang.put("gateway_uid", device.get("gateway_uid"));
                    gang.put("name", codes.length > 1 ? device.get("device_name") + " " + (g + 1) : "");
                    gang.put("cmdList", cmds);
                    gangs.add(gang);
                }
                entry.put("connectDevice", gangs);
                if (any || !onlyChosen) {
                    result.add(entry);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("resultList", result);
        return CloudApiServer.reply(1, "成功", data);
    }

    /**
     * The on and off codes of each gang a device takes: sockets 14 one, switches 47 as many as the
     * second digit of their uid, curtains 19 open/close; none for other types.
     */
    static String[][] codes(Map<String, Object> device) {
        String uid = String.valueOf(device.get("device_uid"));
        switch (number(device.get("dtype_code"))) {
            case 14:
                return new String[][]{{"N1", "F1"}};
            case 47:
                int gangs = uid.length() > 1 && uid.charAt(1) >= '1' && uid.charAt(1) <= '3' ? uid.charAt(1) - '0' : 1;
                String[][] codes = new String[gangs][];
                for (int g = 1; g <= gangs; g++) {
                    codes[g - 1] = new String[]{"N" + g, "F" + g};
                }
                return codes;
            case 19:
                return new String[][]{{"P1", "Q1"}};
            default:
                return new String[0][];
        }
    }

    /** A new scene of name with the ticked commands of data (SceneCmdData JSON). */
    private static String add(CloudApiServer.Call call, Store store) {
        String owner = call.params.get("openId");
        String name = call.params.get("name");
        if (name == null || name.trim().isEmpty()) {
            return CloudApiServer.reply(0, "场景名称不能为空", null);
        }
        synchronized (store) {
            Map<String, Object> scene = newScene(store, owner, name, "0");
            apply(store, owner, number(scene.get("id")), call.params.get("data"));
            return CloudApiServer.reply(1, "添加成功", scene);
        }
    }

    /** Ticks (checked 1) and unticks (0) the scene's commands named in data. */
    private static String update(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> scene = scene(call, store);
            if (scene == null) {
                return CloudApiServer.reply(0, "场景不存在", null);
            }
            apply(store, call.params.get("openId"), number(scene.get("id")), call.params.get("data"));
            return CloudApiServer.reply(1, "修改成功", null);
        }
    }

    private static void apply(Store store, String owner, int sceneId, String data) {
        JSONArray entries = data == null ? new JSONArray() : JSON.parseArray(data);
        for (int i = 0; i < entries.size(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            String cmd = entry.getString("cmd");
            store.table(COMMANDS).removeIf(c -> number(c.get("scene_id")) == sceneId && c.get("command_value").equals(cmd));
            Map<String, Object> device = device(store, owner, entry.getString("device_uid"));
            if (entry.getIntValue("checked") == 1 && device != null) {
                JSONObject command = new JSONObject(true);
                command.put("device_uid", device.get("device_uid"));
                command.put("device_id", device.get("device_id"));
                command.put("gateway_uid", device.get("gateway_uid"));
                command.put("gateway_id", device.get("gateway_id"));
                command.put("device_name", device.get("device_name"));
                command.put("type_code", device.get("dtype_code"));
                command.put("is_push", 0);
                command.put("command_value", cmd);
                addCommand(store, owner, sceneId, command);
            }
        }
    }

    /** saveScene: the scene's name, icon and whole command list (params, one entry per device). */
    private static String save(CloudApiServer.Call call, Store store) {
        String owner = call.params.get("openId");
        synchronized (store) {
            Map<String, Object> scene = scene(call, store);
            if (scene == null) {
                scene = newScene(store, owner, call.params.get("scene_name"), call.params.get("scene_icon"));
            }
            scene.put("scene_name", call.params.get("scene_name"));
            scene.put("scene_icon", call.params.get("scene_icon"));
            int sceneId = number(scene.get("id"));
            store.table(COMMANDS).removeIf(c -> number(c.get("scene_id")) == sceneId);
            JSONArray entries = JSON.parseArray(call.params.getOrDefault("params", "[]"));
            for (int i = 0; i < entries.size(); i++) {
                JSONObject command = entries.getJSONObject(i);
                Map<String, Object> device = device(store, owner, command.getString("device_uid"));
                command.put("device_name", device == null ? "" : device.get("device_name"));
                command.put("type_code", device == null ? 0 : device.get("dtype_code"));
                addCommand(store, owner, sceneId, command);
            }
            return CloudApiServer.reply(1, "保存成功", scene);
        }
    }

    /** delSceneDevice: the scene (id) keeps no command. */
    private static String clear(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> scene = scene(call, store);
            if (scene == null) {
                return CloudApiServer.reply(0, "场景不存在", null);
            }
            store.table(COMMANDS).removeIf(c -> c.get("scene_id").equals(scene.get("id")));
            return CloudApiServer.reply(1, "删除成功", null);
        }
    }

    private static String rename(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> scene = scene(call, store);
            String name = call.params.get("name");
            if (scene == null || name == null || name.trim().isEmpty()) {
                return CloudApiServer.reply(0, scene == null ? "场景不存在" : "场景名称不能为空", null);
            }
            scene.put("scene_name", name);
            return CloudApiServer.reply(1, "修改成功", null);
        }
    }

    private static String delete(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> scene = scene(call, store);
            if (scene == null) {
                return CloudApiServer.reply(0, "场景不存在", null);
            }
            store.table(SCENES).remove(scene);
            store.table(COMMANDS).removeIf(c -> c.get("scene_id").equals(scene.get("id")));
            return CloudApiServer.reply(1, "删除成功", null);
        }
    }

    /** Sends each command of the scene to its gateway; the scene becomes the account's selected one. */
    private static String perform(CloudApiServer.Call call, Store store) {
        List<Map<String, Object>> commands;
        synchronized (store) {
            Map<String, Object> scene = scene(call, store);
            if (scene == null) {
                return CloudApiServer.reply(0, "场景不存在", null);
            }
            for (Map<String, Object> other : scenesOf(store, call.params.get("openId"))) {
                other.put("is_select", other == scene && "1".equals(call.params.get("isSelect")) ? 1 : 0);
            }
            commands = commandsOf(store, number(scene.get("id")));
        }
        for (Map<String, Object> command : commands) {
            XCloud.get().command(String.valueOf(command.get("gateway_uid")), String.valueOf(command.get("command_value")));
        }
        return CloudApiServer.reply(1, "执行成功", null);
    }

    private static Map<String, Object> newScene(Store store, String owner, String name, String icon) {
        int id = 1;
        int sort = 1;
        for (Map<String, Object> scene : store.table(SCENES)) {
            id = Math.max(id, number(scene.get("id")) + 1);
            if (owner.equals(scene.get("openid"))) {
                sort = Math.max(sort, number(scene.get("sort_id")) + 1);
            }
        }
        JSONObject scene = new JSONObject(true);
        scene.put("id", id);
        scene.put("openid", owner);
        scene.put("creator_id", owner);
        scene.put("scene_name", name);
        scene.put("scene_icon", icon);
        scene.put("is_select", 0);
        scene.put("system_scene", 0);
        scene.put("sort_id", sort);
        scene.put("del_flag", 0);
        scene.put("created_time", System.currentTimeMillis());
        store.table(SCENES).add(scene);
        return scene;
    }

    private static void addCommand(Store store, String owner, int sceneId, JSONObject command) {
        int id = 1;
        for (Map<String, Object> row : store.table(COMMANDS)) {
            id = Math.max(id, number(row.get("id")) + 1);
        }
        command.put("id", id);
        command.put("scene_id", sceneId);
        command.put("creator_id", owner);
        command.put("del_flag", 0);
        store.table(COMMANDS).add(command);
    }

    private static List<Map<String, Object>> scenesOf(Store store, String owner) {
        List<Map<String, Object>> scenes = new ArrayList<>();
        for (Map<String, Object> scene : store.table(SCENES)) {
            if (scene.get("openid").equals(owner)) {
                scenes.add(scene);
            }
        }
        scenes.sort((a, b) -> number(a.get("sort_id")) - number(b.get("sort_id")));
        return scenes;
    }

    private static List<Map<String, Object>> commandsOf(Store store, int sceneId) {
        List<Map<String, Object>> commands = new ArrayList<>();
        for (Map<String, Object> command : store.table(COMMANDS)) {
            if (number(command.get("scene_id")) == sceneId) {
                commands.add(command);
            }
        }
        return commands;
    }

    /** The scene of the id sent, when it belongs to the openId sent. */
    private static Map<String, Object> scene(CloudApiServer.Call call, Store store) {
        int id = number(call.params.get("id"));
        for (Map<String, Object> scene : scenesOf(store, call.params.get("openId"))) {
            if (number(scene.get("id")) == id) {
                return scene;
            }
        }
        return null;
    }

    private static Map<String, Object> device(Store store, String owner, String uid) {
        for (Map<String, Object> device : store.table("device")) {
            if (owner.equals(device.get("openid")) && String.valueOf(device.get("device_uid")).equals(uid)) {
                return device;
            }
        }
        return null;
    }

    private static int number(Object value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
