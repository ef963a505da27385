/*
 * Hosts the Wi-Fi setup steps for a device described by a GatewayBean that launch packs into the
 * intent. On a fresh start it adds one of two first-step fragments, chosen by whether the product
 * id is in the isVideoSupport list. The fragments then read mGatewayBean and isFormSetting
 * directly and call addFragment to push later steps. Back removes one step at a time and closes
 * the activity on the first step. The static mNeedBindDevice flag is shared with other screens,
 * which set it before launching here or copy it to ConnectAPActivity.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.GatewayBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.utils.WifiUtil;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.utils.LogUtil;

/**
 * 添加wifi连接页面
 */
public class ConnectionWifiActivity extends BaseActivity {
    private static final String TAG = "ConnectionWifiActivity";
    /**
     * Static, so a value set by one caller stays for later instances until changed;
     * AddGatewayByHandActivity sets it to true before launching here.
     */
    public static boolean mNeedBindDevice = true;
    public GatewayBean mGatewayBean;
    public boolean isFormSetting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connection_wifi;
    }

    @Override
    protected void initData() {
        // Both extras are written by launch; if the gatewayBean extra is missing this stays null.
        mGatewayBean = getIntent().getParcelableExtra("gatewayBean");
        isFormSetting = getIntent().getBooleanExtra("isFormSetting", false);
        //检查wifi连接状态
        if (!WifiUtil.isConnected(ConnectionWifiActivity.this)) {
            showToast(getString(R.string.connection_wifi_network_error));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Non-cancellable prompt whose only button opens the system app-details settings page for the
     * package named in the URI.
     */
    private void showDialog() {

        final CustomDialog dialog = new CustomDialog(ConnectionWifiActivity.this);

        dialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                Uri packageURI = Uri.parse("package:com.example.administrator.smarthhomedemo");
                Intent gpsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(gpsIntent);
            }
        });
        dialog.setCancelVisibility(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        if (!dialog.isShowing()) {
            dialog.setTitleVisible(false);
            dialog.show();
            dialog.setMessage(getString(R.string.location_power_app));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment manager brings back the existing steps, so adding a first
        // step again would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }

        // The product id string must parse as an int; for example, an id equal to CAMERARODUCT
        // selects the video first step.
        if (isVideoSupport(Integer.parseInt(mGatewayBean.getProductId()))) {
            addFragment(new ConnectionVideoWifiFirstFragment(),
                    ConnectionVideoWifiFirstFragment.class.getSimpleName());
        } else {
            addFragment(new ConnectionWifiFirstFragment(),
                    ConnectionWifiFirstFragment.class.getSimpleName());
        }


    }

    /**
     * True only for the eleven DDSmartConstants ids listed; every other id uses the plain Wi-Fi
     * first step.
     */
    public boolean isVideoSupport(int proId) {

        if (proId == DDSmartConstants.CAMERARODUCT || proId == DDSmartConstants.CAMERAIPCW06RODUCT ||
                proId == DDSmartConstants.CAMERAIPCW05RODUCT || proId == DDSmartConstants.CAMERAD02RODUCT ||
                proId == DDSmartConstants.CAMERAA01RODUCT || proId == DDSmartConstants.CAMERALEDRODUCT ||
                proId == DDSmartConstants.SWEEPPRODUCT || proId == DDSmartConstants.PETPRODUCT ||
                proId == DDSmartConstants.LIVETELECASTCAMERAPRODUCT || proId == DDSmartConstants.CAMERAV200PRODUCT || proId == DDSmartConstants.CAMERAD0SAFE) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Each step is added on top of the previous one and recorded on the back stack under its tag,
     * which onBackPressed counts. Committing with state loss allowed avoids an exception when a
     * step is added after onSaveInstanceState, but such a step is not restored.
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, fragment);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onBackPressed() {
        LogUtil.e(TAG, "---onBackPressed---" + getSupportFragmentManager().getBackStackEntryCount());
        // With two or more steps, such as first and second, back removes only the top one; with a
        // single step the activity closes instead of leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    /**
     * The device name is always empty here; the product id travels as text and the product type as
     * an int.
     */
    public static void launch(Context context, String deviceId, String pwd, String productId, int productType,boolean isFormSetting) {
        GatewayBean mGatewayBean = new GatewayBean();
        mGatewayBean.setDeviceId(deviceId);
        mGatewayBean.setDevicePwd(pwd);
        mGatewayBean.setDeviceName("");
        mGatewayBean.setProductId(productId);
        mGatewayBean.setProduct_type(productType);

        Intent intent = new Intent(context, ConnectionWifiActivity.class);
        intent.putExtra("gatewayBean", mGatewayBean);
        intent.putExtra("isFormSetting",isFormSetting);
        context.startActivity(intent);
    }


}
