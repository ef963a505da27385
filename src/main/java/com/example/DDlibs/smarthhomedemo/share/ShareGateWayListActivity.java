/*
 * Lets the owner of a gateway or an independent device share it with a phone number, list the
 * users it is shared with and cancel a share. initData starts fetching the country-code list,
 * attaches a SettingPresenterImp, requests the share list and sets up the RecyclerView over mList.
 * The presenter answers through the ShareGateWayView callbacks. Every request branches on
 * mResultListBean's dtype_code: 2001 uses the independent-device calls, and any other value uses
 * the gateway calls with gateway_id and gateway_uid. A successful share or cancel requests the
 * list again, and getGatewaySuccess rebuilds mList from the response without master entries.
 */
package com.example.DDlibs.smarthhomedemo.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ShareGateWayListAdapter;
import com.example.DDlibs.smarthhomedemo.bean.ContryCode;
import com.example.DDlibs.smarthhomedemo.bean.ShareGateWayBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.customview.EmptyRecyclerView;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ShareGateWayView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrovel.commom.network.JSONMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * GatewayWeb分享到列表界面
 */

public class ShareGateWayListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ShareGateWayView {

    @BindView(R.id.recycler_view)
    EmptyRecyclerView recyclerView;

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;

    @BindView(R.id.phone_code)
    TextView phone_code;
    @BindView(R.id.phone)
    EditText phoneText;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ShareGateWayListAdapter shareGateWayListAdapter;

    /**
     * Set by getShareList: the independent device id when dtype_code is 2001, otherwise the
     * gateway id as a string. onViewClicked and deleteShareGateway read it, so getShareList must
     * run first.
     */
    private String gateway_id;
    private String gateway_uid;
    private SettingPresenterImp settingPresenterImp;
    private static final String DEFAULT_CODE = "+86";
    /**
     * Dialing prefix placed directly in front of the typed number with no separator, e.g. "+86"
     * and "123456" give "+86123456".
     */
    private String countryCode = "+86";
    private CustomEditDialog nameDailog;
    private String countryName = "CN";

    /**
     * Held by reference in the adapter, so it is cleared and refilled in place, never reassigned.
     */
    private List<ShareGateWayBean> mList = new ArrayList<>();
    /**
     * Dialog labels, one per contryCodes entry at the same index. It stays empty until the country
     * list is parsed, and until then showList offers no items.
     */
    private String[] items = new String[]{};

