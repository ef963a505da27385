/*
 * Drives the P2P camera flow. SignedIn.withCamera prepares a signed-in phone for camera DID with
 * password 654321, the My tab's add row submits the camera, and the cloud's device table then
 * holds its row. One test reopens that row in VideoActivity and checks the picture, a pan and a
 * photo through NativeCaller and the file system. The other submits the same camera twice and
 * expects a single row.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.LoadActivity;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Map;

import standin.cloud.CloudApiServer;
import standin.host.Phone;
import standin.host.SignedIn;
import vstc2.nativecaller.NativeCaller;

/** The P2P camera's job (type 2001, camera SDK stand-in through BridgeService): added by its id, then its player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class P2PCameraJobsTest {
    /** The id the "add camera" row of the My tab adds. */
    private static final String DID = "VSTJ597308LPPWP";
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        SignedIn.withCamera(phone, DID, "654321");
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
    }

    @Test
    public void addedCameraPlaysAndTurns() throws Exception {
        // The add row leads to AddCameraActivity, whose fields take the place, the name and the
        // password given to withCamera.
        phone.tap("layout_seting1");
        assertTrue(phone.front() instanceof AddCameraActivity);
        phone.type("place_edit", "Hall");
        phone.type("name_edit", "Hall camera");
        phone.type("pass_edit", "654321");
        phone.tap("sumbit");
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity));
        Map<String, Object> row = CloudApiServer.store().table("device").get(0);
        assertEquals(DID, row.get("device_uid"));
        // dtype_code 2001 is the type the added camera is stored with.
        assertEquals(2001, row.get("dtype_code"));

        // The stored row itself is wrapped as resultListBean for VideoActivity.
        phone.open("device.video.VideoActivity", "{\"resultListBean\":" + new JSONObject(row).toJSONString() + "}");
        assertNotNull(((ImageView) phone.front().findViewById(R.id.vedioview)).getDrawable());
        phone.tap("control_view"); // the pan/tilt arrows under the picture
        phone.tap("left");
        // One left tap moves pan by −5 and leaves tilt at 0.
        assertEquals("pan=-5 tilt=0", NativeCaller.position(DID));
        phone.tap("ptz_take_photos");
        // The photo is named after the DID under FileUtils.SDPATH.
        assertTrue(new File(FileUtils.SDPATH + DID + ".jpg").isFile());
    }

    /**
     * These are the same taps as in the first test, without its checks, so they can be repeated.
     */
    private void addCamera() {
        phone.tap("layout_seting1");
        phone.type("place_edit", "Hall");
        phone.type("name_edit", "Hall camera");
        phone.type("pass_edit", "654321");
        phone.tap("sumbit");
    }

    @Test
    public void cameraAlreadyOnTheListIsNotAddedAgain() {
        addCamera();
        // The wait includes the app's device map holding the DID, so the second submit meets a
        // camera the app already knows.
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity && LoadActivity.devices.containsKey(DID)));
        addCamera(); // the screen said the camera is there already; the user submits anyway
        phone.idle(2000);
        // The repeated submit leaves the add screen in front and the table at one row.
        assertTrue(phone.front() instanceof AddCameraActivity);
        assertEquals(1, CloudApiServer.store().table("device").size());
    }
}
