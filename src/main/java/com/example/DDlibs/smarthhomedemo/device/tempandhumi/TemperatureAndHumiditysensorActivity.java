/*
 * Shows one temperature and humidity sensor, querying it on open and rendering replies that arrive
 * on the event bus. When the gateway is marked online in MainDevicesFragment.gateMap, initData
 * starts MyHandler, which sends four queries (steps 0 to 3) through AllGoUtil. Each reply is an
 * XLinkTranslateDataBus whose sign carries either the whole-number part or the fraction part of
 * one reading. The temp and humidity fields keep the whole-number part until the matching fraction
 * arrives, and only then is the text refreshed. Other subscriptions rename the title, store a new
 * zone, switch between online and offline rendering, or close the screen.
 */
package com.example.DDlibs.smarthhomedemo.device.tempandhumi;

import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.utils.LogUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemperatureAndHumiditysensorActivity extends BaseActivity {
    private static final String TAG = "TemperatureAndHumiditysensorActivity";
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_temp_humi)
    TextView tvTempHumi;
    @BindView(R.id.cl_temp_humi)
    ConstraintLayout clTempHumi;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_humiti)
    TextView tvHumiti;
    @BindView(R.id.iv_temp_humi)
    ImageView ivIcon;
    /**
     * Holds the partial or finished temperature text between replies; "--" means nothing has been
     * received yet.
     */
    private String temp = "--";
    /**
     * Same role as temp for humidity; a finished value ends in "%".
     */
    private String humidity = "--";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature_humidity;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // The handler holds the activity only through a weak reference, so delayed steps still
        // queued after the screen is gone do nothing.
        MyHandler handler = new MyHandler(this);
        initToolbar();

        startCountDown();

        showLoading(getString(R.string.global_loading_tips), true);
        // Queries are sent only when the gateway's entry in the shared map is true; otherwise a
        // toast is shown and MyHandler is never started.
        if (MainDevicesFragment.gateMap.get(mResultListBean.getGateway_uid())) {
            handler.sendEmptyMessage(0);
        } else {
            showToast(getString(R.string.device_offline));
        }
        // A dstatus of "1" renders the online state; any other value renders offline.
        checkState(mResultListBean.getDstatus().equals("1"));
    }

    /**
     * Online repaints the panel and shows the cached temp and humidity; offline shows "--" but
     * keeps the cached fields, so going online again brings back the last readings.
     */
    public void checkState(boolean isOnline) {
        if (isOnline) {
            clTempHumi.setBackgroundResource(R.drawable.general_red_theme_selector);
            tvTempHumi.setText(getString(R.string.temp_humiti_online));
            ivIcon.setBackgroundResource(R.mipmap.icon_temperature_open);
            setHumi();
            setTemp();
        } else {
            clTempHumi.setBackgroundResource(R.color.color_a0a0a0);
            tvTempHumi.setText(getString(R.string.temp_humiti_offline));
            ivIcon.setBackgroundResource(R.mipmap.icon_temperature_off);
            tvHumiti.setText("--");
            tvTemp.setText("--");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus bus) {
        if (null == bus) {
            return;
        }
        setToolBarTitle(bus.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus bus) {
        if (null == bus) {
            return;
        }
        // Keeps the device bean current, so the settings screen opened from the toolbar gets the
        // new zone.
        mResultListBean.setZone(bus.getZone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus bus) {
        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        if (bus == null || TextUtils.isEmpty(bus.getGateway_uid())) {
            return;
        }

        String gatewayId = bus.getGateway_uid();
        boolean status = bus.isOnline();

        // "ALL" forces the offline rendering whatever isOnline says; other gateway ids matter only
        // when they match this device's gateway.
        if (gatewayId.equals("ALL")) {
            checkState(false);
        } else if (gatewayId.equals(mResultListBean.getGateway_uid())) {
            checkState(status);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus bus) {
        LogUtil.e(TAG, "--DeleteChildDeviceBus--");
        // Closes on any delete event; the event's device is not checked.
        finish();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus bus) {
        if(bus ==null || TextUtils.isEmpty(bus.getId()) || TextUtils.isEmpty(bus.getSign())){
            return;
        }
        // Replies for other devices are ignored, so the loading state ends only on this device's
        // first reply.
        if(!bus.getId().equals(mResultListBean.getDevice_uid())){
            return;
        }

        dismissLoading();
        
        finishCountDown();
        
        String sign = bus.getSign();
        // Branches are tested in the order e, f, g, h, so a sign containing several of these
        // letters takes the first matching branch; the value is everything after the first
        // character.
        if (sign.contains("e")) {
            humidity = "";
            humidity = bus.getSign().substring(1,bus.getSign().length());
        }else if(sign.contains("f")){
            
            // A fraction with no stored whole-number part gives 0.0%; otherwise, for example,
            // "e45" then "f6" gives "45.6%".
            if(humidity.equals("")||humidity.contains("--")){
                humidity = "0.0%";
            }else{
                humidity = humidity+"."+bus.getSign().substring(1,bus.getSign().length())+"%";
            }
            setHumi();
        }else if(sign.contains("g")){
            temp = "";
            temp = bus.getSign().substring(1,bus.getSign().length());
        }else if(sign.contains("h")){
            
            // Mirrors the humidity case, for example "g23" then "h5" gives "23.5℃"; a fraction
            // with no whole-number part gives 0.0℃.
            if(temp.equals("")||temp.contains("--")){
                temp = "0.0℃";
            }else{
                temp = temp+"."+bus.getSign().substring(1,bus.getSign().length())+"℃";
            }
            setTemp();
        }
        
    }
    
    /**
     * Shows temp up to and including ℃; with no ℃ present (such as the initial "--") indexOf
     * returns -1, so substring(0, 0) shows an empty string.
     */
    private void setTemp() {
        try {
            String substring1 = temp.substring(0, temp.indexOf("℃") + 1);
            tvTemp.setText(substring1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Same trimming as setTemp using "%"; with no "%" the humidity view becomes empty.
     */
    private void setHumi() {
        try {
            String substring = humidity.substring(0, humidity.indexOf("%") + 1);
            tvHumiti.setText(substring);
        }catch (Exception e){
            e.printStackTrace();
        }
        
    }
    
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent event){
        if (event==null){
            return;
        }
        // Updates the bean as well as the title, so later screens launched with the bean see the
        // new name.
        mResultListBean.setDevice_name(event.getBean().getDevice_name());
        setToolBarTitle(event.getBean().getDevice_name());
    }

    private void initToolbar() {
        if (mResultListBean != null
                && !TextUtils.isEmpty(mResultListBean.getDevice_name())) {
            setToolBarTitle(mResultListBean.getDevice_name());
        }
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.btn_set);
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the child-device settings screen with this activity's current device bean.
                BaseActivity.launch(TemperatureAndHumiditysensorActivity.this, mResultListBean, ChildDeviceSettingActivity.class);
            }
        });
    }
    
    
    /**
     * Runs the query sequence on the main looper; each message both sends one query and schedules
     * the next step.
     */
    private static class MyHandler extends Handler {
        WeakReference<TemperatureAndHumiditysensorActivity> mActivityReference;

        MyHandler(TemperatureAndHumiditysensorActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TemperatureAndHumiditysensorActivity activity = mActivityReference.get();
            if (activity == null) {
                return;
            }

            // Queries are chained: steps 0..3, each 300 ms apart
            if (msg.what == 0) {
                sendEmptyMessageDelayed(1, 300);
            } else if (msg.what == 1) {
                sendEmptyMessageDelayed(2, 300);
            } else if (msg.what == 2) {
                sendEmptyMessageDelayed(3, 300);
            }
            // A query runs for every step, including step 3 which schedules nothing, with the step
            // number passed as the last argument.
            AllGoUtil.getInstance().getTempAndHumidity(activity.mResultListBean.getGateway_uid(),activity.mResultListBean.getDevice_uid(),msg.what);
            
        }
    }
}
