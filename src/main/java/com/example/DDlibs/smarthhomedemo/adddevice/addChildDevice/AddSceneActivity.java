/*
 * Pairs a scene-panel child device on BaseAddDeviceActivity, using layout activity_add_scene_panel
 * and type code 103. Unlike most sibling screens, it does not declare AddChildDeviceView.
 * initData() runs the base init(). countDownAction() either sends enterRegister(mGatewayUid) and
 * starts a failure countdown, or falls back to subscribeGateway() when the gateway is not online.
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
 * 添加场景面板
 */
public class AddSceneActivity extends BaseAddDeviceActivity {
    private static final String TAG = "AddSceneActivity";

    @Override
    public void countDownAction() {
        // When the gateway is online, it gets a registration request plus a countdown from 30 that
        // ends in the failure dialog. When it is offline, only subscribeGateway() runs and no
        // timer starts.
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
            countDownUtilTextView.startCountDown(30);
            countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
                @Override
                public void workDone() {
                    AddGatewayDialogUtils.showAddDeviceFailDialog(AddSceneActivity.this).show();
                }
            });
        } else {
            subscribeGateway();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_scene_panel;
    }

    @Override
    protected void initData() {
        init();

    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AddSceneActivity.class));
    }

    @Override
    public int getDeviceType() {
        // This is the type code handed to the base class through getDeviceType().
        return 103;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
