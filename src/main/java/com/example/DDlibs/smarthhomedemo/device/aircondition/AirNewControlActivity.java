/*
 * Shows an air-conditioner control screen whose buttons come from a built-in JSON command list.
 * initData parses that JSON into CmdList entries and counts the entries per capability. It shows
 * them through VideoCmdListAdapter in a 12-column grid that does not scroll. It then starts a
 * loading countdown and queries the switch state when the gateway is marked online. Last, it asks
 * the presenter for the device's Ali object, whose success callback refills the shared static list
 * and sets the toolbar title. Event bus handlers close the screen on a delete, copy extra data and
 * repeat the lookup after a rename.
 */
package com.example.DDlibs.smarthhomedemo.device.aircondition;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.VideoCmdListAdapter;
import com.example.DDlibs.smarthhomedemo.bean.AliObjDetailBean;
import com.example.DDlibs.smarthhomedemo.bean.CmdList;
import com.example.DDlibs.smarthhomedemo.bean.ConnectDevice;
import com.example.DDlibs.smarthhomedemo.bean.VoiceChildState;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ExpandAddSocketSwitchView so it can be attached to ExpandAddSocketSwitchImp in
 * initData; of its callbacks, getAliObjByDeviceIdSuccess is the one with a body.
 */
public class AirNewControlActivity extends BaseActivity implements ExpandAddSocketSwitchView {
    private static final String TAG = "VoiceActivity";
    /**
     * Static and public, so it is shared by every instance of this activity and reachable from
     * other classes; getAliObjByDeviceIdSuccess clears and refills it on each successful lookup.
     */
    public static List<AliObjDetailBean> mAliObjDetailBeanList = new ArrayList<>();

    private View[] directions;
    private View[] models;
    private View[] turns;
    private View[] winds;
    private String[] states;
    private List<Integer> temperatures;
    private boolean statue = true;
    private int degree = 26;
    private VideoCmdListAdapter videoCmdListAdapter;

