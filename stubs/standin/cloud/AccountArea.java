/*
 * Stand-in for the cloud API's account paths that the start and begin screens call (BeginPresenterImp,
 * LoginActivity, UpdateHelper): server time, log-in by password or by SMS code, SMS codes, number check,
 * register, password reset, the country list and the newest app version. An account is kept by its
 * number with the country code ("account" table) and its record under its openid; the password is kept
 * as the app sends it at register (MD5 with the number as salt) and a log-in proves it as
 * SHA-1(that + the server time it was given). The SMS codes it "sends" are random, kept in the "sms"
 * table (number, type, code) and logged, which is how a user here learns one. After three wrong
 * passwords in a row a number must log in by SMS code (code 2). The newest version is the last row of
 * the "version" table (VersionBean's fields); with none, every version is the newest.
 */
package standin.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.shiro.crypto.hash.SimpleHash;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountArea implements CloudApiServer.Area {
    private static final String API = "/WlsqResourceApi/api/v1/";
    private static final int MAX_WRONG = 3;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[][] COUNTRIES = {
            {"中国", "+86"}, {"中国香港", "+852"}, {"中国台湾", "+886"}, {"美国", "+1"}, {"英国", "+44"}, {"日本", "+81"},
    };

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put(API + "common/getSystemTimeMM", (call, store) -> ok(String.valueOf(System.currentTimeMillis())));
        routes.put("/WlsqWS/oauthAccessToken/authorize", AccountArea::login);
        routes.put(API + "account/loginByCode", AccountArea::loginByCode);
        routes.put(API + "code/getCode", AccountArea::getCode);
        routes.put(API + "code/validateCode", AccountArea::validateCode);
        routes.put(API + "account/isRegist", (call, store) -> openid(store, call.params.get("phone")) != null
                ? ok("已注册") : CloudApiServer.reply(0, "该号码未注册", null));
        routes.put(API + "account/register", AccountArea::register);
        routes.put(API + "account/retrievePassword", AccountArea::resetPassword);
        routes.put("/pp/country/country.json", AccountArea::countries);
        routes.put("/alarm/get_version", AccountArea::version);
    }

    private static String ok(Object data) {
        return CloudApiServer.reply(1, "成功", data);
    }

    private static String login(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            String openid = openid(store, call.params.get("country_code") + call.params.get("phone"));
            if (openid == null) {
                return CloudApiServer.reply(0, "账号不存在", null);
            }
            Map<String, Object> account = store.account(openid);
            int wrong = (Integer) account.getOrDefault("wrong", 0);
            if (wrong >= MAX_WRONG) {
                return CloudApiServer.reply(2, "请用短信验证码登录", null);
            }
            String proof = new SimpleHash("SHA-1", account.get("password") + call.params.get("time")).toString();
            if (!proof.equals(call.params.get("password"))) {
                account.put("wrong", wrong + 1);
                return CloudApiServer.reply(0, "账号或密码错误", null);
            }
            return tokens(store, openid);
        }
    }

    private static String loginByCode(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            String phone = call.params.get("phone");
            String openid = openid(store, phone);
            if (openid == null) {
                return CloudApiServer.reply(0, "账号不存在", null);
            }
            if (!takeCode(store, phone, call.params.get("type"), call.params.get("code"))) {
                return CloudApiServer.reply(0, "验证码错误", null);
            }
            return tokens(store, openid);
        }
    }

    /** A new random code for the number and type ("register" only for a free number, else a taken one). */
    private static String getCode(CloudApiServer.Call call, Store store) {
        String phone = call.params.get("phone");
        String type = call.params.get("type");
        synchronized (store) {
            boolean taken = openid(store, phone) != null;
            if ("register".equals(type) && taken) {
                return CloudApiServer.reply(0, "该号码已注册", null);
            }
            if (!"register".equals(type) && !taken) {
                return CloudApiServer.reply(0, "该号码未注册", null);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            List<Map<String, Object>> sms = store.table("sms");
            sms.removeIf(row -> phone.equals(row.get("phone")) && type.equals(row.get("type")));
            JSONObject row = new JSONObject(true);
            row.put("phone", phone);
            row.put("type", type);
            row.put("code", code);
            sms.add(row);
            System.out.println("cloud stand-in: SMS code " + code + " (" + type + ") sent to " + phone);
            return ok(null);
        }
    }

    /** Checks the code; for "register" the number is then free to register. */
    private static String validateCode(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            String phone = call.params.get("phone");
            String type = call.params.get("type");
            if (!takeCode(store, phone, type, call.params.get("code"))) {
                return CloudApiServer.reply(0, "验证码错误", null);
            }
            JSONObject row = new JSONObject(true);
            row.put("phone", phone);
            row.put("type", type);
            store.table("validated").add(row);
            return ok(null);
        }
    }

    private static String register(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            String phone = call.params.get("country_code") + call.params.get("phone");
            if (openid(store, phone) != null) {
                return CloudApiServer.reply(0, "该号码已注册", null);
            }
            if (!store.table("validated").removeIf(row -> phone.equals(row.get("phone")) && "register".equals(row.get("type")))) {
                return CloudApiServer.reply(0, "请先验证手机号", null);
            }
            String openid = UUID.randomUUID().toString().replace("-", "");
            JSONObject row = new JSONObject(true);
            row.put("phone", phone);
            row.put("openid", openid);
            store.table("account").add(row);
            Map<String, Object> account = store.account(openid);
            account.put("phoneNumber", call.params.get("phone"));
            account.put("country_code", call.params.get("country_code"));
            account.put("password", call.params.get("password"));
            return ok(null);
        }
    }

    private static String resetPassword(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            String phone = call.params.get("country_code") + call.params.get("phone");
            String openid = openid(store, phone);
            if (openid == null) {
                return CloudApiServer.reply(0, "该号码未注册", null);
            }
            if (!takeCode(store, phone, "uppwd", call.params.get("code"))) {
                return CloudApiServer.reply(0, "验证码错误", null);
            }
            store.account(openid).put("password", call.params.get("password"));
            store.account(openid).put("wrong", 0);
            return ok(null);
        }
    }

    /** The country list as the app's ContryCode list reads it. */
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

    /** Code 2 with the newest version when it is newer than now_version; else code 1. */
    private static String version(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            List<Map<String, Object>> versions = store.table("version");
            if (!versions.isEmpty()) {
                Map<String, Object> newest = versions.get(versions.size() - 1);
                if (compare(String.valueOf(newest.get("version")), call.params.get("now_version")) > 0) {
                    return CloudApiServer.reply(2, "有新版本", new JSONObject(newest));
                }
            }
            return CloudApiServer.reply(1, "已是最新版本", null);
        }
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The openid of the number (country code + number), or null. */
    private static String openid(Store store, String phone) {
        for (Map<String, Object> row : store.table("account")) {
            if (row.get("phone").equals(phone)) {
                return (String) row.get("openid");
            }
        }
        return null;
    }

    /** True, and the code used up, when it is the one last sent to the number for that type. */
    private static boolean takeCode(Store store, String phone, String type, String code) {
        return code != null && store.table("sms").removeIf(row -> row.get("phone").equals(phone)
                && row.get("type").equals(type) && row.get("code").equals(code));
    }

    private static String tokens(Store store, String openid) {
        store.account(openid).put("wrong", 0);
        String[] tokens = store.issueTokens(openid);
        JSONObject data = new JSONObject(true);
        data.put("openid", openid);
        data.put("access_token", tokens[0]);
        data.put("refresh_token", tokens[1]);
        return ok(data);
    }
}
