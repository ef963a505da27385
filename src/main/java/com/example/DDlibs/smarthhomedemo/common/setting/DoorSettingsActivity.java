/*
 * Settings screen for one door lock device: it shows the device's name and zone, queries the
 * lock's status and firmware version through HywaDoorUtil, and lets the user change the prompt
 * language, volume, clock, name and zone, or delete the device. Lock commands go out through
 * HywaDoorUtil, and their replies come back later as XLinkTranslateDataBus events that onEvent
 * filters by device uid and dispatches on a reply code. A countdown started before each lock
 * command blocks further commands until a reply arrives or the countdown expires. Name, zone and
 * deletion requests go through SettingPresenterImp, whose view callbacks either confirm the shown
 * values or roll them back to the last confirmed ones.
 */
package com.example.DDlibs.smarthhomedemo.common.setting;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.bean.ExListBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.BottomFragmentPositionListDialog;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.customview.DoorLockLanguageDialog;
import com.example.DDlibs.smarthhomedemo.customview.DoorLockVolumeDialog;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteChildDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDevicePositionView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ModifyGatewayOrChildDeviceNameView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SetDevicePositionView;
import com.example.DDlibs.smarthhomedemo.utils.HywaDoorUtil;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four presenter view interfaces so SettingPresenterImp can report delete, rename and
 * position results back here; the checkVersionUpdate callbacks are left empty.
 */
