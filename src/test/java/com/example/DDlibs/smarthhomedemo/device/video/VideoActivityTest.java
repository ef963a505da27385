package com.example.DDlibs.smarthhomedemo.device.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.utils.FileUtils;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.weldevo.demo.BridgeService;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.cloud.CloudApiServer;
import vstc2.nativecaller.NativeCaller;

@RunWith(RobolectricTestRunner.class)
// The frames are RGB_565 bitmaps, which only the native graphics mode fills.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoActivityTest {
    private static final String DID = "VSTA-123456-ABCDE";

    @Before
    public void setUp() throws Exception {
        CloudApiServer.start();
        NativeCaller.Init();
        Robolectric.setupService(BridgeService.class);
    }

    @After
    public void tearDown() {
        CloudApiServer.stop();
    }

    @Test
    public void showsTheCameraAndKeepsItsSnapshot() {
        IndexDeviceBean.ResultListBean camera = new IndexDeviceBean.ResultListBean();
        camera.setDevice_uid(DID);
        camera.setAccess_pwd(NativeCaller.DEFAULT_PASSWORD);
        camera.setDtype_code(2001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra(BaseActivity.RESULT_LISTBEAN, camera);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(((ImageView) activity.findViewById(R.id.vedioview)).getDrawable());
        activity.findViewById(R.id.ptz_take_photos).performClick();
        assertTrue(new File(FileUtils.SDPATH + DID + ".jpg").isFile());
    }
}
