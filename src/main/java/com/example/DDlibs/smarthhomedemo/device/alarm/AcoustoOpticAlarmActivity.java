/*
 * Shows one sound-and-light alarm child device and lets the user switch it on or off through its
 * gateway. On start it sets the toolbar title, asks for the current switch state if the gateway is
 * marked online, and greys out the controls when the device status is not "1". Each on/off tap
 * starts a countdown and a loading dialog, then sends the command. Both are cleared when an
 * XLinkTranslateDataBus reply for this device arrives. Main-thread event handlers keep the title,
 * zone and online look in step with outside changes.
 */
package com.example.DDlibs.smarthhomedemo.device.alarm;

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

public class AcoustoOpticAlarmActivity extends BaseActivity {
    private static final String TAG = "AcoustoOpticAlarmActivity";
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;   // 用来显示更多的那个点

    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bell_btn)
    ImageButton bell_btn;  // 开启按钮

    @BindView(R.id.bell_silent_btn)
    ImageButton bell_silent_btn;  // 关闭按钮

    @BindView(R.id.optic_image)
    ImageView opticImage;

    @BindView(R.id.optic_real)
    RelativeLayout opticReal;

    @BindView(R.id.optic_text)
    TextView opticText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optic_alarm;
    }

    @Override
    protected void initData() {
        initToolbar();

        /**
         * 打开设备的时候去被动请求一次数据
         */
        if (MainDevicesFragment.gateMap.get(mResultListBean.getGateway_uid())) {
            AllGoUtil.getInstance().querySwitchState(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());


        } else {
            showToast(getString(R.string.device_offline));
        }

        // Any status string other than "1" switches both buttons off and shows the offline look. A
        // status of "1" leaves the layout as inflated.
        if (!mResultListBean.getDstatus().equals("1")) {
            checkState(false);
        }


    }

    @OnClick(R.id.bell_btn)
    public void onBellClicked(View view) {
        // The countdown and loading dialog stay up until onEvent(XLinkTranslateDataBus) sees a
        // reply carrying this device's uid. The silent button follows the same flow, using
        // closeSwitch instead of openSwitch.
        startCountDown();
        showLoading(getString(R.string.global_loading_tips),true);
        AllGoUtil.getInstance().openSwitch(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid(),1);
    }

    @OnClick(R.id.bell_silent_btn)
    public void onBellSilentClicked(View view) {
        startCountDown();
        showLoading(getString(R.string.global_loading_tips),true);
        AllGoUtil.getInstance().closeSwitch(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid(),1);
    }

    @OnClick(R.id.bell_set_btn)
    public void onBellSetClicked(View view) {
        launch(this, mResultListBean, ChildDeviceSettingActivity.class);
    }


    /**
     * true enables both buttons with the open icon, red background and online text. false disables
     * them with the closed icon, grey background and offline text. The settings button is never
     * touched, so settings stay reachable while offline.
     */
    public void checkState(boolean status){
        bell_btn.setEnabled(status);
        bell_silent_btn.setEnabled(status);
        if(status){
            opticImage.setBackgroundResource(R.mipmap.icon_alarm_open);
            opticReal.setBackgroundResource(R.drawable.general_red_theme_selector);
            opticText.setText(getString(R.string.soket_online));
        }else{
            opticImage.setBackgroundResource(R.mipmap.icon_alarm_close);
            opticReal.setBackgroundResource(R.color.color_a0a0a0);
            opticText.setText(getString(R.string.soket_offline));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus addOrModifyChildDeviceBus) {
        if (addOrModifyChildDeviceBus == null) {
            return;
        }
        setToolBarTitle(addOrModifyChildDeviceBus.getName());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus updatePostitionBus) {
        if (updatePostitionBus == null) {
            return;
        }
        // Only the bean's zone changes here. The same bean is what gets passed on when settings
        // are opened.
        mResultListBean.setZone(updatePostitionBus.getZone());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus childDeviceStatusBus) {
        LogUtil.e(TAG,"--ChildDeviceStatusBus--");
        if(childDeviceStatusBus != null && !TextUtils.isEmpty(childDeviceStatusBus.getGateway_uid())){
            String uids = childDeviceStatusBus.getGateway_uid();
            boolean isOnline = childDeviceStatusBus.isOnline();
            // "ALL" forces the offline look whatever isOnline says; for example, uid "ALL" with
            // isOnline true still disables both buttons. Any other uid matters only when it equals
            // this device's gateway, and then isOnline is applied as is.
            if(uids.equals("ALL")){
                checkState(false);
            }else{
                if(uids.equals(mResultListBean.getGateway_uid())){
                    checkState(isOnline);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus xLinkTranslateDataBus) {

        // A reply needs a non-empty id and sign, and its id must equal this device's uid. Replies
        // for other devices leave the dialog and countdown running.
        if(xLinkTranslateDataBus != null && !TextUtils.isEmpty(xLinkTranslateDataBus.getId()) && !TextUtils.isEmpty(xLinkTranslateDataBus.getSign())){
            if(xLinkTranslateDataBus.getId().equals(mResultListBean.getDevice_uid())){
                dismissLoading();
                finishCountDown();
            }
        }
    }

    private void initToolbar() {
        // Falls back to the generic alarm title when there is no bean or the bean's name is empty.
        if (mResultListBean == null || TextUtils.isEmpty(mResultListBean.getDevice_name())) {
            setToolBarTitle(getString(R.string.optic_title));
        } else {
            setToolBarTitle(mResultListBean.getDevice_name());
        }
        subTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }
}
