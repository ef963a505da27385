package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;

import com.example.DDlibs.smarthhomedemo.mvp.view.IsPhoneNumExistView;
import com.example.DDlibs.smarthhomedemo.mvp.view.LoginView;
import com.example.DDlibs.smarthhomedemo.mvp.view.RegisterView;
import com.example.DDlibs.smarthhomedemo.utils.MD5UtilForLoginRegistForgetpass;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account presenter against a small server in the test: what it sends, and which view call each
 * reply becomes.
 */
@RunWith(RobolectricTestRunner.class)
public class BeginPresenterImpTest {

    private static final String TIME = "1700000000000";
    private ReplyServer server;
    /** md5 password kept per phone, as registration sends it */
    private final Map<String, String> accounts = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new ReplyServer(activity, (path, p) -> {
            if (path.endsWith("/common/getSystemTimeMM")) {
                return "{\"code\":1,\"data\":" + TIME + "}";
            } else if (path.endsWith("/oauthAccessToken/authorize")) {
                String md5 = accounts.get(p.get("phone"));
                boolean ok = md5 != null && TIME.equals(p.get("time")) && p.get("password").equals(sha1Of(md5 + TIME));
                return ok ? "{\"code\":1,\"data\":{\"openid\":\"o-1\",\"access_token\":\"a-1\",\"refresh_token\":\"r-1\"}}"
                        : "{\"code\":0,\"msg\":\"wrong password\"}";
            } else if (path.endsWith("/account/isRegist")) {
                return accounts.containsKey(p.get("phone").replace("+86", "")) ? "{\"code\":1}" : "{\"code\":0,\"msg\":\"free\"}";
            } else if (path.endsWith("/account/register")) {
                accounts.put(p.get("phone"), p.get("password"));
                return "{\"code\":1}";
            }
            return "{\"code\":0}";
        });
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void registeringLogsInWithTheSaltedPasswordAndStoresTheTokens() {
        Views views = new Views();
        BeginPresenterImp presenter = new BeginPresenterImp();
        presenter.attachView(views);

        presenter.toRegist(activity, "+86", "13800000000", "abc12345");
        server.waitForReplies(3);

        assertEquals(MD5UtilForLoginRegistForgetpass.encoderSalt("13800000000", "abc12345"), accounts.get("13800000000"));
        assertEquals("[RegisterViewSuccess, LoginViewSuccess]", calls.toString());
        SharedPreferences author = SmartSharedPreferences.getSharedPreferencesAuthor(activity);
        assertEquals("o-1", author.getString("openid", ""));
        assertEquals("a-1", author.getString("access_token", ""));
        assertEquals("r-1", author.getString("refresh_token", ""));
        assertEquals("13800000000", SmartSharedPreferences.getSharedPreferences(activity).getString("username", ""));
    }

    @Test
    public void aWrongPasswordFailsAndStoresNothing() {
        accounts.put("13800000000", MD5UtilForLoginRegistForgetpass.encoderSalt("13800000000", "abc12345"));
        Views views = new Views();
        BeginPresenterImp presenter = new BeginPresenterImp();
        presenter.attachView(views);

        presenter.getSysTime(activity, "+86", "13800000000", "abc12399");
        server.waitForReplies(2);

        assertEquals("[LoginViewFail wrong password]", calls.toString());
        assertEquals("", SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", ""));
    }

    @Test
    public void numberCheckAnswersTakenFreeOrNullWhenTheServerIsDown() {
        accounts.put("13800000000", "x");
        Views views = new Views();
        BeginPresenterImp presenter = new BeginPresenterImp();
        presenter.attachView(views);

        presenter.isRegist(activity, "+8613800000000");
        server.waitForReplies(1);
        presenter.isRegist(activity, "+8613900000000");
        server.waitForReplies(2);
        server.down();
        presenter.isRegist(activity, "+8613900000000");
        server.waitForReplies(3);

        assertEquals("[isPhoneNumExistSuccess, isPhoneNumExistFail free, isPhoneNumExistFail null]", calls.toString());
    }

    private static String sha1Of(String text) {
        return new org.apache.shiro.crypto.hash.SimpleHash("SHA-1", text).toString();
    }

    private class Views implements LoginView, RegisterView, IsPhoneNumExistView {
        @Override
        public void LoginViewSuccess(JSONMessage data) {
            calls.add("LoginViewSuccess");
        }

        @Override
        public void LoginViewFail(JSONMessage data) {
            calls.add("LoginViewFail " + data.getMsg());
        }

        @Override
        public void RegisterViewSuccess(JSONMessage data) {
            calls.add("RegisterViewSuccess");
        }

        @Override
        public void RegisterViewFail(JSONMessage data) {
            calls.add("RegisterViewFail");
        }

        @Override
        public void isPhoneNumExistSuccess(JSONMessage data) {
            calls.add("isPhoneNumExistSuccess");
        }

        @Override
        public void isPhoneNumExistFail(JSONMessage data) {
            calls.add("isPhoneNumExistFail " + (data == null ? null : data.getMsg()));
        }
    }
}
