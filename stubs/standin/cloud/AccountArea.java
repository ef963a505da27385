/*
 * Stand-in for the cloud API's account paths that BeginPresenterImp calls: the server time, log in by
 * password (SHA-1 of the salted MD5 password kept at registration followed by a server time given out
 * in the last five minutes) or by SMS code, the SMS codes it "sends" (kept in the store's "sms_code"
 * table, where a test or the start command reads them), the number check, registration (after the
 * number's register code was validated) and password reset (with the number's uppwd code).
 * Accounts are the store's accounts (openid → phoneNumber, countryCode, password); the "account"
 * table maps each full number (country code + number) to its openid.
 * After three wrong passwords in a row a number must log in by SMS code (code 2, which opens the app's
 * SMS log-in); each code sent is also logged, as the user would read it on the phone. The country list
 * (/pp/country/country.json, and /api/country/country.json where the home tab's share dialog asks) is
 * served as the app's ContryCode list reads it.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.shiro.crypto.hash.SimpleHash;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class AccountArea implements CloudApiServer.Area {
    private static final String API = "/WlsqResourceApi/api/v1/";
    private static final long TIME_VALID_MS = 5 * 60 * 1000L;
    private static final Random RANDOM = new Random();
    private static final int MAX_WRONG = 3;
    private static final String[][] COUNTRIES = {
            {"中国", "+86"}, {"中国香港", "+852"}, {"中国台湾", "+886"}, {"美国", "+1"}, {"英国", "+44"}, {"日本", "+81"},
    };

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(API + "common/getSystemTimeMM", (call, store) -> CloudApiServer.reply(1, "成功", System.currentTimeMillis()));
        routes.put("/WlsqWS/oauthAccessToken/authorize", AccountArea::login);
        routes.put(API + "account/loginByCode", AccountArea::loginByCode);
        routes.put(API + "code/getCode", AccountArea::sendCode);
        routes.put(API + "code/validateCode", AccountArea::validateCode);
        routes.put(API + "account/isRegist", (call, store) -> openid(store, call.params.get("phone")) != null
                ? CloudApiServer.reply(1, "该号码已注册", null) : CloudApiServer.reply(0, "该号码未注册", null));
        routes.put(API + "account/register", AccountArea::register);
        routes.put(API + "account/retrievePassword", AccountArea::resetPassword);
        routes.put("/pp/country/country.json", AccountArea::countries);
        routes.put("/api/country/country.json", AccountArea::countries);
    }

    private static String countries(CloudApiServer.Call call, Store store) {
        JSONArray list = new JSONArray();
        for (String[] country : COUNTRIES) {
            JSONObject item = new JSONObject(true);
            item.put("cn", country[0]);
            item.put("tel", country[1]);
            list.add(item);
        }
        return list.toJSONString();
    }

    private static String login(CloudApiServer.Call call, Store store) {
        String full = call.params.get("country_code") + call.params.get("phone");
        String password = call.params.get("password");
        long time;
        try {
            time = Long.parseLong(call.params.get("time"));
        } catch (NumberFormatException e) {
            return CloudApiServer.reply(0, "参数错误", null);
        }
        synchronized (store) {
            String openid = openid(store, full);
            if (openid == null) {
                return CloudApiServer.reply(0, "账号不存在", null);
            }
            Map<String, Object> account = store.account(openid);
            int wrong = (Integer) account.getOrDefault("wrong", 0);
            if (wrong >= MAX_WRONG) {
                return CloudApiServer.reply(2, "请用短信验证码登录", null);
            }
            Object md5 = account.get("password");
            if (Math.abs(System.currentTimeMillis() - time) > TIME_VALID_MS
                    || password == null || !password.equals(new SimpleHash("SHA-1", md5 + "" + time).toString())) {
                account.put("wrong", wrong + 1);
                return CloudApiServer.reply(0, "账号或密码错误", null);
            }
            return CloudApiServer.reply(1, "登录成功", tokens(store, openid));
        }
    }

    private static String loginByCode(CloudApiServer.Call call, Store store) {
        String full = call.params.get("phone");
        synchronized (store) {
            String openid = openid(store, full);
            if (openid == null) {
                return CloudApiServer.reply(0, "账号不存在", null);
            }
            if (!takeCode(store, full, call.params.get("type"), call.params.get("code"))) {
                return CloudApiServer.reply(0, "验证码错误", null);
            }
            return CloudApiServer.reply(1, "登录成功", tokens(store, openid));
        }
    }

    /** A new six-digit code for the number and purpose; "register" wants a free number, the others a registered one. */
    private static String sendCode(CloudApiServer.Call call, Store store) {
        String full = call.params.get("phone");
        String type = call.params.get("type");
        synchronized (store) {
            boolean registered = openid(store, full) != null;
            if ("register".equals(type) && registered) {
                return CloudApiServer.reply(0, "该号码已注册", null);
            }
            if (!"register".equals(type) && !registered) {
                return CloudApiServer.reply(0, "该号码未注册", null);
            }
            store.table("sms_code").removeIf(row -> full.equals(row.get("phone")) && type.equals(row.get("type")));
            JSONObject row = new JSONObject(true);
            row.put("phone", full);
            row.put("type", type);
            row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            System.out.println("cloud stand-in: SMS code " + row.get("code") + " (" + type + ") sent to " + full);
            row.put("validated", false);
            store.table("sms_code").add(row);
            return CloudApiServer.reply(1, "验证码已发送", null);
        }
    }

    /** Marks the number's code of that purpose as validated when it is the one sent. */
    private static String validateCode(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            for (Map<String, Object> row : store.table("sms_code")) {
                if (row.get("phone").equals(call.params.get("phone")) && row.get("type").equals(call.params.get("type"))
                        && row.get("code").equals(call.params.get("code"))) {
                    row.put("validated", true);
                    return CloudApiServer.reply(1, "验证成功", null);
                }
            }
            return CloudApiServer.reply(0, "验证码错误", null);
        }
    }

    private static String register(CloudApiServer.Call call, Store store) {
        String phone = call.params.get("phone");
        String full = call.params.get("country_code") + phone;
        synchronized (store) {
            if (openid(store, full) != null) {
                return CloudApiServer.reply(0, "该号码已注册", null);
            }
            if (!takeCode(store, full, "register", null)) {
                return CloudApiServer.reply(0, "请先验证手机号", null);
            }
            String openid = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> account = store.account(openid);
            account.put("phoneNumber", phone);
            account.put("countryCode", call.params.get("country_code"));
            account.put("password", call.params.get("password"));
            JSONObject row = new JSONObject(true);
            row.put("phone", full);
            row.put("openid", openid);
            store.table("account").add(row);
            return CloudApiServer.reply(1, "注册成功", null);
        }
    }

    private static String resetPassword(CloudApiServer.Call call, Store store) {
        String full = call.params.get("country_code") + call.params.get("phone");
        synchronized (store) {
            String openid = openid(store, full);
            if (openid == null) {
                return CloudApiServer.reply(0, "该号码未注册", null);
            }
            if (!takeCode(store, full, "uppwd", call.params.get("code"))) {
                return CloudApiServer.reply(0, "验证码错误", null);
            }
            store.account(openid).put("password", call.params.get("password"));
            store.account(openid).put("wrong", 0);
            return CloudApiServer.reply(1, "密码已重置", null);
        }
    }

    private static String openid(Store store, String full) {
        for (Map<String, Object> row : store.table("account")) {
            if (row.get("phone").equals(full)) {
                return (String) row.get("openid");
            }
        }
        return null;
    }

    /**
     * Uses up the number's code of that purpose: the one given, or (code null) one already validated.
     */
    private static boolean takeCode(Store store, String full, String type, String code) {
        for (Iterator<Map<String, Object>> it = store.table("sms_code").iterator(); it.hasNext(); ) {
            Map<String, Object> row = it.next();
            if (row.get("phone").equals(full) && row.get("type").equals(type)
                    && (code == null ? Boolean.TRUE.equals(row.get("validated")) : row.get("code").equals(code))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static JSONObject tokens(Store store, String openid) {
        store.account(openid).put("wrong", 0);
        String[] tokens = store.issueTokens(openid);
        JSONObject data = new JSONObject(true);
        data.put("openid", openid);
        data.put("access_token", tokens[0]);
        data.put("refresh_token", tokens[1]);
        data.put("phoneNumber", store.account(openid).get("phoneNumber"));
        return data;
    }
}
