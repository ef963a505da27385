/*
 * Shows the signed-in user's devices as tabbed pages grouped by tag, above a strip of four scene
 * shortcuts. getData posts a signed Volley request. A success reply replaces mList and this
 * openid's cached rows. A failure code or a network error falls back to getCacheData, and both
 * paths end in initDevices, which either rebuilds the tabs or refreshes the existing pages.
 * EventBus events for device, gateway, group and sharing changes lead back to getData, mostly
 * through onRefresh. Scenes arrive as a JSON array and are started through startAction, which
 * locks the four SceneViews until the presenter reports success or failure.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.DevicesTagAdapter;
import com.example.DDlibs.smarthhomedemo.adb.ComDatabaseHelper;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.bean.ExecuteSceneSuccess;
import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.example.DDlibs.smarthhomedemo.bean.ShareDeviceEvent;
import com.example.DDlibs.smarthhomedemo.common.AddDeviceManagerActivity;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.customview.AutoHeightViewPager;
import com.example.DDlibs.smarthhomedemo.customview.SceneView;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyGatewayBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteGatewayBus;
import com.example.DDlibs.smarthhomedemo.event.GetSceneSuccessBus;
import com.example.DDlibs.smarthhomedemo.event.SceneToIndexForScene;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.event.UpdateGateWayGroup;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.MainScenePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.DoSceneActionView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetSceneDataView;
import com.example.DDlibs.smarthhomedemo.share.SelectShareDeviceListActivity;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.example.DDlibs.smarthhomedemo.utils.AppManagerUtil;
import com.message.MessageActivity;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.eventbus.NetWorks;
import com.velrovel.commom.eventbus.XLinkSubscribeSuccessBus;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.service.P2PCallbackService;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户设备列表fragment
 */