    /**
     * Starts empty and is replaced by the parsed command list in initData; the adapter and the
     * span lookup both read this same list, so a grid position equals an index here.
     */
    private List<CmdList> cmdLists=new ArrayList<>();
    private ExpandAddSocketSwitchImp mExpandAddSocketImp;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Maps each capability value to how many command entries share it; built in initData and read
     * by the span lookup to divide a 12-column row among that group.
     */
    private HashMap<Integer, Integer> map;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar_subtitle)
    View subTitleView;


    /**
     * The view with id right_btn is bound here despite the field name; initToolbar only changes
     * its background.
     */
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Opens ChildDeviceSettingActivity for the current device by passing mResultListBean to
     * launch; AirNewControlActivity_ViewBinding routes toolbar_subtitle clicks here.
     */
    @OnClick(R.id.toolbar_subtitle)
    public void onTitleClicked(View view) {
        launch(this, mResultListBean, ChildDeviceSettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_new_control;
    }

    @Override
    protected void initData() {
        initStatusBar();
        // The presenter must be created and attached before the getAliObjByDeviceId call at the
        // end of this method, and the UpdateExtensionEvent handler reuses the same instance.
        mExpandAddSocketImp=new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);

        // Fixed device description with 20 command entries, each with type 105, extension -1 and
        // checked 0. By capability they form groups of 2 (capability 1), 3 (2), 3 (3), 5 (4) and 7
        // (5). The cmd strings are carried unchanged inside each CmdList.
        String airJson ="{\n" +
                "          \"cmdList\": [\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,P01#\",\n" +
                "              \"id\": 69,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"开\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 1,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,P00#\",\n" +
                "              \"id\": 70,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"关\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 1,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,M0#\",\n" +
                "              \"id\": 71,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"制冷\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 2,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,M1#\",\n" +
                "              \"id\": 72,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"制热\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 2,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,M3#\",\n" +
                "              \"id\": 73,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"除湿\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 2,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,S1#\",\n" +
                "              \"id\": 74,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"低速\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 3,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,S2#\",\n" +
                "              \"id\": 75,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"中速\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 3,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,S3#\",\n" +
                "              \"id\": 76,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"高速\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 3,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,A0#\",\n" +
                "              \"id\": 77,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"停止摆风\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 4,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,A1#\",\n" +
                "              \"id\": 78,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"上下(小)\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 4,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,A2#\",\n" +
                "              \"id\": 79,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"上下(中)\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 4,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,A3#\",\n" +
                "              \"id\": 80,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"上下(大)\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 4,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,A4#\",\n" +
                "              \"id\": 81,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"左右摆风\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 4,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,T22#\",\n" +
                "              \"id\": 82,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"22 ℃\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 5,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,T23#\",\n" +
                "              \"id\": 83,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"23 ℃\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 5,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,T24#\",\n" +
                "              \"id\": 84,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"24 ℃\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 5,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,T25#\",\n" +
                "              \"id\": 85,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"25 ℃\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 5,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,T26#\",\n" +
                "              \"id\": 86,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"26 ℃\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 5,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,T27#\",\n" +
                "              \"id\": 87,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"27 ℃\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 5,\n" +
                "              \"type\": 105\n" +
                "            },\n" +
                "            {\n" +
                "              \"extra\": \"\",\n" +
                "              \"cmd\": \"=152967295,T28#\",\n" +
                "              \"id\": 88,\n" +
                "              \"desc\": \"\",\n" +
                "              \"text\": \"28 ℃\",\n" +
                "              \"extension\": -1,\n" +
                "              \"checked\": 0,\n" +
                "              \"capability\": 5,\n" +
                "              \"type\": 105\n" +
                "            }\n" +
                "          ],\n" +
                "          \"desc\": \"\",\n" +
                "          \"name\": \"空调\",\n" +
                "          \"type\": 1\n" +
                "        }";


            // fastjson maps the top-level fields into ConnectDevice and the cmdList array into
            // CmdList objects; the resulting list replaces the empty one from the field
            // initializer.
            ConnectDevice connectDevice = JSON.parseObject(airJson, ConnectDevice.class);
            cmdLists = connectDevice.getCmdList();

        // Counting pass: for the list above it yields {1=2, 2=3, 3=3, 4=5, 5=7}. The same loop
        // marks connectDevice as checked when any entry has checked equal to 1; the flag is only
        // ever set here, never cleared.
        map = new HashMap<>();
        for (CmdList cmdList : cmdLists) {
            if(map.get(cmdList.getCapability()) == null)
                map.put(cmdList.getCapability(), 1);
            else
                map.put(cmdList.getCapability(), map.get(cmdList.getCapability()) + 1);
            if(cmdList.getChecked()==1){
                connectDevice.setChecked(true);
            }
        }
        // mResultListBean is dereferenced here without a null check, so it must already be set
        // when initData runs.
        videoCmdListAdapter = new VideoCmdListAdapter(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), cmdLists, this);

        // 创建一个列数为spanCount的网格布局管理器，并禁止RecyclerView滑动
        GridLayoutManager layoutManager = new GridLayoutManager(this, 12){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Each cell gets 12 divided by its capability's group size, never less than 3, so at most
        // four cells share a row. Capability 1 has 2 entries, and 12/2 = 6, so both fit one row.
        // Capabilities 2 and 3 give 12/3 = 4, three per row. Capability 4 gives 12/5 = 2, raised
        // to 3: four fit and the fifth wraps. Capability 5 gives 12/7 = 1 by integer division,
        // raised to 3: rows of four and three.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){//跨距查找

            @Override
            public int getSpanSize(int i) {
                // Fallback width for a capability missing from the map; since the map is built
                // from this same list, every capability is normally present.
                if(map.get(cmdLists.get(i).getCapability()) == null)
                    return 3;
                int count = 12 / map.get(cmdLists.get(i).getCapability());
                return count < 3 ? 3 : count;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoCmdListAdapter);
        initToolbar();

        // The loading indicator shown next is dismissed by countDownFinish, not by any reply to
        // the state query below.
        startCountDown();
        showLoading(getString(R.string.global_loading_tips), true);

        String gateway_uid=mResultListBean.getGateway_uid();
        // gateMap's Boolean for this gateway is unboxed, so the gateway uid must be a key there.
        // The state query is sent only when that value is true; otherwise a device-offline toast
        // is shown.
        if (MainDevicesFragment.gateMap.get(gateway_uid)) {
            //发送查状态的指令
            AllGoUtil.getInstance().querySwitchState(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid());
        } else {
            showToast(getString(R.string.device_offline));
        }

        // Any status other than the string "1" passes false to checkState; getDstatus must not
        // return null here.
        if (!mResultListBean.getDstatus().equals("1")) {
            checkState(false);
        }
        // The device id is turned into a String by concatenation before the lookup; the title set
        // by initToolbar can later be replaced in getAliObjByDeviceIdSuccess.
        mExpandAddSocketImp.getAliObjByDeviceId(this,mResultListBean.getDevice_id()+"");

    }
    /**
     * Makes the given views act as one choice group. A click reads the view's tag as the command
     * string, sends it, then marks only that view selected. Each tag must be a String, or the cast
     * throws ClassCastException.
     */
    private void setAction(final View[] views) {
        for (final View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String command=(String)v.getTag();
                    sendCmd(command);
                    setState(v, views);
                }
            });
        }
    }

    /**
     * Clears selection on every view in the group first, so at most one stays selected; a null v
     * leaves all of them cleared.
     */
    private void setState(View v, View[] views) {
        for (View temp : views) {
            temp.setSelected(false);
        }
        if (v != null) {
            v.setSelected(true);
        }
    }

    public void checkState(boolean b) {

    }

    /**
     * Ends the loading indicator started in initData once the base countdown completes.
     */
    @Override
    public void countDownFinish() {
        super.countDownFinish();
        dismissLoading();
    }

    /**
     * The title falls back to the device_air string when there is no bean or its name is empty.
     * The subtitle view is made visible so its settings click can be reached.
     */
    private void initToolbar(){
        if(mResultListBean!=null && !TextUtils.isEmpty(mResultListBean.getDevice_name())){
            setToolBarTitle(mResultListBean.getDevice_name());
        }else{
            setToolBarTitle(getString(R.string.device_air));
        }
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.drawable.set_selctor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the toolbar_subtitle click handler through
        // AirNewControlActivity_ViewBinding; those fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Any non-null delete event closes this screen; none of the event's fields are read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus deleteChildDeviceBus) {
        if (deleteChildDeviceBus != null) {
            finish();
        }
    }

    /**
     * A gateway uid of "ALL" forces the offline state, and a uid matching this device's gateway
     * passes on the reported online flag. Any other uid, and any event with an empty uid, is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus bus) {
        LogUtil.e(TAG,"--ChildDeviceStatusBus--");
        if (bus != null && !TextUtils.isEmpty(bus.getGateway_uid())) {
            String gateway_uid = bus.getGateway_uid();
            boolean is_online = bus.isOnline();
            if (gateway_uid.equals("ALL")) {
                checkState(false);
            } else if (gateway_uid.equals(mResultListBean.getGateway_uid())) {
                checkState(is_online);
            }
        }
    }

    /**
     * Copies only the extra field from the event's bean into the current device bean;
     * event.getResultListBean() must not be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceChildState event) {
        if (event != null) {
            mResultListBean.setExtra(event.getResultListBean().getExtra());
        }
    }

    /**
     * Stores the new device name, then repeats the Ali object lookup; the toolbar title changes
     * only in that lookup's success callback, not here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent event) {
        if (event != null) {
            mResultListBean.setDevice_name(event.getBean().getDevice_name());
            mExpandAddSocketImp.getAliObjByDeviceId(this,mResultListBean.getDevice_id()+"");

        }
    }



    @Override
    public void getAliGenieSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliGenieFail(JSONMessage jsonMessage) {

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage jsonMessage) {

    }

    /**
     * Replaces the shared static list with the parsed data array. The loop sets the title once per
     * entry, so the last entry's device name remains. With two entries the second name is shown,
     * and an empty array keeps the title from initToolbar.
     */
    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage jsonMessage) {
        Log.i(TAG, "getAliObjByDeviceIdSuccess: "+jsonMessage.getData());
        mAliObjDetailBeanList.clear();
        mAliObjDetailBeanList.addAll(JSON.parseArray(jsonMessage.getData(), AliObjDetailBean.class));

        for (int i = 0; i < mAliObjDetailBeanList.size(); i++) {
            setToolBarTitle(mAliObjDetailBeanList.get(i).getDevice_name());
        }
    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage jsonMessage) {

    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }
}
