/*
 * Settings screen for one child device, driven by the inherited mResultListBean. It shows the
 * device name and zone and lets the owner rename, move, delete or edit the device, open its tasks,
 * or reverse a curtain. Network work goes through SettingPresenterImp, which answers through the
 * view callbacks implemented here. Rename and move change local state or the label before the
 * server replies, keep the earlier value in previousName or previousZone, and restore it in the
 * failure callback. Successful changes are announced to other screens through event-bus posts.
 */
package com.example.DDlibs.smarthhomedemo.common.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.DDlibs.smarthhomedemo.device.expand.ExUpdateCommonActivity;
import com.example.DDlibs.smarthhomedemo.device.expand.ExUpdateSocketActivity;
import com.example.DDlibs.smarthhomedemo.device.expand.ExUpdateSwitchActivity;
import com.example.DDlibs.smarthhomedemo.device.expand.ExUpdateVoiceActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteChildDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDevicePositionView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ModifyGatewayOrChildDeviceNameView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SetDevicePositionView;
import com.example.DDlibs.smarthhomedemo.task.TaskListActivity;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildDeviceSettingActivity extends BaseActivity implements DeleteChildDeviceView, ModifyGatewayOrChildDeviceNameView,
        GetDevicePositionView, SetDevicePositionView {
    private static final String TAG = "ChildDeviceSetting";
    private String gateway_uid;
    private String device_uid;
    private String device_name;
    private int gateway_id;
    private SettingPresenterImp settingPresenterImp;
    private String openid;
    /**
     * Area list for the position picker. It stays null until getPositionSuccess parses the server
     * reply, and the picker will not open while it is null.
     */
    protected ExListBean exListBean;
    /**
     * Label text from before a zone change, put back by setPositionFail.
     */
    private String previousZone;
    /**
     * device_name from before a rename, put back by modifyGatewayOrChildDeviceNameFail.
     */
    private String previousName;

    @BindView(R.id.text_device_name)
    TextView textDeviceName;
    @BindView(R.id.text_device_name_label2)
    TextView textArea;
    @BindView(R.id.text_detail)
    TextView textDetail;
    @BindView(R.id.layout_task)
    View taskLayout;
    @BindView(R.id.layout_device_delete)
    View deleteLayout;
    @BindView(R.id.layout_modify_device)
    RelativeLayout layModifyDevice;
    @BindView(R.id.layout_curtain_device)
    RelativeLayout layout_curtain_device;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_device_setting;
    }

    @Override
    protected void initData() {
        // Both extras have defaults, so a plain launch shows the delete row and hides the detail
        // text; the static launch below never sets show_delete.
        boolean showText = getIntent().getBooleanExtra("showText", false);
        boolean showDelete = getIntent().getBooleanExtra("show_delete", true);

        if (!showDelete) {
            deleteLayout.setVisibility(View.GONE);
        }
        // Kept for IndexDao.deleteOne after a successful delete.
        openid = SmartSharedPreferences.getSharedPreferencesAuthor(this).getString("openid", "");

        if (showText) {
            textDetail.setVisibility(View.VISIBLE);
        }
        // Nothing below can run without the device bean, so the screen closes, and the return
        // skips the rest of setup.
        if (mResultListBean == null) {
            finish();
            return;
        }
        textArea.setText(mResultListBean.getZone());
        // Device type codes 2001 and 102 hide the task row.
        if (mResultListBean.getDtype_code() == 2001 || mResultListBean.getDtype_code
                () == 102) {
            taskLayout.setVisibility(View.GONE);
        }
        gateway_uid = mResultListBean.getGateway_uid();
        device_uid = mResultListBean.getDevice_uid();
        device_name = mResultListBean.getDevice_name();
        gateway_id = mResultListBean.getGateway_id();
        // The presenter is created only once, and the view is attached before the area list is
        // requested; the reply arrives in getPositionSuccess or getPositionFail.
        if (settingPresenterImp == null) {
            settingPresenterImp = new SettingPresenterImp();
        }
        settingPresenterImp.attachView(this);
        settingPresenterImp.getDevicePosition(this);

        // An empty name leaves the layout's default label in place.
        if (!TextUtils.isEmpty(device_name)) {
            textDeviceName.setText(device_name);
        }
    }


    @OnClick(R.id.layout_task)
    public void layout_task(View view) {
        TaskListActivity.launch(this, mResultListBean, -1);
    }

    @OnClick(R.id.layout_device_name)
    public void onNameClicked(View view) {
        // Only the device's master, as judged by isMaster on the bean's master value, may rename;
        // anyone else gets a toast.
        if (DDSmartConstants.isMaster(mResultListBean.getMaster())) {
            showModifyDeviceDialog(device_name);
        } else {
            showToast(getString(R.string.setting_share_gateway_not_master));
        }
    }

    @OnClick(R.id.layout_device_delete)
    public void onDeleteClicked(View view) {
        if (DDSmartConstants.isMaster(mResultListBean.getMaster())) {
            showDeleteDeviceDialog();
        } else {
            showToast(getString(R.string.setting_share_gateway_not_master));
        }
    }

    /**
     * Despite its name, this no-argument overload serves the position row. It opens the area
     * picker and passes it the current zone, or shows a toast if the area list has not loaded.
     */
    @OnClick(R.id.layout_device_pace)
    public void onNameClicked() {
        if (exListBean != null) {
            BottomFragmentPositionListDialog bottomFragmentPositionListDialog = BottomFragmentPositionListDialog.newInstance(exListBean, mResultListBean.getZone());
            bottomFragmentPositionListDialog.setOnItemSelectListener(new BottomFragmentPositionListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(ExListBean.AreaBean areaBean) {
                    // The request is sent with the device id as a string. The old label is then
                    // saved and the new area shown at once; setPositionSuccess posts the label
                    // text, and setPositionFail puts previousZone back.
                    settingPresenterImp.setDevicePosition(ChildDeviceSettingActivity.this, mResultListBean.getDevice_id() + "", areaBean.getArea());
                    previousZone = textArea.getText().toString();
                    textArea.setText(areaBean.getArea());
                }
            });
            bottomFragmentPositionListDialog.show(getSupportFragmentManager(), "BottomFragmentPositionListDialog");
        } else {
            showToast(getResources().getString(R.string.ex_add_tips4));
        }
    }

    //窗帘
    @OnClick(R.id.layout_curtain_device)
    public void onCurtainClicked(View view) {
        // No reply is handled here; the XLinkTranslateDataBus handler below is where the curtain
        // success toast appears.
        AllGoUtil.getInstance().setCurtainContrary(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());
    }

    @OnClick(R.id.layout_modify_device)
    public void onModifyClicked(View view) {
        if (!DDSmartConstants.isMaster(mResultListBean.getMaster())) {
            showToast(getString(R.string.setting_share_gateway_not_master));
            return;
        }
        // Type codes 14, 47 and 101 each open their own editor screen, and every other code opens
        // the common editor.
        if (mResultListBean.getDtype_code() == 14) {
            launch(this, mResultListBean, ExUpdateSocketActivity.class);
        } else if (mResultListBean.getDtype_code() == 47) {
            launch(this, mResultListBean, ExUpdateSwitchActivity.class);
        } else if (mResultListBean.getDtype_code() == 101) {
            launch(this, mResultListBean, ExUpdateVoiceActivity.class);
        } else {
            launch(this, mResultListBean, ExUpdateCommonActivity.class);
        }
    }

    @Override
    protected boolean getUseEventBus() {
        // Tells the base activity that this screen has @Subscribe handlers.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent bean) {
        if (bean != null && TextUtils.equals(bean.getBean().getDevice_uid(), device_uid)) {
            // Only the bean's name is changed here, and only for this device. device_name and the
            // label change only in the rename success callback.
            mResultListBean.setDevice_name(bean.getBean().getDevice_name());
        }
    }

    private void showModifyDeviceDialog(String device_name) {

        CustomEditDialog customEditDialog = new CustomEditDialog(this);
        customEditDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String newValue) {
                Log.e(TAG, "设备新名字------" + newValue);
                // An empty entry only shows a toast and leaves the dialog open. A non-empty one
                // sends the rename with the gateway id and the device uid.
                if (TextUtils.isEmpty(newValue)) {
                    showToast(getString(R.string.setting_device_name_empty));
                } else {
                    if (settingPresenterImp != null) {
                        settingPresenterImp.modifyGatewayOrChildDeviceName(ChildDeviceSettingActivity.this, gateway_id, device_uid, newValue, 2);
                    }
                    hideShowKeyboard();
                    // The current name is saved and the new one adopted before the server answers.
                    // The success callback then shows device_name on the label, and the failure
                    // callback restores previousName.
                    previousName = ChildDeviceSettingActivity.this.device_name;
                    ChildDeviceSettingActivity.this.device_name = newValue;
                    customEditDialog.dismiss();
                }
            }
        });
        customEditDialog.setTitle(getString(R.string.setting_device_name));
        if (!TextUtils.isEmpty(device_name)) {
            customEditDialog.setEditMessageContent(device_name);
        }
        customEditDialog.setEditMessageHint(getString(R.string.setting_device_name_hint));
        customEditDialog.show();
        customEditDialog.setArg();
    }

    @Override
    public void getPositionSuccess(JSONMessage jmsg) {
        // Parses the reply data into the area list that enables the position picker. A failed
        // request leaves exListBean null, so the position row keeps showing the ex_add_tips4
        // toast.
        exListBean = JSON.parseObject(jmsg.getData(), ExListBean.class);
    }

    @Override
    public void getPositionFail(JSONMessage jmsg) {
    }


    private void showDeleteDeviceDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Removal on the gateway is tried only when a gateway uid exists. The server
                // deletion below runs in either case, using the independent-device call for type
                // 2001 and the child-device call otherwise.
                if (!TextUtils.isEmpty(gateway_uid)) {
                    AllGoUtil.getInstance().deleteChildDeviceById(gateway_uid, device_uid);
                }
                if (mResultListBean.getDtype_code() == 2001) {
                    settingPresenterImp.deleteIndependentDevice(ChildDeviceSettingActivity.this, mResultListBean
                            .getIndependent_device_id() + "");
                } else {
                    settingPresenterImp.deleteChildDevice(ChildDeviceSettingActivity.this, gateway_uid, device_uid);
                }
                customDialog.dismiss();
            }
        });
        customDialog.setMessage(getString(R.string.delete_device_confirm));
        customDialog.show();
    }

    @Override
    public void deleteChildDeviceSuccess(JSONMessage jmsg) {
        // Other screens are told first, then this device's cached row is removed for the current
        // openid, and the screen closes.
        DeleteChildDeviceBus.post(gateway_uid, device_uid);
        IndexDao.deleteOne(this, openid, mResultListBean);
        showToast(getString(R.string.delete_success));
        finish();
    }

    @Override
    public void deleteChildDeviceFail(JSONMessage jmsg) {
        // Prefers the server's message and falls back to the generic failure text when it is
        // missing.
        if (jmsg != null && !TextUtils.isEmpty(jmsg.getMsg())) {
            showToast(jmsg.getMsg());
        } else {
            showToast(getString(R.string.delete_fail));
        }
    }

    @Override
    public void modifyGatewayOrChildDeviceNameSuccess(JSONMessage jmsg) {
        showToast(getString(R.string.modify_success));
        // device_name already holds the new value set in the dialog, so both the broadcast and the
        // label use it.
        AddOrModifyChildDeviceBus.postAll(device_uid, device_name);
        textDeviceName.setText(device_name);
    }

    @Override
    public void modifyGatewayOrChildDeviceNameFail(JSONMessage jmsg) {
        // Reverts the rename to the saved name; the label was never changed, so it needs no reset.
        device_name = previousName;
        if (jmsg != null && !TextUtils.isEmpty(jmsg.getMsg())) {
            showToast(jmsg.getMsg());
        } else {
            showToast(getString(R.string.modify_fail));
        }
    }

    @Override
    public void setPositionSuccess(JSONMessage jmsg) {
        showToast(getString(R.string.modify_success));
        // The label already shows the chosen area, so its text is posted to other screens as the
        // new zone.
        UpdatePostitionBus.postZone(textArea.getText().toString());
    }

    @Override
    public void setPositionFail(JSONMessage jmsg) {
        showToast(getString(R.string.modify_fail));
        // Restores the label saved just before the area was chosen.
        textArea.setText(previousZone);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus bean) {
        LogUtil.e(TAG, "--XLinkTranslateDataBus--" + bean.getId());
        LogUtil.e(TAG, "--XLinkTranslateDataBus--" + bean.getSign());
        // Both id and sign must be non-empty. A sign containing "xx" is only logged, and otherwise
        // a sign containing "X" shows the curtain success toast; a sign holding both is only
        // logged, because the "xx" test runs first.
        if (!TextUtils.isEmpty(bean.getId()) && !TextUtils.isEmpty(bean.getSign())) {
            if (bean.getSign().contains("xx")) {
                LogUtil.e(TAG, "--getSign--" + bean.getSign());
            } else if (bean.getSign().contains("X")) {
                Toast.makeText(this, getString(R.string.setting_curtain_device_success), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Passes the device bean and the showText flag; show_delete is left unset, so the delete row
     * stays visible.
     */
    public static void launch(Context context, IndexDeviceBean.ResultListBean resultListBean, boolean showText) {
        Intent intent = new Intent(context, ChildDeviceSettingActivity.class);
        intent.putExtra("resultListBean", resultListBean);
        intent.putExtra("showText", showText);
        context.startActivity(intent);
    }

    /**
     * Required by an implemented view interface; version-check results do nothing on this screen.
     */
    @Override
    public void checkVersionUpdateSuccess(JSONMessage jmsg) {

    }

    @Override
    public void checkVersionUpdateFail(JSONMessage jmsg) {

    }

}
