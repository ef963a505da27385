/*
 * Drives the app's device command helpers against a gateway powered on in XCloud and checks the
 * replies that reach the EventBus. setUp starts the callback service through CloudEvents, powers
 * the gateway on with the MD5 of "old", subscribes with that digest and waits for the success
 * event, so every test starts from a subscribed gateway. Each command is followed by cloud.next
 * for its reply type. That call takes the oldest event of that type and fails after 5 s, so
 * replies must be read in the order their commands were sent.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.DDlibs.smarthhomedemo.event.SocketAddTaskXLinkBus;
import com.example.DDlibs.smarthhomedemo.event.SocketDelTaskXLinkBus;
import com.example.DDlibs.smarthhomedemo.event.XLinkSubscribeFailBus;
import com.velrovel.commom.eventbus.XLinkSubscribeSuccessBus;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.service.CloudEvents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.xlink.XCloud;

/** Device commands sent the app's way come back from the gateway as the replies the app parses. */
@RunWith(RobolectricTestRunner.class)
public class XLinkCommandTest {
    private static final String GATEWAY = "40001234";
    private static final String SOCKET = "140000007";
    private CloudEvents cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudEvents().start();
        // The gateway's password and the subscription digest must match;
        // newGatewayPasswordReplacesTheOldOne relies on this "old" password.
        XCloud.get().powerOn(GATEWAY, MD5Util.string2MD5("old"));
        XLinkHelperUtil.getInstance().subscribe(GATEWAY, MD5Util.string2MD5("old"));
        // Taking the success event here matters: next returns the oldest match, so a left-over one
        // would satisfy the final success check of newGatewayPasswordReplacesTheOldOne even if the
        // new password failed.
        cloud.next(XLinkSubscribeSuccessBus.class);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /**
     * Takes the next translated-data reply, checks that it came from the expected child id and
     * returns its sign for the caller to compare.
     */
    private String sign(String id) throws InterruptedException {
        XLinkTranslateDataBus reply = cloud.next(XLinkTranslateDataBus.class);
        assertEquals(id, reply.getId());
        return reply.getSign();
    }

    @Test
    public void socketAnswersOnOffAndItsState() throws Exception {
        AllGoUtil.getInstance().openSwitch(GATEWAY, SOCKET, AllGoUtil.SWITCH_TWO);
        assertEquals("n2", sign(SOCKET));
        AllGoUtil.getInstance().querySwitchState(GATEWAY, SOCKET);
        assertEquals("s2", sign(SOCKET));
        AllGoUtil.getInstance().closeSwitch(GATEWAY, SOCKET, AllGoUtil.SWITCH_TWO);
        assertEquals("f2", sign(SOCKET));
        // getState asks the child it is given
        AllGoUtil.getInstance().getState(GATEWAY, SOCKET, 1);
        assertEquals("s0", sign(SOCKET));
    }

    @Test
    public void registerModeReportsANewChild() throws Exception {
        AllGoUtil.getInstance().enterRegister(GATEWAY);
        // pair(14) makes the gateway report a newly joined child. Its id is read from that reply
        // rather than fixed, and only the presence of a "v" in its sign is checked.
        XCloud.get().find(GATEWAY).pair(14);
        XLinkTranslateDataBus child = cloud.next(XLinkTranslateDataBus.class);
        assertTrue(child.getSign().contains("v"));
        AllGoUtil.getInstance().queryDevice(GATEWAY, child.getId());
        // The queried child answers under the same id that the pairing reply gave.
        assertEquals("s0", sign(child.getId()));
    }

    @Test
    public void lockOpensOnlyWithAnAddedPassword() throws Exception {
        String lock = "410001369";
        HywaDoorUtil door = HywaDoorUtil.getInstance();
        // The reply's door value is split by getValue into fields. Field 0 must be the lock id and
        // field 1 "15", and the seventh space-separated token of field 3 must be "00".
        door.addPassWord(GATEWAY, lock, "123456", "1", "");
        String[] added = door.getValue(cloud.next(XLinkTranslateDataBus.class).getDoorValue());
        assertEquals(lock, added[0]);
        assertEquals("15", added[1]);
        assertEquals("00", added[3].split(" ")[6]);

        // "654321" was never added and gets "FE" in field 2. The added "123456" gets "30" in field
        // 1 and "00" in field 2.
        door.openDoor(GATEWAY, lock, "654321");
        assertEquals("FE", door.getValue(cloud.next(XLinkTranslateDataBus.class).getDoorValue())[2]);
        door.openDoor(GATEWAY, lock, "123456");
        String[] opened = door.getValue(cloud.next(XLinkTranslateDataBus.class).getDoorValue());
        assertEquals("30", opened[1]);
        assertEquals("00", opened[2]);
    }

    @Test
    public void socketTimerIsAddedAndDeleted() throws Exception {
        // The hour argument 7 must come back inside the para JSON of SocketAddTaskXLinkBus;
        // deleting timer 1 then yields SocketDelTaskXLinkBus for the same socket.
        XLinkHelperUtil.getInstance().addTimingTask(GATEWAY, SOCKET, 1, 1, 1, "1111100", 7, 30);
        SocketAddTaskXLinkBus added = cloud.next(SocketAddTaskXLinkBus.class);
        assertEquals(SOCKET, added.getDevice_id());
        assertTrue(added.getPara().contains("\"hour\":7"));
        XLinkHelperUtil.getInstance().delTimingTask(GATEWAY, SOCKET, 1);
        assertEquals(SOCKET, cloud.next(SocketDelTaskXLinkBus.class).getDevice_id());
    }

    @Test
    public void newGatewayPasswordReplacesTheOldOne() throws Exception {
        // sendModifyPwd takes the plain passwords while subscribe takes their string2MD5 digests.
        // After the change, the old digest gives XLinkSubscribeFailBus and the new one
        // XLinkSubscribeSuccessBus.
        XLinkHelperUtil.getInstance().sendModifyPwd(GATEWAY, "old", "new");
        XLinkHelperUtil.getInstance().subscribe(GATEWAY, MD5Util.string2MD5("old"));
        cloud.next(XLinkSubscribeFailBus.class);
        XLinkHelperUtil.getInstance().subscribe(GATEWAY, MD5Util.string2MD5("new"));
        cloud.next(XLinkSubscribeSuccessBus.class);
    }

    @Test
    public void deletingUser300RemovesItsPasswordNotUser44s() throws Exception {
        String lock = "410001369";
        HywaDoorUtil door = HywaDoorUtil.getInstance();
        // User n gets n as six zero-padded digits (user 44 gets "000044", user 300 gets "000300").
        // Each add reply is taken so none is left queued for the later next calls.
        for (int user = 1; user <= 300; user++) {
            door.addPassWord(GATEWAY, lock, String.format("%06d", user), "1", "");
            cloud.next(XLinkTranslateDataBus.class);
        }
        // Field 2 of the delete reply must be "00". 44 is 300 minus 256, so the two opens show
        // that deleting user 300 did not reach user 44 instead: 000300 now gets "FE" and 000044
        // still gets "00".
        door.deletePassword(GATEWAY, lock, "300", "00");
        assertEquals("00", door.getValue(cloud.next(XLinkTranslateDataBus.class).getDoorValue())[2]);

        door.openDoor(GATEWAY, lock, "000300");
        assertEquals("FE", door.getValue(cloud.next(XLinkTranslateDataBus.class).getDoorValue())[2]);
        door.openDoor(GATEWAY, lock, "000044");
        assertEquals("00", door.getValue(cloud.next(XLinkTranslateDataBus.class).getDoorValue())[2]);
    }
}
