/*
 * Logs a phone in with one registered gateway, cuts the network, powers the gateway on while
 * offline and checks that the home tab's status shows the online string only after Wi-Fi returns.
 * state() reads that status from the phone's visible texts. tearDown closes the phone and resets
 * CloudApiServer and XCloud so later tests start fresh.
 */
package com.velrovel.commom.service;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.example.DDlibs.smarthhomedemo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.cloud.CloudApiServer;
import standin.host.Phone;
import standin.host.SignedIn;
import standin.xlink.XCloud;

/** The phone's network comes back: P2PCallbackService logs in to the device cloud again and the home tab's gateway states follow. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeJobTest {
    private static final String UID = "40001234";
    private final Phone phone = new Phone();

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
        XCloud.reset();
    }

    private String state() {
        List<String> texts = phone.texts();
        // The status is taken to be the visible text right after the gateway's "Home[1234]" label.
        return texts.get(texts.indexOf("Home[1234]") + 1);
    }

    @Test
    public void gatewayThatCameOnWhileThePhoneWasOfflineShowsOnlineOnceTheNetworkIsBack() throws Exception {
        XCloud.reset();
        CloudApiServer.start();
        SignedIn.account(CloudApiServer.store(), "13900000001", "abc12345");
        SignedIn.gateway("13900000001", UID, "pass1234");
        // The gateway is powered off before login, so it can only come on while the phone is
        // offline.
        XCloud.get().find(UID).power(false);
        String online = RuntimeEnvironment.getApplication().getString(R.string.soket_online);

        SignedIn.logIn(phone, "13900000001", "abc12345");
        assertTrue(phone.until(() -> phone.texts().contains("Home[1234]")));
        phone.network("off");
        XCloud.get().find(UID).power(true);
        // After 2 s offline the status must still not read online, since the change happened while
        // the phone had no network.
        phone.idle(2000);
        assertNotEquals(online, state());
        phone.network("wifi");
        assertTrue(phone.until(() -> online.equals(state())));
    }
}
