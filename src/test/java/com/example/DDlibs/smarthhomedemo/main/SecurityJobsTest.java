/*
 * Tests the security jobs against a store holding one account whose device table has the gateway
 * at row 0, the smoke sensor at row 1 and the door sensor at row 2, with the gateway powered on in
 * XCloud. Tests switch sensors from the security tab and from SecurityActivity and read the result
 * through open(row), raise gateway alarms and check the pop-up, the message list and each sensor
 * screen's own alarm list, and follow a linked camera's photo into the message detail. A last test
 * checks that save sends nothing after a refused load.
 */
package com.example.DDlibs.smarthhomedemo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.adb.SecurityDao;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.JPushFragmentDialogActivity;
import com.example.DDlibs.smarthhomedemo.device.magnetic.MagneticActivity;
import com.example.DDlibs.smarthhomedemo.device.security.SecurityActivity;
import com.example.DDlibs.smarthhomedemo.device.smoke.SmokeActivity;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.message.MessageActivity;
import com.message.MessageDetailForPhotoActivity;
import com.velrovel.commom.bean.IndexDeviceBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudApiServer;
import standin.cloud.CloudSession;
import standin.cloud.Store;
import standin.host.Phone;
import standin.host.SignedIn;
import standin.xlink.XCloud;

/** The security jobs from the main screen: a gateway with a smoke and a magnetic sensor on the account's home list. */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {
    /**
     * store and openid are set in setUp; openid keys the rows that SecurityDao and IndexDao hold
     * for the account.
     */
    private final Phone phone = new Phone();
    private Store store;
    private String openid;

    @Before
    public void setUp() throws Exception {
        // XCloud is reset here as well as in tearDown, so the gateway powered on next starts from
        // a reset XCloud whatever ran before.
        XCloud.reset();
        XCloud.get().powerOn("GW000001", "pwd");
        CloudApiServer.start();
        store = CloudApiServer.store();
        openid = SignedIn.account(store, "13900000001", "abc12345");
        // The tests index device rows in the order these calls add them, so a different order
        // would point open(row) and screen(row) at the wrong sensor.
        SignedIn.device(store, "13900000001", "GW000001", "pwd", 1, "GW000001", 39, "Home");
        SignedIn.device(store, "13900000001", "GW000001", "pwd", 2, "100000001", 7, "Kitchen-Smoke");
        SignedIn.device(store, "13900000001", "GW000001", "pwd", 3, "100000002", 5, "Hall-Door");
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
        XCloud.reset();
    }

    /**
     * Returns the raw open field of a device row; it is null until written, so checks compare with
     * Integer.valueOf instead of unboxing.
     */
    private Object open(int row) {
        return store.table("device").get(row).get("open");
    }

    @Test
    public void securityTabArmsAndDisarmsOneAndAll() {
        SignedIn.logIn(phone, "13900000001", "abc12345");
        phone.tap("item_security");
        assertTrue(phone.until(() -> phone.texts().contains("Smoke")));
        // The gateway's row shows its name with a bracketed suffix; on failure the message prints
        // every text on screen.
        assertTrue(phone.texts().toString(), phone.texts().contains("Home[0001]"));

        phone.tap("close");
        // The first close only writes row 1, to 1; row 2 stays null.
        assertTrue(phone.until(() -> Integer.valueOf(1).equals(open(1))));
        assertEquals(null, open(2));
        phone.tap("3:close");
        assertTrue(phone.until(() -> Integer.valueOf(1).equals(open(2))));
        // 3:open brings both rows to 0, not only row 2.
        phone.tap("3:open");
        assertTrue(phone.until(() -> Integer.valueOf(0).equals(open(1)) && Integer.valueOf(0).equals(open(2))));
        phone.idle(300);
        // After a short idle the account's local SecurityDao list also has open 0 at index 2, so
        // the change is kept on the phone as well as in the store.
        assertEquals(0, new SecurityDao().getAllData(openid).get(2).getOpen());
    }

    /** The home list as the app cached it (until the cloud stand-in answers getDevices). */
    private void homeListCached() {
        // The store rows go through JSON into ResultListBean objects and are written to IndexDao
        // for the account, so the app starts with the open value set just before.
        IndexDao.insertData(RuntimeEnvironment.getApplication(), openid,
                JSON.parseArray(JSON.toJSONString(store.table("device")), IndexDeviceBean.ResultListBean.class));
    }

    @Test
    public void anArmedSensorsAlarmPopsUpAndLandsInMessagesADisarmedOnesDoesNot() {
        // The door sensor's row gets open=1 before caching; its alarm below then brings no pop-up
        // and no alarm row, while the smoke sensor's, with open unset, does both.
        store.table("device").get(2).put("open", 1);
        homeListCached();
        SignedIn.logIn(phone, "13900000001", "abc12345");
        // Two 1.5-second idles give the signed-in app time to finish starting before any alarm is
        // raised.
        phone.idle(1500);
        phone.idle(1500);

        XCloud.get().gateway("GW000001").alarm("100000002");
        phone.idle(1000);
        assertTrue(phone.front() instanceof MainActivity);
        // The door alarm leaves MainActivity in front and adds nothing to the alarm table.
        assertEquals(0, store.table("alarm").size());

        XCloud.get().gateway("GW000001").alarm("100000001");
        assertTrue(phone.until(() -> phone.front() instanceof JPushFragmentDialogActivity));
        // The dialog text is security_device_text filled with the sensor name without its hyphen,
        // "Kitchen-Smoke" becoming "KitchenSmoke", and ending in a newline.
        assertTrue(phone.texts().toString(), phone.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.security_device_text, "KitchenSmoke") + "\n"));
        phone.tap("custom_btn_cancel");
        phone.tap("iv_mess");
        assertTrue(phone.until(() -> phone.front() instanceof MessageActivity && phone.texts().contains("Kitchen-Smoke 检测到烟雾")));
        // Exactly one alarm row exists, from the smoke sensor only.
        assertEquals(1, store.table("alarm").size());
    }

    private List<String> screen(Class<?> activity, int row) {
        // The row is copied into a ResultListBean through JSON and given dstatus "1" before being
        // passed as the RESULT_LISTBEAN extra; the texts are read after a 1.5-second idle.
        IndexDeviceBean.ResultListBean bean = JSON.parseObject(JSON.toJSONString(store.table("device").get(row)),
                IndexDeviceBean.ResultListBean.class);
        bean.setDstatus("1");
        phone.start(new Intent(RuntimeEnvironment.getApplication(), activity).putExtra(BaseActivity.RESULT_LISTBEAN, bean));
        phone.idle(1500);
        return phone.texts();
    }

    @Test
    public void sensorScreensListTheirOwnAlarms() throws Exception {
        // The cloud session is signed in directly, with no login through the phone, before the
        // sensor screens are started.
        CloudSession.signIn(openid);
        // Two smoke alarms and one door alarm, so each screen has to show only its own sensor's.
        XCloud.get().gateway("GW000001").alarm("100000001");
        XCloud.get().gateway("GW000001").alarm("100000002");
        XCloud.get().gateway("GW000001").alarm("100000001");

        List<String> smoke = screen(SmokeActivity.class, 1);
        // The smoke screen must show exactly two texts ending in its alarm text, matching the two
        // smoke alarms raised.
        assertEquals(smoke.toString(), 2, smoke.stream().filter(t -> t.endsWith(" Kitchen-Smoke 检测到烟雾")).count());
        List<String> door = screen(MagneticActivity.class, 2);
        assertEquals(door.toString(), 1, door.stream().filter(t -> t.endsWith(" Hall-Door 门窗被打开")).count());
        // No text on the door screen may mention Smoke.
        assertFalse(door.toString(), door.toString().contains("Smoke"));
    }

    @Test
    public void aLinkedCamerasPhotoOfTheAlarmShowsInMessages() {
        SignedIn.device(store, "13900000001", "GW000001", "pwd", 9, "CAM00001", 12, "Porch");
        // The camera's row, index 3, gets gateway_uid set to its own id before login.
        store.table("device").get(3).put("gateway_uid", "CAM00001");
        XCloud.get().powerOn("CAM00001", "pwd");
        SignedIn.logIn(phone, "13900000001", "abc12345");
        phone.idle(2000);
        // as the camera's linkage screen sets it
        XLinkHelperUtil.getInstance().setLinkAge("CAM00001", "100000001", 1);
        phone.idle(500);

        XCloud.get().gateway("GW000001").alarm("100000001");
        assertTrue(phone.until(() -> phone.front() instanceof JPushFragmentDialogActivity));
        phone.tap("custom_btn_cancel");
        phone.tap("iv_mess");
        phone.idle(1000);
        phone.tap("Porch");
        // The Porch view must report a count of one photo.
        assertTrue(phone.until(() -> phone.texts().contains("共1张")));
        phone.tap("Kitchen-Smoke 检测到烟雾");
        assertTrue(phone.until(() -> phone.front() instanceof MessageDetailForPhotoActivity));
        ViewPager photos = phone.front().findViewById(R.id.viewpager);
        // The pager in the detail must hold exactly one page.
        assertEquals(1, photos.getAdapter().getCount());
    }

    @Test
    public void securityListSavesTheStatesSet() throws Exception {
        CloudSession.signIn(openid);
        phone.start(new Intent(RuntimeEnvironment.getApplication(), SecurityActivity.class));
        assertTrue(phone.until(() -> phone.texts().contains("Smoke")));
        // Tapping save must finish the screen, leaving no activity in front, and only row 1
        // changes.
        phone.tap("2:close"); // the smoke sensor's, after its gateway's row
        phone.tap("save");
        assertTrue(phone.until(() -> phone.front() == null));
        assertEquals(1, open(1));
        assertEquals(null, open(2));
    }

    @Test
    public void saveAfterAFailedLoadLeavesTheScreenOpen() {
        // no login stored: the cloud refuses the list (token不能为空) and the screen shows the refusal
        phone.start(new Intent(RuntimeEnvironment.getApplication(), SecurityActivity.class));
        // The check waits for both the refusal toast and no open dialog, so save is tapped only
        // after loading has ended.
        assertTrue(phone.until(() -> "token不能为空".equals(ShadowToast.getTextOfLatestToast()) && phone.dialog() == null));
        phone.tap("save");
        phone.idle(500);
        assertTrue(phone.front() instanceof SecurityActivity);
        // The store records no call to the update endpoint, so this save sends nothing.
        assertTrue(store.calls("/authorized_api/v1/smarthome/updateSecurityDeviceState").isEmpty());
    }
}
