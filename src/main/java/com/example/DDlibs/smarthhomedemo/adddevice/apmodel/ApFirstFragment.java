/*
 * Shows the first step of the access-point pairing flow. On each resume it reads the SSID of the
 * network the phone is on. The next button passes that SSID to ApSecondFragment through its
 * arguments and pushes that fragment onto the host's fragment stack. The host must be a
 * ConnectAPActivity, because onAttach casts the context and every later call goes through that
 * reference.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.apmodel;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;

public class ApFirstFragment extends BaseFragment implements View.OnTouchListener {


    private ConnectAPActivity connectAPActivity;
    private String nowSSid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connection_ap_first;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other activity; initData, onResume and the
        // click handler all depend on this field.
        connectAPActivity = (ConnectAPActivity) context;
    }

    @Override
    protected void initData() {
        view.setOnTouchListener(this);
        connectAPActivity.setToolBarTitle(connectAPActivity.getString(R.string.connection_wifi_first_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        WifiManager wifiManager = (WifiManager) connectAPActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // The platform wraps the SSID in double quotes, so "Home" becomes Home after the
            // replace. An empty result keeps the earlier nowSSid.
            String wifiSSID = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
            if (!TextUtils.isEmpty(wifiSSID)) nowSSid = wifiSSID;
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        ApSecondFragment second = new ApSecondFragment();
        Bundle bundle = new Bundle();
        // nowSSid is null if no resume ever read a non-empty SSID; ApSecondFragment then starts in
        // its not-connected state.
        bundle.putString("nowSSid", nowSSid);
        second.setArguments(bundle);
        connectAPActivity.addFragment(second, ApSecondFragment.class.getSimpleName());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view, so taps do not fall through to
        // fragments added earlier to the same container.
        return true;
    }

}
