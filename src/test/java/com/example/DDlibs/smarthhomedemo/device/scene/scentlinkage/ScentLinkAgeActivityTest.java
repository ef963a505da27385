package com.example.DDlibs.smarthhomedemo.device.scene.scentlinkage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.cloud.CloudApiServer;
import standin.cloud.Store;
import standin.host.Phone;
import standin.host.SignedIn;
import standin.xlink.XCloud;

/**
 * Lock–camera linkage: a security camera (a gateway of its own) with a door lock on it; the linkage
 * tab of the scene page sets which lock's opening the camera photographs, and clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScentLinkAgeActivityTest {
    private static final String CAMERA = "CAM0000001";
    private static final String LOCK = "003000001";
    private static final String PASSWORD = MD5Util.toMD5("pw123456");
    private final Phone phone = new Phone();
    private Store store;
    private String openid;

    @Before
    public void setUp() throws Exception {
        XCloud.reset();
        CloudApiServer.start();
        store = CloudApiServer.store();
        openid = SignedIn.account(store, "13900000001", "abc12345");
        XCloud.get().powerOn(CAMERA, PASSWORD);
        device(CAMERA, 1, 12, 3011, "Camera");
        device(LOCK, 2, 3, 0, "Front door");
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
        XCloud.reset();
    }

    private void device(String uid, int id, int type, int product, String name) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", id);
        row.put("openid", openid);
        row.put("creator_id", openid);
        row.put("device_uid", uid);
        row.put("device_id", id);
        row.put("dtype_code", type);
        row.put("gtype_code", 12);
        row.put("product_id", product);
        row.put("device_name", name);
        row.put("gateway_uid", CAMERA);
        row.put("gateway_id", 1);
        row.put("gateway_name", "Camera");
        row.put("access_pwd", PASSWORD);
        row.put("master", 1);
        row.put("tag", "");
        row.put("zone", "");
        row.put("extra", "");
        row.put("dstatus", "1");
        store.table("device").add(row);
    }

    @Test
    public void theCamerasLockIsLinkedFromTheSceneTabAndUnlinked() {
        SignedIn.logIn(phone, "13900000001", "abc12345");
        assertTrue(phone.until(() -> phone.texts().contains("Front door")));
        phone.idle(3000); // while the home subscribes the camera
        phone.tap("Scenes");
        phone.tap("Linkage");
        // the tab read the devices when the home opened, before they came: its one row has no camera
        phone.tap("Door lock and camera");
        assertEquals("[Not added, Not added]", String.valueOf(phone.texts().subList(0, 2)));
        phone.back();
        assertTrue(phone.until(() -> phone.texts().contains("No devices"))); // the camera's row, nothing linked yet
        phone.tap("Door lock and camera");
        assertTrue(phone.front() instanceof ScentLinkAgeActivity);
        assertEquals("[Front door, Camera]", String.valueOf(phone.texts().subList(phone.texts().indexOf("Front door"),
                phone.texts().indexOf("Front door") + 2)));
        phone.tap("real_save");
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity));
        assertEquals("Linkage saved", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.until(() -> phone.texts().contains("Set")));
        phone.tap("text_action");
        assertTrue(phone.until(() -> phone.texts().contains("Not set")));
    }
}
