/*
 * Pairing screen for switch-type child devices on BaseAddDeviceActivity. It uses layout
 * activity_add_switch and type code 47, returns its tag, opts into the event bus, and calls init()
 * from initData(). countDownAction() checks isGateWayOnlie(). If the gateway is online, it issues
 * enterRegister(mGatewayUid) and counts down from 30, with workDone showing the failure dialog. If
 * the gateway is offline, it calls subscribeGateway().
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
 * 添加开关类设备
 */
public class AddSwitchActivity extends BaseAddDeviceActivity implements AddChildDeviceView {
    private static final String TAG = "ExAddSwitchActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_switch;
    }

    @Override
    protected void initData() {
        init();

    }

    @Override
    public void countDownAction() {
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
            // The countdown begins only after the registration request for mGatewayUid has been
            // issued, so the timeout dialog measures time since that request.
            countDownUtilTextView.startCountDown(30);
            countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
                @Override
                public void workDone() {
                    AddGatewayDialogUtils.showAddDeviceFailDialog(AddSwitchActivity.this).show();
                }
            });
        } else {
            subscribeGateway();
        }
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AddSwitchActivity.class));
    }


    @Override
    public int getDeviceType() {
        // The base class reads this type code through getDeviceType(). Only this value, the layout
        // and the tag differ from the other child-device screens here.
        return 47;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
