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

    @Before
    public void setUp() throws Exception {
        XCloud.reset();
        CloudApiServer.start();
        store = CloudApiServer.store();
        SignedIn.account(store, "13900000001", "abc12345");
        XCloud.get().powerOn(CAMERA, PASSWORD);
        SignedIn.device(store, "13900000001", CAMERA, PASSWORD, 1, CAMERA, 12, "Camera").put("product_id", 3011);
        SignedIn.device(store, "13900000001", CAMERA, PASSWORD, 2, LOCK, 3, "Front door");
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
        XCloud.reset();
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
