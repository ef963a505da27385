/*
 * Add-device screen for an air conditioner, device type 24, built on BaseAddDeviceActivity without
 * declaring AddChildDeviceView. initData only calls init(). countDownAction registers with a 30
 * count timer when the gateway is online, and calls subscribeGateway otherwise.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice;

import android.content.Context;
import android.content.Intent;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseAddDeviceActivity;
import com.example.DDlibs.smarthhomedemo.customview.CountDownUtilTextView;
import com.example.DDlibs.smarthhomedemo.utils.AddGatewayDialogUtils;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;

/**
 * <p>空调配网页</p>
 */
public class AddAirConditionerActivity extends BaseAddDeviceActivity {

    private static final String TAG = "AddAirConditionerActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_air;
    }

    @Override
    protected void initData() {
        init();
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
    public int getDeviceType() {
        return 24;
    }

    @Override
    public void countDownAction() {
        // The online check runs each time countDownAction is called, so the branch taken can
        // differ between calls.
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
            countDownUtilTextView.startCountDown(30);
            countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
                @Override
                public void workDone() {
                    // The fail dialog is built fresh on each timeout and shown at once.
                    AddGatewayDialogUtils.showAddDeviceFailDialog(AddAirConditionerActivity.this).show();
                }
            });
        } else {
            subscribeGateway();
        }
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, AddAirConditionerActivity.class));
    }
}
