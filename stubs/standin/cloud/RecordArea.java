/*
 * Stand-in for the cloud API's operation record path (api/v1/smarthome/addRecord): what the user did to
 * a device ("打开[name]", "关闭[name]", ...), kept in the store's "record" table with the account and time.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class RecordArea implements CloudApiServer.Area {
    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put("/api/v1/smarthome/addRecord", RecordArea::add);
    }

    private static String add(CloudApiServer.Call call, Store store) {
        String content = call.params.get("content");
        if (content == null || content.isEmpty()) {
            return CloudApiServer.reply(0, "content不能为空", null);
        }
        JSONObject record = new JSONObject(true);
        record.put("openid", call.params.getOrDefault("openid", call.openid));
        record.put("content", content);
        record.put("type", call.params.getOrDefault("type", ""));
        record.put("created_time", System.currentTimeMillis());
        synchronized (store) {
            store.table("record").add(record);
        }
        return CloudApiServer.reply(1, "成功", null);
    }
}