public class MainIndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GetSceneDataView
        , DoSceneActionView, SceneView.DoActionListener {

    //文案
    public String myTag;
    //标记设备的类型 默认为-1
    public static int DEVICE_TYPE = -1;
    private static final int SPAN_COUNT = 2;

    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    private static final String TAG = "MainIndexFragment";
    private LayoutManagerType mCurrentLayoutManagerType;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_2)
    View layout_2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewPager)
    AutoHeightViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Holds one MainDevicesFragment per entry in tags, at the same index; the refresh branch of
     * initDevices casts fragments.get(i) and relies on that pairing.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The current device list for this openid. It is always cleared and refilled in place rather
     * than reassigned, so the share screen and the tab partitioning see one list object.
     */
    private List<IndexDeviceBean.ResultListBean> mList = new ArrayList<IndexDeviceBean.ResultListBean>();
    /**
     * Per-tag sublists, appended to in the rebuild branch of initDevices in tag order.
     */
    private List<List<IndexDeviceBean.ResultListBean>> datas = new ArrayList<>();

    //场景列表中4个情景
    private List<SceneView> swList = new ArrayList<>();
    /**
     * Read by position in doSceneAction and by the timed runnable.
     */
    private List<MainIndexSceneBean.SceneDevicesBean> sceneList = new ArrayList<>();
    private MainActivity mainActivity;
    //ConstraintLayout 无设备时显示的view
    @BindView(R.id.clNoDevice)
    ConstraintLayout clNoDevice;
    private String openid;
    private DevicesTagAdapter devicesTagAdapter;
    private MyHandler myHandler;
    /**
     * Id of the scene last started by startAction; doSceneActionSuccess matches it against the
     * SceneViews and the cached scene rows to mark the selection.
     */
    private int nowId;
    private MainScenePresenter mainScenePresenter;
    /**
     * Preference key under which the server's list version is stored; AddOrModifyChildDeviceBus
     * writes 0 to it before refreshing.
     */
    public static final String VERSION_2 = "MainIndexListVersion";
    private String username;
    //what为0时发送NetWorks事件 为1时切换到当前页
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onRefresh schedules what 0 with a 5000 ms delay, and XLinkSubscribeSuccessBus
            // removes it, so NetWorks("1") is only posted when no subscription success arrived
            // within 5 s of the last refresh. What 1 jumps the pager to currentPage, the position
            // last recorded by the page listener.
            if (msg.what == 0) {
                EventBus.getDefault().post(new NetWorks("1"));
            } else if (msg.what == 1) {
                viewPager.setCurrentItem(currentPage);
            }
        }
    };
    private int currentPage;
    /**
     * Ordered tab titles; initDevices compares a freshly built list with this one to choose
     * between rebuilding the tabs and only refreshing their data.
     */
    private List<String> tags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_index;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // An empty string is used when no openid is stored. The value keys both the request and
        // every IndexDao read and write, so cached rows belong to one account.
        openid = SmartSharedPreferences.getSharedPreferencesAuthor(getContext()).getString("openid", "");
        getData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the host is not MainActivity; initDevices later
        // reads strings through this reference.
        mainActivity = (MainActivity) getActivity();
        mainScenePresenter = new MainScenePresenter();
        mainScenePresenter.attachView(this);
        // The handler keeps the fragment only through a WeakReference, so queued messages do not
        // hold it strongly.
        myHandler = new MyHandler(this);
        SharedPreferences sharedPreferences = SmartSharedPreferences.getSharedPreferences(getActivity());
        username = sharedPreferences.getString("username", "");
        // initView must come before getCacheData, because initDevices uses the tab layout, pager
        // and scene views that initView prepares.
        initView();
        //获取本地数据
        getCacheData();
        myTag = mainActivity.getString(R.string.title_notifications);
    }

    @Override
    public void onResume() {
        super.onResume();
        //P2PCallbackService未运行时启动它
        if (!AppManagerUtil.serverIsRunning(getActivity(), "com.velrovel.commom.service.P2PCallbackService")) {
            Intent intent = new Intent(getActivity(), P2PCallbackService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intent);
            } else {
                getActivity().startService(intent);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initView() {
        setBarPadding(layout_2);
        // This adapter is replaced by a new one in initDevices whenever the tag set changes.
        devicesTagAdapter = new DevicesTagAdapter(getActivity().getSupportFragmentManager(), tags, fragments);

        // The selected tab's custom text grows to 18 and a deselected tab's text drops to 15;
        // getTabView gives position 0 size 18 up front to match the pager's first page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if(customView != null && customView instanceof TextView){
                    ((TextView)customView).setTextSize(18);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if(customView != null && customView instanceof TextView){
                    ((TextView)customView).setTextSize(15);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
        //初始化场景列表
        setHeaderView();
        //初始化默认
        for (IndexDeviceBean.ResultListBean bean : mList) {
            if (DDSmartConstants.isGateWay(bean)) {
               MainDevicesFragment.gateMap.put(bean.getGateway_uid(), false);
            }
        }
    }

    //初始化本地数据
    private void getCacheData() {
        // Clearing before addAll keeps devices from an earlier load out of the list while keeping
        // the same list object.
        mList.clear();
        mList.addAll(IndexDao.queryAll(getContext(), openid));
        initDevices();
    }

    private View getTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_item_textview);
        // The position must be below tags.size(); initDevices only calls this for indices of the
        // tag list it has just copied into tags.
        tv.setText(tags.get(position));
        if (position == 0) {
            tv.setTextSize((float) 18.0);
        }
        return v;
    }

    @Override
    public void onRefresh() {
        // The spinner is started through a posted runnable on the layout's UI queue instead of
        // being set directly.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // Removing before sending keeps at most one pending what-0 message, so each refresh
        // restarts the timer. For example, refreshes at 0 s and 3 s give a single post at 8 s,
        // unless a subscription success cancels it first.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 5000);
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareDeviceEvent event) {
        // A share change reloads the list without the spinner or the 5 s timer.
        getData();
    }


    //初始化4个场景视图并设置监听
    private void setHeaderView() {
        // getView must already be non-null here. The four views are added in a fixed order (go
        // home, out home, get up, sleep), and index i in swList receives the i-th scene of
        // GetSceneSuccessBus.
        View v = getView();
        SceneView sv_gohome = (SceneView) v.findViewById(R.id.sceneView_gohome);
        SceneView sv_outhome = (SceneView) v.findViewById(R.id.sceneView_outhome);
        SceneView sv_getup = (SceneView) v.findViewById(R.id.sceneView_getup);
        SceneView sv_sleep = (SceneView) v.findViewById(R.id.sceneView_sleep);
        swList.add(sv_gohome);
        swList.add(sv_outhome);
        swList.add(sv_getup);
        swList.add(sv_sleep);
        for (SceneView sw : swList) {
            sw.setDoActionListener(this);
        }
    }

    /**
     * 消息
     */
    @OnClick(R.id.iv_mess)
    public void onMessClicked() {
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    @OnClick(R.id.iv_share)
    public void onShareClicked() {
        // The share screen receives the live mList, not a snapshot.
        SelectShareDeviceListActivity.launch(getContext(), mList);
    }

    /**
     * 添加设备
     */
    @OnClick(R.id.ivDevice)
    public void onNodeviceClicked() {
        AddDeviceManagerActivity.launch(getContext());
    }

    /**
     * 请求主列表接口 获取设备
     */
    private void getData() {
        //读取本地版本号
        SharedPreferences sharedPreferences = SmartSharedPreferences.getSharedPreferencesUser(getContext());
        sharedPreferences.getInt(VERSION_2, 0);
        // The parameter map is signed by DDImpConstants.getSign and passed with the request. It
        // always sends apiVersion "2" and version "0".
        Map<String, String> param = new HashMap<>();
        param.put("openId", openid);
        param.put("apiVersion", "2");
        param.put("version", "0");
        mainActivity = (MainActivity) getActivity();
        AuthorPostRequest request = new AuthorPostRequest(getContext(), "https://smart.example:8443/authorized_api/v1/smarthome/getDevices", new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                // The null check stops a late reply from failing if the bound view field is no
                // longer set.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Log.d(TAG, "onResponse: " + jsonMessage.getData());
                // Only code 1 counts as success; any other code shows the cached list instead.
                if (jsonMessage.getCode() == 1) {
                    IndexDeviceBean bean = JSON.parseObject(jsonMessage.getData(), IndexDeviceBean.class);
                    //保存版本号
                    int version = bean.getVersion();
                    SharedPreferences sharedPreferences = SmartSharedPreferences.getSharedPreferencesUser(getContext());
                    // apply writes the version asynchronously; the value is whatever the server
                    // returned.
                    sharedPreferences.edit().putInt(VERSION_2, version).apply();
                    List<IndexDeviceBean.ResultListBean> mList2 = bean.getResultList();
                    //有数据时替换列表和本地数据库
                    if (mList2 != null && mList2.size() != 0) {
                        //有数据
                        mList.clear();
                        mList.addAll(mList2);
                        IndexDao.deleteAllByOne(getContext(), openid);
                        IndexDao.insertData(getContext(), openid, mList2);
                        //添加完清空map
                        MainDevicesFragment.gateMap.clear();
                        //重建MainActivity中的设备集合
                        boolean hasContent = mainActivity != null && mainActivity.devices != null;
                        if (hasContent) {
                            mainActivity.devices.clear();
                        }
                        for (IndexDeviceBean.ResultListBean bean1 : mList) {
                            //uid以152开头的设备类型设为105
                            if (bean1.getDevice_uid().startsWith("152")) {
                                bean1.setDtype_code(105);
                            }
                            // Only devices with a non-empty access account enter the host map,
                            // keyed and valued by their uid.
                            if (hasContent && !TextUtils.isEmpty(bean1.getAccess_account())) {
                                mainActivity.devices.put(bean1.getDevice_uid(), bean1.getDevice_uid());
                            }
                            // A gateway without a gateway uid gets no gateMap entry.
                            if (DDSmartConstants.isGateWay(bean1) && !TextUtils.isEmpty(bean1.getGateway_uid())) {
                                MainDevicesFragment.gateMap.put(bean1.getGateway_uid(), false);
                            }
                        }
                    } else {
                        mList.clear();
                        // The empty branch clears only this openid's cached rows, like the
                        // deleteAllByOne plus insertData pair used when data arrives.
                        IndexDao.deleteAllByOne(getContext(), openid);
                    }
                    initDevices();
                } else {//获取数据失败时读取本地数据
                    // A non-success code leaves the previous list behind and reloads from the
                    // cache.
                    getCacheData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // On a network error the cache is shown instead, so every request ends with
                // initDevices running on some list.
                Log.e(TAG, error.toString());
                //请求出错时读取本地数据
                getCacheData();
            }
        }, DDImpConstants.getSign(param), "1");
        // The request joins the app's shared queue. Volley delivers both listeners on the main
        // thread, which is why they touch views directly.
        SingleRequestQueue.getInstance(getContext()).addQueue(request);
    }

    //比较两个集合是否包含相同元素
    public boolean equals(List list1, List list2) {
        if(list1 == list2)
            return true;
        if(list1.size() != list2.size())
            return false;
        return list1.containsAll(list2);
    }

    private void initDevices() {
        // The tag list starts with the default title, followed by each distinct tag in order of
        // first appearance. Beans with no tag get the default assigned in place, so they land on
        // tab 0. For example, tags null, K, B, K give [default, K, B].
        List<String> tag = new ArrayList<>();
        myTag = mainActivity.getString(R.string.title_notifications);
        tag.add(myTag);
        for (IndexDeviceBean.ResultListBean bean : mList) {
            if (TextUtils.isEmpty(bean.getTag())) {
                bean.setTag(myTag);
            }
            if (!(tag.contains(bean.getTag()))) {
                tag.add(bean.getTag());
            }
        }
        //相等刷新 不相等做初始化
        if (!tags.equals(tag)){
            // tags is cleared and refilled rather than replaced, so any adapter built on it sees
            // the new titles.
            fragments.clear();
            tags.clear();
            tags.addAll(tag);
            for (int i = 0; i < tags.size(); i++) {
                String tagName = tags.get(i);
                List<IndexDeviceBean.ResultListBean> datas = new ArrayList<>();
                for (IndexDeviceBean.ResultListBean bean : mList){
                    if(tagName.equals(bean.getTag())){
                        datas.add(bean);
                    }
                }
                // Each tab's fragment gets its own sublist holding only the devices whose tag
                // equals that tab's name.
                MainDevicesFragment fragment = MainDevicesFragment.getInstance(datas);
                fragments.add(fragment);
                tabLayout.addTab(tabLayout.newTab().setText(tagName));
                this.datas.add(datas);
            }

            devicesTagAdapter = new DevicesTagAdapter(getActivity().getSupportFragmentManager(), tags, fragments);
            viewPager.setAdapter(devicesTagAdapter);
            // setupWithViewPager repopulates the tabs from the adapter's titles, so the custom
            // views are attached after this call.
            tabLayout.setupWithViewPager(viewPager);
            // The old listener is removed first, so only one listener records the page across
            // rebuilds.
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout){
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // On each page change the scroll view returns to the top, currentPage is
                    // updated and the position is saved under username + "index", so every user
                    // keeps their own last tab.
                    scrollView.scrollTo(0, 0);
                    currentPage = position;
                    SharedPreferences.Editor edit = SmartSharedPreferences.getSharedPreferences(getContext()).edit();
                    edit.putInt(username+"index", position);
                    edit.apply();
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
            for (int i = 0; i < tag.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if(tab!=null){
                    tab.setCustomView(getTabView(i));
                }
            }
            // Swipe-to-refresh is disabled while a finger moves on the pager and re-enabled on up
            // or cancel, so horizontal swipes do not start a refresh. Returning false lets the
            // pager still handle the touch.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_DOWN:

                            break;
                        case MotionEvent.ACTION_MOVE:
                            swipeRefreshLayout.setEnabled(false);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            swipeRefreshLayout.setEnabled(true);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            // The saved page is restored only on the first rebuild. ViewPager clamps an index past
            // the last page, so a stale index from a longer tag list is tolerated.
            if (first){
                SharedPreferences sharedPreferences = SmartSharedPreferences.getSharedPreferences(getActivity());
                int index = sharedPreferences.getInt(username+"index", 0);
                viewPager.setCurrentItem(index);
                first=false;
            }
        }else {//当tag是都一样的的时候只更新数据 不需要重新生成结构
            // With unchanged tags, each existing fragment is refreshed with a newly filtered
            // sublist; fragments and tags have the same size because both are only rebuilt
            // together.
            for (int i = 0; i < tags.size(); i++) {
                MainDevicesFragment fragment = (MainDevicesFragment) fragments.get(i);
                List<IndexDeviceBean.ResultListBean> datas = new ArrayList<>();
                for (IndexDeviceBean.ResultListBean bean : mList){
                    if(tags.get(i).equals(bean.getTag())){
                        datas.add(bean);
                    }
                }
                fragment.refresh(datas, true);
            }
        }
    }

    /**
     * Set to false after the first rebuild, so later tag changes keep the pager's current position
     * logic instead of the saved index.
     */
    private boolean first = true;
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;


    /**
     * 订阅成功后取消handler中延迟发送的消息
     *
     * @param xLinkSubscribeSuccessBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeSuccessBus xLinkSubscribeSuccessBus) {
        // Cancels the pending delayed NetWorks post scheduled by onRefresh.
        handler.removeMessages(0);
    }

    public void doSceneAction(int position) {
        // position must be within sceneList; the runnable guards this with recLen <
        // sceneList.size().
        MainIndexSceneBean.SceneDevicesBean bean = sceneList.get(position);
        AllGoUtil.getInstance().onlyDoSceneAction(bean.getGateway_uid(), bean.getCommand_value());
    }

    /**
     * 修改拓展后刷新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent event) {
        // getBean must be non-null. Only the first device with a matching uid is renamed, followed
        // by a single initDevices call, after which the loop stops.
        if (event != null) {
            for (IndexDeviceBean.ResultListBean bean : mList) {
                if (bean.getDevice_uid().equals(event.getBean().getDevice_uid())) {
                    bean.setDevice_name(event.getBean().getDevice_name());
                    initDevices();
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGateWayGroup event) {
        if (event != null) {
            // A group change runs the full refresh, including the spinner and the 5 s timer.
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetSceneSuccessBus getSceneSuccessBus) {
        String json = getSceneSuccessBus.getJsonMessage().getData();
        //使用fastjson解析场景列表
        List<MainIndexSceneBean> sceneBeans = JSON.parseArray(json, MainIndexSceneBean.class);
        if (sceneBeans != null && sceneBeans.size() != 0) {
            // The loop is bounded by both list sizes, so at most four scenes are shown and any
            // extras are ignored.
            for (int i = 0; i < swList.size() && i < sceneBeans.size(); i++) {
                MainIndexSceneBean bean = sceneBeans.get(i);
                SceneView sv_list = swList.get(i);
                try {
                    // A non-numeric icon string throws NumberFormatException, which skips only
                    // that view's setup and leaves the others.
                    int selectImgId = Integer.parseInt(bean.getScene_icon());
                    //图标为1时按位置修正图标
                    if (selectImgId == 1 && (i == 1 || i == 2 || i == 3)) {
                        selectImgId = i + 1;
                        bean.setScene_icon("" + selectImgId);
                        sceneBeans.set(i, bean);
                    }
                    // A scene counts as selected only when is_select equals 1.
                    sv_list.setInitState(bean.getScene_name(), bean.getIs_select() == 1, selectImgId, bean);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void startAction(MainIndexSceneBean sceneBean) {
        // A null bean means no scene is configured: all four views are unlocked and reset, and the
        // user is asked to set one up.
        if (sceneBean == null) {
            for (int i = 0; i < swList.size(); i++) {
                //获取当前的场景
                SceneView sceneView = swList.get(i);
                //设置可以点击
                sceneView.setCanTouch(true);
                //设置当前状态为默认状态
                sceneView.turnBackStatues();
            }
            Toast.makeText(getContext(), getResources().getString(R.string.scent_please_setscene), Toast.LENGTH_LONG).show();
            return;
        }
        // nowId is stored before the request so that doSceneActionSuccess can find the matching
        // view and cache row.
        nowId = sceneBean.getId();
        //请求接口 执行场景
        mainScenePresenter.reallyPerformScene(getActivity(), sceneBean.getId());
        // The views stay locked until doSceneActionSuccess or doSceneActionFail unlocks them.
        for (int i = 0; i < swList.size(); i++) {
            //获取当前的场景
            SceneView sceneView = swList.get(i);
            //设置不可以点击
            sceneView.setCanTouch(false);
        }
        // ExecuteSceneSuccess is posted right after the request is issued, without waiting for the
        // presenter's result, and a record entry is added the same way.
        ExecuteSceneSuccess success = new ExecuteSceneSuccess();
        success.setBean(sceneBean);
        EventBus.getDefault().post(success);
        SettingPresenterImp presenterImp = new SettingPresenterImp();
        presenterImp.addRecord(getActivity(), "执行场景[" + sceneBean.getScene_name() + "]", "");
    }

    @Override
    public void doSceneActionSuccess(JSONMessage jsonMessage) {
        // Every view is reset and unlocked first, then only the view whose scene id equals nowId
        // is marked as chosen.
        for (int i = 0; i < swList.size(); i++) {
            //获取当前的场景
            SceneView sceneView = swList.get(i);
            //设置当前状态为默认状态
            sceneView.turnBackStatues();
            //设置可以点击
            sceneView.setCanTouch(true);
            //设置数据后 单独设置当前执行的场景
            if (sceneView.getSceneId() == nowId) {
                sceneView.isChoiceed(true);
            }
        }
        //更新本地数据库中场景的选中状态
        ComDatabaseHelper comDatabaseHelper = ComDatabaseHelper.getInstance(getContext());
        // In the cached scene list, exactly the rows with id nowId get 1 and all others get 0.
        // When the cache is empty or null, nothing is written.
        List<MainIndexSceneBean> mainIndexSceneBeans = comDatabaseHelper.selectSceneList(openid);
        if (mainIndexSceneBeans != null && mainIndexSceneBeans.size() != 0) {
            for (int i = 0; i < mainIndexSceneBeans.size(); i++) {
                MainIndexSceneBean bean = mainIndexSceneBeans.get(i);
                if (bean.getId() == nowId) {
                    bean.setIs_select(1);
                } else bean.setIs_select(0);
                mainIndexSceneBeans.set(i, bean);
            }
            IndexDao.insertSceneData(getContext(), openid, mainIndexSceneBeans);
        }
    }

    @Override
    public void doSceneActionFail(JSONMessage jsonMessage) {
        // On failure every view is unlocked and reset without marking a selection, and the
        // server's message is shown.
        for (int i = 0; i < swList.size(); i++) {
            //获取当前的场景
            SceneView sceneView = swList.get(i);
            //设置可以点击
            sceneView.setCanTouch(true);
            //设置当前状态为默认状态
            sceneView.turnBackStatues();
        }
        Toast.makeText(getContext(), jsonMessage.getMsg(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void getMainSceneFail(JSONMessage jsonMessage) {

    }

    @Override
    public void getMainSceneSuccess(JSONMessage jsonMessage) {

    }

    /**
     * Runs a four-stage chain, one stage per what value from 0 to 3, each calling
     * getTempAndHumidity with its stage number and the same gateway and device uids. Each stage
     * except 3 schedules the next one 300 ms later, so a what-0 message at t runs stage 3 at t +
     * 900 ms.
     */
    private static class MyHandler extends Handler {
        WeakReference<MainIndexFragment> mActivityReference;

        MyHandler(MainIndexFragment fragment) {
            mActivityReference = new WeakReference<MainIndexFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A new Message is built because the Looper recycles the one being handled after
            // dispatch, so it cannot be sent again.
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
            if (msg.what != 3) {
                Bundle data = new Bundle();
                data.putString("gateway_uid", msg.getData().getString("gateway_uid"));
                data.putString("device_uid", msg.getData().getString("device_uid"));
                message.setData(data);
                sendMessageDelayed(message, 300);
            }
        }
    }
    /**
     * Index of the next scene the runnable will run; it only increases.
     */
    private int recLen = 0;
    //Handler执行定时任务
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs the scenes one at a time, 600 ms apart, and stops re-posting itself once recLen
            // reaches sceneList.size().
            if (recLen < sceneList.size()) {
                doSceneAction(recLen);
                recLen++;
                //每隔600毫秒执行下一个场景动作
                myHandler.postDelayed(this, 600);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SceneToIndexForScene sceneToIndexForScene) {
        if (sceneToIndexForScene == null){
            return;
        }
        LogUtil.e(TAG, "--SceneToIndexForScene--");
        // A null data bean reaches the reset-and-toast path of startAction.
        startAction(sceneToIndexForScene.getDataBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyGatewayBus addOrModifyGatewayBus) {
        LogUtil.e(TAG, "--AddOrModifyGatewayBus--");
        if (addOrModifyGatewayBus == null){
            return;
        }
        // Gateway changes reload through the full refresh path.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus addOrModifyChildDeviceBus) {
        if (addOrModifyChildDeviceBus == null) {
            return;
        }
        LogUtil.e(TAG, "--AddOrModifyChildDeviceBus--");
        SharedPreferences sharedPreferences = SmartSharedPreferences.getSharedPreferencesUser(getContext());
        // Writes 0 to the stored list version before the refresh.
        sharedPreferences.edit().putInt(VERSION_2, 0).apply();
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus deleteChildDeviceBus) {
        if (deleteChildDeviceBus == null) {
            return;
        }
        LogUtil.e(TAG, "--DeleteChildDeviceBus--");
        // Deleting a child device reloads through the full refresh path.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteGatewayBus deleteGatewayBus) {
        if (deleteGatewayBus == null) {
            return;
        }
        LogUtil.e(TAG, "--DeleteGatewayBus--");
        // Deleting a gateway reloads through the full refresh path.
        onRefresh();
    }

    private void updateDevices() {
    }

}
