/*
 * Checks how P2PCallbackService turns what the device cloud reports into EventBus events. setUp
 * starts the service through CloudEvents and powers the gateway on with the plain password "pwd".
 * Each test subscribes with that password, takes the success event and then drives one path:
 * online and offline status, a wrong password, a child device reply, gateway JSON, or LAN
 * discovery. cloud.next takes the oldest event of the asked type and fails after 5 s.
 */
package com.velrovel.commom.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.DDlibs.smarthhomedemo.event.HelloXLinkBus;
import com.example.DDlibs.smarthhomedemo.event.IPBus;
import com.example.DDlibs.smarthhomedemo.event.VersionBus;
import com.example.DDlibs.smarthhomedemo.event.XLinkSubscribeFailBus;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.bean.DeviceListBean;
import com.velrovel.commom.eventbus.ConnectStatuBus;
import com.velrovel.commom.eventbus.XLinkSubscribeSuccessBus;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.welroLix.util.XLinkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.xlink.XCloud;

@RunWith(RobolectricTestRunner.class)
public class P2PCallbackServiceTest {
    private static final String GATEWAY = "40001234";
    private CloudEvents cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudEvents().start();
        XCloud.get().powerOn(GATEWAY, "pwd");
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /**
     * Makes the shadow ConnectivityManager report a connected Wi-Fi network; only the first test
     * calls it, and only that test expects HelloXLinkBus.
     */
    private static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void subscribedGatewayComesOnlineAndGoesOffline() throws Exception {
        onWifi();
        XLinkHelperUtil.getInstance().subscribe(GATEWAY, "pwd");
        XLinkSubscribeSuccessBus subscribed = cloud.next(XLinkSubscribeSuccessBus.class);
        assertEquals(GATEWAY, subscribed.getProduct_uid());
        assertTrue(subscribed.getProduct_status());
        // on Wi-Fi the video screens hear which gateway is back
        assertEquals(GATEWAY, cloud.next(HelloXLinkBus.class).getGateway_uid());
        ConnectStatuBus online = cloud.next(ConnectStatuBus.class);
        assertEquals(GATEWAY, online.getDevice_uid());
        // getStatu is 1 once the gateway is online and 0 after it loses power.
        assertEquals(1, online.getStatu());

        // Cutting the gateway's power in XCloud is enough for the service to post a second
        // ConnectStatuBus, now with status 0.
        XCloud.get().gateway(GATEWAY).power(false);
        ConnectStatuBus offline = cloud.next(ConnectStatuBus.class);
        assertEquals(GATEWAY, offline.getDevice_uid());
        assertEquals(0, offline.getStatu());
    }

    @Test
    public void wrongGatewayPasswordFailsTheSubscription() throws Exception {
        XLinkHelperUtil.getInstance().subscribe(GATEWAY, "pwd");
        cloud.next(XLinkSubscribeSuccessBus.class);
        // A second subscription with "other" fails even though one with "pwd" already succeeded;
        // the fail event carries the gateway uid and a false status.
        XLinkHelperUtil.getInstance().subscribe(GATEWAY, "other");
        XLinkSubscribeFailBus failed = cloud.next(XLinkSubscribeFailBus.class);
        assertEquals(GATEWAY, failed.getProduct_uid());
        assertFalse(failed.isProduct_status());
    }

    @Test
    public void childFrameReachesTheBusAsIdAndSign() throws Exception {
        XLinkHelperUtil.getInstance().subscribe(GATEWAY, "pwd");
        cloud.next(XLinkSubscribeSuccessBus.class);
        // The switch reply arrives split into the child id and the sign, here "n1" for SWITCH_ONE
        // against "n2" for SWITCH_TWO in XLinkCommandTest.
        AllGoUtil.getInstance().openSwitch(GATEWAY, "140000007", AllGoUtil.SWITCH_ONE);
        XLinkTranslateDataBus reply = cloud.next(XLinkTranslateDataBus.class);
        assertEquals("140000007", reply.getId());
        assertEquals("n1", reply.getSign());
    }

    @Test
    public void gatewayJsonReachesTheGatewayEvents() throws Exception {
        XLinkHelperUtil.getInstance().subscribe(GATEWAY, "pwd");
        cloud.next(XLinkSubscribeSuccessBus.class);
        // One device-info request yields two events, IPBus with the gateway's IP and VersionBus,
        // and both carry the gateway uid.
        XLinkHelperUtil.getInstance().sendGetDeviceInfo(GATEWAY);
        IPBus ip = cloud.next(IPBus.class);
        assertEquals(GATEWAY, ip.getGateway_uid());
        assertEquals("127.0.0.1", ip.getIp());
        assertEquals(GATEWAY, cloud.next(VersionBus.class).getGateway_uid());
    }

    @Test
    public void lanDiscoveryListsTheGateway() throws Exception {
        XLinkHelperUtil.getInstance().subscribe(GATEWAY, "pwd");
        cloud.next(XLinkSubscribeSuccessBus.class);
        XLinkHelper.getIntance().broadcastOpenXLink();
        XLinkHelperUtil.getInstance().sendWifiSyncTime(RuntimeEnvironment.getApplication());
        // After the LAN broadcast and the Wi-Fi time sync, a DeviceListBean naming the gateway is
        // posted.
        assertEquals(GATEWAY, cloud.next(DeviceListBean.class).getDevice_id());
    }
}
