/*
 * Checks that IndexDao keeps devices and scenes per account name in one Robolectric application.
 * Two accounts may reuse the same device uid or scene id without overwriting each other. Reads, a
 * scene update and a per-account delete each touch only the named account's rows.
 */
package com.example.DDlibs.smarthhomedemo.adb;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.velrovel.commom.bean.IndexDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexDaoTest {
    /**
     * The Robolectric application, passed as the context to every static IndexDao call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets only the uid, type code and name that the assertions read; every other field keeps the
     * bean's default.
     */
    private static IndexDeviceBean.ResultListBean device(String uid, int type, String name) {
        IndexDeviceBean.ResultListBean device = new IndexDeviceBean.ResultListBean();
        device.setDevice_uid(uid);
        device.setDtype_code(type);
        device.setDevice_name(name);
        return device;
    }

    private static MainIndexSceneBean scene(int id, String name) {
        MainIndexSceneBean scene = new MainIndexSceneBean();
        scene.setId(id);
        scene.setScene_name(name);
        return scene;
    }

    @Test
    public void keepsEachAccountsDevicesAndScenesApartAndGivesThemBack() {
        // The uid "s1" goes in under both accounts with different names, so the reads below show
        // rows are keyed by account as well as by uid.
        IndexDao.insertData(app, "alice", Arrays.asList(device("s1", 14, "socket"), device("g1", 39, "gateway")));
        IndexDao.insertData(app, "bob", Arrays.asList(device("s1", 14, "bob's socket")));
        IndexDao.insertSceneData(app, "alice", Arrays.asList(scene(1, "home"), scene(2, "away")));
        IndexDao.insertSceneData(app, "bob", Arrays.asList(scene(1, "sleep")));

        List<IndexDeviceBean.ResultListBean> alices = IndexDao.queryAll(app, "alice");
        assertEquals(2, alices.size());
        // The socket was inserted before the gateway yet is not at index 0, so queryAll does not
        // return rows in insertion order.
        assertEquals("gateway", alices.get(0).getDevice_name()); // gateways come first
        assertEquals("bob's socket", IndexDao.queryAll(app, "bob").get(0).getDevice_name());
        assertEquals(2, IndexDao.querySceneAll(app, "alice").size());
        assertEquals("sleep", IndexDao.querySceneAll(app, "bob").get(0).getScene_name());

        // Only the account and a scene with id 1 are given; the last assertion shows the second
        // account's scene name was replaced, matched by account and id.
        IndexDao.updateSceneData(app, "bob", scene(1, "night"));
        // Runs after the update, so the checks below show that deleting one account leaves the
        // other account's device and its edited scene in place.
        IndexDao.deleteAllByOne(app, "alice");
        assertEquals(0, IndexDao.queryAll(app, "alice").size());
        assertEquals(1, IndexDao.queryAll(app, "bob").size());
        assertEquals("night", IndexDao.querySceneAll(app, "bob").get(0).getScene_name());
    }
}
