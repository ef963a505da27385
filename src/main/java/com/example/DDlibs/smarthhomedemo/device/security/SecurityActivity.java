/*
 * Lists the user's security devices and saves their changed states. initData attaches this
 * activity to the presenter and requests the devices. getDataSuccess parses the reply into the
 * RecyclerView's adapter, and save sends the adapter's states back as JSON. handleSuccess then
 * closes the screen.
 */
package com.example.DDlibs.smarthhomedemo.device.security;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.SecurityAdapter;
import com.example.DDlibs.smarthhomedemo.bean.SecurityDevice;
import com.example.DDlibs.smarthhomedemo.bean.SecurityRoot;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDataView;
import com.example.DDlibs.smarthhomedemo.mvp.view.HandleView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

public class SecurityActivity extends BaseActivity implements GetDataView,HandleView {
    private static final String TAG = "SecurityActivity";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private List<SecurityDevice> mDatas = new ArrayList<>();
    /**
     * Attached to this activity in initData before any request, so its replies reach the
     * GetDataView and HandleView callbacks.
     */
    private SettingPresenterImp settingPresenterImp = new SettingPresenterImp();
    /**
     * Stays null until the device list has loaded; save checks this.
     */
    private SecurityAdapter securityAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_security;
    }

    @Override
    protected void initData() {
        setToolBarTitle(getString(R.string.security));
        settingPresenterImp.attachView(this);
        settingPresenterImp.getSecurityDevices(this);
        showLoading(R.string.waiting);
    }

    public static void launch(Context context){
        Intent intent = new Intent(context,SecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getDataSuccess(JSONMessage message) {
        dismissLoading();
        SecurityRoot root = JSON.parseObject(message.getData(),SecurityRoot.class);
        // The parsed result list is appended to mDatas, which the new adapter shows; the layout
        // manager is set here, when the first data arrives.
        mDatas.addAll(root.getResultList());
        securityAdapter = new SecurityAdapter(mDatas,this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(securityAdapter);
        securityAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(JSONMessage message) {
        showToast(message.getMsg());
        dismissLoading();
    }

    @OnClick(R.id.save)
    public void save() {
        // Nothing is saved before the list has loaded, since there is no adapter whose states
        // could be sent.
        if (securityAdapter == null) {
            return;
        }
        showLoading(R.string.waiting);
        // The adapter's states are serialized with fastjson and sent as one string.
        String states = JSON.toJSONString(securityAdapter.getStates());
        settingPresenterImp.updateSecurityDeviceState(this,states);
    }


    @Override
    public void handleSuccess(JSONMessage message) {
         showToast(getResources().getString(R.string.modify_success));
        dismissLoading();
        // A successful update closes the screen; on failure the screen stays open and shows the
        // server's message.
        finish();
    }

    @Override
    public void handleFail(JSONMessage message) {
        showToast(message.getMsg());
        dismissLoading();
    }
}
