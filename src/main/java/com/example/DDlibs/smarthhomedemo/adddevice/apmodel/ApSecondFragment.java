/*
 * Checks whether the phone has joined the device's own hotspot, whose name must be "DDHome_"
 * followed by the gateway's device id. It switches the screen between a connected state and a
 * not-connected state. The type flag starts from the SSID that ApFirstFragment passes in, and each
 * resume checks it again against the live SSID, so coming back from the system Wi-Fi settings
 * updates the screen. When connected, next forwards the SSID to ApThirdFragment; otherwise it
 * opens the Wi-Fi settings. A help link opens a tips dialog.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.apmodel;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.customview.APTipsFragmentDialog;

public class ApSecondFragment extends BaseFragment implements View.OnTouchListener {

    @BindView(R.id.img_anim)
    ImageView imgAnim;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_tip)
    TextView textTip;
    @BindView(R.id.btn_next)
    TextView btnNext;

    /**
     * Only ever set to true in this class; no path here sets it back to false.
     */
    private boolean type = false;
    private String nowSSid;
    private ConnectAPActivity connectAPActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connection_ap_seconde;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        connectAPActivity = (ConnectAPActivity) context;
    }

    @Override
    protected void initData() {
        view.setOnTouchListener(this);
        connectAPActivity.setToolBarTitle(connectAPActivity.getString(R.string.connection_ap_one_title));
        // ApFirstFragment.onViewClicked creates this fragment with a bundle; without arguments
        // this line throws NullPointerException.
        nowSSid = getArguments().getString("nowSSid");
        // Example: with device id 1234, the connected state needs nowSSid to equal DDHome_1234
        // exactly. The null check keeps a missing SSID from throwing.
        if (nowSSid != null && nowSSid.equals("DDHome_" + connectAPActivity.mGatewayBean.getDeviceId())) type = true;
        showView();
    }

    @Override
    public void onResume() {
        super.onResume();
        WifiManager wifiManager = (WifiManager) connectAPActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // Quotes are stripped as in ApFirstFragment so the comparison below sees the bare
            // network name.
            String wifiSSID = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
            if (!TextUtils.isEmpty(wifiSSID)) {
                nowSSid = wifiSSID;
                Log.d("TAG", "onResume: " + connectAPActivity.mGatewayBean.getDeviceId());
                if (nowSSid.equals("DDHome_" + connectAPActivity.mGatewayBean.getDeviceId())) {
                    type = true;
                }
            }
        }
        // Redraws after every resume, even when no SSID could be read, so the views match the
        // current type.
        showView();
    }

    @OnClick(R.id.btn_next)
    void onNextClick(View v) {
        if (type) {
            ApThirdFragment laseFrag = new ApThirdFragment();
            Bundle bundle = new Bundle();
            bundle.putString("nowSSid", nowSSid);
            laseFrag.setArguments(bundle);
            connectAPActivity.addFragment(laseFrag, ApThirdFragment.class.getSimpleName());
        } else {
            // Not connected yet: the user joins the hotspot in the system settings, and onResume
            // checks again on return.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    public void showView() {
        if (type) {
            textTip.setText(getResources().getString(R.string.connection_ap_success_tip));
            btnNext.setText(getResources().getString(R.string.global_next));
            imgAnim.setBackgroundResource(R.mipmap.has_connection);
            textTime.setText(getResources().getString(R.string.connection_ap_has_connect));
        } else {
            // The not-connected tip is a format string that String.format fills with the gateway's
            // device id.
            textTip.setText(String.format(getResources().getString(R.string.connection_ap_false_tip), connectAPActivity.mGatewayBean.getDeviceId()));
            btnNext.setText(getResources().getString(R.string.connection_ap_goto_connect));
            imgAnim.setBackgroundResource(R.mipmap.not_connection);
            textTime.setText(getResources().getString(R.string.connection_ap_not_connect));
        }
    }

    @OnClick(R.id.text_how_to_connect)
    void onConnectClick(View view) {
        APTipsFragmentDialog tipsFragmentDialog = APTipsFragmentDialog.newInstance();
        tipsFragmentDialog.show(connectAPActivity.getSupportFragmentManager(),"APTipsFragmentDialog");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes touches so they do not reach the earlier step fragments that remain in the
        // shared container below.
        return true;
    }

}
