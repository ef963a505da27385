/*
 * Lets the user share devices they own with another account identified by a phone number.
 * `initData` filters the device list passed in the intent down to owned gateways and type-2001
 * devices, sets a child count on every device, and starts loading a country dialing-code list in
 * the background. Tapping the toolbar share button opens an edit dialog for the phone number.
 * Confirming sends one share request per selected device through the presenter, with the chosen
 * dialing prefix prepended to the number. The presenter reports results back through the
 * `ShareGateWayView` callbacks, which show toasts.
 */
package com.example.DDlibs.smarthhomedemo.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.SelectShareDeviceAdapter;
import com.example.DDlibs.smarthhomedemo.bean.ContryCode;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ShareGateWayView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.network.JSONMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelectShareDeviceListActivity extends BaseActivity implements ShareGateWayView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private SelectShareDeviceAdapter selectShareDeviceAdapter;
    private SettingPresenterImp settingPresenterImp;
    /**
     * This dialing prefix is prepended to the typed phone number until the user picks another
     * entry from the country picker.
     */
    private String countryCode = "+86";
    private String countryName = "CN";
    /**
     * Filled by `readContryCode`. Entry i always pairs with `items[i]`, the label the picker shows
     * for it.
     */
    private List<ContryCode> contryCodes;
    /**
     * The extra key written by `launch`; `initData` reads the same literal string.
     */
    public final static String DEVICE_LIST = "device_list";
    /**
     * Holds only the devices that may be shared, and backs the adapter's rows.
     */
    private List<IndexDeviceBean.ResultListBean> mList = new ArrayList<>();
    private CustomEditDialog nameDialog;
    /**
     * Starts empty, so the picker shows no entries until a country list has been parsed.
     */
    private String items[] = new String[0];
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_share_device;
    }

    private void initToolbar() {

        toolbarTitle.setText(getString(R.string.setting_share_device));
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubTitle.setBackgroundResource(R.mipmap.share_icon);
        // Pull-to-refresh is disabled. The `getGateway` callbacks below only clear its indicator.
        swipeRefreshLayout.setEnabled(false);

    }

    @Override
    protected void initData() {

        // The country request is started first so the list can arrive while the user is still
        // choosing devices.
        getContry();

        List<IndexDeviceBean.ResultListBean> list = (List<IndexDeviceBean.ResultListBean>) getIntent().getSerializableExtra("device_list");

        // A device is kept only if `master` is 1 and it is either a gateway or has `dtype_code`
        // 2001.
        for (IndexDeviceBean.ResultListBean model : list) {
            if ((DDSmartConstants.isGateWay(model) || model.getDtype_code() == 2001) && model.getMaster() == 1) {
                mList.add(model);
            }
        }
        //网关与子设备匹配
        for (IndexDeviceBean.ResultListBean model : list) {
            // Counts the non-gateway devices in the full list that share this device's
            // `gateway_id`. For example, a gateway with id 5 and two sensors with `gateway_id` 5
            // gets childs = 2, and each of those sensors also gets 2, because each counts itself.
            int count = 0;
            for (IndexDeviceBean.ResultListBean device : list) {
                if (!DDSmartConstants.isGateWay(device) && device.getGateway_id() == model.getGateway_id()) {
                    count++;
                }
            }
            model.setChilds(count);
        }

        initToolbar();

        // The presenter is created once and attached so its results arrive through this view's
        // callbacks. It is detached in `onDestroy`.
        if (settingPresenterImp == null) {
            settingPresenterImp = new SettingPresenterImp();
        }
        settingPresenterImp.attachView(this);

        selectShareDeviceAdapter = new SelectShareDeviceAdapter(this, R.layout.adapter_select_share_device, mList, null);
        // The item spacing in pixels comes from the `dp_05` dimension.
        int spanCount = getResources().getDimensionPixelSize(R.dimen.dp_05);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spanCount));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(selectShareDeviceAdapter);
        //下拉刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
    }

    @OnClick(R.id.toolbar_subtitle)
    public void onViewClicked(View view) {
        // Nothing happens if no device is selected.
        final List<IndexDeviceBean.ResultListBean>  resultListBeans = selectShareDeviceAdapter.getSelects();
        if(resultListBeans.isEmpty()){
            return;
        }
        shareGateWayDialog(resultListBeans);
    }
    private void shareGateWayDialog(final List<IndexDeviceBean.ResultListBean> list) {

        nameDialog = new CustomEditDialog(this);

        nameDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {

            @Override
            public void onPositiveClick(String message) {
                // An empty number shows a toast and leaves the dialog open for correction.
                if (TextUtils.isEmpty(message)) {
                    showToast(getString(R.string.setting_device_share_phone_notnull));
                    return;
                }

                if (settingPresenterImp != null) {
                    // One request is sent per selected device. Type 2001 goes through
                    // `shareIndependentDevice` using its independent device id, and every other
                    // device through `shareGateWay` using its gateway id as a string plus its uid.
                    for (IndexDeviceBean.ResultListBean bean : list) {
                        if(bean.getDtype_code() == 2001){
                            // The target is the prefix plus the typed digits, e.g. "+86" + "12345"
                            // gives "+8612345".
                            settingPresenterImp.shareIndependentDevice(SelectShareDeviceListActivity.this,bean.getIndependent_device_id(),countryCode+message,"");
                        }else{
                            settingPresenterImp.shareGateWay(SelectShareDeviceListActivity.this, bean.getGateway_id() + "", bean.getGateway_uid(), countryCode + message);
                        }
                    }
                }
                hideShowKeyboard();
                nameDialog.dismiss();

            }
        });
        // Shows the dialing-code field and makes tapping it open the country picker.
        nameDialog.codeView.setVisibility(View.VISIBLE);
        nameDialog.codeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showList();
            }
        });
        nameDialog.setEditMessageContentLength();
        nameDialog.setOKText(getString(R.string.setting_device_share_dialog_title));
        nameDialog.setTitle(getString(R.string.setting_device_share_title));
        nameDialog.setEditMessageHint(getString(R.string.setting_device_share_name));
        nameDialog.show();
        nameDialog.setArg();
    }


    @Override
    public void shareGatewaySuccess(JSONMessage jsonMessage) {

        Toast.makeText(this, getResources().getString(R.string.setting_device_share_success), Toast.LENGTH_LONG).show();
    }

    @Override
    public void shareGatewayFail(JSONMessage jsonMessage) {
        // The server's message is preferred when present; otherwise the generic failure text is
        // shown.
        if (jsonMessage != null && !TextUtils.isEmpty(jsonMessage.getMsg())) {
            Toast.makeText(this, jsonMessage.getMsg(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.setting_device_share_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void cancelGatewaySuccess(JSONMessage jsonMessage) {
        // As in the failure case, the server's message is shown when present, and the default
        // success text otherwise.
        if (jsonMessage != null && !TextUtils.isEmpty(jsonMessage.getMsg())) {
            Toast.makeText(this, jsonMessage.getMsg(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.setting_device_cancel_share_succes), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void cancelGatewayFail(JSONMessage jsonMessage) {
        Toast.makeText(this, jsonMessage.getMsg(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void getGatewaySuccess(JSONMessage jsonMessage) {
        // Only stops the refresh indicator; the list is not changed.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getGatewayFail(JSONMessage jsonMessage) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the `attachView` call in `initData`.
        settingPresenterImp.detachView();
    }
    /**
     * The list is cast to `Serializable`, so the caller must pass a serializable list such as an
     * `ArrayList`.
     */
    public static void launch(Context context, List<IndexDeviceBean.ResultListBean> list){
        Intent intent = new Intent(context,SelectShareDeviceListActivity.class);
        intent.putExtra(DEVICE_LIST, (Serializable) list);
        context.startActivity(intent);
    }


    /**
     * Builds the picker from the current `items`. Choosing index i sets `countryCode` to
     * `contryCodes[i]`'s tel and shows `items[i]` in the dialog's code field, which relies on both
     * arrays staying aligned.
     */
    private void showList() {  /*选择创建让其出现dialog框*/
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                countryCode = contryCodes.get(which).getTel();
                nameDialog.codeText.setText(items[which]);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Replaces `contryCodes` with a fresh empty list before loading. A cached response is parsed
     * first in `onCache`, and returning false lets the network request still run, so its result
     * parses again. Errors are only printed, leaving the picker as it was.
     */
    private void getContry(){
        contryCodes = new ArrayList<>();
        RequestParams params = new RequestParams("https://smarthome.example:9443/api/country/country.json");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                readContryCode(result);
                return false;
            }

            @Override
            public void onSuccess(String result) {
                readContryCode(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });

    }
    private void readContryCode(String result){
        Gson gson = new Gson();

        // A null or empty result leaves the previous codes and labels untouched.
        List<ContryCode> codes = gson.fromJson(result, new TypeToken<List<ContryCode>>() {
        }.getType());
        if(codes != null && !codes.isEmpty()){
            contryCodes.clear();
            contryCodes.addAll(codes);

            // Rebuilt from the same list, so labels stay index-aligned with `contryCodes`. Each
            // label is the `cn` value, four spaces, then the tel.
            items = new String[codes.size()];

            for(int i = 0; i < codes.size(); ++i){
                items[i] = contryCodes.get(i).getCn()+"    "+contryCodes.get(i).getTel();
            }
        }
    }
}
