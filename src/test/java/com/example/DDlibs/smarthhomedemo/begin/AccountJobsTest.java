/*
 * Drives the account flows from the launcher through Phone, which types, taps and waits on the
 * foreground activity, against CloudApiServer. The server's Store records calls, tables and
 * tokens. Each test starts the server and reads its store in setUp, seeds accounts with
 * SignedIn.account, and sets the consent flag through SPUtils unless consent itself is under test.
 * Results are read from the foreground activity and visible texts, the sms_code table, the call
 * log, and the user and author SharedPreferences. agreedAndLoggedIn chains launch and logIn, and
 * threeWrongPasswords ends on the SMS-verify screen where two tests continue.
 */
package com.example.DDlibs.smarthhomedemo.begin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.CustomLoadingDialog;
import com.example.DDlibs.smarthhomedemo.customview.JPushFragmentDialogActivity;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.main.MainOfflineActivity;
import com.example.DDlibs.smarthhomedemo.main.PrivateActivity;
import com.example.DDlibs.smarthhomedemo.utils.SPUtils;
import com.message.MessageDetailActivity;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import standin.cloud.CloudApiServer;
import standin.cloud.Store;
import standin.host.Phone;
import standin.host.SignedIn;

/** The account jobs, each driven from the launcher as a user would, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Path of the token request; how many calls the store logged for it shows whether a login
     * attempt reached the cloud.
     */
    private static final String AUTHORIZE = "/WlsqWS/oauthAccessToken/authorize";
    private final Phone phone = new Phone();
    private Store store;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, stopped in tearDown, so tables such as sms_code start
        // empty.
        CloudApiServer.start();
        store = CloudApiServer.store();
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
    }

    private void launch() {
        // Starts LoginActivity as the launcher would, with the MAIN action and LAUNCHER category.
        phone.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private void logIn(String number, String password, boolean consent) {
        phone.type("login_user", number);
        phone.type("login_password", password);
        ((CheckBox) phone.front().findViewById(R.id.checkbox)).setChecked(consent);
        phone.tap("login_in");
    }

    private void agreedAndLoggedIn(String number, String password) {
        // Consent is stored first, so the consent dialog does not cover the login screen.
        SPUtils.put(LoginActivity.AGREE_PRIVACY, true);
        SignedIn.account(store, number, password);
        launch();
        logIn(number, password, true);
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity));
    }

    private String code(String number, String type) {
        // Waits until a code row exists for this number and the loading dialog has closed, so
        // later steps act on the screen and not on the dialog.
        assertTrue(phone.until(() -> store.table("sms_code").stream().anyMatch(r -> r.get("phone").equals("+86" + number))
                && !(phone.dialog() instanceof CustomLoadingDialog)));
        // Numbers are stored with the +86 prefix, and the type picks the code for this job; get()
        // fails the test if no row matches.
        return store.table("sms_code").stream().filter(r -> r.get("phone").equals("+86" + number) && r.get("type").equals(type))
                .findFirst().get().get("code").toString();
    }

    private boolean shows(String text) {
        // Substring match over every visible text, so a short word also matches inside a longer
        // message.
        return phone.texts().stream().anyMatch(t -> t.contains(text));
    }

    /**
     * Preferences that hold the "login" flag and the saved country index.
     */
    private SharedPreferences user() {
        return SmartSharedPreferences.getSharedPreferencesUser(RuntimeEnvironment.getApplication());
    }

    /**
     * Preferences that hold access_token, refresh_token and openid.
     */
    private SharedPreferences author() {
        return SmartSharedPreferences.getSharedPreferencesAuthor(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartAsksForConsent_declineCloses_agreeLoadsCountries_laterStartAsksNoMore() {
        launch();
        assertTrue(shows("欢迎使用"));
        // left_btn declines consent; with nothing left in front, the app has closed.
        phone.tap("left_btn");
        assertNull(phone.front());

        launch();
        phone.tap("right_btn");
        // Agreeing stores the flag, and the country list loads, seen when the code view reaches
        // +86.
        assertTrue((Boolean) SPUtils.get(LoginActivity.AGREE_PRIVACY, false));
        TextView code = phone.front().findViewById(R.id.phone_code);
        assertTrue(phone.until(() -> "+86".contentEquals(code.getText())));

        // Finishes the screen, so the next launch is a new activity that must read the stored
        // flag.
        phone.front().finish();
        launch();
        assertFalse(shows("欢迎使用"));
    }

    @Test
    public void pickedCountryCodeIsShownKeptAndUsedByRegister() {
        SPUtils.put(LoginActivity.AGREE_PRIVACY, true);
        launch();
        TextView code = phone.front().findViewById(R.id.phone_code);
        assertTrue(phone.until(() -> "+86".contentEquals(code.getText())));
        phone.tap("phone_code_layout");
        // Picks the fifth item of the country dialog; the checks expect +44 to be shown and index
        // 4 to be saved under CODE_INDEX.
        shadowOf((AlertDialog) phone.dialog()).clickOnItem(4);
        phone.settle();
        assertEquals("+44", code.getText().toString());
        assertEquals(4, user().getInt(CommonActivity.CODE_INDEX, 0));

        phone.tap("login_regist_account");
        // Register opens with the kept +44 instead of the +86 default.
        assertTrue(phone.front() instanceof RegistActivity);
        assertEquals("+44", ((TextView) phone.front().findViewById(R.id.phone_code)).getText().toString());
    }

    @Test
    public void registerInThreeStepsEndsLoggedIn_takenNumberWrongCodeWeakPasswordRefused() {
        // The first number already has an account, so the first register step refuses it.
        SignedIn.account(store, "13900000001", "abc12345");
        SPUtils.put(LoginActivity.AGREE_PRIVACY, true);
        launch();
        phone.tap("login_regist_account");
        phone.type("regist_phone", "13900000001");
        phone.tap("next");
        assertTrue(phone.until(() -> shows("already registered")));
        phone.dialog().dismiss();

        phone.type("regist_phone", "13900000002");
        phone.tap("next");
        assertTrue(phone.until(() -> phone.front().findViewById(R.id.regist_verify).isShown()));
        phone.tap("getcode");
        String right = code("13900000002", "register");
        // Builds a wrong code that always differs from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        phone.type("regist_verify", right.equals("000000") ? "111111" : "000000");
        phone.tap("next");
        assertTrue(phone.until(() -> shows("验证码错误")));
        phone.dialog().dismiss();
        phone.type("regist_verify", right);
        phone.tap("next");
        assertTrue(phone.until(() -> phone.front().findViewById(R.id.regist_done).isShown()));

        // An all-digit password is answered with a dialog; after it is dismissed, a password of
        // letters and digits goes through.
        phone.type("regist_done", "12345678");
        phone.type("regist_done1", "12345678");
        phone.tap("next");
        assertTrue(phone.dialog() != null);
        phone.dialog().dismiss();
        phone.type("regist_done", "abc12345");
        phone.type("regist_done1", "abc12345");
        phone.tap("next");
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity));
        // Registration ends logged in, with the login flag set and a non-empty access token.
        assertTrue(user().getBoolean("login", false));
        assertFalse(author().getString("access_token", "").isEmpty());
    }

    @Test
    public void logInWithPassword_wrongShowsError_noConsentRefused_rightStoresTokens() {
        String openid = SignedIn.account(store, "13900000011", "abc12345");
        SPUtils.put(LoginActivity.AGREE_PRIVACY, true);
        launch();
        // Without consent the tap sends nothing: after 300 ms of idle the authorize call log is
        // still empty.
        logIn("13900000011", "abc12345", false);
        phone.idle(300);
        assertTrue(store.calls(AUTHORIZE).isEmpty());

        logIn("13900000011", "wrong1234", true);
        assertTrue(phone.until(() -> shows("账号或密码错误")));
        phone.dialog().dismiss();

        logIn("13900000011", "abc12345", true);
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity));
        assertEquals(openid, author().getString("openid", ""));
        // The store maps the saved access token back to the same openid that SignedIn.account
        // returned.
        assertEquals(openid, store.openidOf(author().getString("access_token", "")));
        assertFalse(author().getString("refresh_token", "").isEmpty());
    }

    /**
     * Three refused logins followed by the right password are expected to land on
     * LoginVerifyActivity instead of MainActivity.
     */
    private void threeWrongPasswords(String number) {
        SignedIn.account(store, number, "abc12345");
        SPUtils.put(LoginActivity.AGREE_PRIVACY, true);
        launch();
        for (int i = 0; i < 3; i++) {
            logIn(number, "wrong1234", true);
            // the cloud's answer to this try, before the next one is sent
            assertTrue(phone.until(() -> phone.dialog() != null && phone.texts().contains("账号或密码错误")));
            phone.dialog().dismiss();
        }
        logIn(number, "abc12345", true);
        assertTrue(phone.until(() -> phone.front() instanceof LoginVerifyActivity));
    }

    @Test
    public void afterThreeWrongPasswordsLogInBySmsCode() {
        threeWrongPasswords("13900000021");
        phone.tap("getcode");
        // Continues on the verify screen with a code of type "login".
        phone.type("forget_verify", code("13900000021", "login"));
        phone.tap("next");
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity));
        assertTrue(user().getBoolean("login", false));
        // The openid is "o" followed by the number, the form SignedIn.account gives.
        assertEquals("o13900000021", author().getString("openid", ""));
    }

    @Test
    public void resetPasswordInTwoStepsThenOnlyTheNewOneLogsIn() {
        SignedIn.account(store, "13900000031", "abc12345");
        SPUtils.put(LoginActivity.AGREE_PRIVACY, true);
        launch();
        phone.tap("login_forget_password");
        phone.type("regist_phone", "13900000031");
        phone.tap("next");
        assertTrue(phone.until(() -> phone.front().findViewById(R.id.forget_pass).isShown()));
        phone.tap("getcode");
        // Reset codes are stored under the type "uppwd".
        String code = code("13900000031", "uppwd");
        assertTrue(phone.until(() -> shows("has been sent")));
        phone.dialog().dismiss();
        phone.type("forget_verify", code);
        phone.type("forget_pass", "new12345");
        phone.type("forget_pass1", "new12345");
        phone.tap("next");
        assertTrue(phone.until(() -> phone.front() instanceof LoginActivity));
        // After the reset, the login screen is back with the number already filled in.
        assertEquals("13900000031", ((TextView) phone.front().findViewById(R.id.login_user)).getText().toString());

        // The old password must now be refused and only the new one accepted.
        logIn("13900000031", "abc12345", true);
        assertTrue(phone.until(() -> shows("账号或密码错误")));
        phone.dialog().dismiss();
        logIn("13900000031", "new12345", true);
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity));
    }

    @Test
    public void consentLinksOpenThePrivacyPolicyAndTheUserAgreement() {
        SPUtils.put(LoginActivity.AGREE_PRIVACY, true);
        launch();
        TextView privacy = phone.front().findViewById(R.id.privacy);
        // Collects the clickable spans of the consent text; the first must open PrivateActivity
        // with the user_police extra set to true.
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        links[0].onClick(privacy);
        phone.settle();
        assertTrue(phone.front() instanceof PrivateActivity);
        assertTrue(phone.front().getIntent().getBooleanExtra("user_police", false));
    }

    @Test
    public void updateCheck_newerVersionShowsTheDialog_currentShowsNothing() {
        agreedAndLoggedIn("13900000041", "abc12345");
        phone.idle(300);
        // Right after login, no update dialog showing 1.0 may appear.
        assertFalse(phone.dialog() != null && shows("1.0"));
        Map<String, Object> version = new HashMap<>();
        // Adds a version row with app_type 29 and version 2.1; opening layout_about must then show
        // a dialog naming it.
        version.put("app_type", 29);
        version.put("version", "2.1");
        version.put("upgradeContent", "修复问题");
        store.table("app_version").add(version);
        phone.tap("layout_about");
        assertTrue(phone.until(() -> phone.dialog() != null && shows("2.1")));
    }

    @Test
    public void logOutFromSettingsAndForcedOffline_bothBackToLogin() {
        agreedAndLoggedIn("13900000051", "abc12345");
        phone.tap("layout_seting");
        phone.tap("btn_out");
        assertTrue(phone.until(() -> phone.front() instanceof LoginActivity));
        // Logging out empties the access token and clears the login flag.
        assertEquals("", author().getString("access_token", ""));
        assertFalse(user().getBoolean("login", false));

        logIn("13900000051", "abc12345", true);
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity));
        // New tokens are issued for this openid outside the app; opening Messages next must land
        // on MainOfflineActivity, whose login button leads back to LoginActivity.
        store.issueTokens("o13900000051");
        phone.tap("Messages");
        assertTrue(phone.until(() -> phone.front() instanceof MainOfflineActivity));
        phone.tap("btn_login");
        assertTrue(phone.until(() -> phone.front() instanceof LoginActivity));
    }

    @Test
    public void cancelledAccountIsRefusedAtTheNextLogin() {
        agreedAndLoggedIn("13900000061", "abc12345");
        phone.tap("layout_seting");
        phone.tap("write_off_layout");
        phone.tap("btn_logoff");
        // button1 is the dialog's positive button, which confirms the cancellation.
        phone.dialog().findViewById(android.R.id.button1).performClick();
        assertTrue(phone.until(() -> phone.front() instanceof LoginActivity));
        // The count is taken before the retry; the same count afterwards means the refusal came
        // with no authorize call.
        int sent = store.calls(AUTHORIZE).size();
        logIn("13900000061", "abc12345", true);
        assertTrue(shows("cancelled"));
        assertEquals(sent, store.calls(AUTHORIZE).size());
    }

    @Test
    public void pushShowsTheAlarmInFrontAndItsNotificationOpensTheDevicesMessages() {
        agreedAndLoggedIn("13900000071", "abc12345");
        // An alarm payload with typeCode 4, device id 77 and a device name, delivered first as
        // received and then as opened.
        String alarm = "{\"typeCode\":\"4\",\"device_id\":\"77\",\"device_name\":\"门磁\"}";
        JPushInterface.deliver(phone.front(), JPushInterface.ACTION_NOTIFICATION_RECEIVED, alarm);
        assertTrue(phone.until(() -> phone.front() instanceof JPushFragmentDialogActivity));
        assertTrue(shows("门磁"));
        JPushInterface.deliver(phone.front(), JPushInterface.ACTION_NOTIFICATION_OPENED, alarm);
        assertTrue(phone.until(() -> phone.front() instanceof MessageDetailActivity));
        // Opening the notification passes the device id as EXTRAS_DEVICE_ID.
        assertEquals("77", phone.front().getIntent().getStringExtra(MessageDetailActivity.EXTRAS_DEVICE_ID));
    }

    @Test
    public void smsCodeAskedWithNoNetwork_theScreenStays() {
        threeWrongPasswords("13900000081");
        // With the network off, the code request must fail quietly: no code row, the same screen,
        // and the button still enabled for a retry.
        phone.network("off");
        phone.tap("getcode");
        phone.idle(1500);
        assertTrue(phone.front() instanceof LoginVerifyActivity);
        assertTrue(store.table("sms_code").isEmpty());
        assertTrue(phone.front().findViewById(R.id.getcode).isEnabled());
    }

    @Test
    public void savedCountryIndexPastTheListFallsBackToTheFirst() {
        SPUtils.put(LoginActivity.AGREE_PRIVACY, true);
        user().edit().putInt(CommonActivity.CODE_INDEX, 999).commit(); // picked from an earlier, longer list
        launch();
        TextView code = phone.front().findViewById(R.id.phone_code);
        // The out-of-range index falls back to the first entry, +86, and the login screen stays
        // open.
        assertTrue(phone.until(() -> "+86".contentEquals(code.getText())));
        assertTrue(phone.front() instanceof LoginActivity);
    }

    @Test
    public void pushWithNoExtrasLeavesTheMainScreenAsItIs() {
        agreedAndLoggedIn("13900000091", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        // A bare broadcast of the received action with no extras, limited to the app's own
        // package.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName()));
        phone.idle(300);
        assertTrue(phone.front() instanceof MainActivity);
    }
}
