/*
 * Checks that SecurityDao keeps security devices grouped by openid. Lists inserted for two openids
 * are read back separately, and deleting by one openid leaves the other's rows.
 */
package com.example.DDlibs.smarthhomedemo.adb;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.example.DDlibs.smarthhomedemo.bean.SecurityDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecurityDaoTest {

    @Before
    public void setUp() {
        // SecurityDao is built with no context, so xUtils is set up with the Robolectric
        // application before each test and before any DAO call.
        x.Ext.init((Application) RuntimeEnvironment.getApplication());
    }

    private static SecurityDevice device(int id, String openid, String name) {
        SecurityDevice device = new SecurityDevice();
        device.setDevice_id(id);
        device.setOpenid(openid);
        device.setDevice_name(name);
        return device;
    }

    @Test
    public void keepsEachAccountsDevicesApart() {
        SecurityDao dao = new SecurityDao();
        // Three devices with distinct ids, two under the first openid and one under the second,
        // give the counts checked below.
        dao.insertList("alice", Arrays.asList(device(1, "alice", "door"), device(2, "alice", "smoke")));
        dao.insertList("bob", Arrays.asList(device(3, "bob", "window")));

        assertEquals(2, dao.getAllData("alice").size());
        List<SecurityDevice> bobs = dao.getAllData("bob");
        assertEquals(1, bobs.size());
        assertEquals("window", bobs.get(0).getDevice_name());

        // The first openid's count must drop to zero while the second's single row stays.
        dao.deleteAllByOpenId("alice");
        assertEquals(0, dao.getAllData("alice").size());
        assertEquals(1, dao.getAllData("bob").size());
    }
}
