/*
 * Lists the device types that can be added in a three-column grid, and adds a gateway from a
 * scanned QR code. A scan result is routed by its content: camera codes and third-party device
 * JSON go to their own screens, and anything else is parsed as a gateway uid and password. For
 * gateways the flow runs from dealResult to the presenter's bound check
 * (isGatewayBingSuccess/Fail), then to the online-and-bind call (checkOnlineAndBindSuccess/Fail).
 * gatewayUid and gatewayPwd, set by dealResult, carry state between those callbacks. Result
 * dialogs stay up for showTime ms; then a message to MyHandler closes them and finishes the
 * activity.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.AddDeviceManagerAdapter;
import com.example.DDlibs.smarthhomedemo.adddevice.AddGatewayByHandActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.ConnectionWifiActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.apmodel.ConnectAPActivity;
import com.example.DDlibs.smarthhomedemo.bean.AddDeviceManagerBean;
import com.example.DDlibs.smarthhomedemo.bean.BangGateWayBean;
import com.example.DDlibs.smarthhomedemo.customview.AddDeviceItemDecoration;
import com.example.DDlibs.smarthhomedemo.device.thirdDevice.BindThirdActivity;
import com.example.DDlibs.smarthhomedemo.device.video.AddCameraActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyGatewayBus;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.AddGatewayPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.CheckOnlineAndBindGateway;
import com.example.DDlibs.smarthhomedemo.mvp.view.IsGatewayBingView;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.huawei.hms.ml.scan.HmsScan;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;
import com.zxing.lib.activity.AddGatewayByCaptureActivity;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceManagerActivity extends BaseActivity implements IsGatewayBingView, CheckOnlineAndBindGateway {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Filled once in initData; the adapter is built on this same list in onCreate.
     */
    private List<AddDeviceManagerBean> mList = new ArrayList<>();
    private AddDeviceManagerAdapter addDeviceManagerAdapter;

    /**
     * onActivityResult reads a scan result only for this request code.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 10;    // 扫码请求码
    private static final String TAG = "AddDeviceManagerActivit";
    private String gatewayUid;
    private String gatewayPwd;
    private MyHandler myHandler;
    private AddGatewayPresenterImp addGatewayPresenterImp;
    /**
     * Delay in ms before MyHandler dismisses the result dialog and finishes, so with 2000 the
     * dialog stays up about two seconds.
     */
    private int showTime = 2000; // 显示加入结果的时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_manager;
    }


    @Override
    protected void initData() {
        // Order here is the grid order: with 3 columns, the 17 items fill five full rows and two
        // cells of a sixth. The numbers are not consecutive (14 sits between 7 and 9, 8 is absent,
        // and 103 and 104 are larger), so they cannot serve as positions.
        mList.add(new AddDeviceManagerBean(0, getString(R.string.device_smart_gateway)));
        mList.add(new AddDeviceManagerBean(1, getString(R.string.device_camera)));
        mList.add(new AddDeviceManagerBean(2, getString(R.string.device_smart_socket)));
        mList.add(new AddDeviceManagerBean(3, getString(R.string.device_magnetic)));
        mList.add(new AddDeviceManagerBean(4, getString(R.string.device_smoke)));
        mList.add(new AddDeviceManagerBean(5, getString(R.string.device_infrared)));
        mList.add(new AddDeviceManagerBean(6, getString(R.string.device_switch)));
        mList.add(new AddDeviceManagerBean(7, getString(R.string.device_curtain)));
        mList.add(new AddDeviceManagerBean(14, getString(R.string.device_voices)));
        mList.add(new AddDeviceManagerBean(9, getString(R.string.device_lock)));
        mList.add(new AddDeviceManagerBean(10, getString(R.string.device_acousto_alarm)));
        mList.add(new AddDeviceManagerBean(11, getString(R.string.device_humi_add)));
        mList.add(new AddDeviceManagerBean(12, getString(R.string.device_lamps)));
        mList.add(new AddDeviceManagerBean(13, getString(R.string.device_values)));
        mList.add(new AddDeviceManagerBean(103, getString(R.string.device_scene)));
        mList.add(new AddDeviceManagerBean(104, getString(R.string.device_air)));
        mList.add(new AddDeviceManagerBean(15, getString(R.string.device_485)));

        // Created only if missing and attached to this view; onDestroy detaches it.
        if (addGatewayPresenterImp == null)
            addGatewayPresenterImp = new AddGatewayPresenterImp();
        myHandler = new MyHandler(this);
        addGatewayPresenterImp.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addDeviceManagerAdapter = new AddDeviceManagerAdapter(AddDeviceManagerActivity.this, R.layout.layout_recycler_item_add_device, mList);
        recyclerView.addItemDecoration(new AddDeviceItemDecoration(ContextCompat.getColor(this, R.color.app_background), 1));
        recyclerView.setLayoutManager(new GridLayoutManager(AddDeviceManagerActivity.this, 3));
        recyclerView.setAdapter(addDeviceManagerAdapter);
        // Asks for permissions up front without opening the scanner; the scan button later calls
        // scan(true).
        scan(false);
        recyclerView.requestFocus();
    }

    /**
     * requestEach emits one Permission per requested name, so accept runs up to three times per
     * call. A granted permission opens the scanner only when now is true. A denial that can still
     * be asked about again closes the activity. A permanent denial opens the settings dialog, at
     * most once per call.
     */
    public void scan(final boolean now) {
        Log.d(TAG, "scan: ");
        RxPermissions rxPermission = new RxPermissions(this);
        // A one-element array so the anonymous Consumer can update it across its calls.
        final boolean[] settingsShown = {false};
        rxPermission.requestEach(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        Log.d(TAG, "scan accept: " + permission.granted);
                        if (permission.granted) {
                            if (now) {
                                // Launches closer than 2000 ms to the previous one are dropped.
                                // With all three permissions granted, the first emission opens the
                                // scanner and the next two, arriving almost at once, fall inside
                                // the window. Since last starts at 0, the first launch always
                                // passes.
                                long current = System.currentTimeMillis();
                                if (current - last < 2000)
                                    return;
                                else
                                    last = current;
                                AddGatewayByCaptureActivity.launch(AddDeviceManagerActivity.this);
                            }

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            finish();
                        } else if (!settingsShown[0]) {
                            settingsShown[0] = true;
                            getPermission();
                        }
                    }
                });
    }

    /**
     * Time of the last scanner launch in ms, shared across scan calls.
     */
    private long last;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE_SCAN_ONE) {
            // The extra is read as a scan object, and its showResult text is what dealResult
            // parses.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            Log.d(TAG, "onActivityResult: "+obj.showResult);
            dealResult(obj.showResult);
        }
    }

    /**
     * 获取相机权限
     */
    @Override
    public void getPermission() {
        AlertDialog.Builder builder;
        // API 21 and up gets the Material light alert theme; older releases use the default dialog
        // theme.
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("权限设置")
                .setMessage("应用缺乏相机和定位的权限，是否前往手动授予该权限？")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Opens this app's details page in system settings so the user can grant
                        // the permissions by hand; the negative button closes the activity
                        // instead.
                        intent.setData(Uri.fromParts("package", AddDeviceManagerActivity.this.getPackageName(), null));
                        AddDeviceManagerActivity.this.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddDeviceManagerActivity.this.finish();
                    }
                }).create();
        builder.show();
    }


    @OnClick(R.id.layout_scan)
    public void onViewClicked() {
        scan(true);
    }

    /**
     * Both bus handlers finish this screen on the main thread once a gateway or child device has
     * been added or modified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyGatewayBus e) {
        LogUtil.e(TAG, "--AddOrModifyGatewayBus-->>>>>>>");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus e) {
        LogUtil.e(TAG, "--AddOrModifyChildDeviceBus--");
        finish();
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AddDeviceManagerActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the presenter and drops any pending finish message, so MyHandler cannot act
        // after destruction. It also closes dialogs that are still showing.
        if (addGatewayPresenterImp != null) {
            addGatewayPresenterImp.detachView();
        }
        if (myHandler != null)
            myHandler.removeCallbacksAndMessages(null);
        if (addGatewayPresenterImp != null)
            addGatewayPresenterImp.dismissAddGatewaySuccessDialog();
        if (addGatewayPresenterImp != null)
            addGatewayPresenterImp.dismissAddGatewayFailDialog();
    }

    @Override
    public void isGatewayBingSuccess(JSONMessage o) {
        // The gateway is not yet bound, so the online check and binding continue with the uid and
        // hashed password stored by dealResult; the last argument is passed empty.
        addGatewayPresenterImp.checkOnlineAndBindGateway(this, gatewayUid, gatewayPwd, "");
    }

    @Override
    public void isGatewayBingFail(JSONMessage o) {
        dismissLoading();
        // Shows the server's message when a response exists and the generic add-failed text
        // otherwise; either way the screen closes after showTime.
        if (o != null) {
            if (addGatewayPresenterImp != null) {
                addGatewayPresenterImp.showAddDeviceFailDialog(this, o.getMsg());
                myHandler.sendEmptyMessageDelayed(1, showTime);
            }
        } else {
            if (addGatewayPresenterImp != null) {
                addGatewayPresenterImp.showAddDeviceFailDialog(this, getResources().getString(R.string.device_add_fail));
                myHandler.sendEmptyMessageDelayed(1, showTime);
            }
        }
    }

    @Override
    public void checkOnlineAndBindSuccess(JSONMessage o) {
        dismissLoading();
        if (addGatewayPresenterImp != null)
            addGatewayPresenterImp.showAddDeviceSuccessDialog(this, false);
        // Scheduled even if the presenter is null, so the activity still finishes after showTime.
        myHandler.sendEmptyMessageDelayed(1, showTime);
    }

    @Override
    public void checkOnlineAndBindFail(JSONMessage o) {
        dismissLoading();
        // Without a response only the loading indicator is hidden; no dialog is shown and the
        // activity stays open.
        if (o == null) return;
        // The data is parsed before the code is checked, but only codes 3 and 1 use it.
        BangGateWayBean bangGateWayBean = JSON.parseObject(o.getData(), BangGateWayBean.class);
        // Code 3 with status 1 sends the user to manual gateway entry with the scanned uid. Code 3
        // with another status (for example status 2) and code 1 both go to whichActivity. Code 0
        // means the user already owns this gateway, and any other code is a generic failure.
        if (o.getCode() == 3) {
            if (bangGateWayBean.getStatus() == 1) {
                AddGatewayByHandActivity.launch(this, gatewayUid);
                finish();
            } else {
                whichActivity(bangGateWayBean);
            }
        } else if (o.getCode() == 0) { //已被自己绑定
            if (addGatewayPresenterImp != null) {
                addGatewayPresenterImp.showAddDeviceFailDialog(this, getResources().getString(R.string.device_gateway_hasbang_youself));
                myHandler.sendEmptyMessageDelayed(1, showTime);
            }
        } else if (o.getCode() == 1) {
            whichActivity(bangGateWayBean);
        } else { //其他原因
            if (addGatewayPresenterImp != null) {
                addGatewayPresenterImp.showAddDeviceFailDialog(this, getResources().getString(R.string.device_add_fail));
                myHandler.sendEmptyMessageDelayed(1, showTime);
            }
        }
    }


    private void whichActivity(BangGateWayBean bangGateWayBean) {
        // Product type 39 with the smart-socket product id keeps the mNeedBindDevice value
        // ConnectionWifiActivity already holds; every other product forces it to true. Both
        // branches launch ConnectAPActivity with the same arguments, so the flag is the only
        // difference.
        if (39 == bangGateWayBean.getProduct_type() && bangGateWayBean.getProduct_id() == DDSmartConstants.SMART_SOCKET) {
            ConnectAPActivity.mNeedBindDevice = ConnectionWifiActivity.mNeedBindDevice;
            ConnectAPActivity.launch(AddDeviceManagerActivity.this, gatewayUid,
                    gatewayPwd, bangGateWayBean.getProduct_id() + "", bangGateWayBean.getProduct_type(), false);
        } else {
            ConnectAPActivity.mNeedBindDevice = true;
            ConnectAPActivity.launch(AddDeviceManagerActivity.this, gatewayUid,
                    gatewayPwd, bangGateWayBean.getProduct_id() + "", bangGateWayBean.getProduct_type(), false);
        }
        // Finishes after handing off, so Back from the next screen does not return here.
        finish();
    }

    /**
     * 解析二维码，并进行后续操作
     *
     * @param codeResult
     */
    public void dealResult(String codeResult) {
        Log.e(TAG, "=========result======" + codeResult);
        //中文双引号替换为英文双引号
        String result = codeResult.replace("”", "\"").replace("“", "\"");
        try {
            //这里是解析二维码，进行后续操作
            if (result.contains("ACT") && result.contains("ID") && result.contains("DT")) {
                AddCameraActivity.lauch(this, result);
                finish();
            } else if (result.contains("company") && result.contains("model")) {
                Intent intent = new Intent(this, BindThirdActivity.class);
                intent.putExtra("third_device_json", result);
                startActivity(intent);
                finish();
            } else {
                // Anything else must look like {uid=G1;pwd=abc}. The outer characters are dropped,
                // the rest is split on ';', and each value is the second piece of its part split
                // on '='. Keys are not checked, only positions, so the example gives uid G1 and
                // password abc. Input shorter than two characters, fewer than two parts or a part
                // without '=' throws and lands in the catch.
                String text = result.substring(1, result.length() - 1);
                String[] array = text.split(";");
                //1. uid
                gatewayUid = array[0].split("=")[1];
                //2. 密码
                gatewayPwd = array[1].split("=")[1];
                //网关密码需要MD5加密
                gatewayPwd = MD5Util.toMD5(gatewayPwd);

                // A uid already in MainDevicesFragment.gateMap is reported as owned by this user
                // without contacting the server.
                if (MainDevicesFragment.gateMap.containsKey(gatewayUid)) {
                    if (addGatewayPresenterImp != null) {
                        addGatewayPresenterImp.showAddDeviceFailDialog(this, getResources().getString(R.string.device_gateway_hasbang_youself));
                        myHandler.sendEmptyMessageDelayed(1, showTime);
                    }
                } else {
                    // Starts the server-side flow; the loading indicator stays up until a later
                    // callback dismisses it.
                    addGatewayPresenterImp.isGatewayBing(this, gatewayUid);//首先判断是否被捆绑
                    showLoading("");
                }
            }
        } catch (Exception e) {
            // Any parse or lookup failure ends in the generic add-failed dialog and the delayed
            // finish.
            e.printStackTrace();
            if (addGatewayPresenterImp != null) {
                addGatewayPresenterImp.showAddDeviceFailDialog(this, getResources().getString(R.string.device_add_fail));
                myHandler.sendEmptyMessageDelayed(1, showTime);
            }
        }
    }


    /**
     * Holds the activity weakly so a delayed message does not keep a destroyed activity in memory.
     * Any message, whatever its what value, closes both result dialogs and finishes the activity;
     * if the activity was already collected, nothing happens.
     */
    static class MyHandler extends Handler {
        WeakReference<AddDeviceManagerActivity> mActivityReference;

        MyHandler(AddDeviceManagerActivity activity) {
            mActivityReference = new WeakReference<AddDeviceManagerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AddDeviceManagerActivity activity = mActivityReference.get();
            if (activity != null) {
                if (activity.addGatewayPresenterImp != null) {
                    activity.addGatewayPresenterImp.dismissAddGatewaySuccessDialog();
                    activity.addGatewayPresenterImp.dismissAddGatewayFailDialog();
                }
                activity.finish();
            }
        }
    }

}
