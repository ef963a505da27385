/*
 * Drives a curtain controller screen: two curtain panels slide apart on screen, and open,
 * half-open, close, stop and percent commands go through AllGoUtil to the device behind a gateway.
 * Position reports that the device sends back over the event bus move the seek bar and the panels.
 * A report of 110 starts a calibration flow, in which initDialog, a 120-second CountDownTimer,
 * MyHandler's delayed messages and two dialogs step through an open pass and then a close pass.
 * The last known percent is kept in SPUtils per device: it is restored when the screen opens and
 * written back in onDestroy. Gateway status events enable or grey out the controls.
 */
package com.example.DDlibs.smarthhomedemo.device.curtain;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.AliObjDetailBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.customview.CurtainInitErrorFragmentDialog;
import com.example.DDlibs.smarthhomedemo.customview.CurtainTipFragmentDialog;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.example.DDlibs.smarthhomedemo.utils.SPUtils;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 窗帘界面
 */

public class CurtainsActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, ExpandAddSocketSwitchView {
    /**
     * Static, so it is shared beyond this screen. getAliObjByDeviceIdSuccess replaces its contents
     * with the parsed response, and a failed request leaves the previous contents in place.
     */
    public static List<AliObjDetailBean> mAliObjDetailBeanList = new ArrayList<>();

    private static final String TAG = "CurtainsActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.sub_title_view)
    View subTitleView;

    @BindView(R.id.curtain_open)
    ImageButton curtainOpen;

    @BindView(R.id.curtain_half_open)
    ImageButton curtainHalfOpen;

    @BindView(R.id.curtain_close)
    ImageButton curtainClose;

    @BindView(R.id.curtain_stop)
    ImageButton curtainStop;

    @BindView(R.id.cl_curtain)
    ConstraintLayout clCurtain;

    @BindView(R.id.iv_curtain_left)
    ImageView ivCurtainLeft;
    @BindView(R.id.iv_curtain_right)
    ImageView ivCurtainRight;
    @BindView(R.id.iv_curtain_top)
    ImageView ivCurtainTop;

    @BindView(R.id.iv_part_left)
    ImageView ivPartLeft;
    @BindView(R.id.iv_part_right)
    ImageView ivPartRight;

