/*
 * Stand-in for the cloud API's sharing paths that SettingPresenterImp calls: an owner shares a gateway
 * (shareSmarthome) or an independent device (shareIndependentDevice) with the account of a number
 * (country code + number); the offer waits in the store's "share" table (id, kind "gateway" or
 * "independent", gateway_id, gateway_uid, independent_device_id, from, to (openids), phone, accepted
 * 0 waiting / 1 accepted / 2 refused, created_time). The account shared with lists its offers
 * (getSharedGateway) and accepts one under a group name (acceptGateway, acceptIndependentDevice, sent as
 * "tag"): the owner's rows of the "device" table (the gateway with its child devices, or the device)
 * are copied to its home list with its openid, master 0 and that tag. The owner lists who shares a
 * device (getSmarthomeUser, getIndependentUserList) and cancels a share (unbundSmarthome,
 * deleteIndependentUser), which takes the copies off the other account's list again.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class ShareArea implements CloudApiServer.Area {
    private static final String HOME = "/authorized_api/v1/smarthome/";
    private static final String SMART = "/authorized_api/v1/smart/";
    private static final String TABLE = "share";
    private static final String GATEWAY = "gateway";
    private static final String INDEPENDENT = "independent";

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(HOME + "shareSmarthome", (call, store) -> share(call, store, GATEWAY, "gateway_id", call.params.get("gateway_id")));
        routes.put(SMART + "shareIndependentDevice", (call, store) -> share(call, store, INDEPENDENT, "independent_device_id", call.params.get("independentDeviceId")));
        routes.put(HOME + "getSmarthomeUser", (call, store) -> users(call, store, GATEWAY, "gateway_id", call.params.get("gateway_id")));
        routes.put(SMART + "getIndependentUserList", (call, store) -> users(call, store, INDEPENDENT, "independent_device_id", call.params.get("independentDeviceId")));
        routes.put(HOME + "getSharedGateway", ShareArea::offers);
        routes.put(HOME + "acceptGateway", (call, store) -> accept(call, store, GATEWAY));
        routes.put(SMART + "acceptIndependentDevice", (call, store) -> accept(call, store, INDEPENDENT));
        routes.put(HOME + "unbundSmarthome", ShareArea::cancelGateway);
        routes.put(SMART + "deleteIndependentUser", ShareArea::cancelIndependent);
    }

    private static String share(CloudApiServer.Call call, Store store, String kind, String key, String value) {
        String from = owner(call);
        synchronized (store) {
            Map<String, Object> device = owned(store, from, key, value);
            if (device == null) {
                return CloudApiServer.reply(0, "设备不存在", null);
            }
            String to = null;
            for (Map<String, Object> account : store.table("account")) {
                if (account.get("phone").equals(call.params.get("phone"))) {
                    to = (String) account.get("openid");
                }
            }
            if (to == null) {
                return CloudApiServer.reply(0, "该用户未注册", null);
            }
            if (to.equals(from)) {
                return CloudApiServer.reply(0, "不能分享给自己", null);
            }
            for (Map<String, Object> row : store.table(TABLE)) {
                if (row.get("kind").equals(kind) && same(row.get(key), value) && row.get("to").equals(to)
                        && !Integer.valueOf(2).equals(row.get("accepted"))) {
                    return CloudApiServer.reply(0, "已分享给该用户", null);
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("id", nextId(store.table(TABLE)));
            row.put("kind", kind);
            row.put("gateway_id", device.get("gateway_id"));
            row.put("gateway_uid", device.get("gateway_uid"));
            row.put("independent_device_id", device.get("independent_device_id"));
            row.put("from", from);
            row.put("to", to);
            row.put("phone", call.params.get("phone"));
            row.put("accepted", 0);
            row.put("created_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store.table(TABLE).add(row);
            return CloudApiServer.reply(1, "分享成功", null);
        }
    }

    /** The owner first (master 1), then each account the device is shared with, as ShareGateWayBean reads them. */
    private static String users(CloudApiServer.Call call, Store store, String kind, String key, String value) {
        synchronized (store) {
            Map<String, Object> device = owned(store, owner(call), key, value);
            if (device == null) {
                return CloudApiServer.reply(0, "设备不存在", null);
            }
            JSONArray users = new JSONArray();
            users.add(user(store, 0, owner(call), 1, 1, ""));
            for (Map<String, Object> row : store.table(TABLE)) {
                if (row.get("kind").equals(kind) && same(row.get(key), value)) {
                    users.add(user(store, (Integer) row.get("id"), (String) row.get("to"), 0,
                            (Integer) row.get("accepted"), (String) row.get("created_time")));
                }
            }
            return CloudApiServer.reply(1, "成功", users);
        }
    }

    private static JSONObject user(Store store, int id, String openid, int master, int accepted, String time) {
        Map<String, Object> account = store.account(openid);
        JSONObject user = new JSONObject(true);
        user.put("id", id);
        user.put("openid", openid);
        user.put("acct_nm", account.get("phoneNumber"));
        user.put("phone_number", account.get("phoneNumber"));
        user.put("master", master);
        user.put("accepted", accepted);
        user.put("created_time", time);
        return user;
    }

    /** The offers made to the caller, in the {resultList: [...]} form ShareToMeDeviceBean reads (names under device_name). */
    private static String offers(CloudApiServer.Call call, Store store) {
        JSONArray list = new JSONArray();
        synchronized (store) {
            for (Map<String, Object> row : store.table(TABLE)) {
                Map<String, Object> device = original(store, row);
                if (row.get("to").equals(owner(call)) && device != null) {
                    JSONObject offer = new JSONObject(true);
                    offer.put("id", row.get("id"));
                    offer.put("gateway_id", row.get("gateway_id"));
                    offer.put("gateway_uid", row.get("gateway_uid"));
                    offer.put("dtype_code", device.get("dtype_code"));
                    offer.put("device_name", device.get("device_name"));
                    offer.put("username", store.account((String) row.get("from")).get("phoneNumber"));
                    offer.put("creator_id", row.get("from"));
                    offer.put("accepted", row.get("accepted"));
                    offer.put("share_time", row.get("created_time"));
                    list.add(offer);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("resultList", list);
        return CloudApiServer.reply(1, "成功", data);
    }

    /** Action 1 accepts a waiting offer made to the caller, copying the device to its home list under the tag; any other action refuses it. */
    private static String accept(CloudApiServer.Call call, Store store, String kind) {
        synchronized (store) {
            Map<String, Object> row = null;
            for (Map<String, Object> share : store.table(TABLE)) {
                if (share.get("kind").equals(kind) && String.valueOf(share.get("id")).equals(call.params.get("id"))
                        && share.get("to").equals(owner(call))) {
                    row = share;
                }
            }
            if (row == null || !Integer.valueOf(0).equals(row.get("accepted"))) {
                return CloudApiServer.reply(0, row == null ? "分享不存在" : "该分享已处理", null);
            }
            if (!"1".equals(call.params.get("action"))) {
                row.put("accepted", 2);
                return CloudApiServer.reply(1, "已拒绝", null);
            }
            List<Map<String, Object>> devices = store.table("device");
            for (Map<String, Object> device : new ArrayList<>(devices)) {
                if (device.get("openid").equals(row.get("from")) && shared(row, device)) {
                    JSONObject copy = new JSONObject(true);
                    copy.putAll(device);
                    copy.put("id", nextId(devices));
                    copy.put("openid", row.get("to"));
                    copy.put("master", 0);
                    copy.put("tag", call.params.get("tag"));
                    devices.add(copy);
                }
            }
            row.put("accepted", 1);
            return CloudApiServer.reply(1, "接受成功", null);
        }
    }

    /** The owner takes a gateway back from the account of openId (or that account gives it back). */
    private static String cancelGateway(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            for (Map<String, Object> row : store.table(TABLE)) {
                if (row.get("kind").equals(GATEWAY) && same(row.get("gateway_id"), call.params.get("gateway_id"))
                        && row.get("to").equals(call.params.get("openId"))) {
                    return cancel(call, store, row);
                }
            }
            return CloudApiServer.reply(0, "分享不存在", null);
        }
    }

    private static String cancelIndependent(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            for (Map<String, Object> row : store.table(TABLE)) {
                if (row.get("kind").equals(INDEPENDENT) && String.valueOf(row.get("id")).equals(call.params.get("id"))) {
                    return cancel(call, store, row);
                }
            }
            return CloudApiServer.reply(0, "分享不存在", null);
        }
    }

    private static String cancel(CloudApiServer.Call call, Store store, Map<String, Object> row) {
        if (!row.get("from").equals(owner(call)) && !row.get("to").equals(owner(call))) {
            return CloudApiServer.reply(0, "无权操作", null);
        }
        store.table(TABLE).remove(row);
        store.table("device").removeIf(device -> device.get("openid").equals(row.get("to"))
                && same(device.get("master"), 0) && shared(row, device));
        return CloudApiServer.reply(1, "取消分享成功", null);
    }

    /** Whether a device row is what the share gives: the gateway and its child devices, or the independent device. */
    private static boolean shared(Map<String, Object> share, Map<String, Object> device) {
        return share.get("kind").equals(GATEWAY) ? same(device.get("gateway_id"), share.get("gateway_id"))
                : same(device.get("independent_device_id"), share.get("independent_device_id"));
    }

    /** The owner's row of the shared gateway or device, or null once it is gone. */
    private static Map<String, Object> original(Store store, Map<String, Object> share) {
        String key = share.get("kind").equals(GATEWAY) ? "gateway_id" : "independent_device_id";
        return owned(store, (String) share.get("from"), key, String.valueOf(share.get(key)));
    }

    /** The caller's own (master) gateway or independent device whose key has the value, or null. */
    private static Map<String, Object> owned(Store store, String openid, String key, String value) {
        for (Map<String, Object> device : store.table("device")) {
            if (openid.equals(device.get("openid")) && same(device.get("master"), 1) && same(device.get(key), value)
                    && (key.equals("independent_device_id") || "39".equals(String.valueOf(device.get("dtype_code")))
                    || "12".equals(String.valueOf(device.get("dtype_code"))))) {
                return device;
            }
        }
        return null;
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private static int nextId(List<Map<String, Object>> rows) {
        int id = 1;
        for (Map<String, Object> row : rows) {
            if (row.get("id") instanceof Number) {
                id = Math.max(id, ((Number) row.get("id")).intValue() + 1);
            }
        }
        return id;
    }

    private static String owner(CloudApiServer.Call call) {
        return ThirdDeviceArea.owner(call);
    }
}
