/*
 * Drives the breaker screen of a bus device kept by a ChildOnLine home, whose store table
 * sub_device holds one map per sub-device. Each test seeds Hall through hallOpened, opens the
 * screen, acts through the Phone and then reads the table back to see what the screen saved.
 */
package com.example.DDlibs.smarthhomedemo.device.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.device.ChildOnLine;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.host.Phone;

@RunWith(RobolectricTestRunner.class)
public class Device485ActivityTest {
    private final Phone phone = new Phone();
    private ChildOnLine home;

    @Before
    public void setUp() throws Exception {
        // A new home is built for every test and stopped in tearDown after the phone is closed.
        home = new ChildOnLine("102000001", 102, 7, "");
    }

    @After
    public void tearDown() {
        phone.close();
        home.stop();
    }

    /** The breaker's sub-device "Hall" at address 1, with that extension, and its screen opened. */
    private void hallOpened(String extension) {
        // The row is added before open so the screen can find Hall; sub_extension goes in as the
        // exact JSON text the caller passes.
        Map<String, Object> hall = new HashMap<>();
        hall.put("id", 1);
        hall.put("device_id", 7);
        hall.put("sub_id", 1);
        hall.put("sub_name", "Hall");
        hall.put("sub_extension", extension);
        home.store.table("sub_device").add(hall);
        home.open(phone, Device485Activity.class);
    }

    @Test
    public void addsABreakerShowsItsReadingsRenamesAndDeletesIt() {
        hallOpened("{\"maxV\":250}");
        // Hall is read at its address, where the bus's breaker sits
        assertTrue(phone.until(() -> phone.texts().contains("220V  5A  1100W  0kWh")));
        phone.tap("sub_title_view");
        phone.tap("Add device");
        assertTrue(phone.until(() -> phone.front() instanceof AddDeviceChild485Activity));
        phone.type("device_name", "Kitchen");
        phone.type("device_maxv", "260");
        phone.type("device_minv", "180");
        phone.type("device_maxa", "50");
        phone.type("device_mina", "1");
        phone.tap("tv_save_device");
        // the breaker the scan finds takes the address after Hall's, given by the cloud
        assertTrue(phone.until(() -> phone.front() instanceof Device485Activity && phone.texts().contains("Kitchen")));
        assertEquals(2, home.store.table("sub_device").get(1).get("sub_id"));

        phone.tap("Kitchen");
        phone.type("device_name", "Oven");
        phone.tap("confirm");
        assertTrue(phone.until(() -> phone.texts().contains("Oven")));
        assertEquals("Oven", home.store.table("sub_device").get(1).get("sub_name"));

        phone.tap("Oven");
        phone.tap("delete");
        ((CustomDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // Only Hall's row may remain, so a size of 1 means the renamed breaker's row is gone.
        assertTrue(phone.until(() -> home.store.table("sub_device").size() == 1 && !phone.texts().contains("Oven")));
    }

    @Test
    public void turningOnlyTheAutoSwitchOnIsSaved() {
        hallOpened("{\"maxV\":250,\"minV\":180,\"maxA\":50,\"minA\":1,\"auto\":0}");
        assertTrue(phone.until(() -> phone.texts().contains("Hall")));
        phone.tap("Hall");
        phone.tap("switch_btn");
        phone.tap("confirm");
        // Only auto changes, from 0 to 1. The test waits on the stored JSON because the save
        // reaches the store some time after the tap.
        assertTrue(phone.until(() -> JSON.parseObject((String) home.store.table("sub_device").get(0).get("sub_extension")).getIntValue("auto") == 1));
    }
}
