/*
 * Hosts the access-point pairing steps as a stack of fragments in one container, starting with
 * ApFirstFragment. launch packs the device id, password, product id and online status into a
 * GatewayBean and sends it as an Intent extra. initData reads it back into mGatewayBean, which the
 * fragments use to build the expected hotspot name. At start the activity warns if there is no
 * Wi-Fi connection and requests coarse location; if that is refused, the activity either closes or
 * offers the app's system settings page. Back presses pop one step at a time and finish on the
 * first step.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.apmodel;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.GatewayBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.utils.WifiUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velrovel.commom.utils.LogUtil;

import io.reactivex.functions.Consumer;

public class ConnectAPActivity extends BaseActivity {

    private static final String TAG = "ConnectAPActivity";

    public static boolean mNeedBindDevice = true;
    public GatewayBean mGatewayBean;
    public boolean isFormSetting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connection_ap;
    }

    @Override
    protected void initData() {
        // Null if the activity was started without this extra, as launch always supplies it; the
        // fragments then fail when they call getDeviceId().
        mGatewayBean = getIntent().getParcelableExtra("gatewayBean");
        isFormSetting = getIntent().getBooleanExtra("isFormSetting",false);
        // The warning is only a toast; the pairing flow continues without a connection.
        if (!WifiUtil.isConnected(this)) {
            showToast(getString(R.string.connection_wifi_network_error));
        }
        checkPermiss();
    }
    public void checkPermiss() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name, here just one; a granted result
        // needs no action.
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            // A rationale flag of true means the user denied without choosing
                            // never-ask-again, and the activity closes. False with a denial means
                            // a permanent denial, so the dialog points to settings.
                            if (permission.shouldShowRequestPermissionRationale) {
                                finish();
                            } else {
                                getPermission();
                            }
                        }
                    }
                });
    }
    @Override
    public void getPermission() {
        AlertDialog.Builder builder;
        // The Material alert theme is used only from Lollipop on, where the platform provides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        // The dialog offers to open the app's details page in system settings so location can be
        // granted by hand; cancelling closes the activity.
        builder.setTitle("权限设置")
                .setMessage("应用缺乏定位的权限，是否前往手动授予该权限？")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();
        builder.show();
    }
    /**
     * Builds a GatewayBean with an empty device name and starts this activity with it and the
     * isFormSetting flag as extras.
     */
    public static void launch(Context context,String deviceId, String password,String productId,int status,boolean isFormSetting) {
        GatewayBean gateway = new GatewayBean();
        gateway.setDeviceId(deviceId);
        gateway.setDevicePwd(password);
        gateway.setDeviceName("");
        gateway.setProductId(productId);
        gateway.setOnlineStatus(status);
        Intent connectionIntent = new Intent(context, ConnectAPActivity.class);
        connectionIntent.putExtra("gatewayBean", gateway);
        connectionIntent.putExtra("isFormSetting",isFormSetting);
        context.startActivity(connectionIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding the first step only when there is no saved state keeps a recreated activity from
        // stacking a second ApFirstFragment on top of the restored one.
        if (savedInstanceState == null) {
            ApFirstFragment apFirstFragment = new ApFirstFragment();
            addFragment(apFirstFragment, ApFirstFragment.class.getSimpleName());
        }
    }

    public void addFragment(Fragment nextFragment, String nextFragmentTagName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses add rather than replace, so earlier steps stay in the container underneath; this is
        // why each step fragment consumes touches on its root view.
        transaction.add(R.id.fragment_container, nextFragment);
        // Every step, including the first, goes on the back stack under its class name, so the
        // back stack count equals the number of steps shown.
        transaction.addToBackStack(nextFragmentTagName);
        // Does not throw when called after the activity state is saved, for example from
        // ApThirdFragment's delayed callback; such a transaction may be lost if the activity is
        // recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        LogUtil.e("ConnectAPActivity", "---onBackPressed---" + getSupportFragmentManager().getBackStackEntryCount());
        // Popping the last entry would leave the container empty, so with one entry left the
        // activity finishes instead. Example: on ApThirdFragment the count is 3, and back returns
        // to ApSecondFragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }
}
