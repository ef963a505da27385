/*
 * Configures the shared add-device screen for 485 sensors: layout, toolbar title, event bus use
 * and device type 102. countDownAction either starts registration on an online gateway with a 30
 * count timer, or falls back to subscribeGateway.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice;

import android.content.Context;
import android.content.Intent;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseAddDeviceActivity;
import com.example.DDlibs.smarthhomedemo.customview.CountDownUtilTextView;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddChildDeviceView;
import com.example.DDlibs.smarthhomedemo.utils.AddGatewayDialogUtils;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;

/**
 * <p>485传感器配网页</p>
 */
public class Add485Activity extends BaseAddDeviceActivity implements AddChildDeviceView{

    private static final String TAG = "Add485Activity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_485;
    }

    @Override
    protected void initData() {
        init();
        // Sets the toolbar title from device_485 after the base init has run.
        setToolBarTitle(getString(R.string.device_485));
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void countDownAction() {
        if (isGateWayOnlie()) {
            // Runs only when isGateWayOnlie reports true; mGatewayUid comes from the base class.
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
            countDownUtilTextView.startCountDown(30);
            // The callback is attached right after the count starts; when the count runs out, the
            // add-device-failed dialog is shown.
            countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
                @Override
                public void workDone() {
                    AddGatewayDialogUtils.showAddDeviceFailDialog(Add485Activity.this).show();
                }
            });
        } else {
            // An offline gateway gets no timer; subscribeGateway is called instead.
            subscribeGateway();
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, Add485Activity.class));
    }

    @Override
    public int getDeviceType() {
        return 102;
    }
}
