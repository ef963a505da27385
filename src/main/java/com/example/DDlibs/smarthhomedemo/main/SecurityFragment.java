/*
 * Shows the signed-in user's security devices grouped under their gateways, in a pull-to-refresh
 * list backed by a local cache. On creation it fills the list from SecurityDao for the stored
 * openid, then asks SettingPresenterImp for a fresh list. getDataSuccess replaces mList, rewrites
 * the cache and calls setData, which rebuilds the grouped datas list that the adapter holds by
 * reference. A toggle from the adapter stores its JSON in dataJson before sending it, and
 * handleSuccess reads that JSON back to update open states. EventBus events either trigger a full
 * reload or patch gateway online status in place through setStatus.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.GateWaySecurityAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.adb.SecurityDao;
import com.example.DDlibs.smarthhomedemo.bean.SecurityDevice;
import com.example.DDlibs.smarthhomedemo.bean.SecurityRoot;
import com.example.DDlibs.smarthhomedemo.bean.SecurityState;
import com.example.DDlibs.smarthhomedemo.bean.ShareDeviceEvent;
import com.example.DDlibs.smarthhomedemo.common.AddDeviceManagerActivity;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyGatewayBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteGatewayBus;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDataView;
import com.example.DDlibs.smarthhomedemo.mvp.view.HandleView;
import com.velrovel.commom.eventbus.ConnectStatuBus;
import com.velrovel.commom.eventbus.XLinkSubscribeSuccessBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecurityFragment extends BaseFragment implements GetDataView, HandleView {
    private static final String TAG = "SecurityFragment";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_device_layout)
    View nodevice;
    @BindView(R.id.device)
    TextView device;
    @BindView(R.id.top)
    TextView title;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security;
    }

    @Override
    protected void initData() {
        setBarPadding(title);
        // openid keys every SecurityDao read and write in this fragment, so it must be set before
        // the cache is read in onActivityCreated.
        openid = SmartSharedPreferences.getSharedPreferencesAuthor(getContext()).getString("openid", "");
    }

    /**
     * Flat list of every security device, gateways and children alike, as last fetched or loaded
     * from cache; setData and handleSuccess both work from it.
     */
    private List<SecurityDevice> mList = new ArrayList<>();
    private SecurityDao securityDao;

    private GateWaySecurityAdapter securityAdapter;
    /**
     * One inner list per gateway: the gateway plus the devices sharing its gateway_uid. This same
     * instance is given to the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<List<SecurityDevice>> datas = new ArrayList<>();
    private SettingPresenterImp settingPresenterImp = new SettingPresenterImp();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) context;
    }

    private String openid;


    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    /**
     * Maps each device uid to its open value; it is refreshed in setData and after each successful
     * toggle.
     */
    private Map<String, Integer> securityDeviceMap = new HashMap<>();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        securityDao = new SecurityDao();
        securityAdapter = new GateWaySecurityAdapter(datas, getContext());
        int spaceDp = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceDp));
        mRecyclerView.setAdapter(securityAdapter);
        // Cached rows are shown at once, so the screen is filled before the network reply arrives.
        if (securityDao.getAllData(openid) != null) {
            mList.addAll(securityDao.getAllData(openid));
            setData();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        settingPresenterImp.attachView(this);
        // Fresh fetch; its result arrives in getDataSuccess or getDataFail, and a pull-to-refresh
        // repeats the same call.
        settingPresenterImp.getSecurityDevices(getActivity());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                settingPresenterImp.getSecurityDevices(getActivity());
            }
        });
        securityAdapter.setOnItemClickListener(new GateWaySecurityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int child, String json) {
                // Saved before the request so that handleSuccess applies exactly the states that
                // were sent.
                index = position;
                dataJson = json;
                settingPresenterImp.updateSecurityDeviceState(getActivity(), json);

            }
        });
    }

    @OnClick(R.id.to_set)
    public void addDevice() {
        AddDeviceManagerActivity.launch(getContext());
    }


    private String dataJson;
    private int index;

    public static boolean isGateWay(SecurityDevice device) {//是否为网关设备
        // Devices with dtype code 39 or 12 are treated as gateways; setData groups every other
        // device under one of these.
        return device.getDtype_code() == 39 || device.getDtype_code() == 12;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareDeviceEvent shareDeviceEvent) {
        settingPresenterImp.getSecurityDevices(getActivity());
    }

    private void setData() {
        List<SecurityDevice> gatewayDevices = new ArrayList<>();
        for (SecurityDevice d : mList) {
            if (isGateWay(d)) {
                // Gateways start as offline ("0"); the loop below may raise them to "1".
                d.setDstatus("0");
                gatewayDevices.add(d);
            }//找出所有网关设备
            securityDeviceMap.put(d.getDevice_uid(), d.getOpen());
        }
        datas.clear();
        for (SecurityDevice gatewayDevice : gatewayDevices) {
            List<SecurityDevice> addDevices = new ArrayList<>();
            for (SecurityDevice addDevice : mList) {
                // Any device, gateway included, whose gateway_uid is marked true in the shared
                // gateMap is set online ("1"). This runs again for each gateway, with the same
                // result each time.
                if (MainDevicesFragment.gateMap != null) {
                    if (MainDevicesFragment.gateMap.containsKey(addDevice.getGateway_uid()) && MainDevicesFragment.gateMap.get(addDevice.getGateway_uid())) {
                        addDevice.setDstatus("1");
                    }
                }
                // A device joins this gateway's group when their gateway_uid values match, so the
                // gateway itself is always in its own group.
                if (addDevice.getGateway_uid().equals(gatewayDevice.getGateway_uid())) {
                    addDevices.add(addDevice);
                }
            }
            // Only groups with a child are kept. A gateway with uid "A" and two children gives a
            // group of 3 and is shown, while a gateway with no children gives a group of 1 and is
            // dropped.
            if (addDevices.size() > 1) {
                datas.add(addDevices);
            }

        }
        if (null == securityAdapter) {
            securityAdapter = new GateWaySecurityAdapter(datas, getContext());
        }
        securityAdapter.notifyDataSetChanged();
        if (datas.isEmpty()) {
            nodevice.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            device.setText(R.string.no_security_device);
        } else {
            nodevice.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            // The first number is the group count and the second is the flat device count minus
            // the gateMap size. For example, 7 devices and 2 gateway entries show 5.
            device.setText(String.format(getResources().getString(R.string.security_all_device_num), datas.size(), (mList.size() - MainDevicesFragment.gateMap.size())));
        }
    }
    @Override
    public void getDataSuccess(JSONMessage message) {
        SecurityRoot securityRoot = JSON.parseObject(message.getData(), SecurityRoot.class);
        mList.clear();
        mList.addAll(securityRoot.getResultList());
        // The cache for this openid is cleared and then rewritten, so it mirrors the server list
        // exactly.
        securityDao.deleteAllByOpenId(openid);
        securityDao.insertList(openid, mList);
        // A reply can come after the view is gone (butterknife has unbound it): nothing to show then.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            setData();
        }
    }


    @Override
    public void getDataFail(JSONMessage message) {
        // The server message is shown only when one came back non-empty; the refresh spinner is
        // stopped either way.
        if (message != null && !TextUtils.isEmpty(message.getMsg())) {
            showToast(message.getMsg());
        }
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void handleSuccess(JSONMessage message) {
        // dataJson is the array sent from onItemClick. Each SecurityState whose id equals a
        // device's device_id copies its open value onto that device.
        List<SecurityState> securityStates = JSON.parseArray(dataJson, SecurityState.class);
        for (SecurityDevice device : mList) {
            for (SecurityState securityState : securityStates) {
                if (device.getDevice_id() == securityState.getId()) {
                    device.setOpen(securityState.getOpen());
                    securityDeviceMap.put(device.getDevice_uid(), device.getOpen());
                }
            }
        }
        // The adapter shares these device objects, so updating them and notifying is enough; the
        // cache is then rewritten with the new states.
        securityAdapter.notifyDataSetChanged();
        securityDao.deleteAllByOpenId(openid);
        securityDao.insertList(openid, mList);
        dismissLoading();
        Log.d(TAG, "handleSuccess: " + new SecurityDao().getAllData(openid));

    }

    @Override
    public void handleFail(JSONMessage message) {
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectStatuBus connectStatuBus) {
        Log.e(TAG, "onEvent: ConnectStatuBus");
        if (connectStatuBus != null) {
            // statu is converted to a string to match the "0"/"1" dstatus values used elsewhere.
            setStatus(connectStatuBus.getDevice_uid(), connectStatuBus.getStatu() + "");
        }
    }

    //连接状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeSuccessBus busbus) {
        LogUtil.e(TAG, "--XLinkSubscribeSuccessBus--");
        if (busbus != null) {
            boolean b = busbus.getProduct_status();
            String key = busbus.getProduct_uid();
            // The subscribe result maps true to online "1" and false to offline "0".
            setStatus(key, b ? "1" : "0");
        }
    }

    /**
     * key is a gateway uid. Every grouped device carrying that gateway_uid, the gateway included,
     * gets the status, while devices in dropped single-item groups are not in datas and stay
     * untouched.
     */
    private void setStatus(String key, String open) {
        for (List<SecurityDevice> devices : datas) {
            for (SecurityDevice securityDevice : devices) {
                if (securityDevice.getGateway_uid().equals(key)) {
                    securityDevice.setDstatus(open);
                }
            }
        }
        securityAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyGatewayBus gatewayBus) {//添加修改网关设备
        LogUtil.e(TAG, "--AddOrModifyGatewayBus--");
        if (gatewayBus == null) {
            return;
        }
        // Any gateway add or change reloads the whole list rather than patching it.
        settingPresenterImp.getSecurityDevices(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus childrenDeviceBus) {//添加修改子设备
        if (childrenDeviceBus == null) {
            return;
        }
        LogUtil.e(TAG, "--AddOrModifyChildDeviceBus--");
        // Resets MainIndexListVersion in the user prefs to 0 before reloading; SettingActivity
        // does the same reset on sign-out.
        SmartSharedPreferences.getSharedPreferencesUser(getContext()).edit().putInt("MainIndexListVersion", 0).apply();
        settingPresenterImp.getSecurityDevices(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus deleteChildDeviceBus) {//删除子设备
        if (deleteChildDeviceBus == null) {
            return;
        }
        LogUtil.e(TAG, "--DeleteChildDeviceBus--");
        // Deletions are handled by refetching, so removed devices disappear once getDataSuccess
        // rebuilds the groups.
        settingPresenterImp.getSecurityDevices(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteGatewayBus deleteGatewayBus) {//删除网关设备
        if (deleteGatewayBus == null) {
            return;
        }
        LogUtil.e(TAG, "--DeleteGatewayBus--");
        settingPresenterImp.getSecurityDevices(getActivity());
    }
}
