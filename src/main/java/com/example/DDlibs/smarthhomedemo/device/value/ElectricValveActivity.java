/*
 * Shows one child valve device and lets the user open or close it through its gateway. initData
 * sets the title, asks AllGoUtil for the current switch state when MainDevicesFragment.gateMap
 * marks the gateway online, and greys the screen out when the device status is not "1". Open and
 * close clicks start a countdown and a loading dialog. The XLinkTranslateDataBus event for this
 * device uid ends both. Other bus events keep the title, zone and online look in step with changes
 * reported elsewhere.
 */
package com.example.DDlibs.smarthhomedemo.device.value;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElectricValveActivity extends BaseActivity {
    private static final String TAG = "ElectricValveActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.value_image)
    ImageView valueImage;
    @BindView(R.id.value_real)
    RelativeLayout valueReal;
    @BindView(R.id.value_text)
    TextView valueText;
    @BindView(R.id.value_open_btn)
    ImageButton valueOpenBtn;
    @BindView(R.id.value_close_btn)
    ImageButton valueCloseBtn;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_electric_value;
    }

    @Override
    protected void initData() {
        initToolbar();

        // gateMap is keyed by gateway uid. When the gateway is not marked online, only a toast is
        // shown and no state query is sent.
        if (MainDevicesFragment.gateMap.get(mResultListBean.getGateway_uid())){
            AllGoUtil.getInstance().querySwitchState(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid());
        }else {
            showToast(getString(R.string.device_offline));
        }

        // Any status other than "1" disables both buttons and shows the closed icon, grey
        // background and offline text.
        if (!mResultListBean.getDstatus().equals("1")){
            checkState(false);
        }
    }

    @OnClick(R.id.value_open_btn)
    public void onValueOpenClicked(View view) {
        //打开事件
        startCountDown();
        showLoading(getString(R.string.global_loading_tips), true);
        AllGoUtil.getInstance().openSwitch(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), 1);
    }

    @OnClick(R.id.value_close_btn)
    public void onValueCloseClicked(View view) {
        //关闭事件
        startCountDown();
        showLoading(getString(R.string.global_loading_tips), true);
        AllGoUtil.getInstance().closeSwitch(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), 1);
    }
    @OnClick(R.id.value_set_btn)
    public void onValueSetClicked(View view) {
        // Passes the current device bean on to the child device settings screen.
        launch(this, mResultListBean, ChildDeviceSettingActivity.class);
    }

    /**
     * 判断当前状态
     */
    public void checkState(boolean b) {
        // true enables both buttons and shows the open icon, red selector and online text. false
        // disables them, shows the closed icon, grey background and offline text, and also tints
        // the window, which only this branch does.
        valueOpenBtn.setEnabled(b);
        valueCloseBtn.setEnabled(b);
        if (b) {
            valueImage.setBackgroundResource(R.mipmap.icon_valve_open);
            valueReal.setBackgroundResource(R.drawable.general_red_theme_selector);
            valueText.setText(getString(R.string.soket_online));
        } else {
            valueImage.setBackgroundResource(R.mipmap.icon_valve_close);
            valueReal.setBackgroundResource(R.color.color_a0a0a0);
            valueText.setText(getString(R.string.soket_offline));
            setWindow(R.color.color_a0a0a0);
        }
    }
    @Override
    protected boolean getUseEventBus(){
        // Turns on event bus use for this screen; the @Subscribe handlers below rely on it.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus event) {
        if (event == null) {
            return;
        }
        // The title is replaced with the event's name without checking which device the event was
        // for.
        setToolBarTitle(event.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus event) {
        if (event == null) {
            return;
        }
        // Only the bean's zone changes; nothing on screen is redrawn here.
        mResultListBean.setZone(event.getZone());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus event)
    {
        LogUtil.e(TAG,"--ChildDeviceStatusBus--");
        if (event != null && !TextUtils.isEmpty(event.getGateway_uid()))
        {
            String id = event.getGateway_uid();
            boolean status_code = event.isOnline();
            // The gateway uid "ALL" sets the offline look whatever the event's online flag says.
            // Any other uid affects this screen only when it matches this device's gateway, and
            // then its online flag drives checkState.
            if (id.equals("ALL")) {
                checkState(false);
            } else {
                if (id.equals(mResultListBean.getGateway_uid()))
                {
                    checkState(status_code);
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus bus) {
        // Messages without an id or sign are ignored. One whose id equals this device uid closes
        // the loading dialog and stops the countdown, whatever its content.
        if (bus == null || TextUtils.isEmpty(bus.getId()) || TextUtils.isEmpty(bus.getSign())) {
            return;
        }

        String id = bus.getId();
        if (id.equals(mResultListBean.getDevice_uid())) {
            dismissLoading();
            finishCountDown();
            }
    }

    private void initToolbar() {
        // Falls back to the electric title string when there is no bean or its device name is
        // empty.
        if (mResultListBean != null && !TextUtils.isEmpty(mResultListBean.getDevice_name())) {
            setToolBarTitle(mResultListBean.getDevice_name());
        } else {
            setToolBarTitle(getString(R.string.electric_title));
        }
        // Makes the toolbar subtitle area visible.
        subTitleView.setVisibility(View.VISIBLE);
    }

}
