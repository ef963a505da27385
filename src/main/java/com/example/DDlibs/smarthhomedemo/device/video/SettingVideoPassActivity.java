/*
 * Lets the user change a device password, taking one of two routes depending on the device type
 * code. For code 2001 it works through NativeCaller: initData requests the camera's parameters,
 * callBackUserParams stores the current users and signals PARAMS, and the Next button then pushes
 * the new admin password. A SUCCESS result reboots the camera, schedules a broadcast and updates
 * the server. For other devices the Next button posts the MD5-hashed old and new passwords
 * straight to the server. Both routes end in the handler's FINISH case, which posts an EventBus
 * event and closes the screen.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.CameraLive;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyGatewayBus;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.weldevo.demo.BridgeService;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vstc2.nativecaller.NativeCaller;

public class SettingVideoPassActivity extends BaseActivity implements BridgeService.UserInterface {

    private static final String TAG = "SettingVideoPassActivit";

    @BindView(R.id.edite_new_account)
    EditText editeNewAccount;
    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edite_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.cb_show_old_pwd)
    CheckBox cbOldPwd;
    @BindView(R.id.cb_showe_new_pwd)
    CheckBox cbNewPwd;
    @BindView(R.id.layout_account)
    View layoutAccount;
    @BindView(R.id.layout_old_pass)
    View layoutOldPass;
    @BindView(R.id.tips)
    TextView tips;


    private String strDID;
    private String oldPass;
    private String newPass;
    private String gatewayUid;
    private String openid;
    /**
     * Set once the first CameraLive event for this camera has been handled, so later events do not
     * reboot it again.
     */
    private boolean modify;

    /**
     * True only after callBackUserParams has delivered the camera's current users; onViewClicked
     * refuses to send new settings before that, because PPPPUserSetting receives the stored
     * visitor and operator names and passwords, which are empty strings until then.
     */
    private boolean successFlag = false;
    /**
     * Delay in milliseconds for the broadcast and for closing the screen; onEvent uses a third of
     * it, 1000 ms.
     */
    private final int TIMEOUT = 3000;
    /**
     * Handler message codes; callBackSetSystemParamsResult posts its raw result as the code, so a
     * result of 0 lands in FAILED and 1 in SUCCESS.
     */
    private final int FAILED = 0;
    private final int SUCCESS = 1;
    private final int FINISH = 2;
    private final int PARAMS = 3;
    private String operatorName = "";
    private String operatorPwd = "";
    private String visitorName = "";
    private String visitorPwd = "";
    private String adminName = "admin";
    private String adminPwd = "";
    /**
     * Sent as accessAccount for type 2001; this class assigns it nowhere else.
     */
    private String newAccount = "admin";
    private String cameraName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_modify_pass;
    }

    @Override
    protected void initData() {

        // Camera-specific setup only for type 2001: registers for BridgeService callbacks,
        // requests the stored parameters, and swaps the old-password row for the account row,
        // since this route never checks an old password.
        if (mResultListBean.getDtype_code() == 2001) {
            strDID = mResultListBean.getDevice_uid();
            cameraName = mResultListBean.getDevice_name();
            BridgeService.setUserInterface(this);
            NativeCaller.PPPPGetSystemParams(strDID, 4);
            layoutAccount.setVisibility(View.VISIBLE);
            layoutOldPass.setVisibility(View.GONE);
            tips.setText(R.string.video_camera_set_pass_tip);
        }

        gatewayUid = mResultListBean.getGateway_uid();
        // A missing openid reads as an empty string and is still sent with every server request.
        SharedPreferences preferences = SmartSharedPreferences.getSharedPreferencesAuthor(this);
        openid = preferences.getString("openid", "");
        cbOldPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (buttonView.getId()) {
                    case R.id.cb_show_old_pwd:
                        if (isChecked) {  //选择状态 显示明文--设置为可见的密码
                            editOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {//未选中时隐藏密码
                            editOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // Places the caret after the last character once the display mode changes,
                        // so typing continues at the end.
                        Editable ea_old_pwd = editOldPwd.getText();
                        Selection.setSelection(ea_old_pwd, ea_old_pwd.length());//光标移到末尾
                        break;
                }
            }
        });

        cbNewPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (buttonView.getId()) {
                    case R.id.cb_showe_new_pwd:
                        if (isChecked) {
                            editNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {//未选中时隐藏密码
                            editNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // Same caret placement as for the old-password field.
                        Editable ea_new_pwd = editNewPwd.getText();
                        Selection.setSelection(ea_new_pwd, ea_new_pwd.length());
                        break;
                }
            }
        });
    }


    /**
     * Bound to the thread that creates the activity, so callbacks that only post messages here
     * have their toasts and screen changes run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    showToast(com.ipcamer.demo.R.string.user_set_success);
                    // Reboots the camera right after it accepted the new admin password; the
                    // broadcast built below carries the admin name and new password and goes out
                    // TIMEOUT (3000 ms) later.
                    NativeCaller.PPPPRebootDevice(strDID);
                    Log.d(TAG, "PPPPRebootDevice user:" + adminName);
                    Intent intent = new Intent("object.ipcam.client.camerainforeceiver");
                    intent.putExtra("camera_name", cameraName);
                    intent.putExtra("cameraid", strDID);
                    intent.putExtra("camera_user", adminName);
                    intent.putExtra("camera_pwd", newPass);
                    intent.putExtra("camera_old_id", strDID);
                    intent.putExtra("camera_option", 3);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendBroadcast(intent);
                        }
                    }, TIMEOUT);
                    // Also records the change on the server; success there schedules FINISH
                    // another TIMEOUT later, unless onEvent replaces it with a shorter delay.
                    rePassWord(oldPass, newPass);
                    break;
                case FAILED:
                    showToast(com.ipcamer.demo.R.string.user_set_failed);
                    break;
                case FINISH:
                    dismissLoading();
                    showToast(getResources().getString(R.string.modify_success));
                    EventBus.getDefault().post(new AddOrModifyGatewayBus());
                    finish();
                    break;
                // Only marks that the current users have arrived; nothing is shown to the user.
                case PARAMS:
                    successFlag = true;
            }

        }
    };

    /**
     * Builds the request body for the device type: type 2001 sends the account and the plain new
     * password for the independent device id, while other types send the gateway id with the old
     * and new passwords hashed by MD5Util. Both add openId and are signed over the whole map. A
     * loading dialog is shown that the response handler dismisses on failure; on success it stays
     * until FINISH.
     */
    private void rePassWord(String oldPass, String newPass) {
        Map<String, String> smartMap = new HashMap<String, String>();
        String url;
        if (mResultListBean.getDtype_code() == 2001) {
            smartMap.put("independentDeviceId", mResultListBean.getIndependent_device_id());
            smartMap.put("accessAccount", newAccount);
            smartMap.put("accessPwd", newPass);
            url = "https://smart.example:8443/authorized_api/v1/smart/modifyIndependentDeviceAccount";
        } else {
            smartMap.put("gatewayId", gatewayUid);
            smartMap.put("oldGatewayPwd", MD5Util.toMD5(oldPass));
            smartMap.put("newGatewayPwd", MD5Util.toMD5(newPass));
            url = "https://smart.example:8443/api/v1/smarthome/UpSmartHomePwd";
        }
        smartMap.put("openId", openid);
        showLoading(R.string.waiting);
        AuthorPostRequest smartRequest = new AuthorPostRequest(SettingVideoPassActivity.this, url, new Response.Listener<JSONMessage>() {

            @Override
            public void onResponse(JSONMessage response) {
                // Only code 1 counts as success; any other code shows the server's message and
                // leaves the screen open for another try.
                if (response.getCode() == 1) {
                    mHandler.sendEmptyMessageDelayed(FINISH, TIMEOUT);
                } else {
                    dismissLoading();
                    showToast(response.getMsg());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast(com.ipcamer.demo.R.string.user_set_failed);
            }
        }, DDImpConstants.getSign(smartMap), "1");
        SingleRequestQueue.getInstance(SettingVideoPassActivity.this).addQueue(smartRequest);
    }

    /**
     * Ignores events for other cameras; for this camera, the first event cancels any pending
     * FINISH, reboots the camera again and schedules FINISH after TIMEOUT / 3, i.e. 3000 / 3 =
     * 1000 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CameraLive camera) {
        if (camera.getCameraId().equals(strDID)) {
            if (!modify) {
                Log.d(TAG, "onEvent: PPPPRebootDevice");
                mHandler.removeMessages(FINISH);
                NativeCaller.PPPPRebootDevice(strDID);
                mHandler.sendEmptyMessageDelayed(FINISH, TIMEOUT / 3);
                modify = true;
            }
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        // An empty new password is always rejected; an empty old password is rejected only for
        // non-2001 devices, whose server request carries its hash.
        oldPass = editOldPwd.getText().toString();
        newPass = editNewPwd.getText().toString();
        if (TextUtils.isEmpty(newPass)) {
            showToast(getResources().getString(R.string.video_set_pass_not_null));
            return;
        } else if (mResultListBean.getDtype_code() != 2001 && TextUtils.isEmpty(oldPass)) {
            showToast(getResources().getString(R.string.video_set_pass_not_null));
            return;
        }

        if (mResultListBean.getDtype_code() == 2001) {
            // Until PARAMS has arrived the stored user fields still hold their initial values, so
            // the request is refused with the failure toast.
            if (!successFlag) {
                showToast(com.ipcamer.demo.R.string.user_set_failed);
                return;
            }
            // Keeps the visitor, operator and admin names as read from the camera and replaces
            // only the admin password; the handler reacts once callBackSetSystemParamsResult
            // relays the result.
            NativeCaller.PPPPUserSetting(strDID, visitorName, visitorPwd, operatorName, operatorPwd, adminName, newPass);

        } else {
            rePassWord(oldPass, newPass);
        }

    }

    /**
     * Builds a bean holding only the gateway id and hands it to BaseActivity's launch.
     */
    public static void launch(Context context, String gatewayId) {
        IndexDeviceBean.ResultListBean bean = new IndexDeviceBean.ResultListBean();
        bean.setGateway_uid(gatewayId);
        launch(context, bean, SettingVideoPassActivity.class);
    }

    @Override
    public void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {
        Log.d(TAG, "管理员名称"+ adminName +"PARAMS=3");
        adminName = user3;
        adminPwd = pwd3;
        visitorName = user1;
        visitorPwd = pwd1;
        operatorName = user2;
        operatorPwd = pwd2;
        mHandler.sendEmptyMessage(PARAMS);
    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {
        // paramType is not checked, so a result for any setting type drives the same handler
        // cases.
        mHandler.sendEmptyMessage(result);
        Log.d(TAG, "callBackSetSystemParamsResult: result" + result);
    }

    @Override
    public void callBackPPPPMsgNotifyData(String s, int i, int i1) {

    }

    @Override
    protected void onDestroy() {
        // Clears the callback target so BridgeService no longer calls into this activity after it
        // is destroyed.
        BridgeService.setUserInterface(null);
        super.onDestroy();
    }
}
