/*
 * Add-device screen for a curtain, device type 19, using layout activity_add_curtain and the event
 * bus. With the gateway online, countDownAction calls enterRegister for mGatewayUid, starts a 30
 * count and opens the add-device-failed dialog at its end. With the gateway offline it only calls
 * subscribeGateway.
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
 * <p>窗帘配网页</p>
 */
public class AddCurtainActivity extends BaseAddDeviceActivity implements AddChildDeviceView{

    private static final String TAG = "AddCurtainActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_curtain;
    }

    @Override
    protected void initData() {
        // initData only delegates to the base init(); the toolbar title is not changed here.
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
        return 19;
    }

    @Override
    public void countDownAction() {
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
            // The timeout callback is attached to the same countdown view right after the count
            // starts.
            countDownUtilTextView.startCountDown(30);
            countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
                @Override
                public void workDone() {
                    AddGatewayDialogUtils.showAddDeviceFailDialog(AddCurtainActivity.this).show();
                }
            });
        } else {
            subscribeGateway();
        }
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, AddCurtainActivity.class));
    }
}
