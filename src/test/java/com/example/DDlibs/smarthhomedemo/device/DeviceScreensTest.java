/*
 * Opens each device screen with a hand-built ResultListBean, drives its controls, and checks three
 * places: the screen's text, the device state held by the XCloud gateway, and the rows the
 * signed-in Store records. Setup signs in, powers on and subscribes one gateway, waits for the
 * subscribe event, and marks the gateway on line in MainDevicesFragment.gateMap before any screen
 * opens. phone.until waits for a condition and reports whether it came true, while phone.idle lets
 * a set time pass.
 */
package com.example.DDlibs.smarthhomedemo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.device.curtain.CurtainsActivity;
import com.example.DDlibs.smarthhomedemo.device.lemp.ColorLempActivity;
import com.example.DDlibs.smarthhomedemo.device.lemp.CommonLempActivity;
import com.example.DDlibs.smarthhomedemo.device.socket.SocketActivity;
import com.example.DDlibs.smarthhomedemo.device.tempandhumi.TemperatureAndHumiditysensorActivity;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.eventbus.XLinkSubscribeSuccessBus;
import com.velrovel.commom.service.CloudEvents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.cloud.CloudApiServer;
import standin.cloud.CloudSession;
import standin.cloud.Store;
import standin.host.Phone;
import standin.xlink.XCloud;

