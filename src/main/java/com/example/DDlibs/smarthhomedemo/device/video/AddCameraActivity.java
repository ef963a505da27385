/*
 * Adds an IP camera, described by a JSON extra, after the user enters a place, a name and a
 * password. Submitting stores the entries in SystemValue, registers this screen with BridgeService
 * and starts a camera session on a worker thread. BridgeService reports session states through
 * BSMsgNotifyData, which hands them to PPPPMsgHandler. State 2 marks the camera connected and
 * sends the add request once, guarded by addActive; other mapped states show an error and stop the
 * session. The presenter's success and failure callbacks close the loading dialog and reset
 * addActive.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.bean.CameraResult;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyGatewayBus;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddDeviceView;
import com.example.DDlibs.smarthhomedemo.utils.CameraUtils;
import com.ipcamer.demo.R;
import com.weldevo.demo.BridgeService;
import com.weldevo.demo.utils.SystemValue;
import com.weldevo.demo.utils.VuidUtils;
import com.velrovel.commom.network.JSONMessage;

import org.greenrobot.eventbus.EventBus;

import vstc2.nativecaller.NativeCaller;

public class AddCameraActivity extends BaseActivity implements AddDeviceView,BridgeService.IpcamClientInterface{
    private static final String TAG = "AddCameraActivity";
    /**
     * Login account used both to start the session and in the add request.
     */
    public static final String DEFAULT_ACCOUNT = "admin";
    @BindView(com.example.DDlibs.smarthhomedemo.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(com.example.DDlibs.smarthhomedemo.R.id.place_edit)
    EditText placeEdit;
    @BindView(com.example.DDlibs.smarthhomedemo.R.id.name_edit)
    EditText nameEdit;
    @BindView(com.example.DDlibs.smarthhomedemo.R.id.pass_edit)
    EditText passEdit;
    private CameraResult cameraResult;
    private SettingPresenterImp settingPresenterImp;
    /**
     * Set while an add request is in flight, so another submit or a repeated state 2 sends nothing
     * more. Both presenter callbacks reset it.
     */
    private boolean addActive;
    private String place;
    private String name;
    private String pass;
    /**
     * True only while the last reported state was 2. Any other state sets it false, so the next
     * submit starts a new session instead of adding directly.
     */
    private boolean connectCamrea;
    @Override
    protected int getLayoutId() {
        return com.example.DDlibs.smarthhomedemo.R.layout.activity_add_camera;
    }

    @Override
    protected void initData() {
        initStatusBar();
       String json = getIntent().getStringExtra("third_device_json");
        cameraResult = JSON.parseObject(json,CameraResult.class);
        // When the camera id already has an entry in getDevices, initData returns before the
        // presenter is created. That leaves sumbit doing nothing.
        if (!TextUtils.isEmpty((CharSequence) getDevices().get(cameraResult.getID()))) {
            showToast(com.example.DDlibs.smarthhomedemo.R.string.device_has_exist);
            return;
        }
        settingPresenterImp = new SettingPresenterImp();
        settingPresenterImp.attachView(this);
    }

    @OnClick(com.example.DDlibs.smarthhomedemo.R.id.sumbit)
    public void sumbit(View view){
        if (cameraResult == null || settingPresenterImp == null)
        {
            return;
        }
        // Each field is trimmed, and an empty one ends the submit with no message. For example, a
        // password of only spaces becomes "" and nothing happens.
        place = placeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(place))
        {
            return;
        }
        name = nameEdit.getText().toString().trim();
        if(TextUtils.isEmpty(name))
        {
            return;
        }
        pass = passEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pass))
        {
            return;
        }
        //添加
        SystemValue.deviceName = name;
        // SystemValue carries the id and password to the worker thread and to the cgi request in
        // the handler.
        SystemValue.deviceId = cameraResult.getID();
        SystemValue.devicePass = pass;
        showLoading(com.example.DDlibs.smarthhomedemo.R.string.waiting);
        // Registering before the session starts lets BSMsgNotifyData receive the first states.
        BridgeService.setIpcamClientInterface(this);
        NativeCaller.Init();
        // With a session already connected, the add request is sent at once. Otherwise a new
        // session starts and the add waits for state 2.
        if (connectCamrea){
            if(addActive)return;
            addActive = true;
            settingPresenterImp.addIndependentDevice(this,"2001",cameraResult.getID(),place,name,DEFAULT_ACCOUNT,pass,"");
        }else {
            new Thread(new StartPPPPThread()).start();
        }
    }

    @Override
    public void CameraStatus(String s, int i) {

    }

    @Override
    public void BSSnapshotNotify(String s, byte[] bytes, int i) {

    }

    @Override
    public void callBackUserParams(String s, String s1, String s2, String s3, String s4, String s5, String s6) {

    }
    class StartPPPPThread implements Runnable {
        @Override
        public void run() {
            try {
                // A short pause comes before the start. Any exception on this thread is only
                // printed.
                Thread.sleep(100);
                // Ids that VuidUtils accepts start through StartVUID. A result of -2 is posted to
                // the handler as state 5, the same path as a state 5 reported by BridgeService.
                if (VuidUtils.isVuid(SystemValue.deviceId)) {
                    int r2 = NativeCaller.StartVUID("0", SystemValue.devicePass, 1, "", "", 0, SystemValue.deviceId, 0L);
                    Log.e("vst", "vuidStatus=" + r2);
                    if (r2 == -2) {
                        Bundle bd = new Bundle();
                        Message msg = PPPPMsgHandler.obtainMessage();
                        msg.what = 5;
                        msg.setData(bd);
                        PPPPMsgHandler.sendMessage(msg);
                    }

                } else {
                    // Other ids start the session through CameraUtils with the default account and
                    // the entered password.
                    CameraUtils.startCameraPPPP(AddCameraActivity.this ,AddCameraActivity.DEFAULT_ACCOUNT,cameraResult.getID(),pass);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void BSMsgNotifyData(String did, int type, int param) {
        Log.d(TAG, "BSMsgNotifyData: did="+did+" param="+param);
        // param becomes the message's what value and so selects the case below; type is not used.
        PPPPMsgHandler.sendEmptyMessage(param);
    }

    private Handler PPPPMsgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int msgParam = msg.what;
            int resId;
            //接收状态返回
            switch (msgParam) {
                // States 0 and 1 leave resId at 0 and show nothing. State 2 also sends the add
                // request unless one is already active.
                case 0:
                case 1:
                    resId = 0;
                    break;
                case 2:  //可以获取设备的Cgi时
                    resId = 0;
                    if (!addActive) {
                        addActive = true;
                        settingPresenterImp.addIndependentDevice(AddCameraActivity.this,"2001",cameraResult.getID(),place,name,DEFAULT_ACCOUNT,pass,"");
                    }
                    break;
                case 3:  resId = R.string.pppp_status_connect_failed; break;
                case 4:  resId = R.string.pppp_status_disconnect; break;   // 由本地断开
                case 5:  resId = R.string.pppp_status_invalid_id; break;   // 不是一个有效的ID
                case 6:  resId = R.string.device_not_on_line; break;    // 设备ID不在线
                case 7:  resId = R.string.pppp_status_connect_timeout; break;  // 连接超时
                case 8:  resId = R.string.pppp_status_pwd_error; break;   // 设备Session 密码错误
                default: resId = R.string.pppp_status_connect_failed; break;
            }

            // On state 2 the handler also requests system params and sends a cgi request that
            // carries the account and password in its query.
            if(msgParam == 2 ){

                connectCamrea = true;
                NativeCaller.PPPPGetSystemParams(cameraResult.getID(), 4);
                NativeCaller.TransferMessage(cameraResult.getID(),"get_factory_param.cgi?loginuse="+DEFAULT_ACCOUNT+"&loginpas="+SystemValue.devicePass+"&user=admin&pwd="+SystemValue.devicePass, 1);
            }else{
                connectCamrea = false;
            }
            // Any state mapped to a string closes loading, shows that string as an error and stops
            // the session. Unlisted values fall to the default case, so state 9 shows the
            // connect-failed text.
            if (resId != 0) {
                dismissLoading();
                showErrorDialog(null, getString(resId));
                stopCamera();
            }

        }
    };
    /**
     * Starts this screen with the camera JSON that initData parses.
     */
    public static void lauch(Context context,String third_device_json){
        Intent intent = new Intent(context,AddCameraActivity.class);
        intent.putExtra("third_device_json",third_device_json);
        context.startActivity(intent);
    }

    @Override
    public void addDeviceSuccess(JSONMessage jsonMessage) {
        showToast(getResources().getString(com.example.DDlibs.smarthhomedemo.R.string.device_add_success));
        // Posts AddOrModifyGatewayBus for its subscribers, then opens MainActivity and finishes
        // this screen.
        EventBus.getDefault().post(new AddOrModifyGatewayBus());
        dismissLoading();
        addActive = false;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void addDeviceFail(JSONMessage jsonMessage) {
        // The server message is shown only when present. Either way loading closes and addActive
        // is cleared, so another submit can retry.
        if (jsonMessage != null && !TextUtils.isEmpty(jsonMessage.getMsg())) {
            showToast(jsonMessage.getMsg());
        }
        addActive = false;
        dismissLoading();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session is stopped whether or not the connection or the add succeeded, and the
        // camera SDK's states no longer come here (a later connection would add the camera again).
        stopCamera();
        BridgeService.setIpcamClientInterface(null);
    }
    private void stopCamera()
    {
        // Stopping needs the camera id, so nothing is sent without a parsed camera.
        if(cameraResult != null) {
            NativeCaller.StopPPPP(cameraResult.getID());
        }
    }
}
