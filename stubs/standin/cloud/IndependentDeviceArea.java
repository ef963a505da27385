/*
 * Stand-in for the cloud API's independent-device paths (P2P cameras, dtype_code 2001, which work
 * through no gateway) that SettingPresenterImp and SettingVideoPassActivity call, for the 4G card
 * status that FlowInfoActivity loads through VcmApi, and for the H5 renewal page that H5Activity shows.
 * - An added camera is a row of the store's "device" table (the device store contract: the device
 *   list's field names plus openid); id and independent_device_id number it, tag is its group.
 * - A 4G card ("g4_card" table by card number: plan and used MB) starts with a 1024 MB plan, none used.
 * - The renewal page is the smallest page that asks the JS bridge handlers H5Activity registers for
 *   the card (getIccid, signalStrength, getOperator), shows them and offers the order page
 *   (configNavigationBarRightButtons).
 */
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class IndependentDeviceArea implements CloudApiServer.Area {
    private static final String PATH = "/authorized_api/v1/smart/";
    private static final String TABLE = "device";
    private static final int PLAN_MB = 1024;

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(PATH + "addIndependentDevice", IndependentDeviceArea::add);
        routes.put(PATH + "modifyIndependentDeviceAccount", (call, store) -> change(call, store,
                "access_account", call.params.get("accessAccount"), "access_pwd", call.params.get("accessPwd")));
        routes.put(PATH + "modifyIndependentDeviceLocation", (call, store) -> change(call, store,
                "device_location", call.params.get("device_location"), "device_name", call.params.get("device_name")));
        routes.put(PATH + "modifyIndependentUserDeviceGroup", (call, store) -> change(call, store,
                "tag", call.params.get("tag")));
        routes.put(PATH + "deleteIndependentDevice", (call, store) -> change(call, store));
        routes.put("/G4/v1/card/show", IndependentDeviceArea::card);
        routes.put("/G4/", (call, store) -> PAGE);
    }

    private static String add(CloudApiServer.Call call, Store store) {
        String uid = call.params.get("device_uid");
        if (uid == null || uid.isEmpty()) {
            return CloudApiServer.reply(0, "设备编号不能为空", null);
        }
        synchronized (store) {
            int id = 1;
            for (Map<String, Object> row : store.table(TABLE)) {
                if (owner(call).equals(row.get("openid")) && uid.equals(row.get("device_uid"))) {
                    return CloudApiServer.reply(0, "设备已存在", null);
                }
                id = Math.max(id, ((Number) row.get("id")).intValue() + 1);
            }
            JSONObject row = new JSONObject(true);
            row.put("openid", owner(call));
            row.put("id", id);
            row.put("independent_device_id", String.valueOf(id));
            for (String key : new String[]{"dtype_code", "device_uid", "device_location", "device_name",
                    "access_account", "access_pwd", "extra"}) {
                row.put(key, call.params.get(key));
            }
            row.put("dtype_code", Integer.parseInt(call.params.get("dtype_code")));
            row.put("master", 1);
            row.put("tag", "Default");
            store.table(TABLE).add(row);
            return CloudApiServer.reply(1, "添加成功", null);
        }
    }

    /**
     * Sets fields (name, value, ...) of the caller's device named by independentDeviceId (or its id in
     * the list), or removes it when no field is given.
     */
    private static String change(CloudApiServer.Call call, Store store, String... fields) {
        String id = call.params.containsKey("independentDeviceId") ? call.params.get("independentDeviceId") : call.params.get("id");
        synchronized (store) {
            for (Map<String, Object> row : store.table(TABLE)) {
                if (owner(call).equals(row.get("openid")) && id != null
                        && id.equals(String.valueOf(row.get(call.params.containsKey("id") ? "id" : "independent_device_id")))) {
                    if (fields.length == 0) {
                        store.table(TABLE).remove(row);
                    }
                    for (int i = 0; i + 1 < fields.length; i += 2) {
                        row.put(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
                    }
                    return CloudApiServer.reply(1, "成功", null);
                }
            }
            return CloudApiServer.reply(0, "设备不存在", null);
        }
    }

    /** A 4G card's status (JSON body {userid, cNo}): the flow left of its plan. */
    private static String card(CloudApiServer.Call call, Store store) {
        JSONObject ask = JSON.parseObject(call.body);
        String number = ask == null ? null : ask.getString("cNo");
        if (number == null || number.isEmpty()) {
            return "{\"error\":\"cNo\"}";
        }
        synchronized (store) {
            Map<String, Object> card = null;
            for (Map<String, Object> row : store.table("g4_card")) {
                if (number.equals(row.get("cNo"))) {
                    card = row;
                }
            }
            if (card == null) {
                card = new LinkedHashMap<>();
                card.put("cNo", number);
                card.put("plan", PLAN_MB);
                card.put("used", 0);
                store.table("g4_card").add(card);
            }
            JSONObject status = new JSONObject(true);
            int left = (Integer) card.get("plan") - (Integer) card.get("used");
            status.put("cState", left > 0 ? "正常" : "停机");
            status.put("lPFlow", left);
            return status.toJSONString();
        }
    }

    private static String owner(CloudApiServer.Call call) {
        return call.openid != null ? call.openid : String.valueOf(call.params.get("openId"));
    }

    private static final String PAGE = "<!DOCTYPE html><html><body><h3>4G</h3><p id=\"card\"></p><script>\n"
            + "function ask(n){return new Promise(function(r){WebViewJavascriptBridge.callHandler(n,null,r);});}\n"
            + "function start(){Promise.all([ask('getIccid'),ask('signalStrength'),ask('getOperator')]).then(function(v){\n"
            + "document.getElementById('card').textContent='ICCID '+v[0]+' / '+v[1]+' / '+v[2];\n"
            + "WebViewJavascriptBridge.callHandler('configNavigationBarRightButtons',"
            + "JSON.stringify([{title:'Orders',url:location.origin+'/G4/order?cNo='+v[0]}]),null);});}\n"
            + "if(window.WebViewJavascriptBridge)start();else document.addEventListener('WebViewJavascriptBridgeReady',start);\n"
            + "</script></body></html>";
}
