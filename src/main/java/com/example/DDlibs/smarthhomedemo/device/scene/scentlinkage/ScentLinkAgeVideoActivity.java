/*
 * Shows a gateway's live video from a ScentLinkageBean passed in the launch intent, lets the user
 * pan the camera with four direction buttons, and sends a preset request from the save button.
 * Each direction button has three listeners. A click sends one shake order. A long click starts a
 * background thread that repeats the order every 300 ms while isSend stays true. A touch listener
 * clears isSend when the finger lifts or the touch is cancelled. EventBus events from the video
 * flow, the network and the preset reply arrive on the main thread; the preset reply and both back
 * paths call close() before finish().
 */
package com.example.DDlibs.smarthhomedemo.device.scene.scentlinkage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.ScentLinkageBean;
import com.example.DDlibs.smarthhomedemo.common.BaseVideoActivity;
import com.example.DDlibs.smarthhomedemo.event.BackBus;
import com.example.DDlibs.smarthhomedemo.event.HelloXLinkBus;
import com.example.DDlibs.smarthhomedemo.event.LinkAgePresetBus;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.microembed.displaymodule.DisplayManagerView;
import com.velrovel.commom.eventbus.NetWorks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScentLinkAgeVideoActivity extends BaseVideoActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Read from the launch extras in onInitView; stays null when the intent carries none, and then
     * the gateway fields keep the values they had.
     */
    private ScentLinkageBean scentLinkageBean = null;
    /**
     * The repeat sender started by longControl, or null when none is running; longControl starts a
     * new one only while this is null.
     */
    private Thread thread;
    /**
     * Written on the UI thread and read by the repeat thread's loop, so volatile makes a release
     * visible to the loop on its next check.
     */
    private volatile boolean isSend = false;
    /**
     * Shared by all four direction buttons. Returning false leaves the event to the button, so its
     * click and long-click handling still run.
     */
    private final View.OnTouchListener releaseListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // Cancel counts as a release, so a touch that slides off the button or is taken by a
            // parent also stops the repeats.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                isSend = false;
                thread = null;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that its views exist for any lookup the base
        // class makes during its own onCreate.
        setContentView(R.layout.activity_video_scent_linkage);   //引入主布局
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        try {
            Bundle mExtras = getIntent().getExtras();
            if (mExtras != null) {
                ScentLinkageBean bean = (ScentLinkageBean) mExtras.getSerializable("scentLinkageBean");
                scentLinkageBean = bean;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Copies the gateway's status, uid, name and access password into the inherited fields
        // that the video and control calls read.
        if (scentLinkageBean != null) {
            online = scentLinkageBean.getDstatus();
            gateway_uid = scentLinkageBean.getGateway_uid();
            gateway_name = scentLinkageBean.getGateway_name();
            gateway_pwd = scentLinkageBean.getAccess_pwd();
        }
        // Starting with l_type false makes the back key close the screen instead of only switching
        // to portrait.
        l_type = false;

        btn_screen = (ImageButton) findViewById(R.id.btn_screen);
        real_includevideo = (RelativeLayout) findViewById(R.id.real_includevideo);

        tv_video_name = (TextView) findViewById(R.id.tv_video_name);
        tv_video_name.setText(gateway_name);
        ImageButton ib_left = (ImageButton) findViewById(R.id.ib_left);
        // The toolbar back button takes the same close-then-finish path as the hardware back key
        // when l_type is false.
        ib_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
                finish();
            }
        });

        TextView ibSave = (TextView) findViewById(R.id.ib_save);

        ImageButton controlUp = (ImageButton) findViewById(R.id.control_up);
        ImageButton controlDown = (ImageButton) findViewById(R.id.control_down);
        ImageButton controlLeft = (ImageButton) findViewById(R.id.control_left);
        ImageButton controlRight = (ImageButton) findViewById(R.id.control_right);
        ibSave.setOnClickListener(this);
        controlUp.setOnClickListener(this);
        controlDown.setOnClickListener(this);
        controlLeft.setOnClickListener(this);
        controlRight.setOnClickListener(this);
        controlUp.setOnLongClickListener(this);
        controlDown.setOnLongClickListener(this);
        controlLeft.setOnLongClickListener(this);
        controlRight.setOnLongClickListener(this);
        controlUp.setOnTouchListener(releaseListener);
        controlDown.setOnTouchListener(releaseListener);
        controlLeft.setOnTouchListener(releaseListener);
        controlRight.setOnTouchListener(releaseListener);

        iv_alarm_video_bg = (ImageView) findViewById(R.id.iv_alarm_video_bg);
        ll_statu = (LinearLayout) findViewById(R.id.ll_statu);
        ll_bofang = (LinearLayout) findViewById(R.id.ll_bofang);
        ll_bofang.setOnClickListener(this);
        tv_errorTips = (TextView) findViewById(R.id.error_tips);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        ll_network = (LinearLayout) findViewById(R.id.ll_network);
        ivLoading = (ImageView) findViewById(R.id.home_loading);
        // The loading image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException; the frames run from here until something stops them.
        frameAnim = (AnimationDrawable) ivLoading.getBackground();
        frameAnim.start();

        mSurfaceView = (DisplayManagerView) this.findViewById(R.id.avm_video);
        mSurfaceView.setDisplayNum(1);
        mSurfaceView.setLayout(1);
        mSurfaceView.setExclusive(true);
        mSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the video toggles rt_tool_control, and isTool records whether it is
                // currently shown.
                if (isTool) {
                    isTool = false;
                    setHideAnimation(rt_tool_control);
                } else {
                    isTool = true;
                    setShowAnimation(rt_tool_control);
                }
            }
        });
    }

    @Override
    protected void onDefrrenet() {
        // Registers the @Subscribe handlers below; until this runs, no events reach them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onConfigurationView() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackBus event) {
        dealBfBack(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HelloXLinkBus xLinkBus) {
        // A null event is ignored; otherwise close() runs before XLinkBus().
        if (xLinkBus == null) {
            return;
        }
        close();
        XLinkBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LinkAgePresetBus bus) {
        // The save button only sends setPreset. The screen shows the success tip and leaves here,
        // once a LinkAgePresetBus arrives.
        Toast.makeText(this, getResources().getString(R.string.scent_linkage_preset_success_tip), Toast.LENGTH_LONG).show();
        close();
        finish();
    }

    /**
     * 监听网络状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorks netWorks) {
        netWork(netWorks);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bofang:
                // Playback starts only for an online gateway and only when play4G() allows it;
                // otherwise the play button stays visible.
                if (!isOnline()) {
                    showToast(getResources().getString(R.string.video_offline_tips));
                    return;
                }
                if (!play4G()) return;
                // Hides the play button, shows the loading state and sets VideoInited and
                // isVisible back to false.
                v.setVisibility(View.GONE);
                changeState(loading);
                VideoInited = false;
                isVisible = false;
                break;
            case R.id.control_up:
                shortControl("up");
                break;
            case R.id.control_down:
                shortControl("down");
                break;
            case R.id.control_left:
                shortControl("left");
                break;
            case R.id.control_right:
                shortControl("right");
                break;
            case R.id.ib_save:
                // Sends the preset request for gateway_uid; this screen reacts only when a
                // LinkAgePresetBus event arrives.
                XLinkHelperUtil.getInstance().setPreset(gateway_uid);
                break;
        }
    }

    /**
     * Setting isSend before longControl keeps the repeat loop running until the touch is released
     * or cancelled.
     */
    @Override
    public boolean onLongClick(View v) {
        isSend = true;
        switch (v.getId()) {
            case R.id.control_up:
                longControl("up");
                break;
            case R.id.control_down:
                longControl("down");
                break;
            case R.id.control_left:
                longControl("left");
                break;
            case R.id.control_right:
                longControl("right");
                break;
        }
        // Returning false leaves the long press unconsumed, so releasing the button also fires
        // onClick. That call to shortControl sends one last order.
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While l_type is true, back switches to portrait and returns false without
                // calling super, so the activity stays open.
                if (l_type) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return false;
                } else {
                    close();
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    //发送一次转动指令,name为 left,right,down,up
    private void shortControl(String name) {
        // Stops any repeat first: clearing isSend ends the loop at its next check, and nulling
        // thread lets a later long press start a new one. After a long press, releaseListener has
        // usually cleared both already, so only the single order is sent.
        if (thread != null) {
            thread = null;
            isSend = false;
        }
        XLinkHelperUtil.getInstance().sendShakeOrder(gateway_uid, name);
    }

    //按住按键,不断发送消息,name为 left,right,down,up
    private void longControl(final String name) {
        // Only one repeat thread runs at a time; a second long press while thread is set starts
        // nothing extra.
        if (thread == null) {
            thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Each pass sleeps before it sends. The first repeated order goes out 300 ms
                    // after the long press, and holding one more second sends about three more.
                    while (isSend) {
                        //每300毫秒发送一次
                        try {
                            sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        XLinkHelperUtil.getInstance().sendShakeOrder(gateway_uid, name);
                    }
                }
            };
            thread.start();
        }
    }

    public static void launch(Context context, ScentLinkageBean bean) {
        Intent mIntent = new Intent(context, ScentLinkAgeVideoActivity.class);
        // The extra key must match the one onInitView reads back with getSerializable.
        mIntent.putExtra("scentLinkageBean", bean);
        context.startActivity(mIntent);
    }
}
