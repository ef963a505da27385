/*
 * Checks how the camera SDK's answers reach the app through BridgeService: the connection
 * statuses, the user parameters and a transfer message's flow info each go to the hook set for
 * them, and the live-camera event goes out on the EventBus. Every answer is added to one static
 * list, so a single assertion sequence pins both the content and the order of all seven answers.
 */
package com.weldevo.demo;

import static org.junit.Assert.assertEquals;

import com.example.DDlibs.smarthhomedemo.bean.CameraLive;
import com.weldevo.demo.utils.MyStringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.NativeCaller;

/**
 * The camera SDK answers the service by method name; the service hands each answer to the screen
 * that registered for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeServiceTest {

    private static final String DID = "ABCD-123456-EFGHI";
    /**
     * Static so that the static nested subscriber can reach it; tearDown clears it, since it
     * outlives each test instance.
     */
    private static final List<String> got = new ArrayList<>();
    private final Live live = new Live();

    public static class Live {
        @Subscribe
        public void onEvent(CameraLive camera) {
            got.add("live " + camera.getCameraId());
        }
    }

    /**
     * Unregisters the subscriber and nulls BridgeService's static hooks, so no later test gets
     * answers meant for this one.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(live);
        BridgeService.setIpcamClientInterface(null);
        BridgeService.mflowinfoInterface = null;
        got.clear();
    }

    @Test
    public void connectionStatusesReachTheAddCameraScreenAndOnlineAnnouncesTheCamera() {
        Robolectric.setupService(BridgeService.class);
        EventBus.getDefault().register(live);
        BridgeService.setIpcamClientInterface(new BridgeService.IpcamClientInterface() {
            public void BSMsgNotifyData(String did, int type, int param) {
                got.add(did + " " + type + ":" + param);
            }

            public void BSSnapshotNotify(String did, byte[] bImage, int len) {
            }

            public void callBackUserParams(String did, String u1, String p1, String u2, String p2, String u3, String p3) {
                got.add("users " + u3 + "/" + p3);
            }

            public void CameraStatus(String did, int status) {
            }
        });
        // Keeps only what MyStringUtils.spitValue returns for the key "operator=" from the flow
        // info.
        BridgeService.mflowinfoInterface = (did, info) -> got.add("operator " + MyStringUtils.spitValue(info, "operator="));
        NativeCaller.Init();

        NativeCaller.StartPPPP(DID, "admin", "wrong");
        NativeCaller.StartPPPP(DID, "admin", NativeCaller.DEFAULT_PASSWORD);
        NativeCaller.PPPPGetSystemParams(DID, 4);
        NativeCaller.TransferMessage(DID, "trans_cmd_string.cgi?cmd=2138&command=0", 1);

        // The wrong password gives two statuses ending in 8, the right one two ending in 2, and
        // only then comes the live event.
        assertEquals(DID + " 0:0", got.get(0));
        assertEquals(DID + " 0:8", got.get(1));
        assertEquals(DID + " 0:0", got.get(2));
        assertEquals(DID + " 0:2", got.get(3));
        assertEquals("live " + DID, got.get(4));
        assertEquals("users admin/" + NativeCaller.DEFAULT_PASSWORD, got.get(5));
        // Any of 1, 2 or 3 passes, so the test does not depend on which operator value the SDK
        // reports.
        assertEquals(true, got.get(6).matches("operator [123]"));
        // Exactly seven entries: no extra status or callback came in.
        assertEquals(7, got.size());
    }
}
