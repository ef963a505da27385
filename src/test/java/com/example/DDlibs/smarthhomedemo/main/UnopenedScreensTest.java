/*
 * Opens screens by class name through Phone.open with a JSON of extras, on a phone set up with a
 * camera and on home WiFi. cameraInHand adds the camera through AddCameraActivity and opens
 * VideoActivity, and the 4G card and preview tile tests start from that session. The WiFi setup
 * and H5 renewal tests open their screens directly. tearDown closes the phone and stops the cloud
 * server.
 */
package com.example.DDlibs.smarthhomedemo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.device.video.AddCameraActivity;
import com.weldevo.demo.FlowInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.cloud.CloudApiServer;
import standin.host.Phone;
import standin.host.SignedIn;

/** Job 5: the screens nothing in the app opens, opened as their callers would, each doing its job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnopenedScreensTest {
    private static final String DID = "VSTJ597308LPPWP";
    /**
     * CAMERA is the camera's scanned JSON built around DID; it is passed as a JSON-quoted string
     * under third_device_json.
     */
    private static final String CAMERA = "{\"ACT\":\"Add\",\"ID\":\"" + DID + "\",\"DT\":\"TS55\",\"WiFi\":\"19\"}";
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        // The camera's password here, 888888, is the one cameraInHand types into pass_edit.
        SignedIn.withCamera(phone, DID, "888888");
        phone.onHomeWifi();
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
    }

    /** The camera added (so it is the one in hand), its player open: the session the other screens use. */
    private void cameraInHand() throws Exception {
        // toJSONString turns CAMERA into a JSON string, so the extra's value is text holding the
        // camera's JSON, not a nested object.
        phone.open("device.video.AddCameraActivity", "{\"third_device_json\":" + com.alibaba.fastjson.JSON.toJSONString(CAMERA) + "}");
        phone.type("place_edit", "Hall");
        phone.type("name_edit", "Hall camera");
        phone.type("pass_edit", "888888");
        phone.tap("sumbit");
        // The add must bring MainActivity to the front before the player is opened.
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity));
        phone.open("device.video.VideoActivity", "");
    }

    @Test
    public void cameraIsPutOnWifiThenAdded() throws Exception {
        phone.open("net.obmevo.library.camera.wifi.CameraConnectWifiActivity", "{\"third_device_json\":"
                + com.alibaba.fastjson.JSON.toJSONString(CAMERA) + "}");
        // The WiFi name field is expected to be prefilled with Home-WiFi.
        assertEquals("Home-WiFi", ((TextView) phone.front().findViewById(R.id.edit_wifi_name)).getText().toString());
        phone.type("edit_wifi_pwd", "secret88");
        phone.tap("start");
        // After start no dialog may remain open before btn_next is tapped.
        assertEquals(null, phone.dialog());
        phone.tap("btn_next");
        assertTrue(phone.front() instanceof AddCameraActivity);
    }

    @Test
    public void fourGCardShowsTheCardAndItsFlow() throws Exception {
        cameraInHand();
        phone.open("com.weldevo.demo.FlowInfoActivity", "");
        // The card text must start with "ccid :8986", with the space before the colon as shown.
        assertTrue(((TextView) phone.front().findViewById(R.id.tv4ginfo)).getText().toString().startsWith("ccid :8986"));
        phone.tap("getInfobutton");
        // After getInfobutton the flow text must come to contain 1024 while FlowInfoActivity stays
        // in front.
        assertTrue(phone.until(() -> ((TextView) phone.front().findViewById(R.id.tvflowinfo)).getText().toString().contains("1024")));
        assertTrue(phone.front() instanceof FlowInfoActivity);
    }

    @Test
    public void previewTileShowsTheCamera() throws Exception {
        cameraInHand();
        // The player is finished and settled first, so the CameraFragment screen opened next is
        // the one in front.
        phone.front().finish();
        phone.settle();
        phone.open("main.CameraFragment", "");
        assertNotNull(((ImageView) phone.front().findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void renewalPageGetsTheCardAndOpensItsOrders() throws Exception {
        phone.open("com.weldevo.demo.h5.view.H5Activity", "");
        // page returns the script the page is sent back: a bridge _reply for "page" carrying the
        // card number.
        assertEquals("WebViewJavascriptBridge._reply(\"page\",\"8986000000000000000\");", phone.page("getIccid", null));
        String orders = "https://h5.vendor.example/G4/order?cNo=8986000000000000000";
        // The page sets its right-hand buttons from a JSON list; tapping orderbutton must load
        // that entry's url in the web view.
        phone.page("configNavigationBarRightButtons", "[{\"title\":\"Orders\",\"url\":\"" + orders + "\"}]");
        phone.tap("orderbutton");
        assertEquals(orders, shadowOf((WebView) phone.front().findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
