/*
 * Drives the Me tab through a Phone after setUp adds an account to the cloud API server's store,
 * gives that account a gateway, logs the phone in and taps item_me. One test checks the account
 * number and version text, the page the help screen's web view loads, and that submitting feedback
 * returns to SettingActivity with a thanks toast. The other binds a third-party device from a
 * scanned code, renames it and unbinds it, reading the server store's third_device table to see
 * each change. tearDown closes the phone, then stops the server and resets XCloud.
 */
package com.example.DDlibs.smarthhomedemo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.webkit.WebView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.AboutActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ThirdDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.device.thirdDevice.BindThirdActivity;
import com.example.DDlibs.smarthhomedemo.device.thirdDevice.ThirdDevicesListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudApiServer;
import standin.host.Phone;
import standin.host.Scanner;
import standin.host.SignedIn;
import standin.xlink.XCloud;

/** The Me tab and the third-party devices it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own Phone and no
     * screen carries over.
     */
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        CloudApiServer.start();
        // The account has to be in the store before logIn, which signs in with this same number
        // and password.
        SignedIn.account(CloudApiServer.store(), "13900000001", "abc12345");
        // a gateway on the home list, which third-party devices work through
        SignedIn.gateway("13900000001", "40001234", "pass1234");
        SignedIn.logIn(phone, "13900000001", "abc12345");
        // Tapping item_me here means every test begins on the Me tab.
        phone.tap("item_me");
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
        XCloud.reset();
    }

    /**
     * Resolves a string resource through the Robolectric application, so expected texts follow the
     * app's resources instead of copied literals.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void meTabShowsTheAccountAndOpensHelpAndFeedback() {
        assertTrue(phone.until(() -> phone.texts().contains("13900000001")));
        // The expected text is the version_code resource formatted with "1.0", so changing either
        // the resource or the version shown breaks this check.
        assertTrue(phone.texts().contains(String.format(text(R.string.version_code), "1.0")));
        phone.tap("layout_help");
        assertTrue(phone.front() instanceof AboutActivity);
        assertEquals("https://help.example/page/smart/help.html",
                shadowOf((WebView) phone.front().findViewById(R.id.webview)).getLastLoadedUrl());
        phone.front().onBackPressed();
        // settle lets the return to the Me tab finish before the next tap looks for layout_seting.
        phone.settle();
        phone.tap("layout_seting");
        phone.tap("faceback_layout");
        assertTrue(phone.front() instanceof FeedBackActivity);
        phone.tap("submit");
        // The main looper runs one second of virtual time, so work posted with a delay after
        // submit has run before the front screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        phone.settle();
        assertTrue(phone.front() instanceof SettingActivity);
        assertEquals(text(R.string.thanks_for_your_feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPartyDeviceBoundByScanningRenamedAndUnbound() throws Exception {
        // The checks at the end read this same list after the actions, so they rely on it showing
        // the table's rows as the server changes them.
        List<Map<String, Object>> devices = CloudApiServer.store().table("third_device");
        // Camera permission is granted before the scan is started from the list screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        phone.tap("layout_third");
        assertTrue(phone.front() instanceof ThirdDevicesListActivity);
        Scanner scanner = new Scanner();
        // The scanner is loaded with the code's content first; look then presents it to whatever
        // screen is in front.
        scanner.hold("{\"company\":\"Acme\",\"model\":\"S1\"}");
        phone.tap("toolbar_subtitle");
        scanner.look(phone.front());
        assertTrue(phone.until(() -> phone.front() instanceof BindThirdActivity));
        phone.tap("layout_add_socket");
        phone.type("edit_custom_content", "Hall");
        phone.tap("custom_btn_ok");
        phone.tap("tv_add_device");
        assertTrue(phone.until(() -> phone.texts().contains("Hall")));

        // A one-second idle comes before the new row is tapped by its text, "Hall".
        phone.idle(1000);
        phone.tap("Hall");
        assertTrue(phone.until(() -> phone.front() instanceof ThirdDeviceSettingActivity));
        phone.tap("layout_device_name");
        phone.type("edit_custom_content", "Porch");
        phone.tap("custom_btn_ok");
        phone.tap("check");
        phone.tap("save");
        assertTrue(phone.until(() -> phone.front() instanceof ThirdDevicesListActivity && phone.texts().contains("Porch")));
        // The value is compared with the string "1", so the first row's gateways field must be
        // stored as text; an Integer 1 would not be equal.
        assertEquals("1", devices.get(0).get("gateways"));

        phone.tap("unbind");
        phone.tap("custom_btn_ok");
        // Confirming the unbind must remove the only row, leaving the table empty.
        assertTrue(phone.until(devices::isEmpty));
    }
}
