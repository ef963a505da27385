/*
 * Shows the live video of a pan-tilt camera and drives its movement. Device data arrives as a
 * serialized bean in the launch intent and fills the gateway fields that every later call uses.
 * onInitView wires either the portrait or the landscape set of views, depending on
 * CommonUtil.isScreenChange. A tap on a direction button sends one order. A long press starts a
 * background thread that resends the order every 300 ms while the volatile isSend flag stays true;
 * the touch listener and shortControl clear that flag. EventBus subscribers react to back,
 * reconnect, rename, zone, delete and network events, and the delete events end the session and
 * the screen.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.microembed.displaymodule.DisplayManagerView;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.eventbus.NetWorks;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 摇头机
 */

public class Smarthome_ShakeHeadVideoActivity extends BaseVideoActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Request code checked in onActivityResult; only a result carrying this code can trigger the
     * delete-and-close path.
     */
    private static final int DELRESULTCODE = 101;
    /**
     * Panel holding the direction buttons (clcontol); video_shake shows it and ib_back hides it,
     * swapping it with consLayout. Both panels are assigned only in the portrait branch of
     * onInitView.
     */
    private RelativeLayout relatLayout;
    private ConstraintLayout consLayout;
    /**
     * Handle of the current repeat thread. It is null when no long-press loop has been started, or
     * after the repeat loop has been stopped.
     */
    private Thread t;
    /**
     * Written on the UI thread and read by the repeat thread's loop; volatile lets the running
     * loop see the release and stop.
     */
    private volatile boolean isSend = false;
    /**
     * Shared by all four direction buttons; lifting or cancelling a touch ends any repeat loop and
     * drops the thread handle.
     */
    private final View.OnTouchListener releaseListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                isSend = false;
                t = null;
            }
            // Returning false leaves the touch unconsumed, so the button still receives its normal
            // click and long-click detection.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before delegating to the base class, so any view lookup made during
        // super.onCreate already finds this layout.
        setContentView(R.layout.activity_video_shake);
        super.onCreate(savedInstanceState);
    }

    /**
     * color is a color resource id resolved through getResources; on API levels below 21 the
     * method changes nothing.
     */
    public void setWindow(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            //取消设置透明状态栏和导航栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //不可或缺，要不状态栏的颜色显示不出来
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(color));
        }
    }

    @Override
    protected void onInitView() {
        try {
            // Reading the extras sits inside a try block, so a NullPointerException thrown while
            // reading them is printed and resultListBean is left unchanged.
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                resultListBean = (IndexDeviceBean.ResultListBean) bundle.getSerializable("resultListBean");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The gateway uid, name and password copied here are what the media session, recording,
        // history and shake orders use later.
        if (resultListBean != null) {
            online = resultListBean.getDstatus();
            gateway_id = resultListBean.getGateway_id() + "";
            gateway_uid = resultListBean.getGateway_uid();
            gateway_name = resultListBean.getGateway_name();
            gateway_pwd = resultListBean.getAccess_pwd();
            master = resultListBean.getMaster();
        }
        // Portrait branch. btn_screen, tv_highvideo, relatLayout and consLayout are only assigned
        // here, which is why btn_screen and tv_highvideo are null-checked further down.
        if (!CommonUtil.isScreenChange(Smarthome_ShakeHeadVideoActivity.this)) {
            l_type = false;
            btn_screen = (ImageButton) this.findViewById(R.id.btn_screen);
            real_includevideo = (RelativeLayout) this.findViewById(R.id.real_includevideo);
            tv_video_name = (TextView) findViewById(R.id.tv_video_name);
            tv_video_name.setText(gateway_name);
            ImageButton ib_left = (ImageButton) this.findViewById(R.id.ib_left);
            ib_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    finish();
                }
            });
            ImageButton ib_video_setting = (ImageButton) this.findViewById(R.id.ib_video_setting);
            ib_video_setting.setOnClickListener(this);
            tv_highvideo = (TextView) findViewById(R.id.tv_highvideo);
            ImageButton ib_sdcard = (ImageButton) this.findViewById(R.id.video_sdcard);
            ImageButton ib_back = (ImageButton) this.findViewById(R.id.ib_back);
            ImageButton ib_shake = (ImageButton) this.findViewById(R.id.video_shake);
            relatLayout = (RelativeLayout) this.findViewById(R.id.clcontol);
            consLayout = (ConstraintLayout) this.findViewById(R.id.clcusmon);
            ib_back.setOnClickListener(this);
            ib_shake.setOnClickListener(this);
            ib_sdcard.setOnClickListener(this);
        } else {
            // Landscape branch: l_type true makes the back button and back key return to portrait
            // instead of closing the screen.
            l_type = true;
            tv_hm = (TextView) findViewById(R.id.btn_HM);
            btn_back = (ImageButton) findViewById(R.id.btn_back);
            btn_back.setOnClickListener(this);
            tv_hm.setOnClickListener(this);
        }
        //控制
        ImageButton ib_control_up = (ImageButton) this.findViewById(R.id.control_up);
        ImageButton ib_control_down = (ImageButton) this.findViewById(R.id.control_down);
        ImageButton ib_control_left = (ImageButton) this.findViewById(R.id.control_left);
        ImageButton ib_control_right = (ImageButton) this.findViewById(R.id.control_right);
        // Each direction button gets all three listeners: click for a single order, long click to
        // start repeating, and the touch listener to stop repeating on release.
        ib_control_up.setOnClickListener(this);
        ib_control_down.setOnClickListener(this);
        ib_control_left.setOnClickListener(this);
        ib_control_right.setOnClickListener(this);
        ib_control_up.setOnLongClickListener(this);
        ib_control_down.setOnLongClickListener(this);
        ib_control_left.setOnLongClickListener(this);
        ib_control_right.setOnLongClickListener(this);
        ib_control_up.setOnTouchListener(releaseListener);
        ib_control_down.setOnTouchListener(releaseListener);
        ib_control_left.setOnTouchListener(releaseListener);
        ib_control_right.setOnTouchListener(releaseListener);

        ImageButton ib_capture = (ImageButton) this.findViewById(R.id.video_capture);
        tv_shot = (ImageView) this.findViewById(R.id.tv_shot);
        iv_alarm_video_bg = (ImageView) this.findViewById(R.id.iv_alarm_video_bg);
        ll_statu = (LinearLayout) this.findViewById(R.id.ll_statu);
        ll_bofang = (LinearLayout) this.findViewById(R.id.ll_bofang);
        ll_bofang.setOnClickListener(this);
        tv_errorTips = (TextView) this.findViewById(R.id.error_tips);
        ll_loading = (LinearLayout) this.findViewById(R.id.ll_loading);
        ll_network = (LinearLayout) this.findViewById(R.id.ll_network);
        ivLoading = (ImageView) this.findViewById(R.id.home_loading);
        // The loading icon's background must be a frame animation; it starts at once and keeps
        // running until the base class changes state.
        frameAnim = (AnimationDrawable) ivLoading.getBackground();
        frameAnim.start();
        rt_tool_control = (ConstraintLayout) this.findViewById(R.id.rt_tool_control);
        RecordButton rb_recorvideo = (RecordButton) this.findViewById(R.id.recording_video);
        View btn_photo = this.findViewById(R.id.video_capture);
        btn_photo.setOnClickListener(this);
        mSurfaceView = (DisplayManagerView) this.findViewById(R.id.avm_video);
        // Configures the display for a single exclusive stream in layout 1.
        mSurfaceView.setDisplayNum(1);
        mSurfaceView.setLayout(1);
        mSurfaceView.setExclusive(true);
        // The record button's images depend on orientation: the portrait pair or the landscape
        // pair.
        if (!CommonUtil.isScreenChange(Smarthome_ShakeHeadVideoActivity.this)) {
            rb_recorvideo.setButtonBg(true, R.mipmap.heng_icon_talk, R.mipmap.heng_icon_talk2);
        } else {
            rb_recorvideo.setButtonBg(false, R.mipmap.speak_landscape_default, R.mipmap.speak_landscape_pressed);
        }
        rb_recorvideo.setOnrecordListener(new RecordButton.OnRecordListener() {
            @Override
            public void onStartRecord() {
                if (isOnline()) {
                    // Recording starts only while playback is active (isVisible false) and no
                    // recording is already running; the current media session handle videoResult
                    // is passed in.
                    if (!isVisible && !XLinkHelper.getIntance().isRecord()) {
                        XLinkHelper.getIntance().startRecord(gateway_uid, videoResult);
                    }
                } else {
                    showToast(getResources().getString(R.string.video_offline_tips));
                }
            }

            @Override
            public void onFinishedRecord() {
                // Stopping is skipped when offline or when playback is not active, matching the
                // guards in onStartRecord.
                if (isOnline() && !isVisible) {
                    XLinkHelper.getIntance().stopRecord();
                    if (!XLinkHelper.getIntance().getVoiceState()) {
                        //记得恢复播放
                        videoResult = XLinkHelper.getIntance().openMediaSession(gateway_uid, Constant.VIDEO,
                                Constant._XLOUDRES_OPT_READ);
                    }
                }
            }
        });
        // Tapping the video toggles the tool bar; isTool holds whether it is currently shown, so
        // the two branches alternate.
        mSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTool) {
                    isTool = false;
                    setHideAnimation(rt_tool_control);
                } else {
                    isTool = true;
                    setShowAnimation(rt_tool_control);
                }
            }
        });
        if (btn_screen != null) {
            btn_screen.setOnClickListener(this);
        }
        ib_capture.setOnClickListener(this);
        tv_shot.setOnClickListener(this);
        if (tv_highvideo != null) {
            tv_highvideo.setOnClickListener(this);
        }
    }

    @Override
    protected void onDefrrenet() {
        // Subscribers below receive events only after this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onConfigurationView() {
        // Reapplies the same layout so that views are looked up again after a configuration
        // change.
        setContentView(R.layout.activity_video_shake);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackBus backBus) {
        dealBfBack(backBus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HelloXLinkBus event) {
        if (event == null) {
            return;
        }
        // The current session is closed before XLinkBus runs, so the base class starts from a
        // closed state.
        close();
        XLinkBus();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus event) {
        if (event == null) {
            return;
        }
        if (tv_video_name != null) {
            tv_video_name.setText(event.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus event) {
        if (event == null) {
            return;
        }
        // Updates the zone in the held bean; that same bean is what the settings button later
        // passes to VideoSettingActivity.
        resultListBean.setZone(event.getZone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus event) {
        if (event != null) {
            close();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteGatewayBus event) {
        if (event != null) {
            close();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 101 whose extras contain isdel set to true closes
        // and finishes; if the key is absent, getBoolean returns false and nothing happens.
        if (resultCode == RESULT_OK && requestCode == DELRESULTCODE) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean isdelete = bundle.getBoolean("isdel");
                if (isdelete) {
                    close();
                    finish();
                }
            }
        }
        // The base class handling runs in every case, including after finish has been called.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_capture) {
            if (!isOnline()) {
                showToast(getResources().getString(R.string.video_offline_tips));
                return;
            }
            // A frame is saved only while playback is active. The current mediaBuffer is converted
            // to a bitmap and written to path, and the success toast follows the call to
            // saveImage.
            if (!isVisible) {
                PhotoUtils.saveImage(this, path, XLinkHelper.getIntance().byteBufferToBitmap(mediaBuffer));
                ToastView.ToastView(this, getResources().getString(R.string.video_photo_success));
            }
        } else if (id == R.id.ll_bofang) {
            if (!isOnline()) {
                showToast(getResources().getString(R.string.video_offline_tips));
                return;
            }
            // play4G decides whether playback may proceed; when it returns false the overlay stays
            // visible and nothing changes.
            if (!play4G()) {
                return;
            }
            // Hides the play overlay, switches to the loading state, and clears VideoInited and
            // isVisible so the base class can start the stream again.
            v.setVisibility(View.GONE);
            changeState(loading);
            VideoInited = false;
            isVisible = false;
        } else if (id == R.id.ib_video_setting) {
            BaseActivity.launch(this, resultListBean, VideoSettingActivity.class);
        } else if (id == R.id.btn_back) {
            // In landscape the back button only rotates back to portrait; in portrait it closes
            // the session and the screen.
            if (l_type) {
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
                return;
            }
            // dealVoice returns the new state. When it is true the video media session is closed
            // and the volx icon is shown; when it is false a new session is opened and its handle
            // replaces videoResult.
            boolean voiceState = XLinkHelper.getIntance().dealVoice();
            if (voiceState) {
                XLinkHelper.getIntance().closedMediaSession(videoResult, Constant.VIDEO);
                tv_shot.setBackgroundResource(R.mipmap.cam_icon_volx);
            } else {
                videoResult = XLinkHelper.getIntance().openMediaSession(gateway_uid, Constant.VIDEO,
                        Constant._XLOUDRES_OPT_READ);
                tv_shot.setBackgroundResource(R.mipmap.cam_icon_vol);
            }
        } else if (id == R.id.tv_highvideo) {
            // The offsets are given in dp and converted to pixels, placing the quality popup left
            // of and above the anchor in portrait; the landscape anchor uses its own offsets.
            popupWindow.showAsDropDown(tv_highvideo, CommonUtil.dip2px(this, -15), CommonUtil.dip2px(this, -125));

        } else if (id == R.id.btn_HM) {
            popupWindow.showAsDropDown(tv_hm, CommonUtil.dip2px(this, -35), CommonUtil.dip2px(this, 13));
        } else if (id == R.id.video_shake) {
            relatLayout.setVisibility(View.VISIBLE);
            consLayout.setVisibility(View.GONE);
        } else if (id == R.id.control_up) {
            shortControl("up");
        } else if (id == R.id.control_down) {
            shortControl("down");
        } else if (id == R.id.control_left) {
            shortControl("left");
        } else if (id == R.id.control_right) {
            shortControl("right");

        } else if (id == R.id.ib_back) {
            relatLayout.setVisibility(View.GONE);
            consLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.video_sdcard) {
            VideoHistoryActivity.launch(this, gateway_uid, gateway_name);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Set before the thread starts, so the loop's first check of isSend sees true.
        isSend = true;
        int id = v.getId();
        if (id == R.id.control_up) {
            longControl("up");
        } else if (id == R.id.control_right) {
            longControl("right");
        } else if (id == R.id.control_down) {
            longControl("down");
        } else if (id == R.id.control_left) {
            longControl("left");
        }
        // Returning false leaves the gesture unconsumed, so Android still delivers a click when
        // the finger lifts after a long press. That click reaches shortControl, which sends one
        // last order; the release has already ended the repeat loop.
        return false;
    }

    private void shortControl(String order) {
        // A click after a long press drops the handle and stops the loop first, so the next long
        // press can create a fresh thread.
        if (t != null) {
            t = null;
            isSend = false;
        }
        XLinkHelperUtil.getInstance().sendShakeOrder(gateway_uid, order);
    }

    private void longControl(final String order) {
        // Only one repeat thread is created while the handle is held; a second long press before
        // release reuses the running loop and sends no new order.
        if (t == null) {
            t = new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The sleep comes before each send. Holding for one second after the long
                    // press is detected gives sends at about 300, 600 and 900 ms. A release during
                    // a sleep still lets that one pending order go out before isSend is checked
                    // again.
                    while (isSend) {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        XLinkHelperUtil.getInstance().sendShakeOrder(gateway_uid, order);
                    }

                }
            };
            t.start();
        }
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape the key is consumed by returning false without calling super, so the
            // activity stays open and only rotates to portrait.
            if (l_type) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return false;
            }
            // In portrait the session is closed and the activity finished, then the key event
            // still reaches the base class.
            close();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorks event) {
        // Network change events go to the base class's netWork handling on the main thread.
        netWork(event);
    }

}
