/*
 * Plays one recorded file from a gateway's SD card. onInitView reads the gateway id, file name and
 * device name from the launch intent and finds views; which views exist differs between the two
 * layouts chosen by CommonUtil.isScreenChange. XLinkBus registers this activity as both
 * XLinkHelper media callbacks, greets the gateway and opens two read sessions on the same file,
 * one per file type; close later releases both handles. EventBus events for a deleted device or
 * gateway close and finish the screen, a HelloXLinkBus reopens the sessions, and network and back
 * events are handed to the base class.
 */
package com.example.DDlibs.smarthhomedemo.device.video.videotape;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseSDCardVideoActivity;
import com.example.DDlibs.smarthhomedemo.event.BackBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteGatewayBus;
import com.example.DDlibs.smarthhomedemo.event.HelloXLinkBus;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;
import com.microembed.displaymodule.DisplayManagerView;
import com.velrovel.commom.eventbus.NetWorks;
import com.velrovel.commom.utils.LogUtil;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoSDCardActivity extends BaseSDCardVideoActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_video_sdcard);
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the callbacks set in XLinkBus so the XLinkHelper singleton no longer points at
        // this finished activity.
        XLinkHelper.getIntance().setMediaCallBack(null);
        XLinkHelper.getIntance().setCdkMediaCallBack(null);
    }

    @Override
    protected void onInitView() {


        online = "1";
        gateway_uid = getIntent().getStringExtra("gateway_uid");

        fileName = getIntent().getStringExtra("filename");
        gateway_name = getIntent().getStringExtra("name");


        // When l_type is true, back turns the screen to portrait instead of closing; the other
        // layout provides the name label, the full-screen button and tv_shot.
        if (CommonUtil.isScreenChange(this)) {
            l_type = true;
            btn_back = (ImageButton) findViewById(R.id.btn_back);
            btn_back.setOnClickListener(this);
        } else {
            l_type = false;
            tv_video_name = (TextView) findViewById(R.id.tv_video_name);
            tv_video_name.setText(gateway_name);
            btn_screen = (ImageButton) findViewById(R.id.btn_screen);
            btn_screen.setOnClickListener(this);

            real_includevideo = (RelativeLayout) findViewById(R.id.real_includevideo);

            tv_shot = (ImageView) findViewById(R.id.tv_shot);
        }

        iv_alarm_video_bg = (ImageView) findViewById(R.id.iv_alarm_video_bg);
        ll_statu = (LinearLayout) findViewById(R.id.ll_statu);
        ll_bofang = (LinearLayout) findViewById(R.id.ll_bofang);
        ll_bofang.setOnClickListener(this);

        tv_errorTips = (TextView) findViewById(R.id.error_tips);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        ll_network = (LinearLayout) findViewById(R.id.ll_network);

        ivLoading = (ImageView) findViewById(R.id.home_loading);
        frameAnim = (AnimationDrawable) ivLoading.getBackground();
        frameAnim.start();

        mSurfaceView = (DisplayManagerView) findViewById(R.id.avm_video);
        // A single display pane, set as exclusive.
        mSurfaceView.setDisplayNum(1);
        mSurfaceView.setLayout(1);
        mSurfaceView.setExclusive(true);

        // tv_shot is only looked up when l_type is false, so it can be null here.
        if (tv_shot != null) tv_shot.setOnClickListener(this);
    }

    @Override
    protected void XLinkBus() {
        changeState(loading);
        XLinkHelper.getIntance().setMediaCallBack(this);
        XLinkHelper.getIntance().setCdkMediaCallBack(this);
        XLinkHelper.getIntance().helloXLink(gateway_uid);
        // Both sessions open the same file for reading and differ only in file type; each handle
        // must be closed with its matching type, as close does.
        mediaResult = XLinkHelper.getIntance().openMediaSessionByFile(
                gateway_uid, fileName,
                Constant._XCLOUDRES_FILE_VODVIDEO,
                Constant._XLOUDRES_OPT_READ);
        videoResult = XLinkHelper.getIntance().openMediaSessionByFile(
                gateway_uid, fileName,
                Constant._XCLOUDRES_FILE_VIDEO,
                Constant._XLOUDRES_OPT_READ);
        LogUtil.e("》》》》》》》》》》》》打开file会话", mediaResult + "Constant._XCLOUDRES_FILE_VODVIDEO");


        XLinkHelper.getIntance().initMediaPlayer(nWidth, nHeight);
    }

    @Override
    protected void close() {
        XLinkHelper.getIntance().destoryWork();
        XLinkHelper.getIntance().closedMediaSessionByFile(mediaResult, Constant._XCLOUDRES_FILE_VODVIDEO);
        XLinkHelper.getIntance().closedMediaSessionByFile(videoResult, Constant._XCLOUDRES_FILE_VIDEO);
        LogUtil.e("》》》》》》》》》》》》关闭file会话", mediaResult + "Constant.HIDEOVIDEO");
    }

    @Override
    protected void onDefrrenet() {
        // The onEvent handlers below receive nothing until this registration runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onConfigurationView() {
        setContentView(R.layout.activity_video_sdcard);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus deleteChildDeviceBus) {
        // Any deletion event closes this player, whichever device or gateway it names.
        if (null == deleteChildDeviceBus) {
            return;
        } else {
            close();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteGatewayBus deleteGatewayBus) {
        if (null == deleteGatewayBus) {
            return;
        } else {
            close();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackBus backBus) {
        dealBfBack(backBus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HelloXLinkBus helloXLinkBus) {
        if (null == helloXLinkBus) {
            return;
        }
        // The old sessions are closed before XLinkBus opens new ones, so their handles are
        // released first.
        close();
        XLinkBus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_bofang) {
            // Tapping the play overlay is refused with a toast when offline, and it also stops
            // here when play4G returns false.
            if (!isOnline()) {
                showToast(getResources().getString(R.string.video_offline_tips));
                return;
            }
            if (!play4G()) {
                return;
            }
            // The overlay hides itself and the playback flags are reset; this branch sends no new
            // request of its own.
            v.setVisibility(View.GONE);
            changeState(loading);
            VideoInited = false;
            isVisible = false;
        } else if (id == R.id.btn_back) {
            if (l_type) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                close();
                finish();
            }
        } else if (id == R.id.btn_screen) {
            setLand();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (l_type) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Returning without calling super skips the default back handling, so the activity
                // stays open and only rotates.
                return false;
            } else {
                // Sessions are closed before finish, and execution then falls through to super for
                // the normal back handling.
                close();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorks networks) {
        netWork(networks);
    }



    /**
     * These extra keys must match the ones onInitView reads.
     */
    public static void launch(Context context, String gateway_uid, String fileName, String deviceName) {
        Intent intent = new Intent(context, VideoSDCardActivity.class);
        intent.putExtra("gateway_uid", gateway_uid);
        intent.putExtra("filename", fileName);
        intent.putExtra("name", deviceName);
        context.startActivity(intent);
    }

}
