/*
 * Drives the app's add-device screens to put an offline gateway on the phone's Wi-Fi and bind it
 * to the signed-in account. setUp signs in and joins the phone to "Home". It registers the
 * gateway's id and hashed password in the device area, powers the gateway on without Wi-Fi, and
 * opens the scan screen. From there each test takes one route: manual entry with smart-config, a
 * scanned code through the gateway's own access point, or a network name containing a quote.
 * Results are read from the foreground activity and its texts, the gateway's online state in
 * XCloud, and the store's device table.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.DDlibs.smarthhomedemo.adddevice.apmodel.ConnectAPActivity;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.velrovel.commom.constants.DDSmartConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.cloud.CloudApiServer;
import standin.cloud.DeviceArea;
import standin.cloud.Store;
import standin.host.Phone;
import standin.host.Scanner;
import standin.host.SignedIn;
import standin.xlink.WifiSetup;
import standin.xlink.XCloud;

/** A powered gateway with no Wi-Fi put on the phone's network (smart-config, or through its own AP) and bound, from the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class WifiSetupTest {
    /**
     * Device id used by the first two tests; boundOnline expects the home tab to list it with its
     * last four digits in brackets.
     */
    private static final String GATEWAY = "40001234";
    private final Phone phone = new Phone();
    /**
     * Set in setUp from SignedIn.home; boundOnline reads the device table from it.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = SignedIn.home(phone);
        phone.joinWifi("Home");
        // Registers the gateway with the MD5 of "123456", the password the tests type in plain,
        // and the manager type.
        DeviceArea.gateway(store, GATEWAY, MD5Util.toMD5("123456"), DDSmartConstants.SMART_MANAGER);
        // The gateway is powered on but kept off Wi-Fi, so the manual test can still see it
        // offline before its last tap.
        WifiSetup.leave(XCloud.get().powerOn(GATEWAY, MD5Util.toMD5("123456")));
        // Every test starts from this scan screen.
        phone.tap("ivDevice");
        phone.tap("layout_scan");
    }

    @After
    public void tearDown() {
        phone.close();
        // Stops the cloud server so the next test does not reuse it.
        CloudApiServer.stop();
    }

    /** Bound to this account, on line, and listed on the home tab. */
    private void boundOnline() {
        // Polls rather than checking once, because binding finishes some time after the last tap.
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity && phone.texts().contains("Gateway 40001234[1234]")));
        assertTrue(XCloud.get().find(GATEWAY).isOnline());
        // Only row 0 is read, so the bound gateway is expected to be the first device row.
        Map<String, Object> row = store.table(DeviceArea.TABLE).get(0);
        assertEquals(GATEWAY, row.get("device_uid"));
        // The expected openid is "o" followed by the signed-in number, the form the account tests
        // also check.
        assertEquals("o13900000001", row.get("openid"));
    }

    @Test
    public void offLineGatewayByHandJoinsBySmartConfigAndIsBound() {
        phone.tap("text_manual_input");
        phone.type("edit_device_id", GATEWAY);
        phone.type("edit_device_pwd", "123456");
        phone.tap("btn_ok");
        // Waits for the Wi-Fi setup screen, which opens once the typed id and password are
        // accepted.
        assertTrue(phone.until(() -> phone.front() instanceof ConnectionWifiActivity));
        phone.tap("btn_next");
        assertTrue(phone.texts().contains("Home")); // the phone's network, filled in
        phone.type("edit_wifi_pwd", "homepass");
        // Checked just before the final tap, so the online state seen afterwards comes from the
        // smart-config step.
        assertFalse(XCloud.get().find(GATEWAY).isOnline());
        phone.tap("btn_next");
        // Gives smart-config and binding five seconds of scheduled work before boundOnline starts
        // polling.
        phone.idle(5000);
        boundOnline();
    }

    @Test
    public void scannedOffLineGatewayJoinsThroughItsApAndIsBound() throws Exception {
        Scanner scanner = new Scanner();
        // The held code carries the gateway id and its plain password; because the gateway is
        // offline, the scan leads to the access-point screen.
        scanner.hold("{k=" + GATEWAY + ";k=123456}");
        scanner.look(phone.front());
        assertTrue(phone.until(() -> phone.front() instanceof ConnectAPActivity));
        // The phone joins the gateway's own access point, named after its id, before the next taps
        // send the home network's details through it.
        phone.joinWifi("DDHome_" + GATEWAY);
        phone.tap("btn_next");
        phone.tap("btn_next");
        // On this route the home network name is typed into the drop view rather than filled in
        // from the phone.
        phone.type("dropview_edit", "Home");
        phone.type("edit_wifi_pwd", "homepass");
        phone.tap("btn_next");
        // The wait is split so the online check falls after the Wi-Fi handoff but before binding
        // is checked.
        phone.idle(3500);
        assertTrue(XCloud.get().find(GATEWAY).isOnline()); // ap_wifi_set reached it before any binding
        phone.idle(5000);
        boundOnline();
    }

    @Test
    public void fiveGSecurityGatewayByHandOnAWifiNamedWithAQuoteKeepsTheSetupScreen() {
        // A second gateway, registered with the security type instead of the manager type.
        DeviceArea.gateway(store, "40005678", MD5Util.toMD5("123456"), DDSmartConstants.SMART_ANFANG);
        WifiSetup.leave(XCloud.get().powerOn("40005678", MD5Util.toMD5("123456")));
        // The network name contains a double quote.
        phone.joinWifi("Tom\"s");
        phone.tap("text_manual_input");
        phone.type("edit_device_id", "40005678");
        phone.type("edit_device_pwd", "123456");
        phone.tap("btn_ok");
        assertTrue(phone.until(() -> phone.front() instanceof ConnectionWifiActivity));
        phone.tap("btn_next");
        phone.type("edit_wifi_name", "Tom\"s"); // the filled-in name lost its quote
        phone.type("edit_wifi_pwd", "homepass");
        phone.tap("btn_next");
        // Checked right after the tap: the app stays on the Wi-Fi setup screen, while the poll
        // below still expects the gateway to come online.
        assertTrue(phone.front() instanceof ConnectionWifiActivity);
        assertTrue(phone.until(() -> XCloud.get().find("40005678").isOnline()));
    }
}
