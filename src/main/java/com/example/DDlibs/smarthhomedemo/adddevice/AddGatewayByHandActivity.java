/*
 * Lets the user type a gateway's device ID and a six-character password, then asks the presenter
 * in two steps whether the gateway can be added. submit checks the fields, replaces the password
 * with its MD5 digest and calls isGatewayBing. Its success callback then calls
 * checkOnlineAndBindGateway with the same deviceId and devicePwd fields, so those fields carry
 * state between the two steps. Each outcome either shows a presenter dialog and posts a delayed
 * message that MyHandler turns into finish(), or hands off to one of two setup screens and
 * finishes at once. onDestroy clears pending messages and dialogs so nothing fires after the
 * screen is gone.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adddevice.apmodel.ConnectAPActivity;
import com.example.DDlibs.smarthhomedemo.bean.BangGateWayBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.AddGatewayPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.CheckOnlineAndBindGateway;
import com.example.DDlibs.smarthhomedemo.mvp.view.IsGatewayBingView;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.network.JSONMessage;

import java.lang.ref.WeakReference;

/**
 * 网关手动输入添加
 */
public class AddGatewayByHandActivity extends BaseActivity implements IsGatewayBingView, CheckOnlineAndBindGateway {
    private static final String TAG = "AddGatewayByHand";
    @BindView(R.id.edit_device_id)
    EditText editDeviceId;
    @BindView(R.id.edit_device_pwd)
    EditText editDevicePwd;
    private AddGatewayPresenterImp addGatewayPresenterImp;
    /**
     * Set by submit and read again by the bind callback and whichActivity; after a valid submit
     * devicePwd holds the MD5 digest, not the typed text.
     */
    private String deviceId;
    private String devicePwd;
    private MyHandler myHandler;
    /**
     * Delay in milliseconds between showing a result dialog and closing the screen; every
     * sendEmptyMessageDelayed call here uses it.
     */
    private int showTime = 2000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_gateway_by_hand;
    }

    @Override
    protected void initData() {
        initToolbar();
        // Created only when absent, so a repeated initData keeps the same presenter.
        if (addGatewayPresenterImp == null) {
            addGatewayPresenterImp = new AddGatewayPresenterImp();
        }
        // A deviceId passed through launch pre-fills the ID field; without the extra the field
        // keeps its layout content.
        if (getIntent().hasExtra("deviceId")) {
            deviceId = getIntent().getStringExtra("deviceId");
            editDeviceId.setText(deviceId);
        }
        myHandler = new MyHandler(this);
        addGatewayPresenterImp.attachView(this);
    }

    private void initToolbar() {
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                submit();
                break;
        }
    }

    public void submit() {
        // Both fields are read again on each press, so edits made after a failed attempt take
        // effect.
        deviceId = editDeviceId.getText().toString();
        devicePwd = editDevicePwd.getText().toString();

        if (TextUtils.isEmpty(deviceId)) {
            showToast(getString(R.string.device_id_cannot_null));
            return;
        }
        // Only exactly six characters pass: "12345" or "1234567" shows the password toast,
        // "123456" goes on.
        if (TextUtils.isEmpty(devicePwd) || devicePwd.length() < 6 || devicePwd.length() > 6) {
            showToast(getString(R.string.device_add_pwd_empty));
            return;
        }

        // Hashed before any request, so both presenter calls and the later setup screens receive
        // the digest.
        devicePwd = MD5Util.toMD5(devicePwd);
        // Only starts the first check; the flow continues in isGatewayBingSuccess or
        // isGatewayBingFail.
        addGatewayPresenterImp.isGatewayBing(this, deviceId);
    }


    /**
     * Closes the screen when any delayed message arrives, whatever its what value; the weak
     * reference lets the activity be collected while a message is still pending.
     */
    static class MyHandler extends Handler {
        WeakReference<AddGatewayByHandActivity> mActivityReference;

        MyHandler(AddGatewayByHandActivity activity) {
            mActivityReference = new WeakReference<AddGatewayByHandActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AddGatewayByHandActivity activity = mActivityReference.get();
            // Null once the activity has been collected, in which case the message is dropped.
            if (activity != null) {
                if (activity.addGatewayPresenterImp != null)
                    activity.addGatewayPresenterImp.dismissAddGatewaySuccessDialog();
                activity.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addGatewayPresenterImp != null)
            addGatewayPresenterImp.detachView();

        if (myHandler != null) {
            // Passing null removes every pending message, so a delayed finish cannot reach a
            // destroyed activity.
            myHandler.removeCallbacksAndMessages(null);
        }

        if (addGatewayPresenterImp != null)
            addGatewayPresenterImp.dismissAddGatewaySuccessDialog();

        if (addGatewayPresenterImp != null)
            addGatewayPresenterImp.dismissAddGatewayFailDialog();


    }

    @Override
    public void isGatewayBingSuccess(JSONMessage resultMessage) {
        // The gateway is free to bind, so the second step runs with the stored ID and hashed
        // password.
        addGatewayPresenterImp.checkOnlineAndBindGateway(this, deviceId, devicePwd, "");
    }

    @Override
    public void isGatewayBingFail(JSONMessage resultMessage) {
        dismissLoading();
        // A non-null message is shown as bound to another account and a null one as a generic
        // failure; both close after showTime.
        if (resultMessage != null) {
            if (addGatewayPresenterImp != null) {
                addGatewayPresenterImp.showAddDeviceFailDialog(this, getResources().getString(R.string.device_gateway_hasbang_other));
                myHandler.sendEmptyMessageDelayed(1, showTime);
            }
        } else {
            if (addGatewayPresenterImp != null) {
                addGatewayPresenterImp.showAddDeviceFailDialog(this, getResources().getString(R.string.device_add_fail));
                myHandler.sendEmptyMessageDelayed(1, showTime);
            }
        }
    }

    /**
     * 检测是否在线，并且绑定成功
     *
     * @param resultMessage
     */
    @Override
    public void checkOnlineAndBindSuccess(JSONMessage resultMessage) {
        dismissLoading();
        if (addGatewayPresenterImp != null) {
            addGatewayPresenterImp.showAddDeviceSuccessDialog(this, false);
        }
        // Posted even when the presenter is null, so the screen still closes.
        myHandler.sendEmptyMessageDelayed(1, showTime);
    }

    @Override
    public void checkOnlineAndBindFail(JSONMessage resultMessage) {
        dismissLoading();
        // Code 3 with status 1 only shows a toast and keeps the screen open for a retry. Code 3
        // with another status, and code 1, go to network setup. Code 0 shows the self-bound dialog
        // and closes. Any other code, or a network error, shows the generic failure and closes.
        if (resultMessage == null) { // 网络错误：按其他原因处理
            resultMessage = new JSONMessage();
            resultMessage.setCode(-1);
        }
        // Parsed before the code is examined; only the code 3 and code 1 branches read the bean.
        BangGateWayBean bangGateWayBean = JSON.parseObject(resultMessage.getData(), BangGateWayBean.class);
        if (resultMessage.getCode() == 3) {
            if (bangGateWayBean.getStatus() == 1) {
                showToast("密码错误");
            } else {
                whichActivity(bangGateWayBean);
            }
        } else if (resultMessage.getCode() == 0) {
            if (addGatewayPresenterImp != null) {
                addGatewayPresenterImp.showAddDeviceFailDialog(this, getResources().getString(R.string.device_gateway_hasbang_youself));
                myHandler.sendEmptyMessageDelayed(1, showTime);
            }
        } else if (resultMessage.getCode() == 1) {
            whichActivity(bangGateWayBean);
        } else {

            if (addGatewayPresenterImp != null) {
                addGatewayPresenterImp.showAddDeviceFailDialog(this, getResources().getString(R.string.device_add_fail));
                myHandler.sendEmptyMessageDelayed(1, showTime);
            }
        }
    }

    /**
     * Chooses the next screen from the server's product data: product type 39 together with the
     * SMART_SOCKET product id goes to ConnectAPActivity, anything else to ConnectionWifiActivity.
     * Both get the hashed password and isFormSetting false, and this screen finishes right after
     * starting either one.
     */
    private void whichActivity(BangGateWayBean bangGateWayBean) {
        if (39 == bangGateWayBean.getProduct_type() && bangGateWayBean.getProduct_id() == DDSmartConstants.SMART_SOCKET) {//智能插座
            // Copies the Wi-Fi screen's static flag so the AP screen follows its current value;
            // the other branch instead forces the flag to true.
            ConnectAPActivity.mNeedBindDevice = ConnectionWifiActivity.mNeedBindDevice;
            ConnectAPActivity.launch(this, deviceId, devicePwd, bangGateWayBean.getProduct_id() + "", bangGateWayBean.getProduct_type(), false);
        } else {
            ConnectionWifiActivity.mNeedBindDevice = true;
            ConnectionWifiActivity.launch(this, deviceId, devicePwd, bangGateWayBean.getProduct_id() + "", bangGateWayBean.getProduct_type(), false);
        }
        finish();
    }

    /**
     * Starts this screen with the ID pre-filled; initData reads the "deviceId" extra.
     */
    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, AddGatewayByHandActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }
}
