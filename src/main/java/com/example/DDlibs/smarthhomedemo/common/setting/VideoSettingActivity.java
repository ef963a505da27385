/*
 * Shows and edits the settings of one video device: name, area, password, Wi-Fi, SD card, firmware
 * version, time sync, image flip, sharing and deletion. initData copies the device fields from
 * mResultListBean, attaches SettingPresenterImp, asks it for the area list and asks
 * XLinkHelperUtil for the device's setting data. Presenter results come back through the view
 * callbacks, and device state arrives as EventBus events handled on the main thread. The event
 * handlers store per-gateway state (storage, online status, version check result) that the click
 * handlers read later, so the SD card, Wi-Fi and update actions depend on which events have
 * already arrived. Area changes update the row first, then are committed or reverted when the
 * presenter answers.
 */
package com.example.DDlibs.smarthhomedemo.common.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.adddevice.ConnectionWifiActivity;
import com.example.DDlibs.smarthhomedemo.bean.DeviceVersionBean;
import com.example.DDlibs.smarthhomedemo.bean.ExListBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.BottomFragmentPositionListDialog;
import com.example.DDlibs.smarthhomedemo.customview.CommonSetView;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.device.video.SettingSDCardActivity;
import com.example.DDlibs.smarthhomedemo.device.video.SettingVideoPassActivity;
import com.example.DDlibs.smarthhomedemo.device.video.VideoBNetSpecialActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteGatewayBus;
import com.example.DDlibs.smarthhomedemo.event.StorageBus;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.event.VersionBus;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteGatewayView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDevicePositionView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ModifyGatewayOrChildDeviceNameView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SetDevicePositionView;
import com.example.DDlibs.smarthhomedemo.share.ShareGateWayListActivity;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:视频设备的设置页面
 */

