/*
 * Shows an alarm dialog for security devices that beeps and vibrates on open and lists each
 * alarming device name as one formatted line. An alarm arrives either as a serialized XLink data
 * bus carrying a device uid or as a push bundle whose JSON extras carry a device id and name.
 * getData matches both forms against the devices cached for the logged-in openid and merges them
 * into the title and uid lists. OK sends closeSwitch to every listed uid through that device's
 * cached gateway, Cancel only dismisses, and onDestroy empties the static uid list.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import cn.jpush.android.api.JPushInterface;
import com.alibaba.fastjson.JSON;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.utils.AlertVoiceManager;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class JPushFragmentDialogActivity extends Activity {
    private String gateway_uid;
    private AlertVoiceManager alertVoiceManager;
    private String deviceId;
    private String deviceName;
    private int deviceType;
    @BindView(R.id.tv_alarm_tips)
    TextView tvTips;
    protected Unbinder unbinder;


    private List<String> titles = new ArrayList<>();
    /**
     * Static, so every instance in the process shares it; each uid appears at most once, and
     * onDestroy empties the list.
     */
    public static List<String> deviceIds = new ArrayList<>();
    /**
     * Snapshot of the user's devices, loaded once in onCreate; getData matches alarms against it
     * and onOkClicked takes each gateway uid from it.
     */
    private List<IndexDeviceBean.ResultListBean> devices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_jpus_dialog);
        unbinder =  ButterKnife.bind(this);
        alertVoiceManager = new AlertVoiceManager(this);
        alertVoiceManager.playBeepSoundAndVibrate();
        // This must run before getData, because both getData's matching and the OK handler read
        // this list.
        devices.addAll(IndexDao.queryAll(this,
                SmartSharedPreferences.getSharedPreferencesAuthor(this).getString("openid", "")));
        getData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later alarm delivered to this running instance is merged into the existing lists, so
        // the text grows instead of being replaced.
        getData(intent);
    }

    private void getData(Intent intent) {
        XLinkTranslateDataBus xLinkTranslateDataBus = (XLinkTranslateDataBus) intent.getSerializableExtra(
                "XLinkTranslateDataBus");
        // A pushed alarm (SmartJPushReceiver) comes as the push's bundle, whose extras name the device.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (xLinkTranslateDataBus == null && bundle != null) {
            String deviceName = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA)).getString("device_name");
            if (!TextUtils.isEmpty(deviceName) && !titles.contains(deviceName)) {
                titles.add(deviceName);
            }
            // Ids are compared as strings, so a pushed "12" matches a cached numeric id 12 through
            // String.valueOf; gateways and devices without a uid are skipped.
            String pushedId = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA)).getString("device_id");
            for (IndexDeviceBean.ResultListBean resultListBean : devices) {
                String uid = resultListBean.getDevice_uid();
                if (String.valueOf(resultListBean.getDevice_id()).equals(pushedId)
                        && !DDSmartConstants.isGateWay(resultListBean)
                        && !TextUtils.isEmpty(uid) && !deviceIds.contains(uid)) {
                    deviceIds.add(uid);
                }
            }
        }
        // An intent without either extra leaves the current text as it was.
        String deviceId = xLinkTranslateDataBus == null ? null : xLinkTranslateDataBus.getId();
        /**
         * 这里是收到设备传来的报警消息
         */
        if(!deviceIds.contains(deviceId) && !TextUtils.isEmpty(deviceId)){
            deviceIds.add(deviceId);
        }
        for (IndexDeviceBean.ResultListBean resultListBean : devices) {
            if(resultListBean.getDevice_uid().equals(deviceId)){
                // Hyphens are removed from the stored name, so "Door-1" is shown as "Door1".
                String deviceName = resultListBean.getDevice_name().replace("-", "");
                if(!titles.contains(deviceName)){
                    titles.add(deviceName);
                }
            }
        }
        // The text is rebuilt from all titles on every call: titles ["Door", "Hall"] give two
        // lines in the security_device_text format, each followed by a newline.
        StringBuilder stringBuilder = new StringBuilder();
        for (String title : titles) {
            stringBuilder.append(String.format(getString(R.string.security_device_text),
                    title));
            stringBuilder.append("\n");
        }
        tvTips.setText(stringBuilder.toString());
    }


    @OnClick(R.id.custom_btn_cancel)
    public void onCancelClicked(View view) {
       finish();
       alertVoiceManager.close();
    }

    @OnClick(R.id.custom_btn_ok)
    public void onOkClicked(View view) {
        alertVoiceManager.close();
        // Each listed uid is matched to its cached device to find its gateway; a uid with no
        // cached device sends nothing.
        for (IndexDeviceBean.ResultListBean resultListBean : devices) {
            for (String deviceId : deviceIds) {
                if(deviceId.equals(resultListBean.getDevice_uid())){
                    AllGoUtil.getInstance().closeSwitch(resultListBean.getGateway_uid(),
                            deviceId, 1);
                }
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder!=null){
            unbinder.unbind();
        }
        alertVoiceManager.close();
        // Clearing the static list keeps uids from this dialog out of the next one.
        deviceIds.clear();
    }
}
