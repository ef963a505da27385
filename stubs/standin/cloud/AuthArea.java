/*
 * Stand-in for the cloud API's authorisation paths that the shared network layer calls: the token
 * refresh RefreshAuthor posts, and the account read of the signed-in user.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class AuthArea implements CloudApiServer.Area {

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put("/oauthAccessToken/refershToken", AuthArea::refreshToken);
        routes.put("/api/v1/smartAccount/getAccount", AuthArea::getAccount);
    }

    /** Answers in the OAuthTokenResult form: success "200" with the new tokens, else "401". */
    private static String refreshToken(CloudApiServer.Call call, Store store) {
        String[] tokens = store.refresh(call.params.get("refershToken"));
        JSONObject json = new JSONObject(true);
        json.put("success", tokens == null ? "401" : "200");
        if (tokens != null) {
            json.put("accesstoken", tokens[0]);
            json.put("refertoken", tokens[1]);
        }
        return json.toJSONString();
    }

    /** The account's record, its password left out. */
    private static String getAccount(CloudApiServer.Call call, Store store) {
        String openid = call.params.get("openId");
        if (openid == null || !store.hasAccount(openid)) {
            return CloudApiServer.reply(0, "账号不存在", null);
        }
        JSONObject data = new JSONObject(new HashMap<>(store.account(openid)));
        data.remove("password");
        return CloudApiServer.reply(1, "成功", data);
    }
}