    private List<ContryCode> contryCodes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharegateway_list;
    }

    @Override
    protected void initData() {
        // The country request is asynchronous. countryCode is set to the default straight after it
        // starts, and readContryCode later overwrites it with the first parsed entry.
        getContry();
        countryCode = DEFAULT_CODE;
        initToolbar();
        // The presenter is created only if absent, then attached so its results reach this
        // activity.
        if (null == settingPresenterImp) settingPresenterImp = new SettingPresenterImp();
        settingPresenterImp.attachView(this);
        gateway_uid = mResultListBean.getDevice_uid();
        getShareList();

        shareGateWayListAdapter = new ShareGateWayListAdapter(ShareGateWayListActivity.this, R.layout.adapter_share_gatewaylist, mList);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_05);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        shareGateWayListAdapter.setmListener(new ShareGateWayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareGateWayBean data) {
                // Taps on master entries (getMaster() == 1) do nothing; any other entry opens the
                // cancel-share confirmation.
                if (data.getMaster() != 1) {
                    ShareGateWayListActivity.this.deleteShareGateway(data);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(ShareGateWayListActivity.this));
        recyclerView.setAdapter(shareGateWayListAdapter);
        recyclerView.setEmptyView(layoutView.findViewById(R.id.emptyview));
        //设置刷新颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // Pulling down the list calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void getShareList() {
        if (mResultListBean.getDtype_code() == 2001) {
            gateway_id = mResultListBean.getIndependent_device_id();
            settingPresenterImp.getShareIndependenList(ShareGateWayListActivity.this, gateway_id);
        } else {
            // The gateway id is turned into a string by concatenating "".
            gateway_id = mResultListBean.getGateway_id() + "";
            settingPresenterImp.getGateWayList(ShareGateWayListActivity.this, gateway_id);
        }
    }

    private void initToolbar() {
        toolbarTitle.setText(getString(R.string.setting_device_share_title));
        subTitleView.setVisibility(View.GONE);
    }

    @OnClick(R.id.phone_code_layout)
    public void showList(View v){
        showList();
    }

    /**
     * Spaces are removed from the typed number, e.g. "12 34" becomes "1234", and an empty result
     * only shows a toast. For dtype_code 2001 the independent device is shared with an empty last
     * argument. Otherwise the gateway share uses gateway_id as set by getShareList.
     */
    @OnClick(R.id.to_share)
    public void onViewClicked(View v) {
        String shareNameString = phoneText.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(shareNameString)) {
            showToast(getString(R.string.setting_device_share_name));
            return;
        } else {
            if (mResultListBean.getDtype_code() == 2001) {
                settingPresenterImp.shareIndependentDevice(ShareGateWayListActivity.this, mResultListBean.getIndependent_device_id(), countryCode + shareNameString, "");
            } else
                settingPresenterImp.shareGateWay(ShareGateWayListActivity.this, gateway_id, gateway_uid, countryCode + shareNameString);

        }
    }

    /**
     * Independent devices are removed by the entry's id, gateways by gateway_id plus the entry's
     * openid. The dialog closes as soon as the request is sent, before any result arrives.
     */
    private void deleteShareGateway(final ShareGateWayBean data) {
        final CustomDialog deleteDailog = new CustomDialog(this);
        deleteDailog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                if (mResultListBean.getDtype_code() == 2001) {
                    settingPresenterImp.deleteIndependentUserDevice(ShareGateWayListActivity.this, data.getId() + "");
                } else
                    settingPresenterImp.cancelGateWay(ShareGateWayListActivity.this, gateway_id, data.getOpenid());
                deleteDailog.dismiss();
            }
        });
        deleteDailog.setMessage(getString(R.string.setting_device_cancel_share_unbind));
        deleteDailog.show();
    }

    /**
     * Share flow through an edit dialog with a country-code button. It resets countryCode to the
     * default each time it opens and sends the gateway share call whatever the dtype_code is.
     */
    private void shareGateWayDialog() {
        countryCode = DEFAULT_CODE;
        nameDailog = new CustomEditDialog(this);
        nameDailog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String name) {
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.setting_device_share_phone_notnull));
                } else {
                    if (null != settingPresenterImp)
                        settingPresenterImp.shareGateWay(ShareGateWayListActivity.this, gateway_id, gateway_uid, countryCode + name);
                    nameDailog.dismiss();
                }
            }
        });
        // Tapping the dialog's codeView opens the same country list as the page's code selector.
        nameDailog.codeView.setVisibility(View.VISIBLE);
        nameDailog.codeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showList();
            }
        });
        //设置编辑框允许输入内容的长度限制
        nameDailog.setEditMessageContentLength();
        nameDailog.setOKText(getString(R.string.setting_device_share_dialog_title));
        nameDailog.setTitle(getString(R.string.setting_device_share_title));
        nameDailog.setEditMessageHint(getString(R.string.setting_device_share_name));
        nameDailog.show();
        nameDailog.setArg();
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on through post, while the list request itself is sent at once.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        getShareList();
    }

    @Override
    public void shareGatewaySuccess(JSONMessage messageBase) {
        Toast.makeText(this, R.string.share_device_success, Toast.LENGTH_LONG).show();
        // Requesting the list again makes the newly shared user appear once the response arrives.
        getShareList();
    }

    @Override
    public void shareGatewayFail(JSONMessage messageBase) {
        // A toast appears only when a message is present; a null response or an empty message
        // fails silently.
        if (messageBase != null && !TextUtils.isEmpty(messageBase.getMsg())) {
            Toast.makeText(this, messageBase.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void cancelGatewaySuccess(JSONMessage messageBase) {
        Toast.makeText(this, getResources().getString(R.string.setting_device_cancel_share_succes), Toast.LENGTH_LONG).show();
        getShareList();
    }

    @Override
    public void cancelGatewayFail(JSONMessage messageBase) {
        if (messageBase != null && !TextUtils.isEmpty(messageBase.getMsg())) {
            Toast.makeText(this, messageBase.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getGatewaySuccess(JSONMessage baseJson) {
        // The spinner is cleared first, so it stops even when parsing yields null and the method
        // returns early.
        swipeRefreshLayout.setRefreshing(false);
        // Plain substring replacement renames "phone_number" to "phone" and "acct_head" to "icon"
        // before parsing, so the bean reads those values under the new names.
        String jsonStirng = baseJson.getData().replaceAll("phone_number", "phone").replaceAll("acct_head", "icon");
        List<ShareGateWayBean> mlist = JSON.parseArray(jsonStirng, ShareGateWayBean.class);
        // A null parse keeps the previous list on screen.
        if (mlist == null) return;
        mList.clear();
        for (ShareGateWayBean data : mlist) {
            // Master entries are skipped, so only entries with getMaster() other than 1 are shown.
            if (data.getMaster() != 1)
                mList.add(data);
        }
        shareGateWayListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGatewayFail(JSONMessage baseJson) {
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        settingPresenterImp.detachView();
    }

    /**
     * Starts this activity with the int gateway_id and the gateway_uid as intent extras.
     */
    public static void launch(Context context, int gateway_id, String gateway_uid) {
        Intent intent = new Intent(context, ShareGateWayListActivity.class);
        intent.putExtra("gateway_id", gateway_id);
        intent.putExtra("gateway_uid", gateway_uid);
        context.startActivity(intent);
    }

    private void showList() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes both contryCodes and items. readContryCode fills the two
                        // from the same list, so the chosen label and its tel value match.
                        countryCode = contryCodes.get(which).getTel();
                        phone_code.setText(items[which]);
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Posts to the country list endpoint through xUtils. Both onCache and onSuccess parse with
     * readContryCode, so a cached copy can fill the list before the network reply replaces it.
     * Returning false from onCache lets the network request go ahead. Errors and cancellations are
     * only printed.
     */
    private void getContry() {
        contryCodes = new ArrayList<>();
        RequestParams params = new RequestParams("https://app-server.example:9443/pp/country/country.json");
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

    /**
     * A null or empty parse keeps the earlier data. Each label is "(" + cn + ")", four spaces,
     * then tel, e.g. cn "A" and tel "+1" give "(A)    +1".
     */
    private void readContryCode(String result) {
        Type type = new TypeToken<List<ContryCode>>() {
        }.getType();
        List<ContryCode> list = new Gson().fromJson(result, type);
        if (list != null && !list.isEmpty()) {
            // contryCodes is refilled in place, while items gets a new array of the same size.
            contryCodes.clear();
            contryCodes.addAll(list);
            items = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = "(" + (list.get(i)).getCn() + ")" + "    " + (list.get(i)).getTel();
            }
            if (items.length != 0) {
                // The label and countryCode both take the first entry until the user picks one.
                countryCode = contryCodes.get(0).getTel();
                phone_code.setText(items[0]);
            }
        }
    }
}
