/*
 * Pairs a socket-type child device through a gateway. The common flow is in BaseAddDeviceActivity,
 * and this subclass provides layout activity_add_socket, type code 14, a tag and event-bus use.
 * initData() delegates to init(). countDownAction() sends enterRegister(mGatewayUid) and starts a
 * countdown from 30 with a failure-dialog callback when the gateway is online. Otherwise, it calls
 * subscribeGateway().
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
 * 添加插座类设备
 */
public class AddSocketActivity extends BaseAddDeviceActivity implements AddChildDeviceView {
    private static final String TAG = "ExAddSocketActivity";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_socket;
    }

    @Override
    protected void initData() {
        init();

    }

    @Override
    public void countDownAction() {
        // Registration and the timer both depend on this check. An offline gateway only gets
        // subscribeGateway(), and no countdown or dialog follows from this call.
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
            countDownUtilTextView.startCountDown(30);
            countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
                @Override
                public void workDone() {
                    AddGatewayDialogUtils.showAddDeviceFailDialog(AddSocketActivity.this).show();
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
        context.startActivity(new Intent(context, AddSocketActivity.class));
    }


    @Override
    public int getDeviceType() {
        // The base class receives this type code through getDeviceType(). It is what marks this
        // screen as the socket case among the otherwise identical siblings.
        return 14;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