    @BindView(R.id.curtain_text)
    TextView curtainText;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.home_back)
    TextView homeBack;
    /**
     * Kept so onStopClicked can cancel a running slide; each moveAction call replaces them with
     * new animators.
     */
    private ObjectAnimator leftAnimator;
    private ObjectAnimator rightAnimator;
    private boolean onceTime;
    private CurtainTipFragmentDialog curtainTipFragmentDialog;
    /**
     * Last known opening percent. It is set from saved preferences, from device reports and from
     * user commands, and is saved per device in onDestroy.
     */
    private int progress;
    private ExpandAddSocketSwitchImp mExpandAddSocketImp;
    private int curTranslationX;

    /**
     * Holds the activity only weakly, so messages still queued after the screen closes do not keep
     * it in memory; messages that arrive after it has been collected are dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<CurtainsActivity> mActivityReference;

        MyHandler(CurtainsActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CurtainsActivity activity = mActivityReference.get();
            if (activity != null) {
                // Codes 4, 5 and 6 are queued together, 500 ms apart, when a position arrives
                // during calibration: two progress steps, then the tip dialog closes and any other
                // pending messages are cleared.
                if (msg.what == 6) {
                    activity.curtainTipFragmentDialog.dismiss();
                    removeCallbacksAndMessages(null);
                } else if (msg.what == 7) {
                    AllGoUtil.getInstance().getCurtainOrder(activity.mResultListBean.getGateway_uid(), activity.mResultListBean.getDevice_uid());
                } else if (msg.what == 4) {
                    activity.curtainTipFragmentDialog.updateProgress(4, 4);
                } else if (msg.what == 5) {
                    activity.curtainTipFragmentDialog.updateProgress(4, 5);
                } else if (msg.what == 8) {
                    // Code 8 is posted one second into the second calibration stage and sends the
                    // init order with false, the counterpart of the true order sent in the first
                    // stage.
                    AllGoUtil.getInstance().sendCurtainInitOrder(activity.mResultListBean.getGateway_uid(), activity.mResultListBean.getDevice_uid(), false);
                } else {
                    // Any other code, including the -1 posted when calibration starts, resets the
                    // tip dialog's progress to (0, 0).
                    activity.curtainTipFragmentDialog.updateProgress(0, 0);
                }
            }
        }
    }

    private MyHandler myHandler;
    /**
     * One 120-second timer is reused for both calibration stages; what its finish does depends on
     * initTime at that moment.
     */
    private CountDownTimer timer;
    /**
     * Record which calibration pass timed out. They choose the error dialog type and which init
     * order a retry sends, and are cleared when a position report arrives while the tip dialog is
     * showing.
     */
    private boolean isOpenError = false;
    private boolean isCloseError = false;

    /**
     * Mode codes passed to moveAction; the preset codes 1, 2, 3 and 5 are also the values sent
     * with sendCurtainOrder.
     */
    private static final int allOpenMode = 1;
    private static final int allCloseMode = 2;
    private static final int halfOpenMode = 3;
    private static final int customMode = 4;
    private static final int stopMode = 5;
    private CurtainInitErrorFragmentDialog curtainInitErrorFragmentDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_curtains;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        initToolbar();
        // Requests the current position only when MainDevicesFragment's map marks the gateway as
        // online.
        if (MainDevicesFragment.gateMap.get(mResultListBean.getGateway_uid())) {
            AllGoUtil.getInstance().getCurtainOrder(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());
        } else {
            showToast(getString(R.string.device_offline));
        }
        mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);
        mExpandAddSocketImp.getAliObjByDeviceId(this, mResultListBean.getDevice_id() + "");
        seekBar.setOnSeekBarChangeListener(this);
        myHandler = new MyHandler(this);
        curtainTipFragmentDialog = new CurtainTipFragmentDialog();
        curtainTipFragmentDialog.setOnclickListener(new CurtainTipFragmentDialog.OnclickListener() {
            @Override
            public void noChoice() {
                // The tip dialog's "no" choice opens the error dialog with zeroType, a type that
                // the sure handler in initCurtainError does not act on.
                initCurtainError(CurtainInitErrorFragmentDialog.zeroType);
            }
        });

        // A device status other than "1" starts with the controls disabled. Otherwise the saved
        // percent is drawn at once and a loading indicator waits; it is dismissed by the device's
        // report or by countDownFinish.
        if (!mResultListBean.getDstatus().equals("1")) {
            checkState(false);
        } else {
            // The key is the device uid followed by "progress", the same key written in onDestroy;
            // the value is 0 when nothing was saved.
            progress = (int) SPUtils.get(mResultListBean.getDevice_uid() + "progress", 0);
            Log.d(TAG, "initData: progress=" + progress);
            seekBar.setProgress(progress);
            // Animates over one second and passes false, so restoring the view sends no command to
            // the device.
            moveAction(customMode, progress, false, 1000);
            startCountDown();
            showLoading(getString(R.string.global_loading_tips), true);
        }


    }

    /**
     * Calibration stage: 0 before it starts, 1 during the open pass and 2 during the close pass.
     * It is never reset, so a later 110 report falls to the last branch of initDialog.
     */
    int initTime = 0;

    /**
     * Each call advances calibration by one stage. At stage 0, with no tip dialog yet, it shows
     * the dialog, sends the init order with true, posts -1 and starts the timer. At stage 1, with
     * the dialog present, it moves to stage 2, posts code 8 and restarts the timer; this call
     * comes from a second 110 report or from the timer's finish.
     */
    private void initDialog() {
        if (initTime == 0 && curtainTipFragmentDialog.getDialog() == null) {
            initTime = 1;
            curtainTipFragmentDialog.show(getSupportFragmentManager(), "CurtainsActivity");
            AllGoUtil.getInstance().sendCurtainInitOrder(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), true);
            myHandler.sendEmptyMessageDelayed(-1, 500);
            startInitCountDown(false);
        } else if (initTime == 1 && curtainTipFragmentDialog.getDialog() != null) {
            initTime = 2;
            myHandler.sendEmptyMessageDelayed(8, 1000);
            curtainTipFragmentDialog.updateProgress(0, 2);
            startInitCountDown(true);
        } else {
            startInitCountDown(false);
            AllGoUtil.getInstance().getCurtainOrder(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());
        }
    }

    /**
     * Creates the error dialog and its listener only once; later calls just change its type before
     * showing it again. Sure with oneType retries the failed pass: the close pass (false) if the
     * close pass timed out, otherwise the open pass (true). Sure with twoType closes the tip
     * dialog and the screen; cancel closes the screen.
     */
    private void initCurtainError(final String type) {
        if (curtainInitErrorFragmentDialog == null) {
            curtainInitErrorFragmentDialog = CurtainInitErrorFragmentDialog.newInstance(type).setOnclickListener(new CurtainInitErrorFragmentDialog.OnclickListener() {
                @Override
                public void onCancelClick() {
                    finish();
                }

                @Override
                public void onSureClick(String type) {
                    if (type.equals(CurtainInitErrorFragmentDialog.oneType)) {
                        if (isCloseError) {
                            curtainTipFragmentDialog.updateProgress(3, 3);
                            AllGoUtil.getInstance().sendCurtainInitOrder(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), false);
                        } else {
                            curtainTipFragmentDialog.updateProgress(3, 1);
                            AllGoUtil.getInstance().sendCurtainInitOrder(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), true);
                        }
                    } else if (type.equals(CurtainInitErrorFragmentDialog.twoType)) {
                        curtainTipFragmentDialog.dismiss();
                        finish();
                    }
                }
            });
        } else {
            curtainInitErrorFragmentDialog.setType(type);
        }
        curtainInitErrorFragmentDialog.show(getSupportFragmentManager(), "CurtainInitErrorFragmentDialog");
    }

    /**
     * When no timer exists, one is created and started whatever reStart is. After that, true
     * restarts the full 120 seconds and false only cancels it.
     */
    public void startInitCountDown(boolean reStart) {
        if (timer == null) {
            timer = new CountDownTimer(120000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // Keeps the finish handler from touching dialogs once the activity is
                    // destroyed.
                    if (isDestroyed()) return;
                    // Open pass timed out: it is marked failed, and initDialog moves on to the
                    // close pass while the tip dialog is still present.
                    if (initTime == 1) {
                        isOpenError = true;
                        curtainTipFragmentDialog.updateProgress(1, 2);
                        initDialog();
                    } else if (initTime == 2) {
                        isCloseError = true;
                        if (isOpenError) {
                            initCurtainError(CurtainInitErrorFragmentDialog.twoType);
                        } else {
                            initCurtainError(CurtainInitErrorFragmentDialog.oneType);
                        }
                        curtainTipFragmentDialog.updateProgress(1, 4);
                    }
                }
            }.start();
        } else if (reStart) {
            timer.cancel();
            timer.start();
        } else {
            timer.cancel();
        }
    }

    /**
     * Slides the panels with mirrored translationX values and, when sendOrder is true, records the
     * action and sends the command. Offsets come from the top image width: width/2 - 50 for full
     * open, width/4 - 50 for half, and percent × (width/2 - 50) / 100 for custom. With width 690:
     * full gives 345 - 50 = 295, half gives 172 - 50 = 122, and custom 40 gives 40 × 295 / 100 =
     * 118.
     */
    private void moveAction(int type, int progress, boolean sendOrder, int time) {
        int curTranslationX = ivCurtainTop.getWidth();
        // The width is 0 before layout, as on the first call from initData, so the last measured
        // width stored in SPUtils is used, or 690 if none was stored.
        if (curTranslationX == 0) {
            curTranslationX = (int) SPUtils.get("curTranslationX", 690);
        } else {
            SPUtils.put("curTranslationX", curTranslationX);
        }

        if (type == allOpenMode) {//全开
            float allOpen = (curTranslationX / 2 - 50);
            // The left panel moves by the negative offset and the right by the same positive
            // offset, so they open symmetrically from the centre.
            leftAnimator = ObjectAnimator.ofFloat(ivCurtainLeft, "translationX", -allOpen);
            rightAnimator = ObjectAnimator.ofFloat(ivCurtainRight, "translationX", allOpen);
        } else if (type == halfOpenMode) {//半开
            float halfOpen = (curTranslationX / 4 - 50);
            leftAnimator = ObjectAnimator.ofFloat(ivCurtainLeft, "translationX", -halfOpen);
            rightAnimator = ObjectAnimator.ofFloat(ivCurtainRight, "translationX", halfOpen);
        } else if (type == allCloseMode) {//全关
            leftAnimator = ObjectAnimator.ofFloat(ivCurtainLeft, "translationX", 0f);
            rightAnimator = ObjectAnimator.ofFloat(ivCurtainRight, "translationX", 0f);
            addRecord("关闭[" + mResultListBean.getDevice_name() + "]", "");
        } else {//自定义
            float custom = (progress * (curTranslationX / 2 - 50) / 100f);
            leftAnimator = ObjectAnimator.ofFloat(ivCurtainLeft, "translationX", -custom);
            rightAnimator = ObjectAnimator.ofFloat(ivCurtainRight, "translationX", custom);
            Log.d(TAG, "moveAction: type=" + type + " progress=" + progress);
        }
        // Both animators share one duration: 1000 ms when restoring the view, 2000 ms for user
        // actions and device reports.
        leftAnimator.setDuration(time);
        leftAnimator.start();
        rightAnimator.setDuration(time);
        rightAnimator.start();

        if( sendOrder)
        {
            // Takes the percent from the seek bar rather than from the progress argument, so
            // callers set the seek bar first; presets pass 0 as progress.
            this.progress = seekBar.getProgress();
            addRecord("打开[" + mResultListBean.getDevice_name() + "]到"+this.progress+"%", "");
            // type is the mode code 1, 2 or 3 for presets; custom mode sends the percent as K<percent>.
            if (type == customMode) sendCmd("K" + progress); else AllGoUtil.getInstance().sendCurtainOrder(mResultListBean.getGateway_uid(),
                mResultListBean.getDevice_uid(), type);
        }
    }

    /**
     * Also dismisses the loading indicator when the base countdown started in initData runs out
     * without a device report.
     */
    @Override
    public void countDownFinish() {
        super.countDownFinish();
        dismissLoading();
    }

    /**
     * Enables or disables every control together; the offline case also greys the curtain
     * background and the window.
     */
    public void checkState(boolean isCurtainEnabled) {
        curtainOpen.setEnabled(isCurtainEnabled);
        curtainHalfOpen.setEnabled(isCurtainEnabled);
        curtainClose.setEnabled(isCurtainEnabled);
        curtainStop.setEnabled(isCurtainEnabled);
        seekBar.setEnabled(isCurtainEnabled);
        if (isCurtainEnabled) {
            clCurtain.setBackgroundResource(R.drawable.general_red_theme_selector);
            curtainText.setText(getString(R.string.curtain_online));
        } else {
            clCurtain.setBackgroundResource(R.color.color_a0a0a0);
            curtainText.setText(getString(R.string.curtain_offline));
            setWindow(R.color.color_a0a0a0);
        }
    }

    private void initToolbar() {
        if (mResultListBean != null && !TextUtils.isEmpty(mResultListBean.getDevice_name())) {
            setToolBarTitle(mResultListBean.getDevice_name());
        } else {
            setToolBarTitle(getString(R.string.curtain_title));
        }
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.btn_set);
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(CurtainsActivity.this, mResultListBean, ChildDeviceSettingActivity.class);
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Only releasing the thumb sends a command; dragging itself moves nothing.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "onStopTrackingTouch: ");
        moveAction(customMode, seekBar.getProgress(), true, 2000);
    }

    /**
     * Each preset sets the seek bar first (100, 50 or 0), so moveAction stores and records the
     * matching percent.
     */
    @OnClick(R.id.curtain_open)
    public void onOpenClicked(View view) {//全开
        seekBar.setProgress(100);
        moveAction(allOpenMode, 0, true, 2000);
    }

    @OnClick(R.id.curtain_half_open)
    public void onHalfOpenClicked(View view) {//半开
        seekBar.setProgress(50);
        moveAction(halfOpenMode, 0, true, 2000);
    }

    @OnClick(R.id.curtain_close)
    public void onVCloseClicked(View view) {//全关
        seekBar.setProgress(0);
        moveAction(allCloseMode, 0, true, 2000);
    }

    /**
     * Sends the stop mode and cancels the running slide, leaving the panels where they are; the
     * seek bar and the stored progress are not changed.
     */
    @OnClick(R.id.curtain_stop)
    public void onStopClicked(View view) {//停止
        AllGoUtil.getInstance().sendCurtainOrder(mResultListBean.getGateway_uid(),
                mResultListBean.getDevice_uid(), stopMode);
        if (leftAnimator != null)
            leftAnimator.cancel();
        if (rightAnimator != null)
            rightAnimator.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus deleteChildDeviceBus) {
        if (deleteChildDeviceBus != null) {
            LogUtil.e(TAG, "--DeleteChildDeviceBus--");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus bus) {
        if (null == bus) {
            return;
        }
        setToolBarTitle(bus.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus bus) {
        if (null == bus) {
            return;
        }
        mResultListBean.setZone(bus.getZone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
        Log.d(TAG, "onDestroy: progress=" + progress);
        // Saved under the per-device key that initData reads back.
        SPUtils.put(mResultListBean.getDevice_uid() + "progress", progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus bus) {


        // Only reports for this screen's device that carry both an id and a sign are handled, and
        // any such report ends the loading wait.
        if (bus != null && !TextUtils.isEmpty(bus.getId()) && !TextUtils.isEmpty(bus.getSign()) && (bus.getId().equals(mResultListBean.getDevice_uid()))) {
            dismissLoading();
            finishCountDown();
            if (bus.getSign().contains("g")) {
                // Everything after the first character of the sign is read as an integer, so "g45"
                // gives 45; a non-numeric remainder throws NumberFormatException.
                int mature = Integer.valueOf(bus.getSign().substring(1, bus.getSign().length()));
                // 110 starts or advances calibration, values of 100 or less are positions, and any
                // other value above 100 is ignored.
                if (mature == 110) {
                    initDialog();
                } else if (mature <= 100) {
                    // A position that arrives while the tip dialog is showing means calibration is
                    // finished. The error flags are cleared, the timer stops, and codes 4, 5 and 6
                    // complete and close the dialog over 1.5 seconds.
                    if (curtainTipFragmentDialog != null && curtainTipFragmentDialog.getDialog() != null
                        && curtainTipFragmentDialog.getDialog().isShowing()) {
                        isCloseError = false;
                        isOpenError = false;
                        if (timer != null)
                            timer.cancel();
                        myHandler.sendEmptyMessageDelayed(4, 500);
                        myHandler.sendEmptyMessageDelayed(5, 1000);
                        myHandler.sendEmptyMessageDelayed(6, 1500);
                    }

                    // Device reports only redraw the view (sendOrder false) and update the stored
                    // percent.
                    seekBar.setProgress(mature);
                    moveAction(customMode, mature, false, 2000);
                    progress = mature;
                }

            }
        }
    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage jsonMessage) {
        // Cleared first so the list holds only this response.
        mAliObjDetailBeanList.clear();
        mAliObjDetailBeanList.addAll(JSON.parseArray(jsonMessage.getData(), AliObjDetailBean.class));
    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage jsonMessage) {

    }

    /**
     * After the device is edited elsewhere, the title and the Ali object list are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent event) {
        if (event != null) {
            setToolBarTitle(event.getBean().getDevice_name());
            mExpandAddSocketImp.getAliObjByDeviceId(this, mResultListBean.getDevice_id() + "");
        }
    }

    @Override
    public void getAliGenieSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliGenieFail(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage jsonMessage) {

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage jsonMessage) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus statusBus){
        LogUtil.e(TAG,"--ChildDeviceStatusBus--");
        if(statusBus != null && !TextUtils.isEmpty(statusBus.getGateway_uid())){
            String gateway_uid = statusBus.getGateway_uid();
            boolean isOnline = statusBus.isOnline();
            // "ALL" disables the controls regardless of the online flag. A status for this
            // device's own gateway sets them to match isOnline, and other gateways are ignored.
            if(gateway_uid.equals("ALL")){
                checkState(false);
            }else if(gateway_uid.equals(mResultListBean.getGateway_uid())){
                checkState(isOnline);
            }
        }
    }
}
