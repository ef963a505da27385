/*
 * Exercises the cloud camera from a logged-in app: live view with panning and a snapshot, the
 * SD-card recordings list and player, and the camera's settings. setUp resets XCloud, the cloud
 * API server, a static login flag and the app's device map. It then registers the camera as a
 * gateway of the account with a matching device row, powers the camera on, logs in and idles so
 * the home list can subscribe it. Tests read results from the CloudCamera handle (pan position and
 * card contents), from XCloud's count of open sessions, and from files written to external
 * storage.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.LoadActivity;
import com.example.DDlibs.smarthhomedemo.event.HelloXLinkBus;
import com.weldevo.demo.BridgeService;
import com.example.DDlibs.smarthhomedemo.common.setting.VideoSettingActivity;
import com.example.DDlibs.smarthhomedemo.device.video.videotape.VideoHistoryActivity;
import com.example.DDlibs.smarthhomedemo.device.video.videotape.VideoSDCardActivity;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.service.P2PCallbackService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import standin.cloud.CloudApiServer;
import standin.cloud.DeviceArea;
import standin.host.Phone;
import standin.host.SignedIn;
import standin.xlink.CloudCamera;
import standin.xlink.XCloud;

/** The cloud camera's jobs (type 12, over the XLink stand-in's media sessions), from the logged-in app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudCameraJobsTest {
    /**
     * The same uid is both device_uid and gateway_uid in the row built below, so the camera is its
     * own gateway.
     */
    private static final String UID = "600123456";
    /** Opened as the home list opens it, with the camera's row. */
    private static final String BEAN = "{\"resultListBean\":\"" + UID + "\"}";
    private final Phone phone = new Phone();
    private CloudCamera camera;

    @Before
    public void setUp() throws Exception {
        XCloud.reset();
        // The flag is a static field, so it outlives a test in the same process and is cleared
        // here before the next login.
        P2PCallbackService.isLoginSuccess = false;
        CloudApiServer.start();
        // a new start of the app: no devices known yet, no screen listening to the camera SDK
        LoadActivity.devices.clear();
        BridgeService.setIpcamClientInterface(null);
        String openid = SignedIn.account(CloudApiServer.store(), "13900000001", "abc12345");
        // a security camera (product 3011) powered on and on the account's home list
        DeviceArea.gateway(CloudApiServer.store(), UID, MD5Util.toMD5("cam123"), DDSmartConstants.SMART_ANFANG);
        // The same MD5 of cam123 is used for the gateway record, the powered-on camera and the
        // row's access_pwd.
        XCloud.get().powerOn(UID, MD5Util.toMD5("cam123"));
        camera = CloudCamera.of(UID);
        Map<String, Object> row = new HashMap<>();
        // fastjson parses the fixed fields into a map, which is copied into a HashMap so the uid,
        // password and openid can be added.
        row.putAll(JSON.parseObject("{\"id\":1,\"device_id\":1,\"gateway_id\":1,\"dtype_code\":12,\"gtype_code\":12,"
                + "\"product_id\":3011,\"device_name\":\"Door\",\"gateway_name\":\"Door\",\"master\":1,\"tag\":\"\"}"));
        row.put("device_uid", UID);
        row.put("gateway_uid", UID);
        row.put("access_pwd", MD5Util.toMD5("cam123"));
        // The openid ties the row to the account created above.
        row.put("openid", openid);
        CloudApiServer.store().table(DeviceArea.TABLE).add(row);
        SignedIn.logIn(phone, "13900000001", "abc12345");
        // the home list subscribes the camera once the device cloud has logged the app in
        phone.idle(1000);
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
    }

    /** Plays (on mobile data the screen asks first) and waits for the picture. */
    private boolean playing() {
        // The play prompt is tapped only when it is shown, so the helper works both when the
        // screen asks first and when it does not.
        if (phone.front().findViewById(R.id.ll_bofang).isShown()) {
            phone.tap("ll_bofang");
        }
        // The test treats playback as started once the background image is hidden. The helper
        // returns until's result, which is false if the image never hides.
        return phone.until(() -> phone.front().findViewById(R.id.iv_alarm_video_bg).getVisibility() == View.GONE);
    }

    @Test
    public void liveViewPlaysTurnsAndKeepsASnapshot() throws Exception {
        // the camera's own tile in its card on the home tab
        phone.tap("text_device_name");
        assertTrue(phone.front() instanceof Smarthome_ShakeHeadVideoActivity);
        assertTrue(playing());
        phone.tap("video_shake"); // the pan panel in place of the controls
        phone.tap("control_left");
        phone.tap("control_up");
        // Each arrow tap moves the camera by 5: left gives pan −5 and up gives tilt +5.
        assertTrue(phone.until(() -> camera.position()[0] == -5 && camera.position()[1] == 5));
        File shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/wlsq");
        // Files are counted before the capture so shots from earlier runs do not matter; a missing
        // folder counts as 0.
        int before = shots.exists() ? shots.list().length : 0;
        phone.tap("ib_back"); // the controls again
        phone.tap("video_capture");
        assertEquals(before + 1, shots.list().length);
    }

    @Test
    public void liveViewGreetedAgainKeepsOneSession() throws Exception {
        phone.tap("text_device_name");
        assertTrue(playing());
        // Posting HelloXLinkBus again while the picture plays must leave exactly one open session,
        // not a second one.
        EventBus.getDefault().post(new HelloXLinkBus());
        phone.idle(1000);
        assertEquals(1, XCloud.get().openSessions());
    }

    @Test
    public void recordingsOfTheDayListAndPlay() throws Exception {
        // The video screen is opened directly with BEAN, so no tap on the home list is needed.
        phone.open("device.video.Smarthome_VideoActivity", BEAN);
        phone.tap("video_sdcard");
        RecyclerView list = phone.front().findViewById(R.id.recycler_view);
        assertTrue(phone.until(() -> list.getAdapter().getItemCount() > 0));
        // Today's date is formatted with Locale.US, so the digits match the list whatever the
        // default locale is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(phone.texts().contains(today));
        assertTrue(phone.texts().contains("00:00  定时录像"));
        // Tapping the 00:00 start time of the row opens that recording in VideoSDCardActivity.
        phone.tap("00:00");
        assertTrue(phone.front() instanceof VideoSDCardActivity);
        assertTrue(playing());
    }

    @Test
    public void recordingGreetedAgainKeepsNoSessionOnceLeft() throws Exception {
        phone.open("device.video.Smarthome_VideoActivity", BEAN);
        phone.tap("video_sdcard");
        assertTrue(phone.until(() -> phone.texts().contains("00:00  定时录像")));
        phone.tap("00:00");
        assertTrue(playing());
        // the camera subscribed again on mobile data: each video screen reopens its sessions
        EventBus.getDefault().post(new HelloXLinkBus());
        phone.idle(1000);
        phone.back();
        assertTrue(phone.front() instanceof VideoHistoryActivity);
        // After back, no session is left open, even though the player reopened its sessions on the
        // second greeting.
        assertEquals(0, XCloud.get().openSessions());
    }

    @Test
    public void sdCardIsErasedFromTheSettings() throws Exception {
        phone.open("device.video.Smarthome_VideoActivity", BEAN);
        phone.tap("ib_video_setting");
        assertTrue(phone.front() instanceof VideoSettingActivity);
        // The short idle lets the settings screen load before the card entry is tapped.
        phone.idle(500);
        phone.tap("set_card");
        // 8192 MB is the card size the screen shows for this camera.
        assertTrue(phone.texts().contains("8192 MB"));
        phone.tap("sdcard_delete");
        phone.tap("custom_btn_ok");
        // The erase is confirmed with custom_btn_ok. The wait ends when the camera's card list is
        // empty, and the app is then back on the video screen.
        assertTrue(phone.until(() -> camera.card().isEmpty()));
        assertTrue(phone.front() instanceof Smarthome_VideoActivity);
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheWaitEnds() throws Exception {
        phone.open("device.video.Smarthome_VideoActivity", BEAN);
        phone.tap("ib_video_setting");
        phone.tap("set_pass");
        phone.type("edit_old_pwd", "000000");
        phone.type("edite_new_pwd", "cam99999");
        phone.tap("btn_next");
        // 000000 is not cam123, so the old password is refused with the toast text compared here.
        assertTrue(phone.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // No dialog is left, so the waiting dialog closed when the refusal came.
        assertNull(phone.dialog());
    }
}
