/*
 * Shows a live video feed from one gateway device and its controls, built on BaseVideoActivity,
 * which supplies the shared playback state, media session handles and helpers used here.
 * onInitView reads the gateway's fields from resultListBean. It then binds either the portrait or
 * the landscape set of views, recording which one in l_type, and later handlers check l_type
 * before touching views that only one orientation binds. Clicks, the talk button and the back key
 * drive XLinkHelper recording and media sessions, gated on isOnline and isVisible. EventBus events
 * from elsewhere in the app rename the view, update the zone, or close and finish the screen when
 * the device or gateway is deleted.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.BaseVideoActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.VideoSettingActivity;
import com.example.DDlibs.smarthhomedemo.customview.RecordButton;
import com.example.DDlibs.smarthhomedemo.customview.ToastView;
import com.example.DDlibs.smarthhomedemo.device.video.videotape.VideoHistoryActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.BackBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteGatewayBus;
import com.example.DDlibs.smarthhomedemo.event.HelloXLinkBus;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;
import com.example.DDlibs.smarthhomedemo.utils.PhotoUtils;
import com.microembed.displaymodule.DisplayManagerView;
import com.velrovel.commom.eventbus.NetWorks;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Smarthome_VideoActivity extends BaseVideoActivity implements View.OnClickListener {

    /**
     * Request code for the settings-style screen whose result may report that the device was
     * deleted.
     */
    private static final int DELRESULTCODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is installed before super.onCreate runs, so the view hierarchy already exists
        // for whatever the base setup does with it.
        setContentView(R.layout.activity_video_card);
        super.onCreate(savedInstanceState);
    }

    /**
     * Takes a color resource id. On API 21 and above, translucent bars are cleared and system bar
     * background drawing is enabled, which setStatusBarColor needs to take effect. Below API 21
     * the call does nothing.
     */
    public void setWindow(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(id));
        }
    }

    @Override
    protected void onInitView() {

        // When resultListBean is null, the gateway fields keep whatever values they already held.
        // Appending "" turns the gateway id into a String.
        if (resultListBean != null) {
            online = resultListBean.getDstatus();
            gateway_id = resultListBean.getGateway_id() + "";
            gateway_uid = resultListBean.getGateway_uid();
            gateway_name = resultListBean.getGateway_name();
            gateway_pwd = resultListBean.getAccess_pwd();
            master = resultListBean.getMaster();
        }
        //竖屏加载的控件
        if (!CommonUtil.isScreenChange(this)) {
            // l_type false marks portrait. btn_screen, tv_video_name and tv_highvideo are bound
            // only in this branch, so in landscape they stay unbound, which is why later uses are
            // guarded by !l_type.
            l_type = false;
            btn_screen = (ImageButton) findViewById(R.id.btn_screen);//放大全屏
            real_includevideo = (RelativeLayout) findViewById(R.id.real_includevideo);//横竖屏切换的时候获取父布局对象
            tv_video_name = (TextView) findViewById(R.id.tv_video_name);//名称
            tv_video_name.setText(gateway_name);
            ImageButton ib_left = (ImageButton) findViewById(R.id.ib_left);//返回主界面
            ib_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    finish();
                }
            });
            ImageButton ib_video_setting = (ImageButton) findViewById(R.id.ib_video_setting);//视频设置
            ib_video_setting.setOnClickListener(this);
            tv_highvideo = (TextView) findViewById(R.id.tv_highvideo);//分辨率
            ImageButton img_video_sdcard = (ImageButton) findViewById(R.id.video_sdcard);//重放
            img_video_sdcard.setOnClickListener(this);
        } else {
            // In landscape only the quality label and back button are bound; the back button
            // rotates to portrait rather than leaving.
            l_type = true;
            tv_hm = (TextView) findViewById(R.id.btn_HM);// 高标清
            btn_back = (ImageButton) findViewById(R.id.btn_back);
            btn_back.setOnClickListener(this);
            tv_hm.setOnClickListener(this);
        }
        //公共部分
        ImageButton video_capture = (ImageButton) findViewById(R.id.video_capture);                    // 拍照
        tv_shot = (ImageView) findViewById(R.id.tv_shot);                                            // 打开本地关闭本地声音
        iv_alarm_video_bg = (ImageView) findViewById(R.id.iv_alarm_video_bg);                            // 报警视频背景
        ll_statu = (LinearLayout) findViewById(R.id.ll_statu);                                    // 存放播放/loading/错误的父布局
        ll_bofang = (LinearLayout) findViewById(R.id.ll_bofang);                                    // 播放
        ll_bofang.setOnClickListener(this);

        tv_errorTips = (TextView) findViewById(R.id.error_tips);                                    // 错误提示

        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);                                    // loading动画
        ll_network = (LinearLayout) findViewById(R.id.ll_network);                                    // 网络
        ivLoading = (ImageView) findViewById(R.id.home_loading);                                    // 展示图片
        // The ImageView's background must be an AnimationDrawable in both layouts, or this cast
        // throws. The animation starts at once, before any playback state is chosen.
        frameAnim = (AnimationDrawable) ivLoading.getBackground();
        frameAnim.start();
        rt_tool_control = (ConstraintLayout) findViewById(R.id.rt_tool_control);                    // 视屏界面
        RecordButton recordButton = (RecordButton) findViewById(R.id.recording_video);                // 对讲按钮
        video_capture.setOnClickListener(this);
        // 初始化播放控件
        mSurfaceView = (DisplayManagerView) findViewById(R.id.avm_video);
        // One display pane is configured, in a one-pane layout, and set exclusive.
        mSurfaceView.setDisplayNum(1);
        mSurfaceView.setLayout(1);
        mSurfaceView.setExclusive(true);
        // The talk button gets a different flag and pair of pressed and unpressed images per
        // orientation.
        if (!CommonUtil.isScreenChange(this)) {
            recordButton.setButtonBg(true, R.mipmap.heng_icon_talk, R.mipmap.heng_icon_talk2);
        } else {
            recordButton.setButtonBg(false, R.mipmap.speak_landscape_default, R.mipmap.speak_landscape_pressed);
        }

        // 对讲按钮
        recordButton.setOnrecordListener(new RecordButton.OnRecordListener() {
            @Override
            public void onStartRecord() {
                // Talking needs the device online and isVisible false. isVisible is cleared when
                // the play button starts playback. Recording starts only if none is already
                // running, and it is given the current videoResult session handle.
                if (!isOnline()) {
                    showToast(getResources().getString(R.string.video_offline_tips));
                } else {
                    if (!isVisible) {
                        if (!XLinkHelper.getIntance().isRecord()) {
                            XLinkHelper.getIntance().startRecord(gateway_uid, videoResult);
                        }
                    }
                }
            }

            @Override
            public void onFinishedRecord() {
                if (isOnline()) {
                    if (!isVisible) {
                        // Releasing the button stops recording. If XLinkHelper reports no voice
                        // state, the media session is reopened and its new handle replaces
                        // videoResult, which later start and close calls use.
                        XLinkHelper.getIntance().stopRecord();
                        if (!XLinkHelper.getIntance().getVoiceState()) {
                            videoResult = XLinkHelper.getIntance().openMediaSession(gateway_uid, Constant.VIDEO, Constant._XLOUDRES_OPT_READ);
                        }
                    }
                }
            }
        });
        // 出现播放工具条
        mSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video toggles isTool and animates the control bar in or out to match
                // it.
                if (isTool) {
                    isTool = false;
                    setHideAnimation(rt_tool_control);
                } else {
                    isTool = true;
                    setShowAnimation(rt_tool_control);

                }
            }
        });

        if (!l_type) {
            btn_screen.setOnClickListener(this);
        }
        video_capture.setOnClickListener(this);
        tv_shot.setOnClickListener(this);               //开启关闭声音
        if (!l_type) {
            tv_highvideo.setOnClickListener(this);                  //4G极清 流畅 高清
        }
    }

    @Override
    protected void onDefrrenet() {
        // Subscribes this activity to the EventBus, which enables every @Subscribe method below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onConfigurationView() {
        // Reinstalls the layout. View references held from before this call point into the
        // replaced hierarchy until they are looked up again.
        setContentView(R.layout.activity_video_card);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackBus backBus) {
        dealBfBack(backBus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HelloXLinkBus helloXLinkBus) {
        if (helloXLinkBus == null) return;
        // The current session is closed before XLinkBus runs.
        close();
        XLinkBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus modifyChildDeviceBus) {
        if (modifyChildDeviceBus == null) return;
        if (!l_type) {
            // The name label exists only in portrait, so in landscape a rename event changes
            // nothing on screen.
            tv_video_name.setText(modifyChildDeviceBus.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus updatePostitionBus) {
        if (updatePostitionBus == null) return;
        // Unlike onInitView, this assumes resultListBean is non-null.
        resultListBean.setZone(updatePostitionBus.getZone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus deleteChildDeviceBus) {
        if (deleteChildDeviceBus == null) return;
        close();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteGatewayBus deleteGatewayBus) {
        if (deleteGatewayBus == null) return;
        close();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for DELRESULTCODE is examined, and with RESULT_OK the data Intent must
        // be non-null. A missing "isdel" extra reads as false, so the screen stays open. super is
        // called in every case.
        if (resultCode == Activity.RESULT_OK && requestCode == DELRESULTCODE) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                boolean isdel = extras.getBoolean("isdel");
                if (isdel) {
                    close();
                    finish();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_capture) {
            if (!isOnline()) {
                showToast(getResources().getString(R.string.video_offline_tips));
            } else {
                //拍照
                if (!isVisible) {
                    // The snapshot converts the current mediaBuffer to a bitmap, saves it under
                    // path, and then shows the success toast. It is skipped while isVisible is
                    // true.
                    PhotoUtils.saveImage(this, path, XLinkHelper.getIntance().byteBufferToBitmap(mediaBuffer));
                    ToastView.ToastView(Smarthome_VideoActivity.this, getResources().getString(R.string.video_photo_success));
                }
            }
        } else if (id == R.id.ll_bofang) {
            if (!isOnline()) {
                showToast(getResources().getString(R.string.video_offline_tips));
            } else {
                // If play4G returns false, nothing changes and the play button stays visible.
                // Otherwise the play button is hidden, the loading state is shown, and VideoInited
                // and isVisible are reset to false, which also re-enables snapshot and talk.
                if (!play4G()) return;
                v.setVisibility(View.GONE);
                changeState(loading);
                VideoInited = false;
                isVisible = false;
            }
        } else if (id == R.id.ib_video_setting) {
            BaseActivity.launch(this, resultListBean, VideoSettingActivity.class);
        } else if (id == R.id.btn_back) {
            if (l_type) {
                // btn_back is bound only in landscape, where it requests portrait instead of
                // closing.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                close();
                finish();
            }
        } else if (id == R.id.btn_screen) {
            setLand();
        } else if (id == R.id.tv_shot) {
            if (!isOnline()) {
                showToast(getResources().getString(R.string.video_offline_tips));
            } else {
                //打开本地关闭本地声音
                if (XLinkHelper.getIntance().dealVoice()) {
                    XLinkHelper.getIntance().closedMediaSession(videoResult, Constant.VIDEO);
                    tv_shot.setBackgroundResource(R.mipmap.cam_icon_volx);
                } else {
                    videoResult = XLinkHelper.getIntance().openMediaSession(gateway_uid, Constant.VIDEO, Constant._XLOUDRES_OPT_READ);
                    tv_shot.setBackgroundResource(R.mipmap.cam_icon_vol);
                }
            }
        } else if (id == R.id.tv_highvideo) {
            // The quality popup is offset by dp values converted to pixels: 15 dp left and 125 dp
            // up from the portrait label's lower-left corner.
            popupWindow.showAsDropDown(tv_highvideo, CommonUtil.dip2px(Smarthome_VideoActivity.this, -15f), CommonUtil.dip2px(Smarthome_VideoActivity.this, -125f));
        } else if (id == R.id.btn_HM) {
            // In landscape the popup sits 35 dp left of and 13 dp below the quality label.
            popupWindow.showAsDropDown(tv_hm, CommonUtil.dip2px(Smarthome_VideoActivity.this, -35f), CommonUtil.dip2px(Smarthome_VideoActivity.this, 13f));
        } else if (id == R.id.video_sdcard) {
            VideoHistoryActivity.launch(this, gateway_uid, gateway_name);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back only requests portrait and returns false without calling super, so
        // the framework's default back handling does not start and the activity stays open. In
        // portrait it closes and finishes, then still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            if (l_type) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return false;
            } else {
                close();
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus接收网络变化
     *
     * @param netWorks
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorks netWorks) {
        // Network change events go to the base class's netWork handler.
        netWork(netWorks);
    }
}
