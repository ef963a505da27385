/*
 * Covers sharing a gateway between two accounts through the app's screens, against CloudApiServer
 * and its Store. setUp creates the OWNER and FRIEND accounts with the same password, plus two of
 * the owner's devices under gateway 7: the gateway itself and a lamp. Each test either drives
 * Phone by view id, or first prepares server state by calling the API directly with SignedIn.as.
 * It then waits with phone.until and checks the store's "share" and "device" tables or the calls
 * it recorded. tearDown closes the phone before it stops the server.
 */
package com.example.DDlibs.smarthhomedemo.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.velrovel.commom.bean.IndexDeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudApiServer;
import standin.cloud.Store;
import standin.host.Phone;
import standin.host.SignedIn;

/** Sharing a gateway from one account to another, each side from its own screens. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    private static final String OWNER = "13900000001";
    private static final String FRIEND = "13900000002";
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh Phone.
     */
    private final Phone phone = new Phone();
    private Store store;

    @Before
    public void setUp() throws Exception {
        CloudApiServer.start();
        store = CloudApiServer.store();
        SignedIn.account(store, OWNER, "abc12345");
        SignedIn.account(store, FRIEND, "abc12345");
        device(1, 39, "Home gateway");
        device(2, 1, "Lamp");
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
    }

    /** A device of the owner's home list under gateway 7 (type 39 the gateway itself), in the group "Default". */
    private void device(int id, int type, String name) {
        // The type-39 row passes its own uid "40001234" where other rows pass "140000007".
        // gateway_id and tag are then put on the map that SignedIn.device returns.
        Map<String, Object> row = SignedIn.device(store, OWNER, "40001234", "", id, type == 39 ? "40001234" : "140000007", type, name);
        row.put("gateway_id", 7);
        row.put("tag", "Default");
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private IndexDeviceBean.ResultListBean bean(Map<String, Object> row) {
        // Round-trips a store row through JSON to get the bean that the screens take as their
        // RESULT_LISTBEAN extra.
        return JSON.parseObject(JSON.toJSONString(row), IndexDeviceBean.ResultListBean.class);
    }

    private List<Map<String, Object>> friendsDevices() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table("device")) {
            // The friend's rows are the ones whose openid is "o" plus the phone number, the same
            // form the share row's "to" holds.
            if (row.get("openid").equals("o" + FRIEND)) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void shareFromTheHomeListToARegisteredNumberOnly() {
        SignedIn.logIn(phone, OWNER, "abc12345");
        assertTrue(phone.until(() -> phone.texts().contains("Home gateway[1234]")));
        phone.tap("iv_share");
        assertTrue(phone.texts().contains("Home gateway"));
        phone.tap("check");
        // The unregistered number is tried first and the friend second, so only the second attempt
        // may add a share row.
        for (String number : new String[]{"13900000009", FRIEND}) {
            phone.tap("toolbar_subtitle");
            phone.tap("country_code_view");
            shadowOf((AlertDialog) phone.dialog()).clickOnItem(0); // the country list the screen loaded: 中国 +86
            phone.type("edit_custom_content", number);
            phone.tap("custom_btn_ok");
            assertTrue(phone.until(() -> ShadowToast.getTextOfLatestToast() != null));
            // The friend's success text comes from a resource. The other number's text is a fixed
            // literal.
            assertEquals(number.equals(FRIEND) ? text(R.string.setting_device_share_success) : "该用户未注册", ShadowToast.getTextOfLatestToast());
            // Resetting the toast makes the next iteration's until wait for a new toast, not the
            // last one.
            ShadowToast.reset();
        }
        // Only one share row exists after two attempts, and its phone keeps the "+86" the picked
        // country added.
        assertEquals(1, store.table("share").size());
        assertEquals("o" + FRIEND, store.table("share").get(0).get("to"));
        assertEquals("+86" + FRIEND, store.table("share").get(0).get("phone"));
    }

    @Test
    public void offerAcceptedUnderANameFromTheMeTab() throws Exception {
        // The offer is created straight through the API as the owner, so this test drives only the
        // friend's side.
        SignedIn.as(OWNER, "/authorized_api/v1/smarthome/shareSmarthome", "gateway_id=7&gateway_uid=40001234&phone=+86" + FRIEND);
        SignedIn.logIn(phone, FRIEND, "abc12345");
        phone.tap("item_me");
        phone.tap("layout_share");
        assertTrue(phone.until(() -> phone.texts().contains("Home gateway")));
        // Tapping the entry asks for a name. The typed "Friends" becomes the tag on the friend's
        // copies.
        phone.tap("adapter_index_role");
        phone.type("edit_custom_content", "Friends");
        phone.tap("custom_btn_ok");
        assertTrue(phone.until(() -> phone.texts().contains(text(R.string.accepted))));
        phone.front().onBackPressed();
        assertTrue(phone.until(() -> phone.texts().contains("Friends") && phone.texts().contains("Home gateway[1234]")));
        // Both of the owner's devices under gateway 7 show up for the friend, not just the gateway
        // row. The friend's first copy has master 0.
        assertEquals(2, friendsDevices().size());
        assertEquals("Friends", friendsDevices().get(0).get("tag"));
        assertEquals(0, friendsDevices().get(0).get("master"));
    }

    @Test
    public void cancelledShareLeavesTheOtherAccountsList() throws Exception {
        SignedIn.as(OWNER, "/authorized_api/v1/smarthome/shareSmarthome", "gateway_id=7&gateway_uid=40001234&phone=+86" + FRIEND);
        // The share is both offered and accepted through the API before any screen opens, which
        // the size check then confirms.
        SignedIn.as(FRIEND, "/authorized_api/v1/smarthome/acceptGateway", "tag=Friends&id=1&action=1");
        assertEquals(2, friendsDevices().size());
        SignedIn.logIn(phone, OWNER, "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareGateWayListActivity.class)
                .putExtra(BaseActivity.RESULT_LISTBEAN, bean(store.table("device").get(0)));
        phone.start(intent);
        // Keeps the first 3 and the last 4 digits: 13900000002 is shown as 139****0002.
        String shown = FRIEND.substring(0, 3) + "****" + FRIEND.substring(7);
        assertTrue(phone.until(() -> phone.texts().contains(shown)));
        phone.tap("adapter_index_role");
        phone.tap("custom_btn_ok");
        // Waiting for the masked number to leave the list comes before the store checks, so the
        // cancel request has been answered by then.
        assertTrue(phone.until(() -> !phone.texts().contains(shown)));
        assertTrue(friendsDevices().isEmpty());
        assertTrue(store.table("share").isEmpty());
    }

    @Test
    public void shareWithoutPickingACountryGoesToTheCodeShown() {
        SignedIn.logIn(phone, OWNER, "abc12345");
        // Counting earlier calls first means the wait detects the country request from this
        // screen, not one made during login.
        int asked = store.calls("/pp/country/country.json").size();
        phone.start(new Intent(RuntimeEnvironment.getApplication(), ShareGateWayListActivity.class)
                .putExtra(BaseActivity.RESULT_LISTBEAN, bean(store.table("device").get(0))));
        assertTrue(phone.until(() -> store.calls("/pp/country/country.json").size() > asked));
        phone.idle(1000); // the screen has read the stand-in's list (中国 +86 first)
        // a list that starts with another code, handed to the screen's reader as its xUtils callback does
        ReflectionHelpers.callInstanceMethod(phone.front(), "readContryCode", ReflectionHelpers.ClassParameter.from(String.class,
                "[{\"cn\":\"美国\",\"tel\":\"+1\"},{\"cn\":\"中国\",\"tel\":\"+86\"}]"));
        // The phone field is filled only after the injected list is read, so the shown label comes
        // from that list's first entry.
        phone.type("phone", "2025550123");
        assertTrue(phone.texts().toString(), phone.texts().contains("(美国)    +1"));
        phone.tap("to_share");
        assertTrue(phone.until(() -> !store.calls("/authorized_api/v1/smarthome/shareSmarthome").isEmpty()));
        // The number sent is the shown code followed by the typed digits: "+1" plus "2025550123".
        assertEquals("+12025550123", store.calls("/authorized_api/v1/smarthome/shareSmarthome").get(0).params.get("phone"));
    }
}
