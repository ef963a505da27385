/*
 * Feeds gateway JSON reports to the GatewayMachine and Camera handlers and checks the events they
 * post on the default EventBus. The test registers itself as a subscriber, and its three onEvent
 * methods collect VersionBus, IPBus and Video5GWifiBus events into posted. It also checks that
 * ParseJsonUtil.parseJson gives null for text that is not a JSON object.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.DDlibs.smarthhomedemo.event.IPBus;
import com.example.DDlibs.smarthhomedemo.event.Video5GWifiBus;
import com.example.DDlibs.smarthhomedemo.event.VersionBus;
import com.example.DDlibs.smarthhomedemo.gateway.Camera;
import com.example.DDlibs.smarthhomedemo.gateway.GatewayMachine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Gateway JSON reports read through ParseJsonUtil by the handlers the service hands them to. */
@RunWith(RobolectricTestRunner.class)
public class ParseJsonUtilTest {

    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(VersionBus bus) {
        posted.add(bus);
    }

    @Subscribe
    public void onEvent(IPBus bus) {
        posted.add(bus);
    }

    @Subscribe
    public void onEvent(Video5GWifiBus bus) {
        posted.add(bus);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance off the shared default bus, so it does not collect
        // events from later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void gatewayReportPostsItsAddressAndVersion() {
        new GatewayMachine().dealAction("{\"msg_id\":123,\"msg_type\":\"report\",\"device_id\":\"131000001\",\"device_type\":39,"
                + "\"devices\":[{\"device_id\":\"131000001\",\"device_type\":39,\"services\":{"
                + "\"device_info\":{\"ip\":\"127.0.0.1\",\"mac\":\"A1B2\"},\"device_version\":{\"g_version\":\"2.1\"}}}]}");

        // The report must give exactly two events, one built from device_info and one from
        // device_version.
        assertEquals(2, posted.size());
        // The posting order isn't fixed by the test, so each event is checked by its type.
        for (Object event : posted) {
            if (event instanceof IPBus) {
                assertEquals("127.0.0.1", ((IPBus) event).getIp());
                assertEquals("131000001", ((IPBus) event).getGateway_uid());
            } else {
                assertEquals("2.1", ((VersionBus) event).getG_version());
                assertEquals("131000001", ((VersionBus) event).getGateway_uid());
            }
        }
    }

    @Test
    public void textServiceValueIsHandedOnAsItIs() {
        new Camera().dealAction("{\"device_id\":\"131000009\",\"device_type\":12,"
                + "\"devices\":[{\"device_id\":\"131000009\",\"device_type\":12,\"services\":{\"ssid\":\"home-5G\"}}]}");

        // A plain string service value such as "home-5G" is posted unchanged as the ssid.
        assertEquals(1, posted.size());
        assertEquals("home-5G", ((Video5GWifiBus) posted.get(0)).getSsid());
    }

    @Test
    public void textThatIsNoJsonObjectGivesNull() {
        // Both text that is not JSON and a JSON array give null.
        assertNull(ParseJsonUtil.parseJson("FD 01 02"));
        assertNull(ParseJsonUtil.parseJson("[1,2]"));
    }
}
