package standin.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Intent;
import android.widget.CheckBox;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.begin.LoginActivity;
import com.example.DDlibs.smarthhomedemo.common.LoadActivity;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.utils.MD5UtilForLoginRegistForgetpass;
import com.example.DDlibs.smarthhomedemo.utils.SPUtils;
import com.velrovel.commom.constants.DDSmartConstants;
import com.weldevo.demo.BridgeService;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import standin.cloud.CloudApiServer;
import standin.cloud.DeviceArea;
import standin.cloud.Store;
import standin.xlink.XCloud;
import vstc2.nativecaller.NativeCaller;

/** An account on the cloud stand-in as registering (+86) stores it, and the user logged in to it from the launcher. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Registers the number with the password on the stand-in; returns its openid. */
    public static String account(Store store, String number, String password) {
        String openid = "o" + number;
        Map<String, Object> row = new HashMap<>();
        row.put("phone", "+86" + number);
        row.put("openid", openid);
        store.table("account").add(row);
        store.account(openid).put("phoneNumber", number);
        store.account(openid).put("countryCode", "+86");
        store.account(openid).put("password", MD5UtilForLoginRegistForgetpass.encoderSalt(number, password));
        return openid;
    }

    /**
     * A row of the number's home list as DeviceArea keeps it (dstatus "0", product 0): gateway's own row
     * (uid = gateway, its type also its gtype_code), or a child on it under the name of the gateway's row.
     * Returned for other values (a camera's product, its status).
     */
    public static Map<String, Object> device(Store store, String number, String gateway, String password,
                                             int id, String uid, int type, String name) {
        String gatewayName = name;
        for (Map<String, Object> other : store.table("device")) {
            if (gateway.equals(other.get("device_uid"))) {
                gatewayName = (String) other.get("device_name");
            }
        }
        Map<String, Object> row = new HashMap<>();
        row.put("id", id);
        row.put("openid", "o" + number);
        row.put("creator_id", "o" + number);
        row.put("device_uid", uid);
        row.put("device_id", id);
        row.put("dtype_code", type);
        if (uid.equals(gateway)) {
            row.put("gtype_code", type);
        }
        row.put("product_id", 0);
        row.put("device_name", name);
        row.put("gateway_uid", gateway);
        row.put("gateway_id", 1);
        row.put("gateway_name", gatewayName);
        row.put("access_pwd", password);
        row.put("master", 1);
        row.put("tag", "");
        row.put("zone", "");
        row.put("extra", "");
        row.put("dstatus", "0");
        store.table("device").add(row);
        return row;
    }

    /**
     * Sends a request to the cloud stand-in as the account of the number would from its own phone
     * (a new access token of that account): PATH and its form "k=v&k=v" (values as typed); returns the reply.
     */
    public static String as(String number, String path, String form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                body.append(body.length() == 0 ? "" : "&").append(pair, 0, eq + 1)
                        .append(URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Store store = CloudApiServer.store();
        HttpURLConnection http = (HttpURLConnection) new URL(CloudApiServer.base() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("access_token", store.issueTokens("o" + number)[0]);
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A gateway powered on (named "Home") and bound to the number's account, as adding it by its id and password does. */
    public static void gateway(String number, String uid, String password) throws IOException {
        String md5 = MD5Util.toMD5(password);
        DeviceArea.gateway(CloudApiServer.store(), uid, md5, DDSmartConstants.SMART_MANAGER);
        XCloud.get().powerOn(uid, md5);
        as(number, "/authorized_api/v1/smarthome/bindGateway", "gatewayUid=" + uid + "&gatewayPwd=" + md5 + "&gatewayName=Home");
    }

    /** Starts the app with the privacy terms agreed, logs in with the number and password, waits for the main screen. */
    public static void logIn(Phone phone, String number, String password) {
        SPUtils.put(LoginActivity.AGREE_PRIVACY, true);
        phone.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("login_user", number);
        phone.type("login_password", password);
        ((CheckBox) phone.front().findViewById(R.id.checkbox)).setChecked(true);
        phone.tap("login_in");
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity));
    }

    /**
     * A new start of the app (no devices known yet, no screen listening to the camera SDK) on a fresh cloud,
     * logged in to 13900000001, with the P2P camera of that id powered on with the admin password.
     */
    public static void withCamera(Phone phone, String did, String password) throws IOException {
        CloudApiServer.start();
        LoadActivity.devices.clear();
        BridgeService.setIpcamClientInterface(null);
        account(CloudApiServer.store(), "13900000001", "abc12345");
        logIn(phone, "13900000001", "abc12345");
        NativeCaller.powerOn(did, password);
    }

    /** A new phone (no cached list, the home fragment's static map empty) on a fresh cloud and XLink, logged in to
     * 13900000001 with camera, storage and location allowed; returns the cloud's store. */
    public static Store home(Phone phone) throws IOException {
        XCloud.reset();
        IndexDao.deleteAll(RuntimeEnvironment.getApplication());
        MainDevicesFragment.gateMap.clear();
        CloudApiServer.start();
        Store store = CloudApiServer.store();
        account(store, "13900000001", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn(phone, "13900000001", "abc12345");
        return store;
    }
}
