/*
 * Pairing screen for magnetic-type child devices on BaseAddDeviceActivity. It provides layout
 * activity_add_magnetic, type code 5, its tag and event-bus use, and initData() delegates to
 * init(). countDownAction() checks isGateWayOnlie(). When the gateway is online, it sends
 * enterRegister(mGatewayUid) and starts a countdown from 30 whose workDone shows the add-device
 * failure dialog. When it is offline, it calls subscribeGateway() instead.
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
 * 添加门磁类设备
 */
public class AddMagneticActivity extends BaseAddDeviceActivity implements AddChildDeviceView {
    private static final String TAG = "AddMagneticActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_magnetic;
    }

    @Override
    protected void initData() {
        init();

    }

    @Override
    public void countDownAction() {
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
            // The timer is started only after the registration request has gone out, so the
            // failure dialog can only follow a request that was actually sent.
            countDownUtilTextView.startCountDown(30);
            countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
                @Override
                public void workDone() {
                    AddGatewayDialogUtils.showAddDeviceFailDialog(AddMagneticActivity.this).show();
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
        context.startActivity(new Intent(context, AddMagneticActivity.class));
    }

    @Override
    public int getDeviceType() {
        // Apart from the layout and tag, this type code is the only thing that sets this screen
        // apart from the lamp, smoke and socket screens.
        return 5;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