public class VideoSettingActivity extends BaseActivity implements DeleteGatewayView, ModifyGatewayOrChildDeviceNameView,
        GetDevicePositionView, SetDevicePositionView {

    private static final String TAG = "VideoSettingActivity";

    private int gateway_id;
    private String gateway_uid;
    private String device_name;
    private String device_uid;  //子设备UID
    private String prodId;
    private String type_code;
    /**
     * Online status as "1" or "0", first taken from the bean's dstatus and then overwritten by
     * ChildDeviceStatusBus events; onWifiClicked picks its target screen from it.
     */
    private String online;
    /**
     * Last area the server accepted; setPositionFail uses it to put csvArea back, and
     * setPositionSuccess replaces it.
     */
    private String zone;
    /**
     * Stays null until getPositionSuccess parses the area list; while null, onAreaClicked shows a
     * tip instead of the picker.
     */
    protected ExListBean exListBean;
    private int device_id;
    private IndexDeviceBean.ResultListBean resultListBean;

    @BindView(R.id.set_name)
    CommonSetView csvName;
    @BindView(R.id.set_update)
    CommonSetView csvUpdate;
    @BindView(R.id.set_area)
    CommonSetView csvArea;

    private SettingPresenterImp settingPresenterImp;
    /**
     * Latest StorageBus for this gateway, or null if none has arrived yet; setSDCard reads it.
     */
    private StorageBus storageBus;
    /**
     * Set only by a version check whose result code is 1, so it is non-null whenever mUpdate is
     * true.
     */
    private DeviceVersionBean dvb;
    /**
     * True only after a version check reports flag 1; showUpdateDialog offers the update only in
     * that case.
     */
    private boolean mUpdate = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videosetting;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Every device field below keeps its default (null or 0) unless the intent has extras and
        // this bean is set.
        resultListBean = mResultListBean;
        if (getIntent().getExtras() != null) {
            if (resultListBean != null) {
                device_uid = resultListBean.getDevice_uid();
                type_code = resultListBean.getDtype_code() + "";
                gateway_uid = resultListBean.getGateway_uid();
                device_name = resultListBean.getDevice_name();
                gateway_id = resultListBean.getGateway_id();
                prodId = resultListBean.getProduct_id() + "";
                online = resultListBean.getDstatus();
                zone = resultListBean.getZone();
                device_id = resultListBean.getDevice_id();
            }
        }
        if (settingPresenterImp == null) {
            settingPresenterImp = new SettingPresenterImp();
        }
        // The view must be attached before any request, since every presenter answer comes back
        // through this activity's callbacks.
        settingPresenterImp.attachView(this);
        // The answer arrives in getPositionSuccess or getPositionFail.
        settingPresenterImp.getDevicePosition(this);

        // The rows start with the values from the bean; later changes update them from the
        // callbacks.
        csvArea.setVlue(zone);
        csvName.setVlue(device_name);

        XLinkHelperUtil.getInstance().getSettingData(device_uid, type_code);
    }

    @OnClick(R.id.set_name)
    public void onNameClicked(View view) {
        showModifyDeviceDialog(csvName.getValue());
    }

    @OnClick(R.id.set_area)
    public void onAreaClicked(View view) {
        if (exListBean != null) {
            // The current zone is passed in along with the area list.
            BottomFragmentPositionListDialog dialog = BottomFragmentPositionListDialog.newInstance(exListBean, zone);
            dialog.setOnItemSelectListener(new BottomFragmentPositionListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(ExListBean.AreaBean item) {
                    // The row shows the chosen area at once; setPositionSuccess then commits it
                    // into zone, and setPositionFail puts back the old zone.
                    settingPresenterImp.setDevicePosition(VideoSettingActivity.this, device_id + "", item.getArea());
                    csvArea.setVlue(item.getArea());
                }
            });
            dialog.show(getSupportFragmentManager(), "BottomFragmentPositionListDialog");
        } else {
            showToast(getResources().getString(R.string.ex_add_tips4));
        }
    }

    @OnClick(R.id.set_pass)
    public void onPassClicked(View view) {
        launch(this, resultListBean, SettingVideoPassActivity.class);
    }

    @OnClick(R.id.set_wifi)
    public void onWifiClicked(View view) {
        // Only an online device ("1") whose product id matches SMART_ANFANG goes to the special
        // screen; an offline device or any other product goes to the generic Wi-Fi setup.
        if ("1".equals(online) && prodId.equals(DDSmartConstants.SMART_ANFANG + "")) {
            VideoBNetSpecialActivity.launch(this, resultListBean.getGateway_uid());
        } else {
            try {
                // A static flag, so the false set here stays for later launches too until other
                // code changes it.
                ConnectionWifiActivity.mNeedBindDevice = false;
                ConnectionWifiActivity.launch(this, resultListBean.getGateway_uid() + "", resultListBean.getAccess_pwd(), resultListBean.getProduct_id() + "", resultListBean.getDtype_code(), true);
            } catch (Exception e) {
                // If building the launch arguments throws, the trace is printed and no screen
                // opens.
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.set_card)
    public void onCardClicked(View view) {
        setSDCard( );
    }

    @OnClick(R.id.set_update)
    public void onUpdateClicked(View view) {
        showUpdateDialog();
    }

    @OnClick(R.id.set_time)
    public void onTimeClicked(View view) {
        // The command is sent and the toast shown without waiting for any reply from the device.
        XLinkHelperUtil.getInstance( ).sendTimeSycn(device_uid);
        showToast(getResources( ).getString(R.string.video_set_time_tip));
    }

    @OnClick(R.id.set_filp)
    public void onFilpClicked(View view) {
        XLinkHelperUtil.getInstance().sendFlip(device_uid, type_code + "");
        showToast(getResources().getString(R.string.video_set_flip_tip));
    }

    @OnClick(R.id.set_delete)
    public void onDeleteClicked(View view) {
        showDeleteDeviceDialog();
    }

    @OnClick(R.id.set_share)
    public void onShareClicked(View view) {
        launch(this, resultListBean, ShareGateWayListActivity.class);
    }

    @Override
    public void getPositionSuccess(JSONMessage data) {
        // Filling this field is what turns on the area picker in onAreaClicked.
        exListBean = JSON.parseObject(data.getData(), ExListBean.class);
    }

    @Override
    public void getPositionFail(JSONMessage data) {
    }

    @Override
    public void setPositionSuccess(JSONMessage data) {
        showToast(getString(R.string.modify_success));
        // csvArea already holds the area picked in onAreaClicked, so it becomes the confirmed zone
        // and is posted to other listeners.
        zone = csvArea.getValue();
        UpdatePostitionBus.postZone(csvArea.getValue());
    }

    @Override
    public void setPositionFail(JSONMessage data) {
        showToast(getString(R.string.modify_fail));
        csvArea.setVlue(zone);
    }

    //查询当前版本是否是新版本
    private void showUpdateDialog() {
        // Needs a gateway uid, a type code and a version check that found a newer version; if any
        // is missing, the user is told the device is up to date.
        if (!TextUtils.isEmpty(gateway_uid) && !TextUtils.isEmpty(type_code) && mUpdate) {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    updateDeviceVerCmd(type_code);
                    dialog.dismiss();
                }
            });
            // mUpdate is only set true after dvb is assigned, so this check passes whenever the
            // dialog is reached; the message shows current and new version.
            if (dvb != null) {
                dialog.setMessage(String.format(getResources().getString(R.string.update_device_confirm), dvb.getCurVer(), dvb.getNewVer()));
                dialog.show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.setting_is_new_version2), Toast.LENGTH_SHORT).show();
        }
    }

    //更新设备
    private void updateDeviceVerCmd(String type_code) {
        XLinkHelperUtil.getInstance().sendUpdateDevice(gateway_uid, type_code);
        Toast.makeText(this, getResources().getString(R.string.setting_version_tips), Toast.LENGTH_LONG).show();
        // The screen closes right after sending the command, without waiting for the update
        // result.
        finish( );
    }


    private void setSDCard( ) {
        // Kept outside the try so the catch can still pass whatever total was built before the
        // failure.
        String total_cap = "";
        try {
            // If no StorageBus has arrived, storageBus is null and this line throws, so the catch
            // launches with total "" and "0 MB".
            total_cap = storageBus.getTotal_storage( ) + " MB";
            String used_cap = storageBus.getUsed_storage( );

            //剩余容量
            int total_cap_int = Integer.parseInt(storageBus.getTotal_storage( ) + "");
            int used_cap_int = Integer.parseInt(used_cap);
            // Example: total 1024 and used "256" give 1024 - 256 = 768, passed on as "768 MB"; a
            // number that fails to parse sends "1024 MB" and "0 MB" through the catch.
            int remain_cap_int = total_cap_int - used_cap_int;
            SettingSDCardActivity.launch(this, device_uid, type_code, total_cap, remain_cap_int + " MB");
        } catch (Exception e) {
            e.printStackTrace( );
            SettingSDCardActivity.launch(this, device_uid, type_code, total_cap, 0 + " MB");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VersionBus versionBus) {
        try {
            // Events with no gateway uid, or for another gateway, are ignored.
            if (versionBus.getGateway_uid( ) == null || versionBus.getGateway_uid( ).equals(""))
                return;
            if (!versionBus.getGateway_uid( ).equals(gateway_uid))
                return;
            String g_version = versionBus.getG_version();
            String h_version = versionBus.getH_version();
            // With no h_version only g_version is shown; otherwise both are joined by four spaces,
            // e.g. "1.2    3.0".
            if (h_version == null) {
                csvUpdate.setVlue(g_version);
            } else {
                csvUpdate.setVlue(g_version + "    " + h_version);
            }

            // The answer arrives in checkVersionUpdateSuccess or checkVersionUpdateFail, which set
            // mUpdate and the version label.
            settingPresenterImp.checkVersionUpdate(VideoSettingActivity.this, prodId, versionBus.getEdition() + "", g_version, h_version);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StorageBus storageBus) {
        // Events with no gateway uid, or for another gateway, are dropped. The latest kept one is
        // read by setSDCard.
        if (storageBus.getGateway_uid( ) == null || storageBus.getGateway_uid( ).equals(""))
            return;
        if (!storageBus.getGateway_uid( ).equals(gateway_uid))
            return;
        this.storageBus = storageBus;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus event) {
        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        // A null event or an empty gateway uid is ignored.
        if (event == null || TextUtils.isEmpty(event.getGateway_uid())) {
            return;
        }
        String gateway_uid = event.getGateway_uid();
        boolean isOnline = event.isOnline();
        // The gateway uid "ALL" marks this device offline whatever isOnline says.
        if (gateway_uid.equals("ALL")) {
            this.online = "0";
        } else {
            if (gateway_uid.equals(this.gateway_uid)) {
                this.online = isOnline ? "1" : "0";
            }
        }
    }

    private void showDeleteDeviceDialog() {
        final CustomDialog deleteDialog = new CustomDialog(this);
        deleteDialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                if (settingPresenterImp != null) {
                    // The delete request goes by gateway_id, not device_id; the result arrives in
                    // deleteGatewaySuccess or deleteGatewayFail.
                    settingPresenterImp.deleteGateway(VideoSettingActivity.this, gateway_id + "");
                }
                deleteDialog.dismiss();

            }
        });
        deleteDialog.setMessage(getString(R.string.delete_device_confirm));
        deleteDialog.show();
    }

    private void showModifyDeviceDialog(String old_name) {
        final CustomEditDialog nameDialog = new CustomEditDialog(this);
        nameDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String mesage) {
                // An empty name is refused and the dialog stays open.
                if (TextUtils.isEmpty(mesage)) {
                    showToast(getString(R.string.setting_device_name_empty));
                } else {
                    if (settingPresenterImp != null) {
                        // The gateway id, child device uid and new name are sent together with the
                        // fixed argument 2.
                        settingPresenterImp.modifyGatewayOrChildDeviceName(VideoSettingActivity.this, gateway_id, device_uid, mesage, 2);
                    }
                    hideShowKeyboard();
                    // Stored before the server answers; modifyGatewayOrChildDeviceNameSuccess
                    // reads it to post the name and update the row.
                    device_name = mesage;
                    nameDialog.dismiss();
                }
            }
        });
        nameDialog.setTitle(getString(R.string.setting_device_name));
        // The field is filled only when there is a current name, so the hint shows otherwise.
        if (!TextUtils.isEmpty(old_name)) {
            nameDialog.setEditMessageContent(old_name);
        }
        nameDialog.setEditMessageHint(getString(R.string.setting_device_name_hint));
        nameDialog.show();
        nameDialog.setArg();
    }


    @Override
    public void deleteGatewaySuccess(JSONMessage data) {
        // After deletion the gateway is dropped from MainDevicesFragment.gateMap, the stored
        // "MainIndexListVersion" is set to 0, every IndexDao entry is deleted, a DeleteGatewayBus
        // is posted and the screen closes.
        MainDevicesFragment.gateMap.remove(gateway_uid);
        showToast(getString(R.string.delete_success));
        SmartSharedPreferences.getSharedPreferencesUser(VideoSettingActivity.this).edit().putInt("MainIndexListVersion", 0).apply();
        IndexDao.deleteAll(VideoSettingActivity.this);
        DeleteGatewayBus.post(gateway_uid);
        finish();
    }

    @Override
    public void deleteGatewayFail(JSONMessage data) {
        // The server's message is shown when there is one; otherwise the generic failure text.
        if (data == null || TextUtils.isEmpty(data.getMsg())) {
            showToast(getString(R.string.delete_fail));
        } else {
            showToast(data.getMsg());
        }
    }

    @Override
    public void modifyGatewayOrChildDeviceNameSuccess(JSONMessage data) {
        showToast(getString(R.string.modify_success));
        AddOrModifyChildDeviceBus.postName(device_name);
        csvName.setVlue(device_name);
    }

    @Override
    public void modifyGatewayOrChildDeviceNameFail(JSONMessage data) {
        if (data == null || TextUtils.isEmpty(data.getMsg())) {
            showToast(getString(R.string.modify_fail));
        } else {
            showToast(data.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the view here stops presenter answers from reaching this activity after it is
        // gone.
        if (settingPresenterImp != null) {
            settingPresenterImp.detachView();
        }
    }

    @Override
    public void checkVersionUpdateSuccess(JSONMessage data) {
        try {
            // Only result code 1 is handled; any other code leaves mUpdate, dvb and the label as
            // they were.
            if (data.getResultCode() == 1) {
                dvb = JSON.parseObject(data.getData(), DeviceVersionBean.class);
                // Flag 0 means up to date and flag 1 means an update exists; any other flag
                // changes nothing except dvb.
                if (dvb.getFlag() == 0) {
                    mUpdate = false;
                    csvUpdate.setVersion(getResources( ).getString(R.string.setting_is_new_version));
                } else if (dvb.getFlag() == 1) {
                    mUpdate = true;
                    csvUpdate.setVersion(getResources( ).getString(R.string.setting_has_new_version));
                }
            }
        } catch (Exception e) {
            // Parse or null errors are only logged, leaving the earlier update state in place.
            LogUtil.e("checkVersionUpdateSuccess", e.getMessage());
        }
    }

    @Override
    public void checkVersionUpdateFail(JSONMessage data) {
        // A failed check is shown as up to date, so the update dialog cannot open.
        mUpdate = false;
        csvUpdate.setVersion(getResources( ).getString(R.string.setting_is_new_version));
    }
}
