/*
 * Adds a third-party device: the scanned device arrives as JSON in the launching intent, the user
 * enters a name in a dialog, and SettingPresenterImp submits the binding. The presenter reports
 * back through HandleView. Success posts AddThird, opens ThirdDevicesListActivity and closes this
 * screen; failure shows the server message or a generic one. The presenter must be attached in
 * initData before the add button can submit anything.
 */
package com.example.DDlibs.smarthhomedemo.device.thirdDevice;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.SelectShareDeviceAdapter;
import com.example.DDlibs.smarthhomedemo.bean.AddThird;
import com.example.DDlibs.smarthhomedemo.bean.ExListBean;
import com.example.DDlibs.smarthhomedemo.bean.GateWays;
import com.example.DDlibs.smarthhomedemo.bean.ScanDevice;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetGateWayView;
import com.example.DDlibs.smarthhomedemo.mvp.view.HandleView;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三方设备添加  扩展协议
 */
public class BindThirdActivity extends BaseActivity implements HandleView, GetGateWayView {

    /**
     * Log tag, used for the incoming device JSON.
     */
    private static final String TAG = "ExCommondActivity";

    protected String deviceUid;
    protected String gateWayUid;
    protected int deviceType;

    protected ExListBean exListBean;

    private List<IndexDeviceBean.ResultListBean> mList = new ArrayList<>();

    /**
     * 设备的json Key
     */
    public static final String THIRD_DEVICE_JSON = "third_device_json";

    private ScanDevice mDevice;

    public static final int THIRD_DEVICE = 1;

    private SelectShareDeviceAdapter selectShareDeviceAdapter;

    @BindView(R.id.text_device_name)
    TextView mPrefixedEditText;

    private CustomEditDialog nameDialog;

    private SettingPresenterImp settingPresenterImp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_third;
    }

    @Override
    protected void initData() {
        
        // A missing or unparsable extra leaves mDevice null, and the add button then does nothing.
        try {
            String deviceJson = getIntent().getStringExtra(THIRD_DEVICE_JSON);
            Log.d(TAG, "initData: " + deviceJson);
            mDevice = JSON.parseObject(deviceJson, ScanDevice.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initToolbar();
        
        // The presenter is created once and attached to this screen on each initData call.
        if (settingPresenterImp == null) {
            settingPresenterImp = new SettingPresenterImp();
        }
        settingPresenterImp.attachView(this);

    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.device_add));
    }

    @OnClick(R.id.layout_add_socket)
    void layout_add_socket() {
        showModifyDeviceDialog();
    }
    
    @OnClick(R.id.tv_add_device)
    void onAddClicked() {
        // Without a parsed device there is nothing to bind, so the click is ignored.
        if(mDevice == null){
            return;
        }
        
        String deviceName = mPrefixedEditText.getText().toString();

        // An empty name opens the name dialog instead of submitting; the user must tap add again
        // after entering a name.
        if (TextUtils.isEmpty(deviceName)) {
            showModifyDeviceDialog();
        } else {
            if(settingPresenterImp!=null){
                settingPresenterImp.bindThirdDevice(this, mDevice, deviceName);
            }   
        }
    }
    
    
    private   void showModifyDeviceDialog() {
        // The dialog is reused, but its listener is set again on every call.
        if (nameDialog == null) {
            nameDialog = new CustomEditDialog(this);
        }
        nameDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String inputName) {
                // An empty entry keeps the dialog open and shows a toast; a non-empty one fills
                // the name field and closes it.
                if (TextUtils.isEmpty(inputName)) {
                    showToast(getString(R.string.setting_device_name_location));
                    return;
                } else {
                    mPrefixedEditText.setText(inputName);
                    hideShowKeyboard();
                    nameDialog.dismiss();

                }
            }
        });
        nameDialog.setTitle(getString(R.string.device_place));
        nameDialog.setEditMessageHint(getString(R.string.hint_place_tip));
        // Avoids showing the dialog twice; setArg is called only after show.
        if (!nameDialog.isShowing()) {
            nameDialog.show();
            nameDialog.setArg();
        }
    }

    /**
     * Required by GetGateWayView; this screen does not use gateway results.
     */
    @Override
    public void getDataSuccess(GateWays gateWays) {

    }

    @Override
    public void getDataFail(GateWays gateWays) {

    }

    @Override
    public void handleSuccess(JSONMessage jsonMessage) {
        // AddThird is posted before opening the device list, so subscribers can refresh.
        EventBus.getDefault().post(new AddThird());
        Intent intent = new Intent(this, ThirdDevicesListActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void handleFail(JSONMessage jsonMessage) {
        // Prefers the server's message and falls back to the generic add-failed text when there is
        // none.
        if (null != jsonMessage && !TextUtils.isEmpty(jsonMessage.getMsg())) {
            showToast(jsonMessage.getMsg());
        }else{
            showToast(getResources().getString(R.string.device_add_fail));
        }
    }

}
