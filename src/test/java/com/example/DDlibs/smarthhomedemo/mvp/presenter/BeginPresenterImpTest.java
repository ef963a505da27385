/*
 * Runs BeginPresenterImp against the cloud API server, with one Views object answering all five
 * view interfaces and recording each callback's name in calls. FinishedRequests is tied to a bare
 * Activity, and after each presenter call waitFor is given a growing total, so callbacks are
 * recorded in order before the next call. After registering, the test checks what the login
 * stored: openid and access_token in the author preferences, username in the general ones, both
 * matched against the store.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;

import com.example.DDlibs.smarthhomedemo.mvp.view.GetCodeView;
import com.example.DDlibs.smarthhomedemo.mvp.view.IsPhoneNumExistView;
import com.example.DDlibs.smarthhomedemo.mvp.view.LoginView;
import com.example.DDlibs.smarthhomedemo.mvp.view.RegisterView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SendCodeView;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudApiServer;

/**
 * The account presenter against the cloud stand-in: which view call each reply becomes, and what a
 * login stores.
 */
@RunWith(RobolectricTestRunner.class)
public class BeginPresenterImpTest {

    /**
     * Callback names in arrival order; assertions compare the list's toString.
     */
    private final List<String> calls = new ArrayList<>();
    private FinishedRequests finished;
    private Activity activity;
    private BeginPresenterImp presenter;

    @Before
    public void setUp() throws Exception {
        CloudApiServer.start();
        // A bare Activity built by Robolectric gives the presenter a context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        finished = new FinishedRequests(activity);
        presenter = new BeginPresenterImp();
        // Views must be attached before any call so each presenter method has a view to report to.
        presenter.attachView(new Views());
    }

    @After
    public void tearDown() {
        finished.close();
        CloudApiServer.stop();
    }

    @Test
    public void aNewNumberRegistersWithItsCodeAndIsThenLoggedIn() {
        presenter.isRegist(activity, "+8613800000000");
        finished.waitFor(1);
        presenter.getCode(activity, "+8613800000000", "register");
        finished.waitFor(2);
        // The first code is chosen to differ from the stored one: 111111 if the stored code is
        // 000000, otherwise 000000, so this sendCode must fail.
        presenter.sendCode(activity, "+8613800000000", "000000".equals(code()) ? "111111" : "000000", "register");
        finished.waitFor(3);
        presenter.sendCode(activity, "+8613800000000", code(), "register");
        finished.waitFor(4);
        presenter.toRegist(activity, "+86", "13800000000", "abc12345");
        // toRegist raises the total from 4 to 7, three more requests, and ends in both
        // RegisterViewSuccess and LoginViewSuccess.
        finished.waitFor(7);

        assertEquals("[isPhoneNumExistFail, getCodeSuccess, sendCodeFail, sendCodeSuccess, RegisterViewSuccess, LoginViewSuccess]",
                calls.toString());
        SharedPreferences author = SmartSharedPreferences.getSharedPreferencesAuthor(activity);
        String openid = author.getString("openid", "");
        assertEquals("13800000000", CloudApiServer.store().account(openid).get("phoneNumber"));
        // The stored access token must map back, in the store, to the same openid.
        assertEquals(openid, CloudApiServer.store().openidOf(author.getString("access_token", "")));
        assertEquals("13800000000", SmartSharedPreferences.getSharedPreferences(activity).getString("username", ""));

        // The same number now counts as taken; a wrong password is refused and changes nothing stored.
        calls.clear();
        // Clearing the author preferences drops the first login, so the empty openid checked later
        // shows the failed login stored nothing.
        author.edit().clear().commit();
        presenter.isRegist(activity, "+8613800000000");
        finished.waitFor(8);
        // getSysTime with a wrong password raises the total from 8 to 10 and ends in
        // LoginViewFail.
        presenter.getSysTime(activity, "+86", "13800000000", "abc12399");
        finished.waitFor(10);
        assertEquals("[isPhoneNumExistSuccess, LoginViewFail]", calls.toString());
        assertEquals("", author.getString("openid", ""));
    }

    @Test
    public void aNumberCheckThatGetsNoAnswerReportsNull() {
        // With the server stopped before the call, isPhoneNumExistFail gets null data and records
        // "isPhoneNumExistFail null".
        CloudApiServer.stop();
        presenter.isRegist(activity, "+8613800000000");
        finished.waitFor(1);
        assertEquals("[isPhoneNumExistFail null]", calls.toString());
    }

    private String code() {
        // Reads the code of the first sms_code row, the one the single getCode request produced.
        return (String) CloudApiServer.store().table("sms_code").get(0).get("code");
    }

    private class Views implements LoginView, RegisterView, IsPhoneNumExistView, GetCodeView, SendCodeView {
        public void LoginViewSuccess(JSONMessage data) { calls.add("LoginViewSuccess"); }
        public void LoginViewFail(JSONMessage data) { calls.add("LoginViewFail"); }
        public void RegisterViewSuccess(JSONMessage data) { calls.add("RegisterViewSuccess"); }
        public void RegisterViewFail(JSONMessage data) { calls.add("RegisterViewFail"); }
        public void isPhoneNumExistSuccess(JSONMessage data) { calls.add("isPhoneNumExistSuccess"); }
        /**
         * The only callback that marks null data, used by the no-answer test.
         */
        public void isPhoneNumExistFail(JSONMessage data) { calls.add("isPhoneNumExistFail" + (data == null ? " null" : "")); }
        public void getCodeSuccess(JSONMessage data) { calls.add("getCodeSuccess"); }
        public void getCodeFail(JSONMessage data) { calls.add("getCodeFail"); }
        public void sendCodeSuccess(JSONMessage data) { calls.add("sendCodeSuccess"); }
        public void sendCodeFail(JSONMessage data) { calls.add("sendCodeFail"); }
    }
}
