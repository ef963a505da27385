/*
 * Add-device screen for an electric valve, device type 65, using layout
 * activity_add_electric_value. countDownAction checks the gateway each time it is called. Online
 * leads to enterRegister for mGatewayUid, a 30 count and the failure dialog on timeout; offline
 * leads only to subscribeGateway.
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
 * <p>电动阀配网页</p>
 */
public class AddElectricValveActivity extends BaseAddDeviceActivity {

    private static final String TAG = "AddElectricValveActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_electric_value;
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
        // Type code this screen reports to the base class through the getDeviceType override.
        return 65;
    }

    @Override
    public void countDownAction() {
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
            countDownUtilTextView.startCountDown(30);
            countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
                @Override
                public void workDone() {
                    // Built and shown on this activity each time the count ends.
                    AddGatewayDialogUtils.showAddDeviceFailDialog(AddElectricValveActivity.this).show();
                }
            });
        } else {
            // The offline branch starts no timer, so no failure dialog follows it.
            subscribeGateway();
        }
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, AddElectricValveActivity.class));
    }
}