public class DoorSettingsActivity extends BaseActivity implements DeleteChildDeviceView, ModifyGatewayOrChildDeviceNameView, GetDevicePositionView, SetDevicePositionView {
    public static final String TAG = "DoorSettingsActivity";
    /**
     * Milliseconds between the status query and the firmware version query in initData, so the two
     * requests reach the lock 4 seconds apart.
     */
    private static final int MSG_DELAY = 4000;

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_note_content)
    TextView tvNoteContent;
    @BindView(R.id.tv_tone_language)
    TextView tvToneLanguage;
    @BindView(R.id.tv_volume_level)
    TextView tvVolumeLevel;
    @BindView(R.id.tv_ver_name)
    TextView tvVerName;

    /**
     * Shows the zone, which is updated as soon as a new one is picked and restored from
     * mConfirmedArea if the server rejects it.
     */
    @BindView(R.id.text_device_name_label2)
    TextView textArea; //设备位置


    /**
     * Sent with command "01" by onToneClick. setLanguage compares status[7] against the same
     * values.
     */
    private final static String DOOR_LANGUAGE_EN = "01";
    private final static String DOOR_LANGUAGE_ZH = "00";

    /**
     * Sent with command "03" by onVolumeClick. setVolume matches the same values at status[8].
     */
    private final static String DOOR_VOLUME_HIGH = "01";
    private final static String DOOR_VOLUME_LOW = "03";
    private final static String DOOR_VOLUME_MUTE = "04";


    /**
     * Name most recently submitted through the edit dialog; it can be ahead of what the server has
     * accepted.
     */
    private String mDeviceName;
    /**
     * Last name the server accepted; modifyGatewayOrChildDeviceNameFail copies it back into
     * mDeviceName.
     */
    private String mConfirmedDeviceName;
    /**
     * Last zone the server accepted; setPositionFail puts it back into textArea.
     */
    private String mConfirmedArea;

    private SettingPresenterImp mSettingPresenterImp;
    /**
     * Read from shared preferences in initData, defaulting to an empty string, and passed to
     * IndexDao.deleteOne when the device is deleted.
     */
    private String openid;


    @Override
    protected boolean getUseEventBus() {
        // Opts in to event bus delivery, which onEvent depends on to receive lock replies.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_setttings;
    }

    @Override
    protected void initData() {
        initToolbar();
        homeBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nav_btn_return_gray, 0, 0, 0);
        toolbarTitle.setTextColor(getResources().getColor(R.color.color333333));
        getToolbar().setBackgroundResource(R.color.white);

        // The presenter is created only once, and attachView runs before any request so its
        // callbacks have a view to report to.
        if (null == mSettingPresenterImp) {
            mSettingPresenterImp = new SettingPresenterImp();
        }
        mSettingPresenterImp.attachView(this);
        // The zone list is requested now so that exListBean is ready by the time the user opens
        // the zone picker.
        mSettingPresenterImp.getDevicePosition(this);

        textArea.setText(mResultListBean.getZone());
        // The starting zone becomes the confirmed baseline for rollback.
        mConfirmedArea = mResultListBean.getZone();

        openid = SmartSharedPreferences.getSharedPreferencesAuthor(this).getString("openid", "");

        mDeviceName = mResultListBean.getDevice_name();
        mConfirmedDeviceName = mDeviceName;
        if (!TextUtils.isEmpty(mDeviceName)) {
            tvNoteContent.setText(mDeviceName);
        }


        // The countdown starts before the status query, so any button that sends a lock command
        // only shows a toast until the reply arrives or the countdown ends.
        startCountDown();
        showLoading(getString(R.string.global_loading_tips), true);
        HywaDoorUtil.getInstance().queryStatus(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "01");
        // The version query runs on the main thread MSG_DELAY ms later; unlike the other commands
        // it does not restart the countdown or show loading.
        homeBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                HywaDoorUtil.getInstance().queryVersion(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "02");
            }
        }, MSG_DELAY);

    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.setting));
    }

    @OnClick(R.id.lay_note)
    void onNoteClick(View view) {
        // The dialog is prefilled with mDeviceName, the latest submitted name.
        showModifyDeviceDialog(mDeviceName);
    }


    @OnClick(R.id.lay_tone)
    void onToneClick(View view) {
        DoorLockLanguageDialog doorLockLanguageDialog = DoorLockLanguageDialog.newInstance();
        doorLockLanguageDialog.setDialogClickListener(new DoorLockLanguageDialog.DialogClickListener() {
            @Override
            public void onClick(int id) {
                // Id 257 sends DOOR_LANGUAGE_ZH and 258 sends DOOR_LANGUAGE_EN; any other id does
                // nothing. Each branch sends only when no countdown is running and otherwise just
                // shows the loading text as a toast.
                if (id == 257) {
                    if (isCountDownFinish()) {
                        startCountDown();
                        showLoading(getString(R.string.global_loading_tips), true);
                        // The lock's reply is handled in onEvent, which only shows a toast for a
                        // set result; the language label changes only when a later status reply is
                        // parsed.
                        HywaDoorUtil.getInstance().setDoor(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "01", DOOR_LANGUAGE_ZH);
                    } else {
                        showToast(getString(R.string.global_loading_tips));
                    }

                } else if (id == 258) {
                    if (isCountDownFinish()) {
                        startCountDown();
                        showLoading(getString(R.string.global_loading_tips), true);
                        HywaDoorUtil.getInstance().setDoor(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "01", DOOR_LANGUAGE_EN);
                    } else {
                        showToast(getString(R.string.global_loading_tips));
                    }
                }
            }
        });
        doorLockLanguageDialog.show(getSupportFragmentManager(), "DoorLockLanguageDialog");
    }

    @OnClick(R.id.lay_volume)
    void onVolumeClick(View view) {
        DoorLockVolumeDialog doorLockVolumeDialog = DoorLockVolumeDialog.newInstance();
        doorLockVolumeDialog.setDialogClickListener(new DoorLockVolumeDialog.DialogClickListener() {
            @Override
            public void onClick(int id) {
                // Id 257 sends DOOR_VOLUME_HIGH, 258 DOOR_VOLUME_LOW and 259 DOOR_VOLUME_MUTE,
                // each gated by the same countdown check as the language dialog.
                if (id == 257) {
                    if (isCountDownFinish()) {
                        startCountDown();
                        showLoading(getString(R.string.global_loading_tips), true);
                        HywaDoorUtil.getInstance().setDoor(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "03", DOOR_VOLUME_HIGH);
                    } else {
                        showToast(getString(R.string.global_loading_tips));
                    }
                } else if (id == 258) {
                    if (isCountDownFinish()) {
                        startCountDown();
                        showLoading(getString(R.string.global_loading_tips), true);
                        HywaDoorUtil.getInstance().setDoor(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "03", DOOR_VOLUME_LOW);
                    } else {
                        showToast(getString(R.string.global_loading_tips));
                    }
                } else if (id == 259) {
                    if (isCountDownFinish()) {
                        startCountDown();
                        showLoading(getString(R.string.global_loading_tips), true);
                        HywaDoorUtil.getInstance().setDoor(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "03", DOOR_VOLUME_MUTE);
                    } else {
                        showToast(getString(R.string.global_loading_tips));
                    }
                }
            }
        });
        doorLockVolumeDialog.show(getSupportFragmentManager(), "DoorLockVolumeDialog");
    }

    @OnClick(R.id.lay_sync)
    void onSyncClick(View view) {
        // Same gate as the language and volume commands: the clock is sent only when no other lock
        // command is waiting.
        if (isCountDownFinish()) {
            startCountDown();
            showLoading(getString(R.string.global_loading_tips), true);
            // The time goes out as the space-separated string built by getCurrentDate.
            HywaDoorUtil.getInstance().setTime(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), getCurrentDate());
        } else {
            showToast(getString(R.string.global_loading_tips));
        }
    }

    @OnClick(R.id.lay_del)
    void onDelClick(View view) {
        showDeleteDeviceDialog();
    }

    /**
     * Stays null until getPositionSuccess parses the zone list, and onNameClicked refuses to open
     * the picker while it is null.
     */
    protected ExListBean exListBean;

    @OnClick(R.id.layout_device_pace)
    public void onNameClicked() {
        // 设置位置
        if (null != exListBean) {
            // The picker gets the current zone from mResultListBean; a selection sends the change
            // to the server and shows it at once, and the callbacks later confirm or revert it.
            BottomFragmentPositionListDialog bottomFragmentPositionListDialog = BottomFragmentPositionListDialog.newInstance(exListBean, mResultListBean.getZone());
            bottomFragmentPositionListDialog.setOnItemSelectListener(new BottomFragmentPositionListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(ExListBean.AreaBean area) {
                    // The numeric device id is turned into a String by concatenating it with an
                    // empty string.
                    mSettingPresenterImp.setDevicePosition(DoorSettingsActivity.this, mResultListBean.getDevice_id() + "", area.getArea());
                    textArea.setText(area.getArea());
                }
            });
            bottomFragmentPositionListDialog.show(getSupportFragmentManager(), "BottomFragmentPositionListDialog");

        } else {
            showToast(getResources().getString(R.string.ex_add_tips4));
        }
    }

    @Override
    public void getPositionSuccess(JSONMessage jsonMessage) {
        // Parses the response data into the zone list that the picker needs.
        exListBean = JSON.parseObject(jsonMessage.getData(), ExListBean.class);
    }

    @Override
    public void setPositionSuccess(JSONMessage jsonMessage) {
        showToast(getString(R.string.modify_success));
        // The label already holds the selected area, so its text is what gets broadcast and
        // recorded as confirmed.
        UpdatePostitionBus.postZone(textArea.getText().toString());
        mConfirmedArea = textArea.getText().toString();

    }

    @Override
    public void setPositionFail(JSONMessage jsonMessage) {
        // Reverts the label shown by onNameClicked to the last accepted zone.
        textArea.setText(mConfirmedArea);
        showToast(getString(R.string.modify_fail));
    }


    /**
     * Left empty, so exListBean stays null and the zone picker keeps showing the tip toast.
     */
    @Override
    public void getPositionFail(JSONMessage jsonMessage) {

    }

    @Override
    public void countDownFinish() {
        // Expiry also hides the loading indicator, so a lock that never answers does not leave it
        // on screen.
        super.countDownFinish();
        dismissLoading();
    }


    @Override
    public void deleteChildDeviceSuccess(JSONMessage jsonMessage) {
        //通知网关下的设备界面，删除子设备成功,需要本地先删除
        DeleteChildDeviceBus.post(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());
        IndexDao.deleteOne(DoorSettingsActivity.this, openid, mResultListBean);
        showToast(getString(R.string.delete_success));
        finish();
    }

    @Override
    public void deleteChildDeviceFail(JSONMessage jsonMessage) {
        // Prefers the server's message and falls back to the generic failure text when the message
        // is missing or empty.
        if (null != jsonMessage && !TextUtils.isEmpty(jsonMessage.getMsg())) {
            showToast(jsonMessage.getMsg());
        } else {
            showToast(getString(R.string.delete_fail));
        }
    }

    @Override
    public void modifyGatewayOrChildDeviceNameSuccess(JSONMessage jsonMessage) {
        //更新网关模块名字，更新子设备模块名字,更新首页名字
        showToast(getString(R.string.modify_success));
        // Broadcasts mDeviceName, which was set when the edit dialog was confirmed, and only now
        // updates the label.
        AddOrModifyChildDeviceBus.postAll(mResultListBean.getDevice_uid(), mDeviceName);
        mConfirmedDeviceName = mDeviceName;
        tvNoteContent.setText(mDeviceName);
    }

    @Override
    public void modifyGatewayOrChildDeviceNameFail(JSONMessage jsonMessage) {
        // Only the field is rolled back, because the label was never changed before success.
        mDeviceName = mConfirmedDeviceName;
        if (null != jsonMessage && !TextUtils.isEmpty(jsonMessage.getMsg())) {
            showToast(jsonMessage.getMsg());
        } else {
            showToast(getString(R.string.modify_fail));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus data) {
        LogUtil.e(TAG, "--XLinkTranslateDataBus--");
        // getValue splits the reply into an array: res[0] is the device uid, res[1] a reply code
        // and res[3] a payload of space-separated hex tokens. Replies for other devices are
        // ignored, and any exception while parsing is caught and printed, so a malformed reply
        // does not reach the UI thread uncaught.
        if (data != null) {
            try {
                if (!TextUtils.isEmpty(data.getDoorValue())) {
                    LogUtil.e(TAG, "--get-- Value");
                    String[] res = HywaDoorUtil.getInstance().getValue(data.getDoorValue());
                    if (res != null && res.length > 0 && res[0].equals(mResultListBean.getDevice_uid())) {
                        // Any reply for this device ends loading and the countdown, whatever its
                        // code, which re-enables the command buttons.
                        dismissLoading();
                        finishCountDown();
                        // Code "21" is a status reply; language and volume labels are read from it
                        // only when getDoorStatusFail reports no failure.
                        if (res[1].equals("21")) {
                            String[] status = res[3].split(" ");
                            for (String s : status) {
                                Log.i(TAG, "onEvent status: " + s);
                            }

                            if (getDoorStatusFail(status)) {
                                showToast("查询锁状态失败！");
                            } else {
                                setLanguage(status);
                                setVolume(status);
                            }
                        } else if (res[1].equals("24")) {
                            String[] status = res[3].split(" ");
                            for (String s : status) {
                                Log.i(TAG, "onEvent version : " + s);
                            }

                            if (getDoorStatusFail(status)) {
                                showToast("查询锁固件信息失败！");
                            } else {
                                StringBuilder stringBuilder = new StringBuilder();
                                try {
                                    // Each token from index 7 on is read as hex and appended as a
                                    // character, so tokens "31 2E 32" give "1.2". A token that
                                    // does not parse stops the loop, but the characters built so
                                    // far are still shown.
                                    for (int i = 7; i < status.length; i++) {
                                        int b = Integer.parseInt(status[i], 16);
                                        stringBuilder.append((char) b);
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, "onEvent: " + e.getMessage());
                                }
                                tvVerName.setText(stringBuilder.toString());
                            }
                        } else if (res[1].equals("13")) {
                            String[] status = res[3].split(" ");
                            if (getDoorStatusFail(status)) {
                                showToast("设置失败！");
                            } else {
                                showToast("设置成功！");
                            }
                        } else if (res[1].equals("26")) {
                            String[] status = res[3].split(" ");
                            if (getDoorStatusFail(status)) {
                                showToast("同步门锁时间失败！");
                            } else {
                                showToast("同步门锁时间成功！");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setLanguage(String[] status) {
        //语言设置
        if (status.length > 7) {
            if (status[7].equals(DOOR_LANGUAGE_EN)) {
                tvToneLanguage.setText("英文");
            } else if (status[7].equals(DOOR_LANGUAGE_ZH)) {
                tvToneLanguage.setText("中文");
            }
        }
    }

    private void setVolume(String[] status) {
        //音量设置
        if (status.length > 8) {
            if (status[8].equals(DOOR_VOLUME_HIGH)) {
                tvVolumeLevel.setText("高");
            } else if (status[8].equals(DOOR_VOLUME_LOW)) {
                tvVolumeLevel.setText("低");
            } else if (status[8].equals(DOOR_VOLUME_MUTE)) {
                tvVolumeLevel.setText("静音");
            }
        }
    }

    /**
     * A null payload or one with fewer than 2 tokens counts as failed; otherwise the
     * second-to-last token decides, so "... FE 3C" fails (the check ignores case) and "... 00 3C"
     * succeeds.
     */
    private boolean getDoorStatusFail(String[] status) {
        if (status == null || status.length < 2) {
            return true;
        }

        Log.i(TAG, "getDoorStatus " + status[status.length - 2]);
        if (status[status.length - 2].equalsIgnoreCase("FE")) {
            return true;
        }
        return false;
    }


    /**
     * 显示修改设备名称dialog
     */
    private void showModifyDeviceDialog(String name) {
        final CustomEditDialog customEditDialog = new CustomEditDialog(this);
        customEditDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String editMessageContent) {
                Log.e(TAG, "设备新名字------" + editMessageContent);
                // An empty name is rejected with a toast, and the dialog stays open for another
                // try.
                if (TextUtils.isEmpty(editMessageContent)) {
                    showToast(getString(R.string.setting_device_name_empty));
                } else {
                    if (null != mSettingPresenterImp) {
                        // mDeviceName is set to the new name before the server answers, and the
                        // rename callbacks later confirm it or roll it back to
                        // mConfirmedDeviceName.
                        mSettingPresenterImp.modifyGatewayOrChildDeviceName(DoorSettingsActivity.this, mResultListBean.getGateway_id(), mResultListBean.getDevice_uid(), editMessageContent, 2);
                    }
                    hideShowKeyboard();
                    mDeviceName = editMessageContent;
                    customEditDialog.dismiss();
                }
            }
        });
        customEditDialog.setTitle(getString(R.string.setting_device_name));
        if (!TextUtils.isEmpty(name)) {
            customEditDialog.setEditMessageContent(name);
        }
        customEditDialog.setEditMessageHint(getString(R.string.setting_device_name_hint));
        customEditDialog.show();
        customEditDialog.setArg();
    }

    private void showDeleteDeviceDialog() {
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                if (null != mSettingPresenterImp) {
                    // The gateway uid is concatenated with an empty string to pass it as a String;
                    // the dialog closes whatever the outcome, which arrives through the delete
                    // callbacks.
                    mSettingPresenterImp.deleteChildDevice(DoorSettingsActivity.this, mResultListBean.getGateway_uid() + "", mResultListBean.getDevice_uid());
                }
                customDialog.dismiss();
            }
        });
        customDialog.setMessage(getString(R.string.delete_device_confirm));
        customDialog.show();
    }

    /**
     * Builds "year month day hour minute second" in local time, separated by spaces, with every
     * field after the year zero-padded to two digits. One is added to the month because Calendar
     * months start at 0, so month index 0 is written as "01".
     */
    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        StringBuilder ss = new StringBuilder();
        ss.append(calendar.get(Calendar.YEAR))
                .append(" ")
                .append(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MONTH) + 1))
                .append(" ")
                .append(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.DATE)))
                .append(" ")
                .append(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.HOUR_OF_DAY)))
                .append(" ")
                .append(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE)))
                .append(" ")
                .append(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.SECOND)));
        Log.i(TAG, "getCurrentDate: " + ss.toString());
        return ss.toString();
    }

    /**
     * Required by an implemented view interface; version update results are ignored on this
     * screen.
     */
    @Override
    public void checkVersionUpdateSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void checkVersionUpdateFail(JSONMessage jsonMessage) {

    }
}
