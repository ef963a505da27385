/*
 * Generic screen for naming a child device and adding it to a gateway. initData attaches an
 * AddChildDevicePresenterImp, requests the position list and reads deviceType, deviceUid and
 * gateWayUid from the launch extras. The user sets a place and a device name in a dialog. The add
 * button passes them through addChildDevice, which picks an extension payload by device type, to
 * addDevice, which sends everything to the server. On success a toast is shown and the screen
 * closes; on failure a message is shown.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.ExListBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomMultEditDialog;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.AddChildDevicePresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddChildDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDevicePositionView;
import com.velrovel.commom.network.JSONMessage;

public class ExCommondActivity extends BaseActivity implements GetDevicePositionView, AddChildDeviceView {

    private static final String TAG = "ExCommondActivity";
    @BindView(R.id.text_device_name_label)
    TextView textView;
    @BindView(R.id.text_device_name)
    TextView mPrefixedEditText;
    /**
     * Read from the "deviceType" extra, defaulting to 0. It selects the extension payload in
     * addChildDevice.
     */
    protected int deviceType;
    protected String deviceUid;
    /**
     * Created in initData only when still null, so a presenter already assigned is reused.
     */
    protected AddChildDevicePresenterImp addChildDevicePresenterImp;
    private String place;
    private String device;
    protected ExListBean exListBean;
    /**
     * Passed to the server as the gateway id. Unlike deviceUid, it is not checked for emptiness.
     */
    protected String gateWayUid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_socket;
    }

    @Override
    protected void initData() {
        initToolbar();
        if (addChildDevicePresenterImp == null) {
            addChildDevicePresenterImp = new AddChildDevicePresenterImp();
        }
        addChildDevicePresenterImp.attachView(this);
        // The position request goes out before the extras are read; its result arrives in
        // getPositionSuccess.
        addChildDevicePresenterImp.getDevicePosition(this);
        Intent intent = getIntent();
        deviceType = intent.getIntExtra("deviceType", 0);
        deviceUid = intent.getStringExtra("deviceUid");
        gateWayUid = intent.getStringExtra("gateWayUid");
    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.device_add));
    }

    @OnClick(R.id.layout_add_socket)
    void onDeClick() {
        showModifyDeviceDialog();
    }

    private void showModifyDeviceDialog() {
        final CustomMultEditDialog nameDialog = new CustomMultEditDialog(this);
        nameDialog.setPositiveClickListener(new CustomMultEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text1, String text2) {
                Log.e(TAG, "设备新名字------" + text1);
                if (TextUtils.isEmpty(text1)) {
                    showToast(getString(R.string.setting_room_name_empty));
                    return;
                }
                if (TextUtils.isEmpty(text2)) {
                    showToast(getString(R.string.setting_device_name_empty));
                    return;
                }
                hideShowKeyboard();
                // Dashes are removed so the label keeps a single separator; "Kitchen" and "Lamp"
                // show as "Kitchen-Lamp".
                place = text1.replace("-","");
                device = text2.replace("-","");
                mPrefixedEditText.setText(place + "-" + device);
                nameDialog.dismiss();
                hideShowKeyboard();
            }
        });
        nameDialog.setTitle(getString(R.string.set_device_name));
        if (!TextUtils.isEmpty(place)) {
            nameDialog.setEditText(place);
        } else {
            nameDialog.setEditMessageHint(getResources().getString(R.string.hint_place));
        }
        if (!TextUtils.isEmpty(device)) {
            nameDialog.editText1.setText(device);
        } else {
            nameDialog.editText1.setHint(R.string.setting_device_name_hint);
        }
        nameDialog.show();
        nameDialog.setArg();
    }

    @OnClick(R.id.tv_add_device)
    void onAddClicked(){
        String deviceName = mPrefixedEditText.getText().toString();
        if (TextUtils.isEmpty(deviceName)) {
            showModifyDeviceDialog();
            return;
        }
        addChildDevice(deviceName, place);
    }

    /**
     * Does nothing when the presenter is null, and shows a toast when deviceUid is empty. For
     * types 13 and 19 it builds a one-element JSON array whose object has aliDevice_name,
     * device_type and extension "1". Every other type sends an empty extension string.
     */
    protected void addChildDevice(String deviceName, String area) {
        if(addChildDevicePresenterImp != null){
            if(!TextUtils.isEmpty(deviceUid)) {
                // device type 13 is a light, 19 a curtain
                if(deviceType == 19 || deviceType == 13){
                    JSONArray jsonArray = new JSONArray();
                    JSONObject json_obj = new JSONObject();
                    json_obj.put("aliDevice_name", deviceName);
                    json_obj.put("device_type", deviceType == 13 ? "light" : "curtain");
                    json_obj.put("extension", "1");
                    jsonArray.add(json_obj);
                    addDevice(deviceName, jsonArray.toString(), area);
                }else {
                    addDevice(deviceName, "", area);
                }
            }else {
                showToast(getString(R.string.device_add_id_empty));
            }
        }
    }

    /**
     * Repeats the presenter and uid checks, so a direct caller gets the same guard. The server
     * call then carries gateway, uid, name, type, extension and area together.
     */
    protected void addDevice(String deviceName, String extension, String area) {
        if(addChildDevicePresenterImp != null){
            if(!TextUtils.isEmpty(deviceUid)) {
                addChildDevicePresenterImp.addChildDeviceToServer(this, gateWayUid, deviceUid, deviceName, deviceType, extension, area);
            }else {
                showToast(getString(R.string.device_add_id_empty));
            }
        }
    }

    @Override
    public void getPositionSuccess(JSONMessage message) {
        exListBean = JSON.parseObject(message.getData(), ExListBean.class);
    }

    @Override
    public void getPositionFail(JSONMessage message) {

    }

    @Override
    public void addChildDeviceSuccess(JSONMessage message) {
        // A successful add closes the screen.
        showToast(getString(R.string.device_add_success));
        finish();
    }

    @Override
    public void addChildDeviceFail(JSONMessage message) {
        // Prefers the server's message and falls back to the generic failure string when the
        // message or its text is missing.
        if(message != null && !TextUtils.isEmpty(message.getMsg())){
            showToast(message.getMsg());
        }else {
            showToast(getString(R.string.device_add_fail));
        }
    }

    /**
     * The extra keys must match the literals that initData reads.
     */
    public static void launch(Context activity, int deviceType, String deviceUid, String gateWayUid){
        Intent intent = new Intent(activity, ExCommondActivity.class);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("deviceUid", deviceUid);
        intent.putExtra("gateWayUid", gateWayUid);
        activity.startActivity(intent);
    }
}
