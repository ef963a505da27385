/*
 * Lists the third-party devices fetched through the settings presenter, and lets the user open,
 * unbind or add one. initData wires the adapter and presenter and then requests the list.
 * getDataSuccess replaces the contents of mList and refreshes the count label and the adapter;
 * swipe-to-refresh and onNewIntent repeat the same fetch. Unbinding runs from the adapter callback
 * to index, then the confirmation dialog, then unbindDevice and the presenter, and
 * deleteChildDeviceSuccess drops the matching row by id. EventBus events edit mList in place, and
 * adding starts with a permission request followed by a debounced scan launch.
 */
package com.example.DDlibs.smarthhomedemo.device.thirdDevice;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ThirdDeviceListAdapter;
import com.example.DDlibs.smarthhomedemo.bean.AddThird;
import com.example.DDlibs.smarthhomedemo.bean.ContryCode;
import com.example.DDlibs.smarthhomedemo.bean.ThirdDevice;
import com.example.DDlibs.smarthhomedemo.bean.ThirdDeviceModify;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.common.setting.ThirdDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.customview.EmptyRecyclerView;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteChildDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDataView;
import com.huawei.hms.ml.scan.HmsScan;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.velrovel.commom.network.JSONMessage;
import com.zxing.lib.activity.AddGatewayByCaptureActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdDevicesListActivity extends BaseActivity implements GetDataView, DeleteChildDeviceView, SwipeRefreshLayout.OnRefreshListener{
    private static final String DEFAULT_CODE = "+86";
    private static final String TAG = "ThirdDevicesListActivit";
    private int gateway_id;
    private String gateway_uid;
    private SettingPresenterImp settingPresenterImp;
    private ThirdDeviceListAdapter adapter;
    /**
     * Position of the row chosen for unbinding. It is set before the dialog opens, which reads the
     * entry at that position.
     */
    private int index;
    /**
     * Entry whose unbind was last sent; its id picks the row to drop on success.
     */
    private ThirdDevice unbindDevice;
    /**
     * Time in milliseconds of the last accepted scan launch. It starts at 0, so the first tap
     * passes the two-second check in scan.
     */
    private long last;
    /**
     * Request code that onActivityResult matches before it reads a scan result.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 10;
    public static final String THIRD_TYPE = "third_type";

    private String countryCode = DEFAULT_CODE;
    private String countryName = "CN";
    private List<ContryCode> contryCodes;
    /**
     * The same instance is handed to the adapter in initData. Every update here edits it in place
     * (clear, addAll, remove) and then calls notifyDataSetChanged.
     */
    private List<ThirdDevice> mList = new ArrayList<>();

    @BindView(R.id.recycler_view)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_btn)
    TextView toolbarSubTitle;

    private void initToolbar() {
        toolbarTitle.setText(R.string.third_devices);
        // subTitleView is the clickable toolbar_subtitle view bound to add(); the add icon is
        // drawn on the right_btn text view.
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubTitle.setBackgroundResource(R.mipmap.white_add);
    }

    @BindView(R.id.text)
    TextView text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_list;
    }

    @Override
    protected void initData() {
        // Both extras default (0 or null) when the intent lacks them; launch() always supplies
        // them.
        gateway_id = getIntent().getIntExtra("gateway_id", 0);
        gateway_uid = getIntent().getStringExtra("gateway_uid");
        initToolbar();
        // The presenter is created only once. attachView makes this activity the target of the
        // getData and deleteChildDevice callbacks below.
        if (settingPresenterImp == null) {
            settingPresenterImp = new SettingPresenterImp();
        }
        settingPresenterImp.attachView(this);

        adapter = new ThirdDeviceListAdapter(this, R.layout.adapter_thirddevice, mList);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_05);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setEmptyView(layoutView.findViewById(R.id.emptyview));
        adapter.setmListener(new ThirdDeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ThirdDevice data) {
                ThirdDeviceSettingActivity.launch(ThirdDevicesListActivity.this, data);
            }
        });
        adapter.setUnbindLinstener(new ThirdDeviceListAdapter.UnbindLinstener() {
            @Override
            public void unbind(int pos) {
                // The position is stored before the dialog opens because showDeleteDeviceDialog
                // reads mList.get(index).
                ThirdDevicesListActivity.this.index = pos;
                showDeleteDeviceDialog();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The loading indicator is dismissed in getDataSuccess or getDataFail, whichever the
        // presenter calls.
        showLoading(R.string.waiting);
        settingPresenterImp.getThirdDevices(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent only triggers a new fetch; its extras are not read again.
        showLoading(R.string.waiting);
        settingPresenterImp.getThirdDevices(this);
    }

    @BindView(R.id.toolbar_subtitle)
    View subTitleView;

    @OnClick(R.id.toolbar_subtitle)
    public void add() {
        scan(true);
    }


    public void scan(final boolean now) {
        Log.d(TAG, "scan: ");
        RxPermissions rxPermissions = new RxPermissions(this);
        // A one-element array lets the anonymous consumer change the flag. Because requestEach
        // emits once per permission, the settings dialog opens at most once per scan call even if
        // all three permissions are denied.
        final boolean[] settingsShown = {false};
        rxPermissions.requestEach(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        Log.d(TAG, "scan accept: " + permission.granted);
                        // Each granted permission triggers this branch, so one request can reach
                        // it up to three times. Example: emissions at 10000, 10001 and 10002 ms.
                        // The first sets last to 10000 and launches; the other two differ by under
                        // 2000 and return.
                        if (permission.granted) {
                            if (now) {
                                long current = System.currentTimeMillis();
                                // ignore repeated taps within two seconds
                                if (current - last < 2000) {
                                    return;
                                }
                                last = current;
                                AddGatewayByCaptureActivity.launch(ThirdDevicesListActivity.this);
                            }
                        } else {
                            // A rationale flag means the user denied without choosing "don't ask
                            // again", so the screen closes. Otherwise the denial is permanent, and
                            // the user is sent toward the settings dialog instead.
                            if (permission.shouldShowRequestPermissionRationale) {
                                finish();
                            } else if (!settingsShown[0]) {
                                settingsShown[0] = true;
                                getPermission();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SCAN_ONE) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                Log.d(TAG, "onActivityResult: " + obj.showResult);
                String json = obj.showResult;
                // A plain text check for both keys decides whether the scanned text is passed to
                // BindThirdActivity. Any other scan is silently ignored. finish() removes this
                // list from the back stack.
                if (json.contains("company") && json.contains("model")) {
                    Intent intent = new Intent(this, BindThirdActivity.class);
                    intent.putExtra("third_device_json", json);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void getPermission() {
        AlertDialog.Builder builder;
        // On API 21 and above the Material light alert theme is applied explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        // The positive button opens this app's details page in system settings and leaves the
        // screen open. The negative button closes the activity.
        builder.setTitle("权限设置")
                .setMessage("应用缺乏相机的权限，是否前往手动授予该权限？")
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

    @Override
    public void onRefresh() {
        // The spinner change is posted to the layout's message queue. Both getDataSuccess and
        // getDataFail turn it off again.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        showLoading(R.string.waiting);
        settingPresenterImp.getThirdDevices(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThirdDeviceModify event) {
        if (event != null){
            // Every entry with a matching id is updated, since there is no break. The adapter is
            // refreshed even when nothing matched.
            for (ThirdDevice info: mList) {
                if (info.getId() == event.getThirdId()){
                    info.setGateways(event.getGateways());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddThird event) {
        // An AddThird event closes the list.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ThirdDevice event) {
        if (event != null){
            // This local variable shadows the index field, so the dialog's stored position is not
            // changed here.
            int index = -1;
            // an event without location and name means the device was removed
            boolean remove = TextUtils.isEmpty(event.getLocation()) && TextUtils.isEmpty(event.getName());
            for (int i = 0; i < mList.size(); i++) {
                ThirdDevice info = mList.get(i);
                if (event.getId() == info.getId()){
                    if (remove){
                        index = i;
                    } else {
                        info.setLocation(event.getLocation());
                    }
                }
            }
            if (remove && index >= 0){
                mList.remove(index);
                text.setText(String.format(getString(R.string.bind_third_devices_size), mList.size()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into the destroyed activity.
        settingPresenterImp.detachView();
    }

    /**
     * Entry point that supplies the gateway extras read in initData.
     */
    public static void launch(Context context, int id, String uid) {
        Intent intent = new Intent(context, ThirdDevicesListActivity.class);
        intent.putExtra("gateway_id", id);
        intent.putExtra("gateway_uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    public void getDataSuccess(JSONMessage message) {
        // Success and failure both clear the pull spinner and the loading dialog.
        swipeRefreshLayout.setRefreshing(false);
        dismissLoading();
        // The response data is parsed as a JSON array of ThirdDevice, and the result replaces
        // every current row.
        List<ThirdDevice> list = JSON.parseArray(message.getData(), ThirdDevice.class);
        mList.clear();
        mList.addAll(list);
        text.setText(String.format(getString(R.string.bind_third_devices_size), mList.size()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(JSONMessage message) {
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Removes the row whose id matches the device sent for unbinding, if it is still listed.
     */
    @Override
    public void deleteChildDeviceSuccess(JSONMessage message) {
        dismissLoading();
        showToast(getString(R.string.unbind_success));
        // Only the first row whose id matches is removed. If unbindDevice is null, nothing is
        // removed, but the label and adapter are still refreshed.
        for (int i = 0; i < mList.size(); i++) {
            if (unbindDevice != null && mList.get(i).getId() == unbindDevice.getId()) {
                mList.remove(i);
                break;
            }
        }
        text.setText(String.format(getString(R.string.bind_third_devices_size), mList.size()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteChildDeviceFail(JSONMessage message) {
        dismissLoading();
        // The server's message is shown when present; otherwise a generic unbind-failure text is
        // shown.
        if (message != null && !TextUtils.isEmpty(message.getMsg()) ) {
            showToast(message.getMsg());
        }else {
            showToast(getString(R.string.unbind_fail));
        }
    }

    private void showDeleteDeviceDialog() {
        final CustomDialog deleteDialog = new CustomDialog(this);
        // The entry is captured when the dialog is built, so confirming unbinds this device even
        // if mList changes while the dialog is open.
        final ThirdDevice data = mList.get(index);
        deleteDialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // If there is no presenter, the dialog just closes and no request is sent.
                if (settingPresenterImp != null) {
                    showLoading(getString(R.string.waiting));
                    // This is set before the request so the success callback knows which id to
                    // remove.
                    unbindDevice = data;
                    settingPresenterImp.unbindThirdDevices(ThirdDevicesListActivity.this, data.getId());
                }
                deleteDialog.dismiss();
            }
        });
        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = deleteDialog.getWindow().getAttributes();
        // The dialog is 85% of the display width; for example, 1080 px gives 918.
        params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog can only be closed with its buttons, not by tapping outside it.
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.getWindow().setAttributes(params);
        deleteDialog.setMessage(getString(R.string.unbind_device_confirm));
        deleteDialog.secondTitle.setText(data.getLocation());
        deleteDialog.secondTitle.setVisibility(View.VISIBLE);
        deleteDialog.setOKText(getString(R.string.yes));
        deleteDialog.setCancelText(getString(R.string.no));
        deleteDialog.positiveButton.setTextColor(getResources().getColor(R.color.color333333));
        deleteDialog.negativeButton.setTextColor(getResources().getColor(R.color.color333333));
        deleteDialog.messageContainer.setTextColor(getResources().getColor(R.color.theme_text_color));
        // The title shows the device type, the second title its location, and the icon is loaded
        // with Glide.
        deleteDialog.setDialogTitle(data.getType());

        deleteDialog.iconView.setVisibility(View.VISIBLE);
        Glide.with(this).load(data.getIcon()).into(deleteDialog.iconView);
        deleteDialog.show();
    }

}
