/*
 * Pairing screen for voice-type child devices on BaseAddDeviceActivity, using layout
 * activity_add_voice and type code 101. Unlike the sibling screens, initData() also sets the
 * toolbar title from device_voices after init() has run. countDownAction() sends
 * enterRegister(mGatewayUid) and starts a countdown from 30 ending in the failure dialog when the
 * gateway is online. Otherwise, it calls subscribeGateway().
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

public class AddVoiceActivity extends BaseAddDeviceActivity implements AddChildDeviceView {
    private static final String TAG = "ExAddSocketActivity";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_voice;
    }

    @Override
    protected void initData() {
        init();
        // The title is set only after init() returns, so it comes after whatever setup the base
        // class does there.
        setToolBarTitle(getString(R.string.device_voices));

    }


    @Override
    public void countDownAction() {
        // With an offline gateway, only subscribeGateway() runs, and no countdown or failure
        // dialog is started from here.
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
            countDownUtilTextView.startCountDown(30);
            countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
                @Override
                public void workDone() {
                    AddGatewayDialogUtils.showAddDeviceFailDialog(AddVoiceActivity.this).show();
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
        context.startActivity(new Intent(context, AddVoiceActivity.class));
    }


    @Override
    public int getDeviceType() {
        // This type code is passed to the base class through getDeviceType().
        return 101;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
