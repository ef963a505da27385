/*
 * Plays the home tab's gateway and child device flows against the cloud API server and XCloud,
 * with a Scanner that shows a code to the phone's scan screen. setUp signs a phone into a home and
 * powers on gateway 40001234 with password 123456. Most tests first bind the gateway by scanning,
 * pair children of a given type code through it and name them in a dialog. They then check both
 * the screen texts and the store's device rows. Helpers hold the repeated steps: rows filters the
 * device table, and home and toast wait for texts.
 */
package com.example.DDlibs.smarthhomedemo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.device.switchbtn.SwitchActivity;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.velrovel.commom.constants.DDSmartConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.cloud.CloudApiServer;
import standin.cloud.DeviceArea;
import standin.cloud.Store;
import standin.host.Phone;
import standin.host.Scanner;
import standin.host.SignedIn;
import standin.xlink.XCloud;

/** The home tab and the adding of gateways and child devices, played from the app's screens with the stand-ins up. */
@RunWith(RobolectricTestRunner.class)
public class HomeGatewaysTest {
    /**
     * The gateway's last four digits appear in its listed name, as in Gateway 40001234[1234] and
     * later Hub[1234].
     */
    private static final String GATEWAY = "40001234";
    /**
     * The signed-in account's openid, expected on the rows the app creates.
     */
    private static final String ME = "o13900000001";
    private final Phone phone = new Phone();
    private final Scanner scanner = new Scanner();
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = SignedIn.home(phone);
        powerOn(GATEWAY, "123456");
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
    }

    private void powerOn(String uid, String password) {
        // The gateway record and the XCloud device get the same MD5 of the password. Calling this
        // again with 999999 changes the password at the device.
        DeviceArea.gateway(store, uid, MD5Util.toMD5(password), DDSmartConstants.SMART_MANAGER);
        XCloud.get().powerOn(uid, MD5Util.toMD5(password));
    }

    /** From the home tab: add device, scan, the camera sees the code. */
    private void scan(String code) throws Exception {
        phone.tap("ivDevice");
        phone.tap("layout_scan");
        // The scanner holds the code, then looks at the front screen, which is the scan screen
        // after layout_scan; settle lets the result run.
        scanner.hold(code);
        scanner.look(phone.front());
        phone.settle();
    }

    /** The gateway bound by its code and listed on the home tab. */
    private void bound() throws Exception {
        // The code carries the uid and the password the gateway was powered on with.
        scan("{k=" + GATEWAY + ";k=123456}");
        assertTrue(home("Gateway 40001234[1234]"));
    }

    private boolean home(String... texts) {
        // Waits until MainActivity is in front and shows every given text; returns false if that
        // never happens.
        return phone.until(() -> phone.front() instanceof MainActivity && phone.texts().containsAll(List.of(texts)));
    }

    /** From the home tab: the add screen of that tile, the child of that type pairs, and is named in the dialog. */
    private void pair(String tile, int type, String room, String name) {
        phone.tap("ivDevice");
        phone.tap(tile);
        // The gateway reports a new child of the given type code, and the idle lets the add screen
        // show it before it is named.
        XCloud.get().find(GATEWAY).pair(type);
        phone.idle(500);
        phone.tap("Room and name");
        phone.type("edit_custom_content", room);
        phone.type("edit_custom_content1", name);
        phone.tap("custom_btn_ok");
    }

    private List<Map<String, Object>> rows(String key, Object value) {
        // Calls value.equals on each row's entry, so a row without the key simply does not match.
        return store.table(DeviceArea.TABLE).stream().filter(r -> value.equals(r.get(key))).collect(Collectors.toList());
    }

    private boolean toast(String text) {
        // Waits for the latest toast to have exactly this text.
        return phone.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scannedGatewayIsListedOnlineCachedAndGoesOfflineWhenPoweredOff() throws Exception {
        scan("{k=" + GATEWAY + ";k=123456}");
        assertTrue(home("Gateway 40001234[1234]", "Online"));
        assertEquals(ME, rows("device_uid", GATEWAY).get(0).get("openid"));
        // The app also keeps the gateway locally, and IndexDao reads it back for the account.
        assertEquals(GATEWAY, IndexDao.queryAll(phone.front(), ME).get(0).getGateway_uid());

        // Powering the gateway off must remove Online from the home tab without a manual refresh.
        XCloud.get().find(GATEWAY).power(false);
        assertTrue(phone.until(() -> !phone.texts().contains("Online")));

        scan("{k=" + GATEWAY + ";k=123456}");
        assertTrue(phone.until(() -> phone.texts().contains("This gateway is already on your account")));
    }

    @Test
    public void gatewayByHandRefusesAnEmptyAndAWrongPassword() {
        phone.tap("ivDevice");
        phone.tap("layout_scan");
        phone.tap("text_manual_input");
        phone.type("edit_device_id", GATEWAY);
        phone.tap("btn_ok");
        // The id alone is refused before any password is checked.
        assertTrue(toast("Enter the device password"));
        phone.type("edit_device_pwd", "111111");
        phone.tap("btn_ok");
        // 111111 is not 123456, so the refusal toast shows and no row is written.
        assertTrue(toast("密码错误"));
        assertTrue(rows("device_uid", GATEWAY).isEmpty());
        phone.type("edit_device_pwd", "123456");
        phone.tap("btn_ok");
        assertTrue(home("Gateway 40001234[1234]"));
    }

    @Test
    public void gatewayOfAnotherAccountIsRefused() throws Exception {
        // Another openid already holds the gateway as master; the scan is refused and that row
        // stays the only one.
        Map<String, Object> theirs = new HashMap<>();
        theirs.put("openid", "o13900000002");
        theirs.put("device_uid", GATEWAY);
        theirs.put("gateway_uid", GATEWAY);
        theirs.put("master", 1);
        store.table(DeviceArea.TABLE).add(theirs);
        scan("{k=" + GATEWAY + ";k=123456}");
        assertTrue(phone.until(() -> phone.texts().contains("该网关已被其他用户绑定")));
        assertEquals(1, rows("device_uid", GATEWAY).size());
    }

    @Test
    public void pairedChildrenAreNamedPutInTheirRoomAndListedUnderTheirGateway() throws Exception {
        bound();
        pair("Smart socket", 14, "Hall", "Socket");
        // The picked room sets the zone: the row's zone becomes Kitchen even though Hall was typed
        // with the name.
        phone.tap("layout_device_pace");
        assertTrue(phone.until(() -> phone.texts().contains("Kitchen")));
        phone.tap("Kitchen");
        phone.tap("tv_add_device");
        assertTrue(home("Hall-Socket"));
        Map<String, Object> socket = rows("device_name", "Hall-Socket").get(0);
        assertEquals("Kitchen", socket.get("zone"));
        assertEquals(14, socket.get("dtype_code"));
        assertEquals(GATEWAY, socket.get("gateway_uid"));

        // the common naming screen sends the room typed with the name
        pair("Smoke detector", 7, "Study", "Smoke");
        // No room is picked this time, so the zone must be the typed Study.
        phone.tap("tv_add_device");
        assertTrue(home("Study-Smoke"));
        assertEquals("Study", rows("device_name", "Study-Smoke").get(0).get("zone"));
    }

    /** The bound gateway's two-gang wall switch "Wall", its gangs Bed-Lamp and Bed-Fan, added from its tile. */
    private void wallSwitchOfTwoGangs() throws Exception {
        bound();
        phone.tap("ivDevice");
        phone.tap("Wall switch");
        // Type 47 is paired with the extra argument 120, and its gangs are later addressed under
        // child uid 120000001.
        XCloud.get().find(GATEWAY).pair(47, "120");
        phone.idle(500);
        phone.type("et_switch_note", "Wall");
        // Each entry is a gang number, a colon and a name: the number picks that gang's naming
        // row, and the rest becomes the name, giving Bed-Lamp and Bed-Fan.
        for (String gang : new String[]{"1:Lamp", "2:Fan"}) {
            phone.tap(gang.charAt(0) + ":Room and name");
            phone.type("edit_custom_content", "Bed");
            phone.type("edit_custom_content1", gang.substring(2));
            phone.tap("custom_btn_ok");
        }
        phone.tap("tv_add_device");
        assertTrue(home("Wall"));
    }

    @Test
    public void wallSwitchAddedFromItsTileShowsItsGangNamesAndSwitchesEachGang() throws Exception {
        wallSwitchOfTwoGangs();
        phone.tap("Wall");
        assertTrue(phone.until(() -> phone.front() instanceof SwitchActivity && phone.texts().containsAll(List.of("Bed-Lamp", "Bed-Fan"))));
        // After the tap, XCloud must report 2 gangs for the switch.
        phone.tap("switch_btn2");
        assertTrue(phone.until(() -> XCloud.get().find(GATEWAY).gangs("120000001") == 2));
        // A press of gang 1 at the wall must show the open icon on the first gang's image.
        XCloud.get().find(GATEWAY).press("120000001", "1");
        assertTrue(phone.until(() -> shadowOf(phone.front().findViewById(R.id.switch2_image1).getBackground())
                .getCreatedFromResId() == R.mipmap.icon_switch2_open));
    }

    @Test
    public void socketAddedAfterAnUnnamedTapSendsItsExtensionEntriesOnce() throws Exception {
        bound();
        phone.tap("ivDevice");
        phone.tap("Smart socket");
        XCloud.get().find(GATEWAY).pair(14);
        phone.idle(500);
        // Adding before naming is refused with a toast, and the later named add must still store
        // exactly two extension entries.
        phone.tap("tv_add_device");
        assertTrue(toast("Enter a device name"));
        phone.tap("Room and name");
        phone.type("edit_custom_content", "Hall");
        phone.type("edit_custom_content1", "Socket");
        phone.tap("custom_btn_ok");
        phone.tap("tv_add_device");
        assertTrue(home("Hall-Socket"));
        // the selected type's entry and this socket's, each once
        assertEquals(2, JSON.parseArray((String) rows("device_name", "Hall-Socket").get(0).get("extensions")).size());
    }

    @Test
    public void gatewayBackOnlineLeavesAWallSwitchGangThatIsOffClosed() throws Exception {
        wallSwitchOfTwoGangs();
        XCloud.get().find(GATEWAY).press("120000001", "1"); // gang 1 turned on at the wall, gang 2 stays off
        phone.tap("Wall");
        assertTrue(phone.until(() -> phone.front() instanceof SwitchActivity && phone.texts().contains("Bed-Fan")));
        XCloud.get().find(GATEWAY).power(false);
        // Power goes off, then on. Once the screen reads Switch online, gang 1 must still show
        // open and gang 2 closed, as they were at the wall.
        assertTrue(phone.until(() -> phone.texts().contains("Switch offline")));
        XCloud.get().find(GATEWAY).power(true);
        assertTrue(phone.until(() -> phone.texts().contains("Switch online")));
        assertEquals(R.mipmap.icon_switch2_open, shadowOf(phone.front().findViewById(R.id.switch2_image1).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_switch2_close, shadowOf(phone.front().findViewById(R.id.switch2_image2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void gatewayTakesTheNewestFirmwareOfItsProductFromItsSettings() throws Exception {
        bound();
        // Product 1002 has 9.9.9 and 2.1.0, and product 1003 has 12.0.0. The gateway must be
        // offered 9.9.9, because 12.0.0 is higher but belongs to the other product.
        for (String[] release : new String[][]{{"1002", "9.9.9"}, {"1002", "2.1.0"}, {"1003", "12.0.0"}}) {
            store.table("firmware").add(new HashMap<>(Map.of("product_id", release[0], "version", release[1])));
        }
        phone.tap("setting");
        // Before the update, the settings show 1.0.0 and the offer of a new version.
        assertTrue(phone.until(() -> phone.texts().containsAll(List.of("1.0.0 1.0", "New version available"))));
        phone.tap("version_layout");
        phone.tap("custom_btn_ok");
        // After the confirm, the gateway is back Online and its settings then report 9.9.9 as the
        // latest.
        assertTrue(home("Online"));
        phone.tap("setting");
        assertTrue(phone.until(() -> phone.texts().containsAll(List.of("9.9.9 1.0", "You have the latest version"))));
    }

    /** The bound gateway reset to 999999 at the device: its settings tap asks for the password, typed in. */
    private void newGatewayPasswordTyped() throws Exception {
        scan("{k=" + GATEWAY + ";k=123456}");
        assertTrue(home("Online"));
        // Powering on again with 999999 makes the stored 123456 stale, so the gateway drops from
        // Online.
        powerOn(GATEWAY, "999999");
        assertTrue(phone.until(() -> !phone.texts().contains("Online")));
        // The pull and the idle reload the list before settings is tapped. The following until
        // must fail, which means a password dialog stays up.
        phone.pull("swipeRefreshLayout");
        phone.idle(500);
        phone.tap("setting");
        assertFalse(phone.until(() -> phone.dialog() == null));
        phone.type("edit_custom_content", "999999");
    }

    @Test
    public void wrongGatewayPasswordIsAskedForAndKept() throws Exception {
        newGatewayPasswordTyped();
        phone.tap("custom_btn_ok");
        assertTrue(home("Online"));
        // The typed password is saved as its MD5 on the gateway's row.
        assertEquals(MD5Util.toMD5("999999"), rows("device_uid", GATEWAY).get(0).get("access_pwd"));
    }

    @Test
    public void gatewayPasswordAnsweredAfterTheDeviceListIsGoneIsDropped() throws Exception {
        newGatewayPasswordTyped();
        // meanwhile the gateway left the account, so the cloud answers code 0
        store.table(DeviceArea.TABLE).removeAll(rows("device_uid", GATEWAY));
        // The confirm is clicked on the dialog itself. MainDevicesFragment is then removed with
        // commitNow before settle, so the cloud's answer comes after the fragment is gone and
        // MainActivity must stay in front.
        phone.dialog().findViewById(R.id.custom_btn_ok).performClick();
        FragmentManager fragments = ((FragmentActivity) phone.front()).getSupportFragmentManager();
        FragmentTransaction leave = fragments.beginTransaction();
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof MainDevicesFragment) {
                leave.remove(fragment);
            }
        }
        leave.commitNow();
        phone.settle();
        assertTrue(phone.front() instanceof MainActivity);
    }

    @Test
    public void gatewaySettingsRenameGroupPlaceAndDelete() throws Exception {
        bound();
        phone.tap("setting");
        // The location, the group and the room are each changed in turn through their own dialog
        // or list.
        phone.tap("modify_location_layout");
        phone.type("edit_custom_content", "Hub");
        phone.tap("custom_btn_ok");
        phone.tap("modify_group_layout");
        phone.type("edit_custom_content", "Upstairs");
        phone.tap("custom_btn_ok");
        phone.tap("layout_device_pace");
        assertTrue(phone.until(() -> phone.texts().contains("Kitchen")));
        phone.tap("Kitchen");
        // The wait is on the stored zone because picking the room saves straight away; the idle
        // then lets the screen settle before back.
        assertTrue(phone.until(() -> "Kitchen".equals(rows("device_uid", GATEWAY).get(0).get("zone"))));
        phone.idle(300);
        phone.front().onBackPressed();
        // Back on the home tab, the group tag Upstairs is shown and the location name Hub replaces
        // Gateway, still followed by [1234].
        assertTrue(home("Upstairs", "Hub[1234]"));
        Map<String, Object> row = rows("device_uid", GATEWAY).get(0);
        assertEquals("Upstairs", row.get("tag"));
        assertEquals("Kitchen", row.get("zone"));

        phone.tap("setting");
        phone.tap("delete_layout");
        // Deleting removes the gateway from the screen and its row from the store.
        phone.tap("custom_btn_ok");
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity && !phone.texts().contains("Hub[1234]")));
        assertTrue(rows("device_uid", GATEWAY).isEmpty());
    }

    /** From a child's settings: its edit screen, the room and name typed, saved, and back at the settings. */
    private void renamedFromItsSettings(String room, String name) {
        // Ends with ChildDeviceSettingActivity in front, where the caller goes on.
        phone.tap("layout_modify_device");
        phone.tap("Room and name");
        phone.type("edit_custom_content", room);
        phone.type("edit_custom_content1", name);
        phone.tap("custom_btn_ok");
        phone.tap("tv_save_device");
        assertTrue(phone.until(() -> phone.front() instanceof ChildDeviceSettingActivity));
    }

    @Test
    public void childSettingsRenamePlaceModifyAndDelete() throws Exception {
        bound();
        pair("Smart socket", 14, "Hall", "Socket");
        phone.tap("tv_add_device");
        assertTrue(home("Hall-Socket"));
        phone.tap("Hall-Socket");
        // toolbar_subtitle opens the child's settings from its own screen.
        phone.tap("toolbar_subtitle");
        phone.tap("layout_device_name");
        phone.type("edit_custom_content", "Plug");
        phone.tap("custom_btn_ok");
        phone.tap("layout_device_pace");
        assertTrue(phone.until(() -> phone.texts().contains("Study")));
        phone.tap("Study");
        // 14000001 is the uid under which the paired socket is stored.
        assertTrue(phone.until(() -> "Study".equals(rows("device_uid", "14000001").get(0).get("zone"))));
        assertEquals("Plug", rows("device_uid", "14000001").get(0).get("device_name"));

        renamedFromItsSettings("Bed", "Fan");
        phone.front().onBackPressed();
        phone.settle();
        phone.front().onBackPressed();
        // The store keeps Bed-Fan, while the home tab shows BedFan without the dash.
        assertTrue(home("BedFan"));
        assertEquals("Bed-Fan", rows("device_uid", "14000001").get(0).get("device_name"));

        phone.tap("BedFan");
        phone.tap("toolbar_subtitle");
        phone.tap("layout_device_delete");
        phone.tap("custom_btn_ok");
        assertTrue(phone.until(() -> phone.front() instanceof MainActivity && !phone.texts().contains("BedFan")));
        assertTrue(rows("device_uid", "14000001").isEmpty());
    }

    @Test
    public void curtainRenamedFromItsSettingsStaysACurtainForTheVoiceAssistant() throws Exception {
        bound();
        pair("Curtain", 19, "Bed", "Curtain");
        phone.tap("tv_add_device");
        assertTrue(home("Bed-Curtain"));
        phone.tap("Bed-Curtain");
        // Waits for the curtain screen's dialog to close before its settings are opened.
        assertTrue(phone.until(() -> phone.dialog() == null));
        phone.tap("sub_title_view");
        renamedFromItsSettings("Hall", "Blind");
        // The ali_obj row follows the rename to Hall-Blind and keeps device_type curtain.
        Map<String, Object> named = store.table("ali_obj").get(0);
        assertEquals("Hall-Blind", named.get("device_name"));
        assertEquals("curtain", named.get("device_type"));
    }
}
