/*
 * Stand-in for the cloud API's device paths (the home list, binding gateways, adding and changing child
 * devices) that MainIndexFragment, MainDevicesFragment, AddGatewayPresenterImp, AddChildDevicePresenterImp
 * and SettingPresenterImp call. Two tables of the store:
 * - "gateway": the gateways the maker registered, one row each: gateway_uid, access_pwd (the MD5 of the
 *   printed password, as the app sends it), product_id, product_type (39 gateway, 12 camera) and
 *   gateway_id (its number on the cloud). gateway(...) writes it when the start command powers one on.
 * - "device": one row per device on an account's home list, in IndexDeviceBean.ResultListBean's field
 *   names as getDevices answers them; `openid` is the account whose list shows the row.
 *   A gateway row: id (row number), device_id = gateway_id (the gateway's number), device_uid =
 *   gateway_uid (its uid), dtype_code = gtype_code = product_type (39, or 12 for a camera), product_id,
 *   device_name = gateway_name (its name), access_pwd (MD5 password the app subscribes with), master
 *   (1 owner, 0 shared), creator_id (the owner's openid), tag (the account's group, "" = default),
 *   zone, extra, dstatus "0".
 *   A child row: id, device_id (the child's own number, the same on every account), device_uid (the id it
 *   reported in register mode), dtype_code (its type), product_id 0, device_name, zone, extra ("" at
 *   first; a voice hub keeps its linked appliances there), extensions (the JSON it was added with), and its gateway's gateway_uid, gateway_id, gateway_name, access_pwd,
 *   master, creator_id and tag (a child shows in its gateway's group).
 *   Every account that has a gateway has its own rows of the gateway and of each of its children.
 * Every answer is computed from these rows; the gateway's on line state comes from the XLink stand-in.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velrovel.commom.constants.DDSmartConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.xlink.Gateway;
import standin.xlink.XCloud;

public final class DeviceArea implements CloudApiServer.Area {
    private static final String PATH = "/authorized_api/v1/smarthome/";
    private static final String API = "/api/v1/smarthome/";
    public static final String TABLE = "device";
    public static final String GATEWAYS = "gateway";

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(PATH + "getDevices", DeviceArea::list);
        routes.put(PATH + "isBindGateway", DeviceArea::isBound);
        routes.put(PATH + "checkOnlineAndBindGateway", (call, store) -> bind(call, store, 2));
        routes.put(PATH + "bindGateway", (call, store) -> bind(call, store, 1));
        routes.put(PATH + "gateway_is_online", DeviceArea::isOnline);
        routes.put(API + "add_equipment_info", DeviceArea::addChild);
        routes.put(API + "delete_equipment_info", DeviceArea::deleteChild);
        routes.put(API + "unbundGateway", DeviceArea::unbind);
        routes.put(API + "updateDeviceName", DeviceArea::rename);
        routes.put(API + "getHomeDeviceAreaInfo", DeviceArea::zones);
        routes.put(API + "updateHomeDeviceZone", (call, store) -> set(store, "zone", call.params.get("zone"), null, "device_id", call.params.get("device_id")));
        routes.put(API + "updateDeviceExtra", (call, store) -> set(store, "extra", call.params.get("extra"), null,
                "device_id", call.params.get("device_id"), "gateway_id", call.params.get("gateway_id")));
        routes.put(PATH + "updateGatewayTag", (call, store) -> set(store, "tag", call.params.get("tag"), call.openid, "gateway_id", call.params.get("gateway_id")));
        routes.put(PATH + "upGatewayPwd", (call, store) -> set(store, "access_pwd", call.params.get("gatewayPwd"), call.openid, "gateway_uid", call.params.get("gatewayUid")));
        routes.put(API + "UpSmartHomePwd", DeviceArea::newPassword);
        routes.put("/UpgradeApi/api/v1/upgrade/get_gateway_version_v2", DeviceArea::firmware);
    }

    /** The maker registers a gateway (or, for a known uid, the gateway was reset to a new password). */
    public static void gateway(Store store, String uid, String md5Password, int productId) {
        synchronized (store) {
            Map<String, Object> made = made(store, uid);
            if (made == null) {
                made = new JSONObject(true);
                made.put("gateway_uid", uid);
                made.put("gateway_id", store.table(GATEWAYS).size() + 1);
                store.table(GATEWAYS).add(made);
            }
            made.put("access_pwd", md5Password);
            made.put("product_id", productId);
            made.put("product_type", productId >= 3000 ? DDSmartConstants.DTYPE_CAMERA : DDSmartConstants.DTYPE_GATEWAY);
        }
    }

    private static Map<String, Object> made(Store store, String uid) {
        for (Map<String, Object> row : store.table(GATEWAYS)) {
            if (row.get("gateway_uid").equals(uid)) {
                return row;
            }
        }
        return null;
    }

    private static String list(CloudApiServer.Call call, Store store) {
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (Map<String, Object> row : store.table(TABLE)) {
                if (row.get("openid").equals(call.openid)) {
                    list.add(new JSONObject(new LinkedHashMap<>(row)));
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("version", store.calls(call.path).size());
        data.put("resultList", list);
        return CloudApiServer.reply(1, "成功", data);
    }

    /** Code 1: no other account owns the gateway; else who does is not told. */
    private static String isBound(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            Map<String, Object> owner = owner(store, call.params.get("gatewayUid"));
            if (owner != null && !owner.get("openid").equals(call.openid)) {
                return CloudApiServer.reply(0, "该网关已被其他用户绑定", null);
            }
            return CloudApiServer.reply(1, "未绑定", null);
        }
    }

    /**
     * Binds the gateway to the caller when it is on line and the password is its own (answering
     * success): 0 already the caller's, 3 + status 1 wrong password, 1 + the product when it is off
     * line (the app then puts it on Wi-Fi), 4 another account's, 5 no such gateway.
     */
    private static String bind(CloudApiServer.Call call, Store store, int success) {
        String uid = call.params.get("gatewayUid");
        synchronized (store) {
            Map<String, Object> made = made(store, uid);
            if (made == null) {
                return CloudApiServer.reply(5, "设备不存在", null);
            }
            Map<String, Object> owner = owner(store, uid);
            if (owner != null) {
                return owner.get("openid").equals(call.openid) ? CloudApiServer.reply(0, "网关已被自己绑定", null)
                        : CloudApiServer.reply(4, "该网关已被其他用户绑定", null);
            }
            JSONObject product = new JSONObject(true);
            product.put("status", made.get("access_pwd").equals(call.params.get("gatewayPwd")) ? 0 : 1);
            product.put("product_type", made.get("product_type"));
            product.put("product_id", made.get("product_id"));
            if (product.getIntValue("status") == 1) {
                return CloudApiServer.reply(3, "密码错误", product);
            }
            if (!online(uid)) {
                return CloudApiServer.reply(1, "网关不在线", product);
            }
            String name = call.params.get("gatewayName");
            JSONObject row = new JSONObject(true);
            row.put("id", nextId(store, "id"));
            row.put("openid", call.openid);
            row.put("device_id", made.get("gateway_id"));
            row.put("device_uid", uid);
            row.put("dtype_code", made.get("product_type"));
            row.put("gtype_code", made.get("product_type"));
            row.put("product_id", made.get("product_id"));
            row.put("device_name", name == null || name.isEmpty() ? "Gateway " + uid : name);
            row.put("gateway_uid", uid);
            row.put("gateway_id", made.get("gateway_id"));
            row.put("gateway_name", row.get("device_name"));
            row.put("access_pwd", made.get("access_pwd"));
            row.put("master", 1);
            row.put("creator_id", call.openid);
            row.put("tag", "");
            row.put("zone", "");
            row.put("extra", "");
            row.put("dstatus", "0");
            store.table(TABLE).add(row);
            return CloudApiServer.reply(success, "绑定成功", product);
        }
    }

    /** Code 1 when the gateway is on line and the password is its own. */
    private static String isOnline(CloudApiServer.Call call, Store store) {
        String uid = call.params.get("gatewayUid");
        synchronized (store) {
            Map<String, Object> made = made(store, uid);
            boolean ok = made != null && made.get("access_pwd").equals(call.params.get("gatewayPwd")) && online(uid);
            return ok ? CloudApiServer.reply(1, "在线", null) : CloudApiServer.reply(0, "不在线", null);
        }
    }

    /** A child the owner paired: a row for it under each account that has its gateway (its number kept on a re-add). */
    private static String addChild(CloudApiServer.Call call, Store store) {
        String gatewayUid = call.params.get("gateway_uid");
        String uid = call.params.get("device_uid");
        synchronized (store) {
            Map<String, Object> owner = owner(store, gatewayUid);
            if (owner == null || !owner.get("openid").equals(call.params.get("openid"))) {
                return CloudApiServer.reply(0, "无权限添加设备", null);
            }
            Object deviceId = null;
            for (Map<String, Object> row : new ArrayList<>(store.table(TABLE))) {
                if (row.get("device_uid").equals(uid) && gatewayUid.equals(row.get("gateway_uid"))) {
                    deviceId = row.get("device_id");
                    store.table(TABLE).remove(row);
                }
            }
            if (deviceId == null) {
                deviceId = Math.max(nextId(store, "device_id"), 100000);
            }
            for (Map<String, Object> gateway : gatewayRows(store, gatewayUid)) {
                JSONObject row = new JSONObject(true);
                row.put("id", nextId(store, "id"));
                for (String key : new String[]{"openid", "gateway_uid", "gateway_id", "gateway_name", "access_pwd", "master", "creator_id", "tag"}) {
                    row.put(key, gateway.get(key));
                }
                row.put("device_id", deviceId);
                row.put("device_uid", uid);
                row.put("dtype_code", number(call.params.get("type_code")));
                row.put("product_id", 0);
                row.put("device_name", call.params.get("device_name"));
                row.put("zone", call.params.get("zone") == null ? "" : call.params.get("zone"));
                row.put("extra", "");
                row.put("extensions", call.params.get("extensions") == null ? "" : call.params.get("extensions"));
                row.put("dstatus", "0");
                store.table(TABLE).add(row);
            }
            return CloudApiServer.reply(1, "添加成功", null);
        }
    }

    /** The owner takes a child off its gateway (off every account's list). */
    private static String deleteChild(CloudApiServer.Call call, Store store) {
        String gatewayUid = call.params.get("gateway_uid");
        synchronized (store) {
            Map<String, Object> owner = owner(store, gatewayUid);
            if (owner == null || !owner.get("openid").equals(call.openid)
                    || !store.table(TABLE).removeIf(row -> row.get("device_uid").equals(call.params.get("device_uid")) && gatewayUid.equals(row.get("gateway_uid")))) {
                return CloudApiServer.reply(0, "设备不存在", null);
            }
            return CloudApiServer.reply(1, "删除成功", null);
        }
    }

    /** The owner unbinds the gateway (its rows and its children's go from every list); an account it was shared with drops its own. */
    private static String unbind(CloudApiServer.Call call, Store store) {
        String gatewayId = call.params.get("gatewayId");
        synchronized (store) {
            Map<String, Object> mine = null;
            for (Map<String, Object> row : store.table(TABLE)) {
                if (row.get("openid").equals(call.openid) && String.valueOf(row.get("gateway_id")).equals(gatewayId)) {
                    mine = row;
                }
            }
            if (mine == null) {
                return CloudApiServer.reply(0, "设备不存在", null);
            }
            boolean owner = ((Number) mine.get("master")).intValue() == 1;
            store.table(TABLE).removeIf(row -> String.valueOf(row.get("gateway_id")).equals(gatewayId)
                    && (owner || row.get("openid").equals(call.openid)));
            return CloudApiServer.reply(1, "解绑成功", null);
        }
    }

    /** A device's new name on every list; a gateway's also as its children's gateway_name. */
    private static String rename(CloudApiServer.Call call, Store store) {
        String uid = call.params.get("UID");
        String name = call.params.get("name");
        synchronized (store) {
            boolean found = false;
            for (Map<String, Object> row : store.table(TABLE)) {
                if (row.get("device_uid").equals(uid)) {
                    row.put("device_name", name);
                    found = true;
                }
                if (uid.equals(row.get("gateway_uid"))) {
                    row.put("gateway_name", name);
                }
            }
            return found ? CloudApiServer.reply(1, "修改成功", null) : CloudApiServer.reply(0, "设备不存在", null);
        }
    }

    /** The rooms a device can be put in: the usual ones, then those the caller's devices are in. */
    private static String zones(CloudApiServer.Call call, Store store) {
        List<String> names = new ArrayList<>(Arrays.asList("Living room", "Bedroom", "Kitchen", "Study", "Bathroom", "Balcony"));
        synchronized (store) {
            for (Map<String, Object> row : store.table(TABLE)) {
                String zone = String.valueOf(row.get("zone"));
                if (row.get("openid").equals(call.openid) && !zone.isEmpty() && !names.contains(zone)) {
                    names.add(zone);
                }
            }
        }
        JSONArray area = new JSONArray();
        for (String name : names) {
            JSONObject one = new JSONObject();
            one.put("area", name);
            area.add(one);
        }
        JSONObject data = new JSONObject();
        data.put("area", area);
        return CloudApiServer.reply(1, "成功", data);
    }

    /**
     * Sets field to value on the rows whose keys hold the values given (pairs of key, value), only the
     * account's own rows when openid is given; code 0 when no row matched.
     */
    private static String set(Store store, String field, String value, String openid, String... match) {
        int changed = 0;
        synchronized (store) {
            for (Map<String, Object> row : store.table(TABLE)) {
                boolean hit = openid == null || openid.equals(row.get("openid"));
                for (int i = 0; i < match.length; i += 2) {
                    hit &= String.valueOf(row.get(match[i])).equals(match[i + 1]);
                }
                if (hit) {
                    row.put(field, value == null ? "" : value);
                    changed++;
                }
            }
        }
        return changed > 0 ? CloudApiServer.reply(1, "修改成功", null) : CloudApiServer.reply(0, "设备不存在", null);
    }

    /** The owner changes the gateway's password: the old one must be its own and the gateway on line to take it. */
    private static String newPassword(CloudApiServer.Call call, Store store) {
        String uid = call.params.get("gatewayId");
        String password = call.params.get("newGatewayPwd");
        synchronized (store) {
            Map<String, Object> made = made(store, uid);
            Map<String, Object> owner = owner(store, uid);
            if (made == null || owner == null || !owner.get("openid").equals(call.openid)) {
                return CloudApiServer.reply(0, "设备不存在", null);
            }
            if (!made.get("access_pwd").equals(call.params.get("oldGatewayPwd"))) {
                return CloudApiServer.reply(0, "原密码错误", null);
            }
            if (!online(uid)) {
                return CloudApiServer.reply(0, "网关不在线", null);
            }
            XCloud.get().find(uid).password(password);
            made.put("access_pwd", password);
            set(store, "access_pwd", password, null, "gateway_uid", uid);
            return CloudApiServer.reply(1, "修改成功", null);
        }
    }

    /** The upgrade server: flag 1 and the newest version when a firmware of the product newer than the gateway's is released. */
    private static String firmware(CloudApiServer.Call call, Store store) {
        String current = call.params.get("cur_gversion");
        String newest = newest(store, call.params.get("product_id"), current);
        JSONObject data = new JSONObject(true);
        data.put("flag", newest.equals(current) ? 0 : 1);
        data.put("curVer", current);
        data.put("newVer", newest);
        JSONObject answer = new JSONObject(true);
        answer.put("resultCode", 1);
        answer.put("data", data);
        return answer.toJSONString();
    }

    /** The newest firmware version released for the product, or current while none is newer. */
    private static String newest(Store store, String productId, String current) {
        String newest = current;
        synchronized (store) {
            for (Map<String, Object> row : store.table("firmware")) {
                if (String.valueOf(row.get("product_id")).equals(productId) && compare(String.valueOf(row.get("version")), newest) > 0) {
                    newest = String.valueOf(row.get("version"));
                }
            }
        }
        return newest;
    }

    /** A gateway told to update (XLink device_update): the version it takes, the newest released for its product. */
    public static String update(String gatewayUid, String current) {
        Store store = CloudApiServer.store();
        synchronized (store) {
            Map<String, Object> made = made(store, gatewayUid);
            return made == null ? current : newest(store, String.valueOf(made.get("product_id")), current);
        }
    }

    /** Compares dotted versions part by part as numbers. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The owner's row of a gateway, or null while no account has bound it. */
    static Map<String, Object> owner(Store store, String gatewayUid) {
        for (Map<String, Object> row : gatewayRows(store, gatewayUid)) {
            if (((Number) row.get("master")).intValue() == 1) {
                return row;
            }
        }
        return null;
    }

    /** Each account's row of the gateway itself. */
    static List<Map<String, Object>> gatewayRows(Store store, String gatewayUid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(TABLE)) {
            if (row.get("device_uid").equals(gatewayUid) && gatewayUid.equals(row.get("gateway_uid"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static int nextId(Store store, String key) {
        int id = 1;
        for (Map<String, Object> row : store.table(TABLE)) {
            id = Math.max(id, ((Number) row.get(key)).intValue() + 1);
        }
        return id;
    }

    private static boolean online(String uid) {
        Gateway g = XCloud.get().find(uid);
        return g != null && g.isOnline();
    }

    static int number(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
