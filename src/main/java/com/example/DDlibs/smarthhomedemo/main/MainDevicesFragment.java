/*
 * Shows the home-screen list of gateways, each grouped with the devices that share its gateway
 * uid, and keeps their status current from event-bus messages. The device list arrives in the
 * fragment arguments. setData groups mList into per-gateway rows in datas for GateWayAdapter, and
 * refresh rebuilds those rows whenever mList's contents are replaced. One second after the view is
 * ready, and again after login or a password change, every gateway that has a uid is subscribed.
 * Subscribe, connect, network and pass-through events then rewrite dstatus, humidity and
 * temperature on the shared beans and on the static gateMap of per-gateway online flags, while
 * MyHandler polls type-17 devices four times, 300 ms apart.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.GateWayAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.adb.SecurityDao;
import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.example.DDlibs.smarthhomedemo.bean.NotifyItem;
import com.example.DDlibs.smarthhomedemo.bean.PwdErrorEvent;
import com.example.DDlibs.smarthhomedemo.bean.SecurityDevice;
import com.example.DDlibs.smarthhomedemo.bean.VoiceChildState;
import com.example.DDlibs.smarthhomedemo.common.AddDeviceManagerActivity;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.common.SmartHomeApplication;
import com.example.DDlibs.smarthhomedemo.customview.JPushFragmentDialogActivity;
import com.example.DDlibs.smarthhomedemo.customview.PassErrorFragmentDialog;
import com.example.DDlibs.smarthhomedemo.customview.SceneView;
import com.example.DDlibs.smarthhomedemo.customview.ScrollListView;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.XLinkSubscribeFailBus;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.MainScenePresenter;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.eventbus.ConnectStatuBus;
import com.velrovel.commom.eventbus.NetWorks;
import com.velrovel.commom.eventbus.XLinkLoginResultBus;
import com.velrovel.commom.eventbus.XLinkSubscribeSuccessBus;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainDevicesFragment extends BaseFragment {
    private static final String TAG = "MainDevicesFragment";
    @BindView(R.id.recycler_view)
    ScrollListView mRecyclerView;
    @BindView(R.id.cl_nodevice)
    View cl_nodevice;
    /**
     * Flat list of every device. Event handlers change its beans in place, and refresh swaps its
     * contents without replacing the list object.
     */
    private List<IndexDeviceBean.ResultListBean> mList = new ArrayList<>();
    /**
     * One inner list per displayed gateway row. setData only appends to it, so callers must clear
     * it first, as refresh does.
     */
    private List<List<IndexDeviceBean.ResultListBean>> datas = new java.util.ArrayList();
    private static final int SPAN_COUNT = 2;
    private String openid;
    private List<SceneView> swList = new ArrayList<>();
    private List<MainIndexSceneBean.SceneDevicesBean> sceneList = new ArrayList<>();
    private GateWayAdapter gateWayAdapter;
    private long last;
    private MainScenePresenter mainScenePresenter;
    private int recLen = 0;
    private MainActivity mainActivity;
    private int nowId;
    public final static String VERSION = "MainIndexListVersion";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_devices_list;
    }


    @Override
    protected void initData() {
        // Falls back to an empty string when no openid is stored. The value is sent with password
        // updates and used as the key for the local database lookups below.
        openid = SmartSharedPreferences.getSharedPreferencesAuthor(getContext()).getString("openid", "");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) activity;
        Log.d(TAG, "onAttach: ");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the list that getInstance stored under device_list, so the fragment expects to be
        // created through that factory.
        mList = (List<IndexDeviceBean.ResultListBean>) getArguments().getSerializable("device_list");
        // datas is made fresh before the adapter is built, so the adapter is handed the list that
        // setData is about to fill.
        datas = new ArrayList<List<IndexDeviceBean.ResultListBean>>();
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        gateWayAdapter = new GateWayAdapter(datas, mainActivity);
        mRecyclerView.setAdapter(gateWayAdapter);
        setData();

        // The temperature handler exists only from here on; before this point toSubScribeGateWay
        // skips clearing it.
        myHandler = new MainDevicesFragment.MyHandler(this);
        // Subscription to all gateways starts one second later, through handler1.
        handler1.sendEmptyMessageDelayed(0, 1000);

        // canScrollVertically returns false, so the list itself never scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mainActivity) {
            @Override
            public boolean canScrollVertically() {
                //重写该方法
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        // Seeds gateMap with an offline flag for each gateway uid. Subscribe and connect events
        // later set these flags to the real state.
        for (IndexDeviceBean.ResultListBean bean : mList) {
            if (DDSmartConstants.isGateWay(bean)) {
                if (!TextUtils.isEmpty(bean.getGateway_uid())) {
                    gateMap.put(bean.getGateway_uid(), false);
                }
            }
        }
    }

    /**
     * Maps a gateway uid to its last known online flag. Being static, it is shared by every
     * instance, and entries added by earlier instances stay in it. The subscribe-success handler
     * reads it to decide on temperature polling, and an empty map stops the security alert.
     */
    public static HashMap<String, Boolean> gateMap = new HashMap<>();
    /**
     * Any message it receives triggers a full gateway subscription. Only the delayed message from
     * onActivityCreated is sent to it.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            toSubScribeGateWay();
        }
    };

    /**
     * Builds one row per gateway. Beans with dtype_code 2001 are added first, then any other bean
     * that isGateWay accepts and that is not already present, so 2001 gateways always lead. A
     * gateway with a uid gets every bean in mList sharing that uid, including itself. A gateway
     * without a uid gets a row holding only itself.
     */
    private void setData() {
        //所有网关设备
        List<IndexDeviceBean.ResultListBean> gateways_List = new ArrayList<>();
        for (IndexDeviceBean.ResultListBean bean : mList) {
            if (bean.getDtype_code() == 2001) {
                gateways_List.add(bean);
            }
        }
        for (IndexDeviceBean.ResultListBean bean : mList) {
            if (DDSmartConstants.isGateWay(bean)) {
                if (!gateways_List.contains(bean)) {
                    gateways_List.add(bean);
                }
            }
        }
        //每个网关设备下面的子设备
        for (IndexDeviceBean.ResultListBean bean : gateways_List) {
            List<IndexDeviceBean.ResultListBean> gatewayUidDeviceList = new ArrayList<>();
            String gatewayUid = bean.getGateway_uid();
            // With no uid there is no key to match children on, so the row is just the gateway.
            if (TextUtils.isEmpty(gatewayUid)) {
                gatewayUidDeviceList.add(bean);
            } else {
                for (IndexDeviceBean.ResultListBean resultListBean : mList) {
                    // Beans without a gateway uid never join a row, so standalone devices are not
                    // shown.
                    if (gatewayUid != null && resultListBean.getGateway_uid() != null && resultListBean.getGateway_uid().equals(gatewayUid)) {
                        gatewayUidDeviceList.add(resultListBean);
                    }
                }
            }

            //补位需要的数据
            if (gatewayUidDeviceList.size() == 1) {
                IndexDeviceBean.ResultListBean resultListBean = new IndexDeviceBean.ResultListBean();
                resultListBean.setDevice_name("");
                resultListBean.setGateway_uid(bean.getGateway_uid());
                gatewayUidDeviceList.add(resultListBean);
            }
            datas.add(gatewayUidDeviceList);
        }
        // No adapter exists yet when refresh runs before onActivityCreated. One is created then,
        // and it is attached only if the view is already bound.
        if (gateWayAdapter == null) {
            gateWayAdapter = new GateWayAdapter(datas, mainActivity);
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(gateWayAdapter);
            }
        } else {
            gateWayAdapter.notifyDataSetChanged();
        }

        // The empty-state view is null until views are bound, so toggling it is skipped then.
        if (cl_nodevice == null) {
            return;
        }
        // datas is empty only when there is no gateway, so a list of standalone devices still
        // shows the empty-state view.
        if (datas.isEmpty()) {
            cl_nodevice.setVisibility(View.VISIBLE);
        } else {
            cl_nodevice.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.cl_nodevice)
    public void onNodeviceClicked1() {
        AddDeviceManagerActivity.launch(getContext());
    }

    /**
     * 设备通知之后的刷新
     *
     * @param notifyItem  item
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyItem notifyItem) {
        // Only redraws the list, and only when the notified id matches a device in mList. No bean
        // is changed here.
        for (IndexDeviceBean.ResultListBean resultListBean : mList) {
            if (resultListBean.getDevice_uid().equals(notifyItem.getStrDID())) {
                gateWayAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 网关密码错误时弹窗，输入新密码后更新此网关的密码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PwdErrorEvent event) {
        if (event == null) {
            return;
        }
        final IndexDeviceBean.ResultListBean data = event.getBean();
        // Confirming the dialog sends the typed password to updateGatewayPass for the gateway
        // named in the event.
        PassErrorFragmentDialog.newInstance(data.getGateway_uid()).setOnclickListener(new PassErrorFragmentDialog.OnclickListener() {
            @Override
            public void onSure(String password) {
                updateGatewayPass(data.getGateway_uid(), password);
            }
        }).show(getFragmentManager(), "MainIndexFragment");
    }

    /**
     * 设置网关密码，调用接口，成功后重新订阅网关
     */
    private void updateGatewayPass(final String gatewayUid, String password) {
        // The password is hashed once. That hash is both sent to the server and stored as
        // access_pwd, which subscribeGateway later passes to subscribe.
        final String newGatewayPwd = MD5Util.toMD5(password);
        Map<String, String> params = new HashMap<>();
        params.put("openId", openid);
        params.put("gatewayUid", gatewayUid);
        params.put("gatewayPwd", newGatewayPwd);
        // On code 1 the first matching gateway bean gets the new hash and every gateway is
        // subscribed again. On code 0 a toast is shown only while the fragment is added, because
        // getResources needs an attached fragment. Other codes are ignored, and transport errors
        // are only logged.
        AuthorPostRequest request = new AuthorPostRequest(getContext(), "https://smarthome.example:8443/authorized_api/v1/smarthome/upGatewayPwd", new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage data) {
                if (data.getCode() == 1) {
                    for (int length = 0; length < mList.size(); length++) {
                        IndexDeviceBean.ResultListBean bean = mList.get(length);
                        if (DDSmartConstants.isGateWay(bean)) {
                            if (gatewayUid.equals(bean.getGateway_uid())) {
                                bean.setAccess_pwd(newGatewayPwd);
                                mList.set(length, bean);
                                break;
                            }
                        }
                    }
                    // All gateways are subscribed again, not just the one whose password changed.
                    toSubScribeGateWay();
                } else if (data.getCode() == 0 && isAdded()) {
                    Toast.makeText(getContext(), getResources().getString(R.string.ali_device_not_exit), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e(TAG, volleyError.toString());
            }
        }, DDImpConstants.getSign(params), "1");
        // The request runs asynchronously, so the listeners may fire after the fragment has been
        // detached.
        SingleRequestQueue.getInstance(getContext()).addQueue(request);
    }

    /**
     * 订阅网关
     *
     * @param gatewayUid 网关uid
     * @param gatewayPwd 网关密码
     */
    private void subscribeGateway(String gatewayUid, String gatewayPwd) {
        // The gateway and its children are marked "2" (connecting) right away. Later subscribe
        // events then replace that with 1, 0 or 3.
        XLinkHelperUtil util = XLinkHelperUtil.getInstance();
        util.subscribe(gatewayUid, gatewayPwd);
        setStatues(gatewayUid, "2", false);
    }

    /**
     * 当子设备和网关设备 获取状态回来之后，刷新界面数据
     */
    private void setStatues(String product_uid, String dstatus, boolean isAllProducts) {
        if (dstatus.equals("3")) {   //连接失败
            for (IndexDeviceBean.ResultListBean bean : mList) {
                if (product_uid.equals(bean.getGateway_uid())) {
                    if (DDSmartConstants.isGateWay(bean)) {
                        bean.setDstatus("3");
                    } else {
                        bean.setDstatus("0");
                    }
                }
            }
        } else {
            for (IndexDeviceBean.ResultListBean bean : mList) {
                // Beans with an empty gateway uid are never changed by this branch.
                if (!TextUtils.isEmpty(bean.getGateway_uid())) {  //设备中挂载子设备和网关设备
                    if (isAllProducts || bean.getGateway_uid().equals(product_uid)) {
                        bean.setDstatus(dstatus);
                    }
                }
            }
        }
        // The rows in datas hold the same bean objects as mList, so a redraw is enough to show the
        // new statuses.
        gateWayAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }


    //网关订阅
    public void toSubScribeGateWay() {
        if (null != myHandler) {
            myHandler.removeCallbacksAndMessages(null);
        }
        for (IndexDeviceBean.ResultListBean bean : mList) {
            if (DDSmartConstants.isGateWay(bean)) {
                if (!TextUtils.isEmpty(bean.getGateway_uid())) {
                    subscribeGateway(bean.getGateway_uid(), bean.getAccess_pwd());
                }
            }
        }
    }

    /**
     * 依次请求温湿度设备的数据
     */
    private MyHandler myHandler;

    /**
     * Runs one polling chain. Message 0 calls getTempAndHumidity with step 0 and schedules step 1
     * for 300 ms later, and so on up to step 3, which schedules nothing. A chain that starts at
     * time t therefore runs its steps at t, t+300, t+600 and t+900 ms. The handler is static and
     * holds the fragment only weakly.
     */
    private static class MyHandler extends Handler {
        WeakReference<MainDevicesFragment> mActivityReference;

        MyHandler(MainDevicesFragment mainActivity) {
            super();
            mActivityReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A new Message is built because the one being handled is still in use by the looper
            // and cannot be sent again.
            Message message = new Message();
            if (msg.what == 0) {
                AllGoUtil.getInstance().getTempAndHumidity(msg.getData().getString("gateway_uid"), msg.getData().getString("device_uid"), 0);
                message.what = 1;
            } else if (msg.what == 1) {
                AllGoUtil.getInstance().getTempAndHumidity(msg.getData().getString("gateway_uid"), msg.getData().getString("device_uid"), 1);
                message.what = 2;

            } else if (msg.what == 2) {
                AllGoUtil.getInstance().getTempAndHumidity(msg.getData().getString("gateway_uid"), msg.getData().getString("device_uid"), 2);
                message.what = 3;

            } else if (msg.what == 3) {
                AllGoUtil.getInstance().getTempAndHumidity(msg.getData().getString("gateway_uid"), msg.getData().getString("device_uid"), 3);
            }
            // After step 3 the chain stops; every earlier step passes the same two uids on to the
            // next message.
            if (msg.what != 3) {
                Bundle bundle = new Bundle();
                bundle.putString("gateway_uid", msg.getData().getString("gateway_uid"));
                bundle.putString("device_uid", msg.getData().getString("device_uid"));
                message.setData(bundle);
                sendMessageDelayed(message, 300);
            }
        }
    }

    /**
     * 子设备的状态
     *
     * @param state state
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceChildState state) {
        if (state == null) {
            return;
        }
        // Copies the extra field onto every bean whose device uid matches and saves each change
        // through IndexDao. It then rebuilds the rows from a copy of mList, because refresh clears
        // mList before it copies the list it is given.
        IndexDeviceBean.ResultListBean resultListBean = state.getResultListBean();
        List<IndexDeviceBean.ResultListBean> dList = new ArrayList<>();
        for (IndexDeviceBean.ResultListBean bean : mList) {
            if (resultListBean.getDevice_uid().equals(bean.getDevice_uid())) {
                bean.setExtra(resultListBean.getExtra());
                IndexDao.updateData(mainActivity, openid, resultListBean);
            }
            dList.add(bean);
        }
        refresh(dList, false);
    }


    /**
     * 订阅成功之后,子设备的状态 ：1.在线  0.离线 2.连接中 3.连接失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeSuccessBus xLinkSubscribeSuccessBus) {
        LogUtil.e(TAG, "--XLinkSubscribeSuccessBus--");
        if (xLinkSubscribeSuccessBus == null) {
            return;
        }
        boolean status = xLinkSubscribeSuccessBus.getProduct_status();
        String product_uid = xLinkSubscribeSuccessBus.getProduct_uid();

        if (product_uid == null) {
            return;
        }
        // Only gateways seeded in onActivityCreated get an entry, so unknown uids never enter
        // gateMap.
        if (gateMap.containsKey(product_uid)) {
            gateMap.put(product_uid, status);
        }
        // Gateway and children become "1" or "0", and child screens are told through
        // ChildDeviceStatusBus.
        setStatues(product_uid, status ? "1" : "0", false);
        //发送通知到各个子设备
        ChildDeviceStatusBus.post(product_uid, "", true);
        // For every type-17 device under this gateway, a separate polling chain starts 300 ms
        // later while the gateway is flagged online. Two such devices give two chains that
        // interleave, each carrying its own uids.
        for (int index = 0; index < mList.size(); index++) {
            IndexDeviceBean.ResultListBean bean = mList.get(index);
            if (product_uid.equals(bean.getGateway_uid())) {
                if (17 == bean.getDtype_code()) {
                    // Boolean.TRUE.equals treats a missing entry as offline and does not throw on
                    // null.
                    if (Boolean.TRUE.equals(gateMap.get(bean.getGateway_uid()))) {
                        Message message = Message.obtain();
                        message.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putString("gateway_uid", bean.getGateway_uid());
                        bundle.putString("device_uid", bean.getDevice_uid());
                        message.setData(bundle);
                        myHandler.sendMessageDelayed(message, 300);
                    }
                }
            }
        }
    }

    /**
     * 订阅失败,子设备的状态 ：1.在线  0.离线 2.连接中 3.连接失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeFailBus xLinkSubscribeFailBus) {
        // Tells child screens the gateway is offline, clears its flag and shows it as failed ("3")
        // with its children offline ("0").
        if (xLinkSubscribeFailBus == null) {
            return;
        }
        LogUtil.e(TAG, "--XLinkSubscribeFailBus--");
        String product_uid = xLinkSubscribeFailBus.getProduct_uid();
        if (product_uid == null) {
            return;
        }
        //发送通知到各个子设备
        ChildDeviceStatusBus.post(product_uid, "", false);
        if (gateMap.containsKey(product_uid)) {
            gateMap.put(product_uid, false);
        }
        setStatues(product_uid, "3", false);
    }

    /**
     * 网关透传数据：设备在线、温湿度、安防报警
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus xLinkTranslateDataBus) {

        // Both the device id and the sign are required, and events missing either are dropped.
        if (xLinkTranslateDataBus == null || TextUtils.isEmpty(xLinkTranslateDataBus.getId()) || TextUtils.isEmpty(xLinkTranslateDataBus.getSign())) {
            return;
        }

        String sign = xLinkTranslateDataBus.getSign();
        // The branches are tested in order, so a sign containing "s" is treated as online even if
        // it also holds e to h. Inside the reading branch "e" is tested before "f", "g" and "h".
        if (sign.contains("s")) {
            String id = xLinkTranslateDataBus.getId();
            for (int i = 0; i < mList.size(); i++) {
                IndexDeviceBean.ResultListBean bean = mList.get(i);
                if (id.equals(bean.getDevice_uid())) {
                    bean.setDstatus("1");
                    mList.set(i, bean);
                    // Child screens under this device's gateway are told the device is online.
                    ChildDeviceStatusBus.post(bean.getGateway_uid(), bean.getDevice_uid(), true);
                    break;
                }
            }
        } else if (sign.contains("e") || sign.contains("f") || sign.contains("g") || sign.contains("h")) {
            String id = xLinkTranslateDataBus.getId();
            for (int i = 0; i < mList.size(); i++) {
                IndexDeviceBean.ResultListBean bean = mList.get(i);
                if (id.equals(bean.getDevice_uid())) {
                    if (sign.contains("e")) {
                        // Dropping the leading letter keeps the whole-number part. For example,
                        // "e45" followed by "f3" gives humidity "45" and then "45.3%".
                        bean.setHumidity(xLinkTranslateDataBus.getSign().substring(1, xLinkTranslateDataBus.getSign().length()));
                        mList.set(i, bean);
                    } else if (sign.contains("f") && bean.getHumidity() != null) {
                        // If a fractional part arrives when the value already has a decimal point,
                        // with no fresh "e" in between, the value becomes "--". An "f" is ignored
                        // while the humidity is still null.
                        if (bean.getHumidity().contains(".")) {
                            bean.setHumidity("--");
                        } else {
                            String humidity = bean.getHumidity() + "." + xLinkTranslateDataBus.getSign().substring(1, xLinkTranslateDataBus.getSign().length()) + "%";
                            bean.setHumidity(humidity);
                        }
                        mList.set(i, bean);
                        // The list is copied because refresh clears mList before adding the given
                        // list back.
                        List<IndexDeviceBean.ResultListBean> dList = new ArrayList<>();
                        dList.addAll(mList);
                        refresh(dList, false);
                    } else if (sign.contains("g")) {
                        // Same pattern as humidity: "g25" then "h6" gives "25" and then "25.6℃".
                        bean.setTemp(xLinkTranslateDataBus.getSign().substring(1, xLinkTranslateDataBus.getSign().length()));
                        mList.set(i, bean);
                    } else if (sign.contains("h") && bean.getTemp() != null) {
                        if (bean.getTemp().contains(".")) {
                            bean.setTemp("--");
                        } else {
                            String temp = bean.getTemp() + "." + xLinkTranslateDataBus.getSign().substring(1, xLinkTranslateDataBus.getSign().length()) + "℃";
                            bean.setTemp(temp);
                        }
                        mList.set(i, bean);
                        List<IndexDeviceBean.ResultListBean> dList = new ArrayList<>();
                        dList.addAll(mList);
                        refresh(dList, false);
                    }
                    // Only the first device whose uid matches is updated.
                    break;
                }
            }
        } else if (sign.contains("p") || (sign.contains("n1") && xLinkTranslateDataBus.getId().startsWith("870"))) {
            Map<String, Integer> securityDeviceMap = ((SmartHomeApplication) mainActivity.getApplication()).getSecurityDeviceMap();
            if (securityDeviceMap == null || securityDeviceMap.isEmpty()) {
                SecurityDao securityDao = new SecurityDao();
                List<SecurityDevice> securityDevices = securityDao.getAllData(openid);
                securityDeviceMap = new HashMap<>();
                if (securityDevices != null && securityDevices.size() != 0) {
                    for (SecurityDevice securityDevice : securityDevices) {
                        securityDeviceMap.put(securityDevice.getDevice_uid(), securityDevice.getOpen());
                    }
                } else {
                    List<IndexDeviceBean.ResultListBean> listBeans = IndexDao.queryAll(getContext(), openid);
                    for (IndexDeviceBean.ResultListBean b : listBeans) {
                        securityDeviceMap.put(b.getDevice_uid(), b.getOpen());
                    }
                }
            }
            // No alert for a device missing from the map or whose open value is 1.
            if (securityDeviceMap.get(xLinkTranslateDataBus.getId()) == null || securityDeviceMap.get(xLinkTranslateDataBus.getId()) == 1) {
                return;
            }
            // No alert while the dialog already lists this device id, and none while gateMap holds
            // no gateway.
            if (JPushFragmentDialogActivity.deviceIds.contains(xLinkTranslateDataBus.getId())) {
                return;
            }
            if (gateMap.isEmpty()) {
                return;
            }
            Intent intent = new Intent(mainActivity, JPushFragmentDialogActivity.class);
            intent.putExtra("XLinkTranslateDataBus", xLinkTranslateDataBus);
            // CLEAR_TOP with SINGLE_TOP reuses a dialog activity already on top instead of
            // stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }


    /**
     * 链接成功,子设备的状态 ：1.在线  0.离线 2.连接中 3.连接失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectStatuBus connectStatuBus) {
        LogUtil.e(TAG, "--ConnectStatusBus--");
        if (connectStatuBus == null) {
            return;
        }
        // A status of 1 counts as online for the child broadcast and for gateMap. The number
        // itself goes to setStatues, so 3 takes the connection-failed path there.
        String product_uid = connectStatuBus.getDevice_uid();
        int statu = connectStatuBus.getStatu();
        ChildDeviceStatusBus.post(product_uid, "", statu == 1);
        if (gateMap.containsKey(product_uid)) {
            gateMap.put(product_uid, statu == 1);
        }
        setStatues(product_uid, statu + "", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkLoginResultBus xLinkLoginResultBus) {
        LogUtil.e(TAG, "--XLinkLoginResultBus--");
        if (xLinkLoginResultBus == null) {
            return;
        }
        // A login result triggers a fresh subscription of every gateway.
        toSubScribeGateWay();
    }

    /**
     * 网络状态判断
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorks event) {
        // A null network means the connection is lost. Child screens get the "ALL" offline
        // broadcast, every gateway flag is set to false and every bean with a gateway uid is set
        // to "0". Events that carry a network are ignored.
        if (event.getNetWork() == null) {
            ChildDeviceStatusBus.post("ALL", "", false);
            for (Map.Entry<String, Boolean> entry : gateMap.entrySet()) {
                if (gateMap.containsKey(entry.getKey())) {
                    gateMap.put(entry.getKey(), false);
                }
            }
            setStatues("", "0", true);
        }
    }

    /**
     * Replaces mList's contents and rebuilds every row. The list passed in must not be mList
     * itself, or the clear would empty it before the copy. With isSubscribe set, all gateways are
     * subscribed again.
     */
    public void refresh(List<IndexDeviceBean.ResultListBean> list, boolean isSubscribe) {
        mList.clear();
        mList.addAll(list);
        datas.clear();
        setData();
        if (isSubscribe) {
            toSubScribeGateWay();
        }
    }

    public static MainDevicesFragment getInstance(List<IndexDeviceBean.ResultListBean> mList) {
        MainDevicesFragment mainDevicesFragment = new MainDevicesFragment();
        Bundle bundle = new Bundle();
        // The list must be Serializable, as an ArrayList is, or this cast throws
        // ClassCastException.
        bundle.putSerializable("device_list", (Serializable) mList);
        mainDevicesFragment.setArguments(bundle);
        return mainDevicesFragment;
    }

    public static int DEVICE_TYPE = -1;
}
