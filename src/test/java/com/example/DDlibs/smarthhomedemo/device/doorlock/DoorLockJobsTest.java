/*
 * Drives the door lock screen and its sub-screens against a lock (uid 300000001, type 3) stored
 * under gateway GW000001. Setup resets the gateway model, powers the gateway on, signs in, adds
 * the lock's device row, starts P2PCallbackService and waits for its login, then subscribes the
 * gateway. openLock rebuilds the bean from that stored row and waits until the screen shows the
 * battery at 100%. The tests then check toasts, listed texts and the door_lock table.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.device.doorlock.fingerpwdmanage.PasswordManageActivity;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.service.P2PCallbackService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudApiServer;
import standin.cloud.CloudSession;
import standin.cloud.Store;
import standin.host.Phone;
import standin.xlink.XCloud;

/** The door lock's jobs from its screen, the lock behind a subscribed gateway. */
@RunWith(RobolectricTestRunner.class)
public class DoorLockJobsTest {
    private final Phone phone = new Phone();
    private Store store;

    @Before
    public void setUp() throws Exception {
        // Clears any gateways left over from an earlier test before this one powers its own on.
        XCloud.reset();
        XCloud.get().powerOn("GW000001", "pwd");
        store = CloudSession.signIn("o1");
        Map<String, Object> lock = new HashMap<>();
        lock.put("openid", "o1");
        lock.put("device_id", 4);
        lock.put("device_uid", "300000001");
        lock.put("dtype_code", 3);
        lock.put("device_name", "Front door");
        lock.put("gateway_uid", "GW000001");
        lock.put("gateway_id", 1);
        lock.put("dstatus", "1");
        store.table("device").add(lock);
        // The login flag is static, so it is set to false first. Otherwise the wait below could
        // pass on a true left by an earlier test.
        P2PCallbackService.isLoginSuccess = false;
        // Creates the service and delivers one start command (flags 0, start id 1), the way the
        // system would.
        Robolectric.buildService(P2PCallbackService.class).create().startCommand(0, 1);
        // Runs 500 ms of the main looper's delayed work so the service's login steps can proceed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(phone.until(() -> P2PCallbackService.isLoginSuccess));
        // Subscribes with the same password string passed to powerOn above.
        XLinkHelperUtil.getInstance().subscribe("GW000001", "pwd");
        phone.idle(300);
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
        XCloud.reset();
    }

    /**
     * Resolves a string from the application context, so it works without an activity in front.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Taps the open button by its label, types the password into the pay-style field, then waits
     * 500 ms for the reply toast.
     */
    private void enterPassword(String password) {
        phone.tap(str(R.string.door_open_text));
        phone.type("pass_dialog_pay", password);
        phone.idle(500);
    }

    private void openLock() {
        // A JSON round trip turns the stored Map row into the bean, field by field.
        IndexDeviceBean.ResultListBean bean = JSON.parseObject(JSON.toJSONString(store.table("device").get(0)),
                IndexDeviceBean.ResultListBean.class);
        phone.start(new Intent(RuntimeEnvironment.getApplication(), DoorIndexActivity.class).putExtra(BaseActivity.RESULT_LISTBEAN, bean));
        // If the wait fails, the message printed is the list of texts on the screen.
        assertTrue(phone.texts().toString(), phone.until(() -> phone.texts().contains(str(R.string.door_power_text) + "100%")));
    }

    @Test
    public void batteryPasswordsAndRemoteOpenWithTheLocksPassword() {
        openLock();

        // No password has been added yet, so opening with 123456 must fail.
        enterPassword("123456");
        assertEquals(str(R.string.door_open_failed), ShadowToast.getTextOfLatestToast());

        phone.tap(str(R.string.door_pass_text));
        phone.tap("lay_add_pwd");
        phone.type("et_password_note", "Mum");
        phone.type("et_password_content", "123456");
        phone.tap("tv_add_password");
        assertTrue(phone.until(() -> phone.front() instanceof PasswordManageActivity && phone.texts().contains("Mum (1)")));
        assertTrue(phone.texts().contains(str(R.string.door_normal_pwd)));
        // A password added from this form is stored with number_type 2, listed as a normal
        // password.
        assertEquals(2, store.table("door_lock").get(0).get("number_type"));

        phone.front().onBackPressed();
        // Lets the back navigation finish before the open button is tapped again.
        phone.settle();
        enterPassword("123456");
        assertEquals(str(R.string.door_open_success), ShadowToast.getTextOfLatestToast());
        phone.tap(str(R.string.door_record_text));
        // The remote open should appear in the lock's records as an entry ending in " 远程开门".
        assertTrue(phone.until(() -> phone.texts().stream().anyMatch(t -> t.endsWith(" 远程开门"))));
    }

    @Test
    public void fingerprintsAndCardsEnrolledAtTheLockAreListedNamedAndDeleted() {
        // Two enrolments are made at the lock before the screen opens. One is listed under
        // fingerprints and the other under cards.
        XCloud.get().gateway("GW000001").enrol("300000001", 2);
        XCloud.get().gateway("GW000001").enrol("300000001", 6);
        openLock();
        phone.tap(str(R.string.door_finger_text));
        assertTrue(phone.until(() -> phone.texts().contains("指纹1 (1)")));
        phone.tap("tv_door_work");
        phone.type("edit_custom_content", "Dad");
        phone.tap("custom_btn_ok");
        assertTrue(phone.until(() -> "Dad".equals(store.table("door_lock").get(0).get("attr_name"))));
        assertTrue(phone.texts().contains("Dad (1)"));
        phone.tap("tv_door_delete");
        phone.tap("custom_btn_ok");
        // The table dropping to one row, together with the name leaving the list, shows that only
        // the renamed fingerprint was deleted.
        assertTrue(phone.until(() -> store.table("door_lock").size() == 1 && !phone.texts().contains("Dad (1)")));

        phone.front().onBackPressed();
        phone.settle();
        phone.tap(str(R.string.door_card_text));
        // The card enrolled at the lock is still listed after the fingerprint is deleted.
        assertTrue(phone.until(() -> phone.texts().contains("门卡2 (2)")));
    }
}
