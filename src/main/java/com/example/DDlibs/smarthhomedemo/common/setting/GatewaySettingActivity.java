/*
 * Settings screen for one gateway or independent device, read from mResultListBean, where type
 * code 2001 selects the independent-device layout and server calls. initData copies the bean's
 * fields into local state, attaches a SettingPresenterImp and asks it for the position list. A
 * VersionBus event carrying this gateway_uid starts the firmware-version check. Click handlers
 * check ownership through master, then open edit or confirm dialogs whose input goes to the
 * presenter. The presenter answers through the success and fail callbacks of the implemented view
 * interfaces, which update the labels, the shared fields and other EventBus listeners. A rename or
 * position choice is applied locally before the server confirms, and its fail callback puts back
 * the earlier value.
 */
package com.example.DDlibs.smarthhomedemo.common.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.adddevice.apmodel.ConnectAPActivity;
import com.example.DDlibs.smarthhomedemo.bean.DeviceVersionBean;
import com.example.DDlibs.smarthhomedemo.bean.ExListBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.BottomFragmentPositionListDialog;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.device.expand.ExUpdateCommonActivity;
import com.example.DDlibs.smarthhomedemo.device.video.SettingVideoPassActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyGatewayBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteGatewayBus;
import com.example.DDlibs.smarthhomedemo.event.FinishSettingBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.event.UpdateGateWayGroup;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.event.VersionBus;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteGatewayView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDevicePositionView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ModifyGatewayOrChildDeviceNameView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SetDevicePositionView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SetGateWayGroupView;
import com.example.DDlibs.smarthhomedemo.share.ShareGateWayListActivity;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements five presenter view interfaces so that the one SettingPresenterImp attached in
 * initData can report every request's outcome back here. Most owner-only actions compare master
 * with 1 directly.
 */
