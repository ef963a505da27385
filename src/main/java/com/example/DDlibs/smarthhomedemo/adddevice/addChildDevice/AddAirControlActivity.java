/*
 * Add-device screen for the fresh-air system, device type 104, using layout
 * activity_add_air_control. With the gateway online, countDownAction calls enterRegister for
 * mGatewayUid, starts a 30 count and shows the failure dialog when it ends. With the gateway
 * offline it only calls subscribeGateway.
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
 * <p>新风系统配网页</p>
 */
public class AddAirControlActivity extends BaseAddDeviceActivity{

    private static final String TAG = "AddAirControlActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_air_control;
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
        // Returned to the base through the getDeviceType override; this class never reads it
        // itself.
        return 104;
    }

    @Override
    public void countDownAction() {
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
            countDownUtilTextView.startCountDown(30);
            countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
                @Override
                public void workDone() {
                    AddGatewayDialogUtils.showAddDeviceFailDialog(AddAirControlActivity.this).show();
                }
            });
        } else {
            // No countdown is started on this branch, so no failure dialog follows it either.
            subscribeGateway();
        }
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, AddAirControlActivity.class));
    }
}
