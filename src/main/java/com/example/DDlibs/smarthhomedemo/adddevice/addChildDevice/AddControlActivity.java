/*
 * Add-device screen for a remote control, device type 62. Here countDownAction only starts
 * registration or subscribes; the 30 count timer waits for the next button. That button hides
 * itself, shows the countdown view and switches the tip to control_tip2. The failure dialog
 * appears when that count ends.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseAddDeviceActivity;
import com.example.DDlibs.smarthhomedemo.customview.CountDownUtilTextView;
import com.example.DDlibs.smarthhomedemo.utils.AddGatewayDialogUtils;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;

/**
 * <p>遥控器配网页</p>
 */
public class AddControlActivity extends BaseAddDeviceActivity {

    private static final String TAG = "AddControlActivity";

    /**
     * Set to GONE by its own click, so it cannot start a second count while hidden.
     */
    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.tips)
    TextView textTips;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_control;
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
        return 62;
    }

    @Override
    public void countDownAction() {
        // No timer is started here; the timer belongs to onViewClicked.
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
        } else {
            subscribeGateway();
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        btn_next.setVisibility(View.GONE);
        countDownUtilTextView.setVisibility(View.VISIBLE);
        // The tip switches to control_tip2 while the count runs.
        textTips.setText(getResources().getString(R.string.control_tip2));
        // The count starts on the click whether or not the gateway was online when countDownAction
        // ran.
        countDownUtilTextView.startCountDown(30);
        countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
            @Override
            public void workDone() {
                AddGatewayDialogUtils.showAddDeviceFailDialog(AddControlActivity.this).show();
            }
        });

    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, AddControlActivity.class));
    }
}
