/*
 * Runs AuthorPostRequest through SingleRequestQueue against CloudApiServer and checks the three
 * ways a reply can end: delivered to the listener, refreshed and resent after an expired token, or
 * turned into a logout. setUp starts the server and registers this class on the default EventBus
 * so that onLoginOut records LoginOut; tearDown undoes both. Each test first stores a login with
 * signIn, then sends getAccount and idles the main looper until the expected outcome shows.
 */
package com.velrovel.commom.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.velrovel.commom.bean.LoginOut;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudApiServer;
import standin.cloud.Store;

@RunWith(RobolectricTestRunner.class)
public class AuthorPostRequestTest {
    private static final String GET_ACCOUNT = "/api/v1/smartAccount/getAccount";

    private Application app;
    private Store store;
    /**
     * Collects every JSONMessage the listener receives; the tests count it to see which replies
     * were delivered.
     */
    private final List<JSONMessage> replies = new CopyOnWriteArrayList<>();
    private volatile boolean loginOutPosted;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CloudApiServer.start();
        store = CloudApiServer.store();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        CloudApiServer.stop();
    }

    @Subscribe
    public void onLoginOut(LoginOut event) {
        loginOutPosted = true;
    }

    /** What a login leaves behind: the account's tokens and openid stored, the login flag set. */
    private String[] signIn(String openid) {
        // The phone number is "138" followed by the openid, so o1's account reply must carry
        // "138o1".
        store.account(openid).put("phoneNumber", "138" + openid);
        // Index 0 is the access token and index 1 the refresh token, as the later header and
        // refresh checks read them.
        String[] tokens = store.issueTokens(openid);
        SmartSharedPreferences.getSharedPreferencesAuthor(app).edit().putString("openid", openid)
                .putString("access_token", tokens[0]).putString("refresh_token", tokens[1]).commit();
        SmartSharedPreferences.getSharedPreferencesUser(app).edit().putBoolean("login", true).commit();
        return tokens;
    }

    /** As MainMyFragment asks for the account: params, getSign, AuthorPostRequest, the queue. */
    private void getAccount(String openid) {
        Map<String, String> params = new HashMap<>();
        params.put("openId", openid);
        // Any error response fails the test, and "1" is the value later expected in the
        // api-version header.
        AuthorPostRequest request = new AuthorPostRequest(app, "https://api.example:8443" + GET_ACCOUNT,
                replies::add, error -> fail(error.toString()), DDImpConstants.getSign(params), "1");
        SingleRequestQueue.getInstance(app).addQueue(request);
    }

    /**
     * Alternates running the main looper's queued tasks with 10 ms sleeps for up to 10 s, then
     * asserts the condition, so a reply that never comes fails the test instead of hanging it.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void signedRequestCarriesTheTokenAndHeadersAndItsReplyReachesTheListener() throws Exception {
        String[] tokens = signIn("o1");
        getAccount("o1");
        idleUntil(() -> !replies.isEmpty());

        // The reply's data field is JSON text holding the account, which is parsed for the phone
        // number.
        assertEquals(1, replies.get(0).getCode());
        assertEquals("138o1", JSON.parseObject(replies.get(0).getData()).getString("phoneNumber"));
        CloudApiServer.Call sent = store.calls(GET_ACCOUNT).get(0);
        // The request carried the stored access token, the api version given to the request,
        // language "en" and TimeUtil's time zone as headers, and openId as a parameter.
        assertEquals(tokens[0], sent.headers.get("access_token"));
        assertEquals("1", sent.headers.get("api-version"));
        assertEquals("en", sent.headers.get("language_type"));
        assertEquals(TimeUtil.getTimeZone(), sent.headers.get("time_zone"));
        assertEquals("o1", sent.params.get("openId"));
    }

    @Test
    public void expiredTokenIsRefreshedWithTheStoredRefreshTokenAndTheRequestSentAgain() throws Exception {
        String[] tokens = signIn("o2");
        // Expiring the access token makes the first getAccount reply a token-expired one, so the
        // request has to refresh and resend.
        store.expire(tokens[0]);
        getAccount("o2");
        idleUntil(() -> replies.stream().anyMatch(reply -> reply.getCode() == 1));
        // One more idle after the code-1 reply lets any later delivery show up in the size check.
        shadowOf(Looper.getMainLooper()).idle();

        // the token-expired reply is not delivered, only the resent request's
        assertEquals(1, replies.size());
        // The refresh call sends the stored refresh token under the parameter name refershToken.
        assertEquals(tokens[1], store.calls("/oauthAccessToken/refershToken").get(0).params.get("refershToken"));
        SharedPreferences author = SmartSharedPreferences.getSharedPreferencesAuthor(app);
        String newToken = author.getString("access_token", "");
        // The newly stored access token belongs to o2 and is the one on the last getAccount call,
        // so the resent request used the refreshed token.
        assertEquals("o2", store.openidOf(newToken));
        List<CloudApiServer.Call> sent = store.calls(GET_ACCOUNT);
        assertEquals(newToken, sent.get(sent.size() - 1).headers.get("access_token"));
        // The refresh token now stored is one the store still accepts.
        assertTrue(store.refresh(author.getString("refresh_token", "")) != null);
    }

    @Test
    public void loggedOutReplyClearsTheLoginAndPostsLoginOut() throws Exception {
        signIn("o3");
        store.issueTokens("o3"); // signed in elsewhere: the stored token no longer counts
        getAccount("o3");
        idleUntil(() -> loginOutPosted);
        // One more idle after LoginOut lets a late reply reach the list before the empty check.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SmartSharedPreferences.isLogin(app));
        assertTrue(replies.isEmpty());
    }
}