public class GatewaySettingActivity extends BaseActivity implements DeleteGatewayView
        , ModifyGatewayOrChildDeviceNameView
        , GetDevicePositionView
        , SetDevicePositionView
        , SetGateWayGroupView {


    @BindView(R.id.change_wifi_layout)
    View changeWifilayout;

    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    /**
     * Becomes true only when the server reports flag 1 for this gateway; showUpdateDialog refuses
     * to open while it is false, and every failure path sets it back to false.
     */
    private boolean mUpdate = false;
    /**
     * Version info from the last successful check; it supplies the current and new version strings
     * for the update confirmation text.
     */
    private DeviceVersionBean dvb;
    private String strName = null;
    private String strDID = null;

    @BindView(R.id.modify_location_layout)
    View modifyLocationLayout;

    @BindView(R.id.modify_device_layout)
    View modifyDeviceLayout;

    //版本更新
    @BindView(R.id.version_layout)
    View versionlayout;

    @BindView(R.id.text_device_name)
    TextView textDeviceName;

    @BindView(R.id.text_device_group)
    TextView textDeviceGroup;

    @BindView(R.id.text_device_location)
    TextView textArea;

    @BindView(R.id.layout_share_gateway)
    View layoutShareGateway;

    //密码修改
    @BindView(R.id.layout_modify_pwd)
    View layoutModifyPwd;

    @BindView(R.id.text_modify_pwd_label)
    TextView textModifyPwdLabel;

    @BindView(R.id.text_versionName)
    TextView textVersionName;


    /**
     * Copied from mResultListBean in initData; gateway_uid filters VersionBus events and keys the
     * cleanup after a delete, while device_uid identifies the device in renames.
     */
    private String gateway_uid;
    private String device_uid;
    private String device_name;
    private int gateway_id;
    /**
     * prodId and typeCode hold the bean's int product id and type code as strings, so typeCode
     * parses back with Integer.parseInt once initData has run.
     */
    private String prodId;
    private String typeCode;
    private String accessPwd;
    /**
     * 1 marks the owner; owner-only clicks compare against it and show a toast otherwise.
     */
    private int master;
    private int paramType;

    private SettingPresenterImp settingPresenterImp;
    /**
     * Filled by getPositionSuccess and null until then; while null, the position picker shows a
     * tip instead of opening.
     */
    protected ExListBean exListBean;
    /**
     * Last zone the server accepted; setPositionFail writes it back into textArea to undo an
     * optimistic pick.
     */
    private String zone;
    /**
     * gatewayGroup is the confirmed group name and editGroup the one last submitted;
     * setGroupSuccess copies editGroup into gatewayGroup.
     */
    private String gatewayGroup;
    private String editGroup;

    private static final String TAG = "GatewaySettingActivity";

    public static final String FROM_MAININDEX = "from_mainindex";
    /**
     * Intent extra key for the connection flag; initData reads the same key written as a literal
     * string.
     */
    public static final String CONNECT_STATE = "connect_state";

    /**
     * Sent as a string when the device position is set.
     */
    private int device_id;
    private boolean connected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        initToolbar();
       // Without a bean there is nothing to configure, so the screen closes before any field is
       // read.
       if (mResultListBean == null) {
            finish();
            return;
        }

        // Type code 2001 shows the device-edit row and hides the location, Wi-Fi and version rows.
        // The password row appears only when the caller passed connect_state as true, and it
        // defaults to hidden.
        if (mResultListBean.getDtype_code() == 2001) {
            modifyDeviceLayout.setVisibility(View.VISIBLE);
            modifyLocationLayout.setVisibility(View.GONE);
            changeWifilayout.setVisibility(View.GONE);
            versionlayout.setVisibility(View.GONE);
            textModifyPwdLabel.setText(R.string.modify_account_pass);
            connected = getIntent().getBooleanExtra("connect_state",false);
            if(connected) {
                layoutModifyPwd.setVisibility(View.VISIBLE);
            } else {
                layoutModifyPwd.setVisibility(View.GONE);
            }
        } else {
            // Other types swap the device-edit row for the location row and leave the Wi-Fi,
            // version and password rows as the layout defines them.
            modifyDeviceLayout.setVisibility(View.GONE);
            modifyLocationLayout.setVisibility(View.VISIBLE);
        }
        this.gateway_uid = mResultListBean.getGateway_uid();
        this.device_uid = mResultListBean.getDevice_uid();
        this.device_name = mResultListBean.getDevice_name();
        this.gateway_id = mResultListBean.getGateway_id();
        prodId = mResultListBean.getProduct_id() + "";
        typeCode = mResultListBean.getDtype_code() + "";
        accessPwd = mResultListBean.getAccess_pwd();

        master = mResultListBean.getMaster();
        gatewayGroup = mResultListBean.getTag();
        device_id = mResultListBean.getDevice_id();
        zone = mResultListBean.getZone();
        textArea.setText(zone);

        // Created only if absent, then attached so the view callbacks below reach this instance.
        if (settingPresenterImp == null) {
            settingPresenterImp = new SettingPresenterImp();
        }


        settingPresenterImp.attachView(this);

        // The answer arrives in getPositionSuccess or getPositionFail; until then exListBean stays
        // null.
        settingPresenterImp.getDevicePosition(this);

        if (!TextUtils.isEmpty(device_name)) {
            textDeviceName.setText(device_name);
        }

        if (!TextUtils.isEmpty(gatewayGroup)) {
            textDeviceGroup.setText(gatewayGroup);
        }

        // Requests the device's setting data by uid and type code. The version label is filled
        // only when a VersionBus event for this gateway_uid arrives.
        XLinkHelperUtil.getInstance().getSettingData(mResultListBean.getDevice_uid(), mResultListBean.getDtype_code() + "");
    }

    /**
     * Owner-only; opens showModifyDeviceDialog, which sends the new device name to the presenter.
     */
    @OnClick(R.id.modify_location_layout)
    public void onNameClicked(View view) {
        if (master != 1) {
            Toast.makeText(this, getString(R.string.setting_share_gateway_not_master), Toast.LENGTH_LONG).show();
        } else {
            showModifyDeviceDialog();
        }
    }

    /**
     * Not owner-gated, so any user can submit a new group name.
     */
    @OnClick(R.id.modify_group_layout)
    public void onGroupClicked(View view) {
        showModifyGroupDialog();
    }

    @OnClick(R.id.modify_device_layout)
    public void layoutModifyDevice(View view) {
        // Checks ownership with DDSmartConstants.isMaster on the bean's master value instead of
        // comparing master with 1.
        if (!DDSmartConstants.isMaster(mResultListBean.getMaster())) {
            showToast(getString(R.string.setting_share_gateway_not_master));
            return;
        }
        launch(this, mResultListBean, ExUpdateCommonActivity.class);
    }

    @OnClick(R.id.delete_layout)
    public void onDeleteClicked(View view) {
        // Owner-only; the confirm dialog picks the delete call by type code.
        if (master != 1) {
            Toast.makeText(this, getString(R.string.setting_share_gateway_not_master), Toast.LENGTH_LONG).show();
        } else {
            showDeleteDeviceDialog();
        }
    }

    /**
     * Bound by a numeric view id. Owner-only; it opens the bottom position list once exListBean
     * has loaded.
     */
    @OnClick(2131427896)
    public void onNameClicked() {
        if (master != 1) {
            Toast.makeText(this, getString(R.string.setting_share_gateway_not_master), Toast.LENGTH_LONG).show();
        } else {
            if (null != exListBean) {
                BottomFragmentPositionListDialog dialog = BottomFragmentPositionListDialog.newInstance(
                        exListBean, zone);
                dialog.setOnItemSelectListener(new BottomFragmentPositionListDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(ExListBean.AreaBean areaBean) {
                        // The label changes at once. setPositionSuccess then records it as zone,
                        // and setPositionFail rolls it back to zone.
                        settingPresenterImp.setDevicePosition(GatewaySettingActivity.this, device_id + "", areaBean.getArea());
                        textArea.setText(areaBean.getArea());
                    }
                });
                dialog.show(getSupportFragmentManager(), "BottomFragmentPositionListDialog");
            } else {
                // Shown while the position list has not arrived or failed to load.
                showToast(getResources().getString(R.string.ex_add_tips4));
            }
        }
    }


    @OnClick(R.id.change_wifi_layout)
    public void onWifiClicked(View view) {
        if (master != 1) {
            Toast.makeText(this, getString(R.string.setting_share_gateway_not_master), Toast.LENGTH_LONG).show();
            return;
        }
        // Static field shared by every ConnectAPActivity launch; it is set to false here just
        // before launching.
        ConnectAPActivity.mNeedBindDevice = false;
        // gateway_uid + "" gives the string "null" when the uid is missing; typeCode parses back
        // to the int type code.
        ConnectAPActivity.launch(this, gateway_uid + "", accessPwd, prodId, Integer.parseInt(typeCode), true);
    }

    @OnClick(R.id.layout_share_gateway)
    public void onGatelicked(View view) {
        if (master != 1) {
            Toast.makeText(this, getString(R.string.setting_share_gateway_not_master), Toast.LENGTH_LONG).show();
        } else {
            launch(this, mResultListBean, ShareGateWayListActivity.class);
        }
    }

    @OnClick(R.id.version_layout)
    public void onVersionClicked(View view) {
        // Not owner-gated; showUpdateDialog does its own checks.
        showUpdateDialog();
    }

    //密码修改
    @OnClick(R.id.layout_modify_pwd)
    public void onPwdClicked(View view) {
        if (master != 1) {
            Toast.makeText(this, getString(R.string.setting_share_gateway_not_master), Toast.LENGTH_LONG).show();
        } else {
            launch(this, mResultListBean, SettingVideoPassActivity.class);
        }
    }

    private void initToolbar() {
    }

    @Override
    public void getPositionSuccess(JSONMessage message) {
        // Parsed once here; the picker reads this object each time it opens.
        exListBean = JSON.parseObject(message.getData(), ExListBean.class);
    }

    @Override
    public void getPositionFail(JSONMessage message) {

    }

    @Override
    public void setPositionSuccess(JSONMessage message) {
        showToast(getString(R.string.modify_success));
        // zone is taken from the label, which the picker already set, and is then broadcast
        // through UpdatePostitionBus.
        zone = textArea.getText().toString();
        UpdatePostitionBus.postZone(textArea.getText().toString());
    }

    @Override
    public void setPositionFail(JSONMessage message) {
        // Undoes the optimistic label change first; the server's message is preferred over the
        // generic failure text.
        textArea.setText(zone);
        if (message != null && !TextUtils.isEmpty(message.getMsg())) {
            Toast.makeText(GatewaySettingActivity.this, message.getMsg(), Toast.LENGTH_LONG).show();
        } else {
            showToast(getString(R.string.modify_fail));
        }
    }


    /**
     * Ignores events with a null or empty uid or for another gateway. A match shows both version
     * strings and asks the server whether an update exists; the answer lands in
     * checkVersionUpdateSuccess or checkVersionUpdateFail. Any exception is printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VersionBus versionBus) {
        try {
            if (null == versionBus.getGateway_uid()
                    || versionBus.getGateway_uid().equals("")) {
                return;
            } else {
                if (versionBus.getGateway_uid().equals(gateway_uid)) {
                    String g_version = versionBus.getG_version();
                    String h_version = versionBus.getH_version();
                    // For example, g_version "1.2" and h_version "3.0" display as "1.2 3.0".
                    textVersionName.setText(String.format("%s %s", g_version, h_version));

                    settingPresenterImp.checkVersionUpdate(this,
                            prodId,
                            versionBus.getEdition() + "",
                            g_version,
                            h_version);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishSettingBus finishSettingBus) {
        // Any non-null event closes this screen, whatever device it concerns.
        if (finishSettingBus == null) {
            return;
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyGatewayBus addOrModifyGatewayBus) {
        // Only type 2001 screens close on this event; gateway screens stay open.
        if (mResultListBean.getDtype_code() == 2001) {

            finish();
        }
    }


    /**
     * 修改名称
     */
    private void showModifyDeviceDialog() {
        // Edit dialog prefilled with device_name when that is not empty; confirming sends
        // gateway_id, device_uid and the text to the presenter.
        final CustomEditDialog nameDialog = new CustomEditDialog(this);
        nameDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String msg) {
                // Empty input is rejected with a toast, and the dialog stays open.
                if (TextUtils.isEmpty(msg)) {
                    showToast(getString(R.string.setting_device_name_location));
                    return;
                }
                if (settingPresenterImp != null) {
                    settingPresenterImp.modifyGatewayOrChildDeviceName(
                            GatewaySettingActivity.this,
                            gateway_id,
                            device_uid,
                            msg,
                            2);
                }
                hideShowKeyboard();
                // Stored before the server answers so the success callback can show it;
                // modifyGatewayOrChildDeviceNameFail restores it from mResultListBean.
                device_name = msg;
                nameDialog.dismiss();
            }
        });

        nameDialog.setTitle(getString(R.string.device_place));
        if (!TextUtils.isEmpty(device_name)) {
            nameDialog.setEditMessageContent(device_name);
        }
        nameDialog.setEditMessageHint(getString(R.string.hint_place_tip));
        nameDialog.show();
        nameDialog.setArg();

    }

    /**
     * 修改分组名称
     */
    private void showModifyGroupDialog() {
        // Edit dialog prefilled with the confirmed group name.
        final CustomEditDialog nameDialog = new CustomEditDialog(this);


        nameDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String msg) {

                // No request is sent when the text equals the current group, and an empty entry is
                // sent as the title_notifications string. Type 2001 is regrouped by the bean's id,
                // and other types by gateway_id.
                if (settingPresenterImp != null && !msg.equals(gatewayGroup)) {
                    if (mResultListBean.getDtype_code() == 2001) {
                        settingPresenterImp.modifyIndependentUserDeviceGroup(
                                GatewaySettingActivity.this,
                                TextUtils.isEmpty(msg) ? getResources().getString(R.string.title_notifications) : msg,
                                mResultListBean.getId() + ""
                        );
                    } else {
                        settingPresenterImp.modifyGatewayGroupe(GatewaySettingActivity.this, gateway_id,
                                TextUtils.isEmpty(msg) ? getResources().getString(R.string.title_notifications) : msg);
                    }
                }
                // Recorded even when no request was sent; only setGroupSuccess copies it into
                // gatewayGroup.
                editGroup = msg;
                hideShowKeyboard();
                nameDialog.dismiss();
            }
        });

        nameDialog.setTitle(getString(R.string.modify_device_group_name));
        if (!TextUtils.isEmpty(gatewayGroup)) {
            nameDialog.setEditMessageContent(gatewayGroup);
        }
        nameDialog.setEditMessageHint(getString(R.string.hint_group_tip));
        nameDialog.show();
        nameDialog.setArg();


    }

    private void showDeleteDeviceDialog() {
        final CustomDialog deleteDialog = new CustomDialog(this);
        deleteDialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Type 2001 is deleted by its independent device id, and other types by
                // gateway_id; both answer through the same delete callbacks.
                if (mResultListBean.getDtype_code() == 2001) {
                    settingPresenterImp.deleteIndependentDevice(GatewaySettingActivity.this,
                            mResultListBean.getIndependent_device_id() + "");
                } else {
                    settingPresenterImp.deleteGateway(GatewaySettingActivity.this, gateway_id + "");
                }
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setMessage(getString(R.string.delete_device_confirm));
        deleteDialog.show();
    }


    @Override
    public void deleteGatewaySuccess(JSONMessage message) {
        // Removes the gateway from MainDevicesFragment's static map, stores 0 as
        // MainIndexListVersion in the user preferences and clears every IndexDao record, then
        // broadcasts the uid and closes.
        MainDevicesFragment.gateMap.remove(gateway_uid);
        showToast(getString(R.string.delete_success));
        SmartSharedPreferences.getSharedPreferencesUser(this).edit().putInt("MainIndexListVersion", 0).apply();
        IndexDao.deleteAll(GatewaySettingActivity.this);
        DeleteGatewayBus.post(gateway_uid);
        finish();
    }

    @Override
    public void deleteGatewayFail(JSONMessage message) {

        if (message != null && !TextUtils.isEmpty(message.getMsg())) {
            showToast(message.getMsg());
        } else {
            showToast(getString(R.string.delete_fail));
        }
    }

    @Override
    public void modifyGatewayOrChildDeviceNameSuccess(JSONMessage message) {
        showToast(getString(R.string.modify_success));
        // Broadcasts the renamed uid, then posts an UpdateExtensionEvent whose bean holds only the
        // uid and the name. When this activity is registered on EventBus, its own subscriber also
        // receives that event and copies the name into mResultListBean.
        AddOrModifyChildDeviceBus.post(device_uid);
        textDeviceName.setText(device_name);

        UpdateExtensionEvent updateExtensionEvent = new UpdateExtensionEvent();
        IndexDeviceBean.ResultListBean bean = new IndexDeviceBean.ResultListBean();
        bean.setDevice_uid(device_uid);
        bean.setDevice_name(device_name);
        updateExtensionEvent.setBean(bean);
        EventBus.getDefault().post(updateExtensionEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent updateExtensionEvent) {
        if (updateExtensionEvent != null
                && TextUtils.equals(updateExtensionEvent.getBean().getDevice_uid(), device_uid)) {
            // Name and location are copied from the event's bean into mResultListBean when it is
            // about this device; location only when the event carries one.
            mResultListBean.setDevice_name(updateExtensionEvent.getBean().getDevice_name());
            if (updateExtensionEvent.getBean().getDevice_location() != null) {
                mResultListBean.setDevice_location(updateExtensionEvent.getBean().getDevice_location());
            }
        }
    }

    @Override
    public void modifyGatewayOrChildDeviceNameFail(JSONMessage message) {
        // Rolls back the name stored by the dialog, using the bean's name, which changes only
        // through UpdateExtensionEvent.
        device_name = mResultListBean.getDevice_name();
        if (message != null && !TextUtils.isEmpty(message.getMsg())) {
            showToast(message.getMsg());
        } else {
            showToast(getString(R.string.modify_fail));
        }
    }

    @Override
    public void checkVersionUpdateSuccess(JSONMessage jsonMessage) {
        try {
            // Only result code 1 is read. Flag 0 means up to date and 1 means an update exists;
            // any other flag leaves mUpdate and the label unchanged. An exception during parsing
            // falls back to the up-to-date state.
            if (1 == jsonMessage.getResultCode()) {
                dvb = JSON.parseObject(jsonMessage.getData(), DeviceVersionBean.class);
                //0：已经是最新；1：可更新
                if (dvb.getFlag() == 0) {
                    mUpdate = false;
                    tvNewVersion.setText(getResources().getString(R.string.setting_is_new_version));
                } else if (dvb.getFlag() == 1) {
                    mUpdate = true;
                    tvNewVersion.setText(getResources().getString(R.string.setting_has_new_version));
                }
            }
        } catch (Exception e) {
            mUpdate = false;
            tvNewVersion.setText(getResources().getString(R.string.setting_is_new_version));
        }

    }

    @Override
    public void checkVersionUpdateFail(JSONMessage message) {
        // A failed check is treated as no update, so the update dialog cannot open.
        mUpdate = false;
        tvNewVersion.setText(getResources().getString(R.string.setting_is_new_version));
    }

    /**
     * Puts the bean under "resultListBean" and the connection flag under CONNECT_STATE; initData
     * reads the flag only for type 2001.
     */
    public static void launch(Context context, IndexDeviceBean.ResultListBean resultListBean, boolean connected) {
        Intent intent = new Intent(context, GatewaySettingActivity.class);
        intent.putExtra("resultListBean", resultListBean);
        intent.putExtra(CONNECT_STATE,connected);
        context.startActivity(intent);
    }

    //版本更新
    private void showUpdateDialog() {
        // A missing uid or type code and an unconfirmed update both end in the same no-update
        // toast.
        if (TextUtils.isEmpty(gateway_uid) || TextUtils.isEmpty(typeCode)) {
            Toast.makeText(this, getResources().
                    getString(R.string.setting_is_new_version2), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!mUpdate) {
            Toast.makeText(this, getResources().
                    getString(R.string.setting_is_new_version2), Toast.LENGTH_SHORT).show();
            return;
        }

        final CustomDialog dialog = new CustomDialog(this);
        dialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                updateDeviceVerCmd(typeCode);
                dialog.dismiss();
            }
        });

        // The dialog is created first but shown only when version info exists to fill its message.
        if (dvb == null) {
            return;
        }

        // With curVer "1.0" and newVer "1.1", those strings fill the two format arguments of
        // update_device_confirm in that order.
        dialog.setMessage(String.format(getResources()
                .getString(R.string.update_device_confirm), dvb.getCurVer(), dvb.getNewVer()));
        dialog.show();
    }

    // 固件版本更改指令
    private void updateDeviceVerCmd(String dtypeCode) {
        // Sends the update command with the gateway uid and type code, then closes the screen
        // without waiting for a reply.
        XLinkHelperUtil.getInstance().sendUpdateDevice(gateway_uid, dtypeCode);
        Toast.makeText(this, getResources()
                .getString(R.string.setting_version_tips), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void setGroupSuccess(JSONMessage message) {
        // Commits the submitted name, writes it into the bean as its tag and posts the whole bean
        // in UpdateGateWayGroup before refreshing the label.
        gatewayGroup = editGroup;
        UpdateGateWayGroup updateGateWayGroup = new UpdateGateWayGroup();
        mResultListBean.setTag(gatewayGroup);
        updateGateWayGroup.setBean(mResultListBean);
        EventBus.getDefault().post(updateGateWayGroup);
        showToast(getString(R.string.modify_success));
        textDeviceGroup.setText(gatewayGroup);
    }


    @Override
    public void setGroupFail(JSONMessage message) {


        // gatewayGroup and the label were never changed, so only the message is shown.
        if (message != null && !TextUtils.isEmpty(message.getMsg())) {
            showToast(message.getMsg());
        } else {
            showToast(getString(R.string.modify_fail));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
