/*
 * Sets up the shared add-device screen for the acousto-optic alarm: layout, event bus use, tag and
 * device type 60; initData only calls init(). On countDownAction an online gateway gets
 * enterRegister plus a 30 count timer whose end shows the failure dialog. An offline gateway only
 * gets subscribeGateway.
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
 * <p>声光警报配网页</p>
 */
public class AddAcoustoopticAlarmActivity extends BaseAddDeviceActivity implements AddChildDeviceView{

    private static final String TAG = "AddAcoustoopticAlarmActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_acoustooptic_alarm;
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
        return 60;
    }

    @Override
    public void countDownAction() {
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
            // The 30 count starts only after enterRegister has been called for mGatewayUid.
            countDownUtilTextView.startCountDown(30);
            countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
                @Override
                public void workDone() {
                    // Runs when the countdown finishes; builds and shows the add-device-failed
                    // dialog on this activity.
                    AddGatewayDialogUtils.showAddDeviceFailDialog(AddAcoustoopticAlarmActivity.this).show();
                }
            });
        } else {
            subscribeGateway();
        }
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, AddAcoustoopticAlarmActivity.class));
    }
}
