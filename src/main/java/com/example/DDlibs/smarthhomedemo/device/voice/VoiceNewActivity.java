/*
 * Shows a control screen for a gateway child device: an air conditioner with power, mode, speed,
 * swing and temperature buttons, plus a list of four attached appliances whose connection states
 * come from the device's extra string. Each button press becomes a short command such as P01 or
 * T24, which sendCmd wraps with the device uid and posts to the device's gateway. initData parses
 * the extra string through setState into connectChildList, which the list adapter shares, then
 * queries the switch state while a loading spinner runs until a countdown ends or matching gateway
 * data arrives. Event-bus handlers later rename the screen, rebuild the appliance list or close
 * the screen.
 */
package com.example.DDlibs.smarthhomedemo.device.voice;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.AirConditionAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.VoiceChildAdapter;
import com.example.DDlibs.smarthhomedemo.bean.AliObjDetailBean;
import com.example.DDlibs.smarthhomedemo.bean.VoiceChildState;
import com.example.DDlibs.smarthhomedemo.bean.VoiceConnectChild;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.customview.MenuGridView;
import com.example.DDlibs.smarthhomedemo.customview.ScrollListView;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;
import com.welroLix.util.XLinkHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 连接子设备主界面
 */
public class VoiceNewActivity extends BaseActivity implements ExpandAddSocketSwitchView {
    private static final String TAG = "VoiceActivity";
    @BindView(R.id.homeBack)
    TextView homeBack;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarSubtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.subTitleView)
    View subTitleView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switch_off)
    TextView switch_off;
    @BindView(R.id.text_off)
    TextView text_off;
    @BindView(R.id.air_on_icon)
    TextView airOnIcon;
    @BindView(R.id.air_on_text)
    TextView airOnText;
    @BindView(R.id.air_cold_icon)
    TextView airColdIcon;
    @BindView(R.id.air_cold_text)
    TextView airColdText;
    @BindView(R.id.air_hot_icon)
    TextView airHotIcon;
    @BindView(R.id.air_hot_text)
    TextView airHotText;
    @BindView(R.id.air_hum_icon)
    TextView airHumIcon;
    @BindView(R.id.air_hum_text)
    TextView airHumText;
    @BindView(R.id.recyclerView)
    MenuGridView recyclerView;
    @BindView(R.id.recyclerView1)
    ScrollListView recyclerView1;
    @BindView(R.id.air_state)
    View air_state;
    @BindView(R.id.air_tag)
    View air_tag;
    /**
     * Shared by every instance of this screen; getAliObjByDeviceIdSuccess clears and refills it
     * with each server reply.
     */
    public static List<AliObjDetailBean> mAliObjDetailBeanList = new ArrayList<>();


    /**
     * Last switch state taken from gateway data; written only by initSocketStatus, autoReport,
     * onlyOpen and onlyClose.
     */
    private boolean statue = true;
    private String[] cmdList;
    private ExpandAddSocketSwitchImp mExpandAddSocketImp; //更新扩展设备
    private AirConditionAdapter airConditionAdapter;
    private VoiceChildAdapter voiceChildAdapter;
    /**
     * The same list object is handed to VoiceChildAdapter, so setState's clear and add calls
     * change the adapter's data in place.
     */
    private List<VoiceConnectChild> connectChildList = new ArrayList<>();
    /**
     * Extra string with backslashes removed, or the all-zero default; states holds its
     * pipe-separated parts.
     */
    private String state;
    private String[] states;
    /**
     * Button labels for the air-conditioner grid; kept index-for-index with cmds, 20 entries each.
     */
    private String[] cmdNames = {"低速", "中速", "高速", "停止摆风", "上下(小)", "上下(中)", "上下(大)", "左右摆风", "18℃", "19℃", "20℃", "21℃", "22℃", "23℃", "24℃", "25℃",
            "26℃", "27℃", "28℃", "29℃"};
    /**
     * Command sent for the grid button at the same index, e.g. position 8 shows 18℃ and sends T18.
     */
    private String[] cmds = {"S1", "S2", "S3", "A0", "A1", "A2", "A3", "A4", "T18", "T19", "T20", "T21", "T22", "T23", "T24", "T25", "T26", "T27", "T28", "T29"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_device;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    /**
     * 设置
     */
    private void showPopupMenu() {
        // Anchors the menu under the toolbar subtitle view, which initToolbar shows as the menu
        // icon.
        PopupMenu popupMenu = new PopupMenu(this, toolbarSubtitle);//第二个参数是绑定的那个view
        //获取菜单填充器
        MenuInflater inflater = popupMenu.getMenuInflater();
        //填充菜单
        inflater.inflate(R.menu.voice_menu, popupMenu.getMenu());
        try {
            //反射获取item图标
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    // Only one field is named mPopup, so the search stops once it is handled.
                    break;
                }
            }
        } catch (Exception e) {
            // Any reflection failure is only logged; the menu below still opens, just without
            // icons.
            e.printStackTrace();
        }
        //绑定Item的点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.set_device:
                        // Both entries pass mResultListBean on, so the next screen works on the
                        // same device record.
                        launch(VoiceNewActivity.this, mResultListBean, ConnectChildActivity.class);
                        return true;
                    case R.id.voice_setting:
                        launch(VoiceNewActivity.this, mResultListBean, ChildDeviceSettingActivity.class);
                        return true;

                }
                // Unknown items are left unhandled.
                return false;
            }
        });
        popupMenu.show();

    }

    public void checkState(boolean online) {
    }

    /**
     * Parses the extra string, laid out as airConditioner|tv|box|fan|heating with 0 meaning not
     * connected. Example: "1|0|1|0|0" hides the air tag, shows the green dot and builds four rows
     * with states 0, 1, 0, 0 named tv, box, fan and heating.
     */
    private void setState() {
        //电器连接的设备以及状态信息
        state = mResultListBean.getExtra();
        if (TextUtils.isEmpty(state)) {
            // No extra yet means every appliance is treated as not connected.
            state = "0|0|0|0|0";
        } else {
            // The regex matches a single backslash, so escaped text such as 1\|0 becomes 1|0
            // before splitting.
            state = state.replaceAll("\\\\", "");  //去除所有的反斜杠
        }
        // Writes the cleaned value back so later reads of extra see the same string.
        mResultListBean.setExtra(state);
        // Splits on a literal pipe; fewer than five parts yields fewer rows, and parts past the
        // fifth get a row with no name since the switch has no default.
        states = state.split("\\|");

        if (states[0].equals("0")) {
            air_tag.setVisibility(View.VISIBLE);
            air_state.setBackgroundResource(R.drawable.red_dot);
        } else {
            air_tag.setVisibility(View.GONE);
            air_state.setBackgroundResource(R.drawable.green_dot);
        }

        // Cleared before refilling so a repeated call from the VoiceChildState handler does not
        // add duplicate rows.
        connectChildList.clear();
        for (int i = 1; i < states.length; i++) {
            VoiceConnectChild voiceConnectChild = new VoiceConnectChild();
            voiceConnectChild.setState(states[i]);
            switch (i) {
                case 1:
                    voiceConnectChild.setName(getResources().getString(R.string.tv));
                    break;

                case 2:
                    voiceConnectChild.setName(getResources().getString(R.string.dev_box));
                    break;

                case 3:
                    voiceConnectChild.setName(getResources().getString(R.string.fan));
                    break;

                case 4:
                    voiceConnectChild.setName(getResources().getString(R.string.heating));
                    break;
            }
            connectChildList.add(voiceConnectChild);
        }

    }

    @Override
    protected void initData() {
        // The presenter is attached before any request so its callbacks can reach this view.
        mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);
        // Must run before the adapters are built, since it fills connectChildList and reads
        // mResultListBean.
        setState();
        initToolbar();

        // The grid shows cmdNames, so a clicked position indexes cmds and cmdNames alike.
        airConditionAdapter = new AirConditionAdapter(cmdNames, this);
        recyclerView.setAdapter(airConditionAdapter);
        voiceChildAdapter = new VoiceChildAdapter(this, connectChildList);
        int decoration = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        recyclerView1.addItemDecoration(new SpaceItemDecoration(decoration));
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(voiceChildAdapter);
        airConditionAdapter.setOnItemClickListener(new AirConditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                sendCmd(cmds[position]); //发送指令
                // Logs a readable record with the device name and the button label.
                addRecord("发送空调[" + mResultListBean.getDevice_name() + "]指令-" + cmdNames[position], "");
            }
        });
        voiceChildAdapter.setOnNotConnectListener(new VoiceChildAdapter.OnNotConnectListener() {
            @Override
            public void onNotConnect(String title) {
                showNoConnectDialog(title);
            }
        });
        voiceChildAdapter.setOnItemClickListener(new VoiceChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(boolean turnOn, int position) {
                // Row positions 0 to 3 map to the P1x to P4x commands, last digit 1 for on and 0
                // for off; e.g. turning the fan row on sends P31. Any other position leaves str
                // empty, which sendCmd ignores.
                String str = "";
                switch (position) {
                    case 0: //电视
                        str = turnOn ? "P11" : "P10";
                        break;

                    case 1: //盒子
                        str = turnOn ? "P21" : "P20";
                        break;

                    case 2: //风扇
                        str = turnOn ? "P31" : "P30";
                        break;

                    case 3: //热敷
                        str = turnOn ? "P41" : "P40";
                        break;
                }
                sendCmd(str); //发送指令


            }
        });
        // The spinner stays until the countdown calls countDownFinish or matching gateway data
        // arrives in the XLinkTranslateDataBus handler.
        startCountDown();
        showLoading(getString(R.string.global_loading_tips), true);
        // Queries the switch state only when the gateway map marks this device's gateway as
        // online; otherwise only an offline toast is shown.
        if (MainDevicesFragment.gateMap.get(mResultListBean.getGateway_uid())) {
            AllGoUtil.getInstance().querySwitchState(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());
        } else {
            showToast(getString(R.string.device_offline));
        }

        if (!mResultListBean.getDstatus().equals("1")) {
            checkState(false);
        }

        // Fetches the device's object details by id; the reply arrives in
        // getAliObjByDeviceIdSuccess.
        mExpandAddSocketImp.getAliObjByDeviceId(this, mResultListBean.getDevice_id() + "");

    }

    @Override
    public void countDownFinish() {
        super.countDownFinish();
        dismissLoading();
    }

    private void initToolbar() {
        setToolBarTitle(mResultListBean.getDevice_name());
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.white_menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.subTitleView})
    public void onTitleClicked(View view) {
        showPopupMenu();
    }

    @OnClick({R.id.air_tag})
    public void air_tag(View view) {
        // Tapping the air tag, which setState shows only while the air conditioner is not
        // connected, opens the connect prompt.
        showNoConnectDialog(getResources().getString(R.string.aircondition));
    }

    @OnClick({R.id.air_on})
    public void airOn(View view) {
        // P0x addresses the air conditioner, matching states[0]; 1 is on, and airOff sends 0.
        sendCmd("P01");
        setSwitchOnSelected();
        setSwitchOffUnSelected();
    }

    @OnClick({R.id.air_off})
    public void airOff(View view) {
        sendCmd("P00");
        setSwitchOnUnSelected();
        setSwitchOffSelected();
    }

    @OnClick({R.id.air_cold})
    public void coldView(View view) {
        sendCmd("M0");
        // Mode commands and highlight positions differ: M0 highlights 0, M1 highlights 1, while
        // humidity sends M3 and highlights 2.
        resetModuel(0);
    }

    private void setSwitchOnSelected() {
        airOnIcon.setBackgroundResource(R.mipmap.power_on);
        airOnText.setTextColor(getResources().getColor(R.color.turn_on));
    }

    private void setSwitchOnUnSelected() {
        airOnIcon.setBackgroundResource(R.mipmap.power_off);
        airOnText.setTextColor(getResources().getColor(R.color.second_blk_text));
    }


    private void setSwitchOffSelected() {
        switch_off.setBackgroundResource(R.mipmap.power_click);
        text_off.setTextColor(getResources().getColor(R.color.theme_color));
    }

    private void setSwitchOffUnSelected() {
        switch_off.setBackgroundResource(R.mipmap.power_off);
        text_off.setTextColor(getResources().getColor(R.color.second_blk_text));
    }


    @OnClick({R.id.air_hot})
    public void hotView(View view) {
        sendCmd("M1");
        resetModuel(1);
    }

    @OnClick({R.id.air_hum})
    public void humView(View view) {
        sendCmd("M3");
        resetModuel(2);
    }

    //设备被删除后关闭界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus bus) {
        if (bus != null) {
            LogUtil.e(TAG, "--DeleteChildDeviceBus--");
            finish();
        }
    }

    //更新设备名称
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus bus) {
        if (bus == null)
            return;
        setToolBarTitle(bus.getName());
    }

    //更新设备位置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus bus) {
        if (bus == null)
            return;
        // Keeps the local record's zone in step with a change made on another screen.
        mResultListBean.setZone(bus.getZone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //接收电器在线状态更新广播
    public void onEvent(ChildDeviceStatusBus bus) {
        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        if (bus == null || TextUtils.isEmpty(bus.getGateway_uid())) {
            return;
        }
        String uid = bus.getGateway_uid();
        boolean statue = bus.isOnline();
        // ALL stands for every gateway, so it is handled as offline without comparing uids.
        if (uid.equals("ALL")) {
            checkState(false);
            return;
        }
        // Other gateways' status events are ignored.
        if (uid.equals(mResultListBean.getGateway_uid())) {
            checkState(statue);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus xLinkTranslateDataBus) {
        // Drops events missing an id or a sign before any comparison.
        if (xLinkTranslateDataBus == null || TextUtils.isEmpty(xLinkTranslateDataBus.getId()) || TextUtils.isEmpty(xLinkTranslateDataBus.getSign()))
            return;
        // Only data for this device's uid ends the spinner and countdown.
        if (xLinkTranslateDataBus.getId().equals(mResultListBean.getDevice_uid())) {
            dismissLoading();
            finishCountDown();
            // The sign is tested by substring, so one sign can enter several branches, e.g. a sign
            // holding both s and m runs initSocketStatus and then autoReport. Each helper is
            // passed 0.
            if (xLinkTranslateDataBus.getSign().contains("s")) {
                String input = xLinkTranslateDataBus.getSign();
                input.length();
                initSocketStatus(0);
            }

            if (xLinkTranslateDataBus.getSign().contains("m")) {
                //自动上报
                String input = xLinkTranslateDataBus.getSign();
                input.length();
                autoReport(0);
            }
            if (xLinkTranslateDataBus.getSign().contains("n")) {
                //只有开
                String input = xLinkTranslateDataBus.getSign();
                input.length();
                onlyOpen(0);
            }
            if (xLinkTranslateDataBus.getSign().contains("f")) {
                //只有关
                String input = xLinkTranslateDataBus.getSign();
                input.length();
                onlyClose(0);
            }
        }
    }


    @Override
    public void sendCmd(String cmd) {
        if (mResultListBean == null || TextUtils.isEmpty(cmd))
            return;
        String str = "=" + mResultListBean.getDevice_uid() + ",";
        str += cmd + "#";
        XLinkHelper.getIntance().postXLinkByteMessage(mResultListBean.getGateway_uid(), str.getBytes());

    }

    //接收电器连接状态更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceChildState voiceChildState) {
        // Rebuilds the appliance rows from the new extra string and returns all air-conditioner
        // controls to unselected, with -1 matching no grid position and no mode.
        if (voiceChildState != null) {
            mResultListBean.setExtra(voiceChildState.getResultListBean().getExtra());
            setState(); //获取电器信息
            airConditionAdapter.setSeletePosition(-1);
            setSwitchOnUnSelected();
            setSwitchOffUnSelected();
            resetModuel(-1);
            voiceChildAdapter.notifyDataSetChanged();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent rc) {
        if (rc != null) {
            mResultListBean.setDevice_name(rc.getBean().getDevice_name());
            // Re-fetches the object details so getAliObjByDeviceIdSuccess can set the title again.
            mExpandAddSocketImp.getAliObjByDeviceId(this, mResultListBean.getDevice_id() + "");
        }
    }

    /**
     * Left-pads the binary form to three digits and reads the third, which for values 0 to 7 is
     * the lowest bit: 5 gives 101 and true, 0 gives 000 and false. For 8 and above no padding
     * happens and the third digit from the left is read instead.
     */
    private void initSocketStatus(int action) {
        //获取接收到的插座状态
        String revalue = Integer.toBinaryString(action);
        int length = revalue.length();
        for (int i = 0; i < 3 - length; i++) {
            revalue = "0" + revalue;
        }
        revalue = revalue.substring(2, 3);
        int value2 = Integer.valueOf(revalue);
        statue = value2 == 1 ? true : false;
    }

    //自动上报
    private void autoReport(int action) {
        // Only 10 and 11 change the state; any other value leaves it as it was.
        if (action == 10) {
            statue = false;
        } else if (action == 11) {
            statue = true;
        }
    }

    //只有开
    private void onlyOpen(int action) {
        // Any value other than 1 leaves the state unchanged; onlyClose follows the same rule.
        if (action == 1) {
            statue = true;
        }
    }

    //只有关
    private void onlyClose(int action) {
        if (action == 1) {
            statue = false;
        }
    }

    /**
     * Sets all three mode buttons to off first, then highlights 0 cold, 1 hot or 2 humidity; any
     * other value, such as -1, leaves all three off.
     */
    private void resetModuel(int pos) {
        airColdIcon.setBackgroundResource(R.mipmap.cold_off);
        airColdText.setTextColor(getResources().getColor(R.color.second_blk_text));
        airHotIcon.setBackgroundResource(R.mipmap.hot_off);
        airHotText.setTextColor(getResources().getColor(R.color.second_blk_text));
        airHumIcon.setBackgroundResource(R.mipmap.hum_off);
        airHumText.setTextColor(getResources().getColor(R.color.second_blk_text));
        if (pos == 0) {
            airColdIcon.setBackgroundResource(R.mipmap.cold_on);
            airColdText.setTextColor(getResources().getColor(R.color.turn_on));

        } else if (pos == 1) {
            airHotIcon.setBackgroundResource(R.mipmap.hot_on);
            airHotText.setTextColor(getResources().getColor(R.color.turn_on));

        } else if (pos == 2) {
            airHumIcon.setBackgroundResource(R.mipmap.hum_on);
            airHumText.setTextColor(getResources().getColor(R.color.turn_on));

        }
    }

    /**
     * 电器未连接提示对话框
     */
    private void showNoConnectDialog(String message) {

        View dialogView = getLayoutInflater().inflate(R.layout.layout_custom_icon_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置对话框布局
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // Dialog width is 85 percent of the display width, e.g. 1080 px gives 918 px; height wraps
        // its content.
        lp.width = (int) (0.85 * getWindowManager().getDefaultDisplay().getWidth()); //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        // A touch outside does not close the dialog; only its two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(lp);

        TextView title = (TextView) dialogView.findViewById(R.id.custom_title);
        ImageView img = (ImageView) dialogView.findViewById(R.id.img);

        TextView msg = (TextView) dialogView.findViewById(R.id.custom_message);
        Button cancel = (Button) dialogView.findViewById(R.id.custom_btn_cancel);
        Button ok = (Button) dialogView.findViewById(R.id.custom_btn_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button opens the connect screen for this device and closes the
                // dialog.
                launch(VoiceNewActivity.this, mResultListBean, ConnectChildActivity.class);
                dialog.dismiss();
            }
        });

        title.setText(message);
        msg.setText(getResources().getString(R.string.no_connect_tips));
        msg.setTextColor(getResources().getColor(R.color.helptext_color));
        ok.setText(getResources().getString(R.string.go_connect));
        dialog.show();

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliGenieSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliGenieFail(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage jsonMessage) {
        Log.i(TAG, "getAliObjByDeviceIdSuccess: " + jsonMessage.getData());
        mAliObjDetailBeanList.clear();
        // Parses the data field as a JSON array of AliObjDetailBean into the shared static list.
        mAliObjDetailBeanList.addAll(JSON.parseArray(jsonMessage.getData(), AliObjDetailBean.class));
        // Each entry sets the title in turn, so the last entry's name stays; an empty array leaves
        // the title unchanged.
        for (int i = 0; i < mAliObjDetailBeanList.size(); i++) {
            setToolBarTitle(mAliObjDetailBeanList.get(i).getDevice_name());
        }

    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage jsonMessage) {

    }

}
