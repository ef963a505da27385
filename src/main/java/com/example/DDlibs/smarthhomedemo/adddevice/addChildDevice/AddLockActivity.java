/*
 * Pairs a door-lock child device in two steps on top of BaseAddDeviceActivity. countDownAction()
 * sends enterRegister for mGatewayUid when the gateway is online, or calls subscribeGateway() when
 * it is not; it starts no timer. The countdown from 30 and its failure dialog begin only when the
 * user taps btn_next. That tap also hides the button and swaps the tip text to lock_add_tip_2.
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
 * 添加门锁类设备
 */
public class AddLockActivity extends BaseAddDeviceActivity {

    private static final String TAG = "AddLockActivity";

    /**
     * AddLockActivity_ViewBinding fills this field and sets it back to null in unbind(), so
     * onViewClicked() relies on the binding still being live.
     */
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tips)
    TextView textTips;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lock;
    }

    @Override
    protected void initData() {
        init();
    }

    @Override
    public void countDownAction() {
        if (isGateWayOnlie()) {
            AllGoUtil.getInstance().enterRegister(mGatewayUid);
        } else {
            subscribeGateway();
        }
    }


    @Override
    protected boolean getUseEventBus() {
        return true;
    }


    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Hiding btn_next on the first tap keeps a second tap from starting another countdown over
        // the first.
        btn_next.setVisibility(View.GONE);
        countDownUtilTextView.setVisibility(View.VISIBLE);
        textTips.setText(getResources().getString(R.string.lock_add_tip_2));
        countDownUtilTextView.startCountDown(30);
        countDownUtilTextView.setTimeCallBack(new CountDownUtilTextView.TimeCallBack() {
            @Override
            public void workDone() {
                AddGatewayDialogUtils.showAddDeviceFailDialog(AddLockActivity.this).show();
            }
        });
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AddLockActivity.class));
    }


    @Override
    public int getDeviceType() {
        return 3;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
