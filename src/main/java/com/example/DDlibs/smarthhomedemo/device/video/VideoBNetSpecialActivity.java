/*
 * Lets the user pick or type a WiFi network name and a password, then sends them for the device
 * named by the gateway_uid extra. initData reads the extra, turns WiFi on if needed and fills the
 * drop-down from the phone's latest scan results. The OK button checks the input and hands the
 * pair to XLinkHelperUtil. Success arrives later as a Video5GWifiBus event; if its SSID matches
 * the current entry, a dialog is shown and the handler closes the screen two seconds later.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.DropEditText;
import com.example.DDlibs.smarthhomedemo.customview.PrefixedEditText;
import com.example.DDlibs.smarthhomedemo.customview.adapter.PopupWindowListViewAdapter;
import com.example.DDlibs.smarthhomedemo.customview.xToastAddGatewayResultDialog;
import com.example.DDlibs.smarthhomedemo.event.Video5GWifiBus;
import com.example.DDlibs.smarthhomedemo.utils.AddGatewayDialogUtils;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoBNetSpecialActivity extends BaseActivity {

    /**
     * onEvent below depends on this activity being registered as an EventBus subscriber.
     */
    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.drop_edit)
    DropEditText dropEdit;
    @BindView(R.id.edit_wifi_pwd)
    PrefixedEditText editWifiPwd;
    private String gateway_uid;
    private List<ScanResult> mlist = new ArrayList<>();
    @BindView(R.id.btn_ok)
    TextView btn_next;
    private xToastAddGatewayResultDialog addGatewaySuccessDialog;
    private MyHandler myHandler;
    @BindView(R.id.cb_wifi_show_pwd)
    CheckBox cbWifiShowPwd;

    /**
     * initData reads the uid back under the same key. A missing extra leaves gateway_uid null.
     */
    public static void launch(Context context, String gateway_uid) {
        Intent intent = new Intent(context, VideoBNetSpecialActivity.class);
        intent.putExtra("gateway_uid", gateway_uid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_special;
    }

    @Override
    protected void initData() {
        gateway_uid = getIntent().getStringExtra("gateway_uid");
        tips.setText(getString(R.string.video_net_start_wifi_tips));
        btn_next.setText(getString(R.string.video_net_start_wifi));
        addGatewaySuccessDialog = AddGatewayDialogUtils.showAddDeviceSuccessDialog(this, getResources().getString(R.string.video_net_start_wifi_success));
        setToolBarTitle(getString(R.string.connection_ap_setwifi_title));
        // Created before any event can arrive, since onEvent posts to it.
        myHandler = new MyHandler(this);
        // Swapping the transformation method shows or hides the password. The selection is then
        // moved to the end of the text so the caret stays after the last character.
        cbWifiShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (buttonView.getId()) {
                    case R.id.cb_wifi_show_pwd:
                        if (isChecked) {
                            editWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            editWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        Editable etable = editWifiPwd.getText();
                        Selection.setSelection(etable, etable.length());
                        break;
                }
            }
        });
        mlist.clear();
        WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            // 判断wifi是否开启
            if (!mWifiManager.isWifiEnabled()) {
                mWifiManager.setWifiEnabled(true);
            }
            // startScan only requests a scan. getScanResults returns what the last finished scan
            // found, so right after WiFi is switched on the list can be empty or stale.
            mWifiManager.startScan();
            List<ScanResult> list = mWifiManager.getScanResults();
            mlist.addAll(list);
        }
        dropEdit.setAdapter(new PopupWindowListViewAdapter(this, mlist));
    }

    @OnClick(R.id.btn_ok)
    void onClick(View view) {
        String ssid = dropEdit.getText();
        String pwd = editWifiPwd.getText().toString();
        // The SSID is checked first, so when both fields are empty only the name warning shows. An
        // empty password is refused.
        if (TextUtils.isEmpty(ssid)) {
            showToast(getResources().getString(R.string.connection_wifi_second_name_empty));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(getResources().getString(R.string.connection_wifi_second_pwd_empty));
            return;
        }
        //配置摄像机WiFi，5G
        XLinkHelperUtil.getInstance().setWUWIFI(gateway_uid, ssid, pwd);

    }

    /**
     * Runs on the main thread, so it may show the dialog. Because the SSID is compared with the
     * current entry, a result for any other name, including one from before the user edited the
     * field, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Video5GWifiBus bus) {

        if (bus.getSsid().equals(dropEdit.getText())) {
            addGatewaySuccessDialog.show();
            // MyHandler ignores the what value; any message dismisses the dialog and finishes the
            // screen.
            myHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * Static with a weak reference, so the pending two-second message does not keep a closed
     * activity alive. If the activity has already been collected, the message does nothing.
     */
    static class MyHandler extends Handler {
        WeakReference<VideoBNetSpecialActivity> mActivityReference;

        MyHandler(VideoBNetSpecialActivity activity) {
            this.mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final VideoBNetSpecialActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.addGatewaySuccessDialog.dismiss();
                activity.finish();
            }
        }
    }
}
