/*
 * Collects the name and password of the Wi-Fi network the device should join, then starts the send
 * and moves on to APFourthFragment. initData fills the drop-down with nearby networks, skipping
 * blank and repeated names, and wires the show-password checkbox. On next, both fields must be
 * non-empty. The handler then calls XLinkHelper.broadcastOpenXLink and
 * XLinkHelperUtil.sendWifiAPWIFISyncTime with the credentials. It shows a loading indicator for
 * three seconds and then pushes APFourthFragment with the same SSID and password.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.apmodel;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.customview.DropEditText;
import com.example.DDlibs.smarthhomedemo.customview.PrefixedEditText;
import com.example.DDlibs.smarthhomedemo.customview.adapter.PopupWindowListViewAdapter;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.welroLix.util.XLinkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApThirdFragment extends BaseFragment implements View.OnTouchListener {

    @BindView(R.id.drop_edit)
    DropEditText dropEdit;
    @BindView(R.id.edit_wifi_pwd)
    PrefixedEditText editWifiPwd;
    @BindView(R.id.cb_wifi_show_pwd)
    CheckBox cbWifiShowPwd;
    private ConnectAPActivity connectAPActivity;
    /**
     * Holds one ScanResult per distinct space-stripped SSID, in scan order; initData passes it to
     * the drop-down's adapter.
     */
    private List<ScanResult> mlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connection_ap_third;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        connectAPActivity = (ConnectAPActivity) context;
    }

    @Override
    protected void initData() {
        view.setOnTouchListener(this);
        connectAPActivity.setToolBarTitle(connectAPActivity.getString(R.string.connection_ap_setwifi_title));
        cbWifiShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only cb_wifi_show_pwd is handled, which is the only view this listener is
                // attached to.
                switch (buttonView.getId()) {
                    case R.id.cb_wifi_show_pwd:
                        if (isChecked) {
                            editWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            editWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        Editable etable = editWifiPwd.getText();
                        // Puts the cursor after the last character once the display mode changes;
                        // for an 8-character password it lands at index 8.
                        Selection.setSelection(etable, etable.length());
                        break;
                }
            }
        });
        // Cleared first so that running initData again does not append entries twice.
        mlist.clear();
        Map<String, String> map = new HashMap<>();
        WifiManager wifiManager = (WifiManager) connectAPActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // Turns Wi-Fi on if it is off, because the scan below needs it.
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            // startScan only requests a scan; getScanResults returns the results the system
            // already holds, which may come from an earlier scan.
            wifiManager.startScan();
            List<ScanResult> mScanResult = wifiManager.getScanResults();
            for(ScanResult s : mScanResult){
                // Spaces are removed only to build the dedup key, so "My Net" and "MyNet" count as
                // one entry and the first one seen is kept. Entries whose SSID is empty, such as
                // hidden networks, are skipped.
                String key = s.SSID.replaceAll(" ","");
                if (!TextUtils.isEmpty(key) && map.get(key) == null){
                    map.put(key, key);
                    mlist.add(s);
                }
            }
        }
        dropEdit.setAdapter(new PopupWindowListViewAdapter(connectAPActivity,mlist));
    }

    @OnClick(R.id.btn_next)
    void onClick(View v) {
        final String wifiSSid = dropEdit.getText();
        final String wifiPass = editWifiPwd.getText().toString();
        if (TextUtils.isEmpty(wifiSSid)) {
            showToast(getResources().getString(R.string.connection_wifi_second_name_empty));
            return;
        }
        // An empty password is rejected, so a network without a password cannot be submitted from
        // this screen.
        if (TextUtils.isEmpty(wifiPass)) {
            showToast(getResources().getString(R.string.connection_wifi_second_pwd_empty));
            return;
        }
        XLinkHelper.getIntance().broadcastOpenXLink();
        XLinkHelperUtil.getInstance().sendWifiAPWIFISyncTime(getActivity(), wifiSSid, wifiPass);
        showLoading(getString(R.string.global_loading_tips));
        // The delay is posted on the clicked view. After three seconds the loader is dismissed and
        // APFourthFragment is added; nothing here waits for a result from the send call.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                connectAPActivity.addFragment(APFourthFragment.newInstance(wifiSSid,wifiPass), APFourthFragment.class.getSimpleName());
            }
        },3000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes touches so they do not fall through to the step fragments stacked below in the
        // same container.
        return true;
    }

}
