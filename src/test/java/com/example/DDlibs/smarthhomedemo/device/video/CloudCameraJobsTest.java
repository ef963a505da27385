package com.example.DDlibs.smarthhomedemo.device.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.setting.VideoSettingActivity;
import com.example.DDlibs.smarthhomedemo.device.video.videotape.VideoHistoryActivity;
import com.example.DDlibs.smarthhomedemo.device.video.videotape.VideoSDCardActivity;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.service.P2PCallbackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.cloud.CloudApiServer;
import standin.host.Phone;
import standin.host.SignedIn;
import standin.xlink.CloudCamera;
import standin.xlink.XCloud;

/** The cloud camera's jobs (type 12, over the XLink stand-in's media sessions), from the logged-in app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudCameraJobsTest {
    private static final String UID = "600123456";
    private static final String BEAN = "{\"resultListBean\":{\"device_uid\":\"" + UID + "\",\"gateway_uid\":\"" + UID
            + "\",\"gateway_name\":\"Door\",\"access_pwd\":\"cam123\",\"dtype_code\":12,\"dstatus\":\"1\",\"master\":1}}";
    private final Phone phone = new Phone();
    private CloudCamera camera;

    @Before
    public void setUp() throws Exception {
        XCloud.reset();
        P2PCallbackService.isLoginSuccess = false;
        CloudApiServer.start();
        SignedIn.account(CloudApiServer.store(), "13900000001", "abc12345");
        SignedIn.logIn(phone, "13900000001", "abc12345");
        camera = CloudCamera.powerOn(UID, "cam123");
        assertTrue(phone.until(() -> P2PCallbackService.isLoginSuccess));
        // what the home list does for the camera's row
        XLinkHelperUtil.getInstance().subscribe(UID, "cam123");
    }

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
    }

    /** Plays (on mobile data the screen asks first) and waits for the picture. */
    private boolean playing() {
        if (phone.front().findViewById(R.id.ll_bofang).isShown()) {
            phone.tap("ll_bofang");
        }
        return phone.until(() -> phone.front().findViewById(R.id.iv_alarm_video_bg).getVisibility() == View.GONE);
    }

    @Test
    public void liveViewPlaysTurnsAndKeepsASnapshot() throws Exception {
        phone.open("device.video.Smarthome_ShakeHeadVideoActivity", BEAN);
        assertTrue(playing());
        phone.tap("control_left");
        phone.tap("control_up");
        assertTrue(phone.until(() -> camera.position()[0] == -5 && camera.position()[1] == 5));
        File shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/wlsq");
        int before = shots.exists() ? shots.list().length : 0;
        phone.tap("video_capture");
        assertEquals(before + 1, shots.list().length);
    }

    @Test
    public void recordingsOfTheDayListAndPlay() throws Exception {
        phone.open("device.video.Smarthome_VideoActivity", BEAN);
        phone.tap("video_sdcard");
        RecyclerView list = phone.front().findViewById(R.id.recycler_view);
        assertTrue(phone.until(() -> list.getAdapter().getItemCount() > 0));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(phone.texts().contains(today));
        assertTrue(phone.texts().contains("00:00  定时录像"));
        phone.tap("00:00");
        assertTrue(phone.front() instanceof VideoSDCardActivity);
        assertTrue(playing());
    }

    @Test
    public void sdCardIsErasedFromTheSettings() throws Exception {
        phone.open("device.video.Smarthome_VideoActivity", BEAN);
        phone.tap("ib_video_setting");
        assertTrue(phone.front() instanceof VideoSettingActivity);
        phone.idle(500);
        phone.tap("set_card");
        assertTrue(phone.texts().contains("8192 MB"));
        phone.tap("sdcard_delete");
        phone.tap("custom_btn_ok");
        assertTrue(phone.until(() -> camera.card().isEmpty()));
        assertTrue(phone.front() instanceof Smarthome_VideoActivity);
    }
}