/** Each device screen, opened with its bean as GateWayAdapter opens it, commands the gateway and shows what comes back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    /**
     * Shared gateway uid for the power-on, the subscription and every bean built in open.
     */
    private static final String GATEWAY = "39000001";
    private CloudEvents cloud;
    private Store store;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        store = CloudSession.signIn("o13900000001");
        cloud = new CloudEvents().start();
        XCloud.get().powerOn(GATEWAY, MD5Util.string2MD5("pwd"));
        XLinkHelperUtil.getInstance().subscribe(GATEWAY, MD5Util.string2MD5("pwd"));
        // Blocks until the subscribe success event arrives, so no test opens a screen before the
        // gateway subscription is in place.
        cloud.next(XLinkSubscribeSuccessBus.class);
        phone = new Phone();
        MainDevicesFragment.gateMap.put(GATEWAY, true);
    }

    @After
    public void tearDown() {
        // Closes the phone first, then the cloud event listener, then the API server.
        phone.close();
        cloud.stop();
        CloudApiServer.stop();
    }

    /**
     * Every device gets device_id 7 and the name "dev" plus its type code. That name is why the
     * record rows read "打开[dev14]" and "打开[dev19]到50%".
     */
    private Activity open(int type, String uid, Class<? extends Activity> screen) {
        IndexDeviceBean.ResultListBean bean = new IndexDeviceBean.ResultListBean();
        bean.setDtype_code(type);
        bean.setDevice_uid(uid);
        bean.setDevice_id(7);
        bean.setDevice_name("dev" + type);
        bean.setGateway_uid(GATEWAY);
        bean.setGateway_id(3);
        bean.setDstatus("1");
        return phone.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("resultListBean", bean));
    }

    /**
     * Looks the view up on the current front activity at each check, so it keeps working if the
     * front screen changes.
     */
    private boolean shows(int id, String text) {
        return phone.until(() -> text.equals(((TextView) phone.front().findViewById(id)).getText().toString()));
    }

    @Test
    public void socketSwitchesReadsBackAndSetsACountdown() {
        Activity socket = open(14, "140000007", SocketActivity.class);
        assertTrue(shows(R.id.socket_text, socket.getString(R.string.socket_close)));
        phone.tap("switch_btn");
        assertTrue(shows(R.id.socket_text, socket.getString(R.string.socket_open)));
        // A press at the socket itself, reported through the gateway, must override the screen's
        // last command and flip the label back to closed.
        XCloud.get().gateway(GATEWAY).press("140000007", "1");
        assertTrue(shows(R.id.socket_text, socket.getString(R.string.socket_close)));
        // The switch record is written asynchronously, so the test waits for the table to fill
        // before reading row 0.
        assertTrue(phone.until(() -> !store.table("record").isEmpty()));
        assertEquals("打开[dev14]", store.table("record").get(0).get("content"));

        phone.tap("countdown_btn");
        // Confirming the countdown without changing it should return to the socket screen and
        // store a delay_task whose hour is 8.
        phone.tap("buttom");
        assertTrue(phone.until(() -> phone.front() == socket));
        List<Map<String, Object>> tasks = store.table("receptacle_task");
        assertEquals("delay_task", tasks.get(0).get("operation_type"));
        assertEquals(8, tasks.get(0).get("hour"));
    }

    @Test
    public void socketCachedOffIsToldToOpenWhenNoReportCame() {
        Activity socket = open(14, "140000008", SocketActivity.class);
        assertTrue(shows(R.id.socket_text, socket.getString(R.string.socket_close)));
        phone.back(); // the screen keeps "off" for its next opening
        // With the gateway powered off, the reopened screen's state query gets no reply, so the
        // screen can only use the off state it kept.
        XCloud.get().gateway(GATEWAY).power(false);
        open(14, "140000008", SocketActivity.class);
        phone.idle(1000); // the state query goes unanswered and the countdown ends
        // Power comes back before the tap. Because the kept state is off, the switch must send
        // open, which shows as one gang on.
        XCloud.get().gateway(GATEWAY).power(true);
        phone.tap("switch_btn");
        assertTrue(phone.until(() -> XCloud.get().gateway(GATEWAY).gangs("140000008") == 1));
    }

    @Test
    public void plainLampSwitchesOnAndOff() {
        open(13, "620000006", CommonLempActivity.class);
        // On this plain lamp, lemp_btn1 turns it on (gangs 1) and lemp_btn3 turns it off (gangs
        // 0).
        phone.tap("lemp_btn1");
        assertTrue(phone.until(() -> XCloud.get().gateway(GATEWAY).gangs("620000006") == 1));
        phone.tap("lemp_btn3");
        assertTrue(phone.until(() -> XCloud.get().gateway(GATEWAY).gangs("620000006") == 0));
    }

    @Test
    public void colourLampTakesItsSavedChannelsThenSwitchesAndFades() {
        Map<String, Object> saved = new HashMap<>(Map.of("device_id", 7, "d0", "0", "d1", "31", "d2_c", "0", "d3_w", "64"));
        saved.putAll(Map.of("d4_r", "255", "d5_g", "128", "d6_b", "0"));
        store.table("light_rgb").add(saved);
        open(13, "13000005", ColorLempActivity.class);
        assertTrue(phone.until(() -> XCloud.get().gateway(GATEWAY).state("13000005").contains("channels [0, 31, 0, 64, 255, 128, 0]")));
        assertEquals(1, XCloud.get().gateway(GATEWAY).gangs("13000005"));
        phone.tap("lemp_btn3");
        assertTrue(phone.until(() -> XCloud.get().gateway(GATEWAY).gangs("13000005") == 0));
        // Sliding progressFade to 50 should reach the gateway as the fade state checked below.
        phone.slide("progressFade", 50);
        assertTrue(phone.until(() -> XCloud.get().gateway(GATEWAY).state("13000005").contains("fade 15/0")));
    }

    @Test
    public void curtainIsCalibratedThenMovedToAChosenPercent() {
        Activity curtain = open(19, "190000003", CurtainsActivity.class);
        SeekBar bar = curtain.findViewById(R.id.seekBar);
        // a new curtain reports 110: the calibration runs and ends fully open
        assertTrue(phone.until(() -> bar.getProgress() == 100));
        // The calibration dialog must be gone before the half-open tap, or the tap would not reach
        // the screen.
        assertTrue(phone.until(() -> phone.dialog() == null));
        phone.tap("curtain_half_open");
        assertTrue(phone.until(() -> bar.getProgress() == 50));
        assertTrue(phone.until(() -> !store.table("record").isEmpty()));
        assertEquals("打开[dev19]到50%", store.table("record").get(0).get("content"));
        // a percent that is also a mode code (3 = half open) still goes as a percent
        phone.slide("seekBar", 3);
        // After the idle the bar must still read 3, so the value was not taken as a mode code that
        // moves the curtain somewhere else.
        phone.idle(300);
        assertEquals(3, bar.getProgress());
        // A position the curtain reports itself ("70%") also moves the bar.
        XCloud.get().gateway(GATEWAY).press("190000003", "70%");
        assertTrue(phone.until(() -> bar.getProgress() == 70));
        // reversed from its settings
        phone.tap("sub_title_view");
        phone.tap("layout_curtain_device");
        phone.idle(300);
        assertEquals(curtain.getString(R.string.setting_curtain_device_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void temperatureAndHumidityAsTheGatewayReportsThem() {
        open(17, "170000004", TemperatureAndHumiditysensorActivity.class);
        // Gives the sensor report time to arrive before the labels are read. The test expects
        // humidity as "45.0%" and temperature as "21.5℃", each with one decimal place.
        phone.idle(1500);
        assertTrue(shows(R.id.tv_humiti, "45.0%"));
        assertTrue(shows(R.id.tv_temp, "21.5℃"));
        assertEquals(View.VISIBLE, phone.front().findViewById(R.id.tv_temp).getVisibility());
    }
}
