/*
 * Shows a voice device's detail screen. It splits the device's pipe-separated extra string into an
 * air-conditioner flag plus up to four linked child appliances, and lists temperatures from 18 to
 * 29 next to those children. Each button or list tap becomes a command string sent through
 * AllGoUtil with the gateway and device uids. initData fills the state before it builds the
 * adapters, starts a countdown with a loading dialog, asks for the switch state when the gateway
 * map marks the gateway online, and requests Ali object details through the attached presenter.
 * EventBus handlers on the main thread then update the title, zone, extra string or switch flag,
 * or close the screen; replies for other device uids are dropped.
 */
package com.example.DDlibs.smarthhomedemo.device.voice;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音设备详情
 */
public class VoiceActivity extends BaseActivity implements ExpandAddSocketSwitchView {
    private static final String TAG = "VoiceActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.subtitle_view)
    View subTitleView;
    @BindView(R.id.switch_on)
    TextView airOnIcon;
    @BindView(R.id.switch_off)
    TextView switch_off;
    @BindView(R.id.air_switch_on_txt)
    TextView airOnText;
    @BindView(R.id.air_switch_off_txt)
    TextView text_off;
    @BindView(R.id.air_cold_icon)
    TextView airColdIcon;
    @BindView(R.id.air_cold_txt)
    TextView airColdText;
    @BindView(R.id.air_hot_icon)
    TextView airHotIcon;
    @BindView(R.id.air_hot_txt)
    TextView airHotText;
    @BindView(R.id.air_hum_icon)
    TextView airHumIcon;
    @BindView(R.id.air_hum_txt)
    TextView airHumText;
    @BindView(R.id.text)
    TextView textClose;
    @BindView(R.id.home_back)
    TextView homeBack;
    /**
     * Temperature grid fed by airConditionAdapter from the temperatures array; tapping position p
     * sends a temperature command built from p + 6.
     */
    @BindView(R.id.recycle_view)
    MenuGridView recyclerView;
    /**
     * Child appliance list fed by voiceChildAdapter from connectChildList.
     */
    @BindView(R.id.child_recycle_view)
    ScrollListView recyclerView1;
    /**
     * Status dot for the air conditioner: red when the first extra field is "0", green otherwise.
     */
    @BindView(R.id.air_state)
    View air_state;
    /**
     * Shown only when the air conditioner field is "0"; tapping it opens the not-connected dialog.
     */
    @BindView(R.id.air_tag)
    View air_tag;

    private AirConditionAdapter airConditionAdapter;
    private VoiceChildAdapter voiceChildAdapter;

    /**
     * Switch flag, true until a device reply changes it. initSocketStatus, autoReport, onlyOpen
     * and onlyClose each take an int parameter with the same name, so they must assign through
     * this or VoiceActivity.this to reach this field.
     */
    private boolean statue = true;
    /**
     * One entry per extra field after the first. setState clears and refills it in place rather
     * than replacing the list.
     */
    private List<VoiceConnectChild> connectChildList = new ArrayList<>();
    private String state;
    /**
     * Extra string split on "|"; index 0 is the air conditioner flag, and indexes 1 to 4 are the
     * named children.
     */
    private String[] states;
    /**
     * Twelve labels built in initData from R.string.air_temp with values 18 to 29.
     */
    private String[] temperatures;
    private ExpandAddSocketSwitchImp mExpandAddSocketImp;
    /**
     * Static, so one list is shared by every instance of this activity; each successful lookup
     * clears it and then refills it.
     */
    public static List<AliObjDetailBean> mAliObjDetailBeanList = new ArrayList<>();

    @Override
    protected boolean getUseEventBus() {
        return true;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_device;
    }

    /**
     * 弹出menu
     */
    private void showPopupMenu() {
        PopupMenu popupMenu = new PopupMenu(this, toolbarSubtitle);
        popupMenu.inflate(R.menu.voice_menu);
        // 反射调用 setForceShowIcon(true)，让菜单显示图标
        try {
            // PopupMenu hides the field that holds its helper. The loop finds the field named
            // mPopup, opens it to reflection, and calls setForceShowIcon(true) on the helper so
            // menu icons are drawn.
            for (Field field : popupMenu.getClass().getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> clazz = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = clazz.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            // Any reflection failure is only printed, and the menu is still shown, just without
            // forced icons.
            e.printStackTrace();
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();
                // Both entries open another screen and pass the current device bean; any other id
                // returns false and is left unhandled.
                if (i == R.id.set_device) {
                    launch(VoiceActivity.this, mResultListBean, ConnectChildActivity.class);
                    return true;
                } else if (i == R.id.voice_setting) {
                    launch(VoiceActivity.this, mResultListBean, ChildDeviceSettingActivity.class);
                    return true;
                }
                return false;
            }
        });
        popupMenu.show();
    }


    /**
     * Rebuilds the air conditioner status and connectChildList from mResultListBean's extra
     * string, and writes the normalized string back to the bean.
     */
    private void setState() {
        state = mResultListBean.getExtra();
        // An empty or null extra becomes five zeros, which gives an offline air conditioner and
        // four children in state "0".
        if (TextUtils.isEmpty(state))
            state = "0|0|0|0|0";
        else
            state = state.replaceAll("\\\\", "");
        mResultListBean.setExtra(state);
        states = state.split("\\|");
        // The first field alone decides the air conditioner's look; any value other than "0"
        // counts as connected.
        if (states[0].equals("0")) {
            air_tag.setVisibility(View.VISIBLE);
            air_state.setBackgroundResource(R.drawable.red_dot);
        } else {
            air_tag.setVisibility(View.GONE);
            air_state.setBackgroundResource(R.drawable.green_dot);
        }
        connectChildList.clear();
        // Starts at 1 because field 0 belongs to the air conditioner. For "1|0|1" only two
        // children are added, named TV and box; past index 4 a bean gets its state but no name.
        for (int i = 1; i < states.length; i++) {
            VoiceConnectChild bean = new VoiceConnectChild();
            bean.setState(states[i]);
            switch (i) {
                case 1:
                    bean.setName(getResources().getString(R.string.tv));
                    break;
                case 2:
                    bean.setName(getResources().getString(R.string.dev_box));
                    break;
                case 3:
                    bean.setName(getResources().getString(R.string.fan));
                    break;
                case 4:
                    bean.setName(getResources().getString(R.string.heating));
                    break;
            }
            connectChildList.add(bean);
        }
    }

    @Override
    protected void initData() {
        mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);
        // Must run before the adapters are built, because voiceChildAdapter is created with
        // connectChildList.
        setState();
        initToolbar();
        temperatures = new String[12];
        // Position i gets the label for 18 + i, so the last entry, at position 11, reads 29.
        for (int i = 0; i < 12; i++) {
            temperatures[i] = String.format(getResources().getString(R.string.air_temp), (18 + i));
        }
        airConditionAdapter = new AirConditionAdapter(temperatures, this);
        recyclerView.setAdapter(airConditionAdapter);

        voiceChildAdapter = new VoiceChildAdapter(this, connectChildList);
        int spanSpace = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        recyclerView1.addItemDecoration(new SpaceItemDecoration(spanSpace));
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(voiceChildAdapter);


        airConditionAdapter.setOnItemClickListener(new AirConditionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The label at position 0 is 18 degrees and passes 6 to getTempertureCode; that
                // result is appended to "A002".
                String code = "A002" + AllGoUtil.getTempertureCode(position + 6);
                AllGoUtil.getInstance().setVoiceCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), code);
            }
        });

        voiceChildAdapter.setOnNotConnectListener(new VoiceChildAdapter.OnNotConnectListener() {
            @Override
            public void onNotConnect(String deviceName) {
                showNoConnectDialog(deviceName);
            }
        });

        voiceChildAdapter.setOnItemClickListener(new VoiceChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(boolean state, int code) {
                String sCode = "";
                // Codes 0 to 3 each choose one of two command strings, based on the tapped state.
                // Any other code leaves sCode empty, and the empty string is still sent.
                switch (code) {
                    case 0:
                        sCode = state ? "A00212" : "A00213";
                        break;
                    case 1:
                        sCode = state ? "A00214" : "A00215";
                        break;
                    case 2:
                        sCode = state ? "A00216" : "A00217";
                        break;
                    case 3:
                        sCode = state ? "A00218" : "A00219";
                        break;
                }
                AllGoUtil.getInstance().setVoiceCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), sCode);
            }
        });
        // The loading dialog is closed either by countDownFinish or by the first matching
        // XLinkTranslateDataBus reply. The switch state is queried only when gateMap marks this
        // gateway online; otherwise an offline toast is shown.
        startCountDown();
        showLoading(getString(R.string.global_loading_tips), true);
        //网关是否在线
        if (MainDevicesFragment.gateMap.get(mResultListBean.getGateway_uid())) {
            //查询状态
            AllGoUtil.getInstance().querySwitchState(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());
        } else {
            showToast(getString(R.string.device_offline));
        }
        // Any dstatus other than "1" passes false to checkState.
        if (!mResultListBean.getDstatus().equals("1"))
            checkState(false);
        // The device id is turned into a string by concatenation; the reply arrives in
        // getAliObjByDeviceIdSuccess or getAliObjByDeviceIdFail.
        mExpandAddSocketImp.getAliObjByDeviceId(this, mResultListBean.getDevice_id() + "");
    }

    @Override
    public void countDownFinish() {
        // If no device reply came before the countdown ran out, the loading dialog is dismissed
        // here instead.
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
        // The @BindView fields stay null until this binding runs, so view access must come after
        // it.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.subtitle_view)
    public void onTitleClicked(View view) {
        showPopupMenu();
    }

    @OnClick(R.id.air_tag)
    public void air_tag(View view) {
        showNoConnectDialog(getResources().getString(R.string.aircondition));
    }

    @OnClick(R.id.air_switch_on)
    public void airOn(View view) {
        // Sends the command and redraws both power buttons at once, without waiting for the device
        // to confirm.
        AllGoUtil.getInstance().setVoiceCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "A00201");
        setSwitchOnSelected();
        setSwitchOffUnSelected();
    }

    @OnClick(R.id.air_switch_off)
    public void airOff(View view) {
        // Mirror of airOn: sends the off command, then marks the off button selected and the on
        // button unselected.
        AllGoUtil.getInstance().setVoiceCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "A00202");
        setSwitchOnUnSelected();
        setSwitchOffSelected();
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

    @OnClick(R.id.layout_air1)
    public void coldView(View view) {
        // Each mode button sends its own command and passes its index to resetModuel: 0 for cold,
        // 1 for hot and 2 for hum.
        AllGoUtil.getInstance().setVoiceCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "A00203");
        resetModuel(0);
    }

    @OnClick(R.id.layout_air2)
    public void hotView(View view) {
        AllGoUtil.getInstance().setVoiceCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "A00204");
        resetModuel(1);
    }


    @OnClick(R.id.layout_air3)
    public void humView(View view) {
        AllGoUtil.getInstance().setVoiceCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "A00205");
        resetModuel(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus bus) {
        // Closes the screen whenever a delete event arrives; the event's contents are not checked.
        if (bus == null) return;
        LogUtil.e(TAG, "--DeleteChildDeviceBus--");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus bus) {
        if (bus == null) return;
        // Only the toolbar title changes; mResultListBean's name is left as it was.
        setToolBarTitle(bus.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus bus) {
        if (bus == null) return;
        mResultListBean.setZone(bus.getZone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus bus) {
        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        if (bus == null || TextUtils.isEmpty(bus.getGateway_uid())) return;
        String gateId = bus.getGateway_uid();
        boolean status = bus.isOnline();
        // "ALL" sends false to checkState for every device; any other gateway uid counts only if
        // it matches this device's gateway.
        if (gateId.equals("ALL")) {
            checkState(false);
        } else if (gateId.equals(mResultListBean.getGateway_uid())) {
            checkState(status);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus bus) {
        if (bus == null || TextUtils.isEmpty(bus.getId()) || TextUtils.isEmpty(bus.getSign()))
            return;
        String id = bus.getId();
        // Only replies for this device's uid stop the countdown and dismiss loading.
        if (!id.equals(mResultListBean.getDevice_uid())) return;
        dismissLoading();
        finishCountDown();
        // One local value is shared by all four branches. Each branch reparses from index 1 of the
        // sign, so the letter is assumed to come first. With "s5", statue becomes 5; a sign of
        // just "s" leaves it at 0.
        int statue = 0;
        if (bus.getSign().contains("s")) {
            if (bus.getSign().length() > 1 && !bus.getSign().substring(1, bus.getSign().length()).equals("")) {
                statue = Integer.valueOf(bus.getSign().substring(1, bus.getSign().length()));
            }
            initSocketStatus(statue);
        }
        // With "m10", the value 10 goes to autoReport, which sets the switch flag to false.
        if (bus.getSign().contains("m")) { // 自动上报
            if (bus.getSign().length() > 1 && !bus.getSign().substring(1, bus.getSign().length()).equals("")) {
                statue = Integer.valueOf(bus.getSign().substring(1, bus.getSign().length()));
            }
            autoReport(statue);
        }
        if (bus.getSign().contains("n")) {
            if (bus.getSign().length() > 1 && !bus.getSign().substring(1, bus.getSign().length()).equals("")) {
                statue = Integer.valueOf(bus.getSign().substring(1, bus.getSign().length()));
            }
            onlyOpen(statue);
        }
        if (bus.getSign().contains("f")) {
            if (bus.getSign().length() > 1 && !bus.getSign().substring(1, bus.getSign().length()).equals("")) {
                statue = Integer.valueOf(bus.getSign().substring(1, bus.getSign().length()));
            }
            onlyClose(statue);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceChildState voiceChildState) {
        if (voiceChildState == null) return;
        // Copies the extra string from the event's bean and rebuilds the list in place. It then
        // clears the temperature, power and mode selections so no stale choice stays highlighted,
        // and refreshes the child list.
        mResultListBean.setExtra(voiceChildState.getResultListBean().getExtra());
        setState();
        airConditionAdapter.setSeletePosition(-1);
        setSwitchOnUnSelected();
        setSwitchOffUnSelected();
        resetModuel(-1);
        voiceChildAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent bus) {
        if (bus == null) return;
        mResultListBean.setDevice_name(bus.getBean().getDevice_name());
        // Takes the new name into the bean, then requests the Ali details again; their success
        // handler sets the toolbar title.
        mExpandAddSocketImp.getAliObjByDeviceId(this, mResultListBean.getDevice_id() + "");
    }

    //初始化开关按钮状态
    private void initSocketStatus(int statue) {
        // Pads the binary string to at least three digits and reads the digit at index 2. For 5
        // this gives "101" and then true; for 2 it gives "010" and then false. For 8, "1000"
        // yields index 2 = '0', so for values of four or more bits the third digit from the left
        // is read.
        String binaryString = Integer.toBinaryString(statue);
        int length = binaryString.length();
        if (length < 3) {
            for (int i = 0; i < 3 - length; i++)
                binaryString = "0" + binaryString;
        }
        this.statue = Integer.valueOf(binaryString.substring(2, 3)) == 1;
    }

    //自动上报
    private void autoReport(int statue) {
        // Only 10 and 11 change the flag; any other value leaves it unchanged.
        if (statue == 10) {
            VoiceActivity.this.statue = false;
        } else if (statue == 11) {
            VoiceActivity.this.statue = true;
        }
    }

    //仅开启
    private void onlyOpen(int statue) {
        // Only the value 1 sets the flag; any other value is ignored. onlyClose follows the same
        // rule to clear it.
        if (statue == 1) { //仅开
            VoiceActivity.this.statue = true;
        }
    }

    //仅关闭
    private void onlyClose(int statue) {
        if (statue == 1) { //仅关
            VoiceActivity.this.statue = false;
        }
    }

    @Override
    public void getAliGenieSuccess(JSONMessage bean) {

    }

    @Override
    public void getAliGenieFail(JSONMessage bean) {

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage bean) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage bean) {

    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage bean) {
        Log.i(TAG, "getAliObjByDeviceIdSuccess: " + bean.getData());
        mAliObjDetailBeanList.clear();
        // The data string is parsed as a JSON array of AliObjDetailBean, and it replaces the
        // shared list's contents.
        mAliObjDetailBeanList.addAll(JSON.parseArray(bean.getData(), AliObjDetailBean.class));
        // The title is set once for each element, so the last element's device name is the one
        // left on screen; an empty array leaves the title unchanged.
        for (int i = 0; i < mAliObjDetailBeanList.size(); i++) {
            setToolBarTitle(mAliObjDetailBeanList.get(i).getDevice_name());
        }
    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage bean) {

    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage bean) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage bean) {

    }

    /**
     * First draws all three mode buttons as off, then highlights the chosen one. Index -1, as used
     * by the VoiceChildState handler, or any other value, leaves all three off.
     */
    private void resetModuel(int index) {
        airColdIcon.setBackgroundResource(R.mipmap.cold_off);
        airColdText.setTextColor(getResources().getColor(R.color.second_blk_text));

        airHotIcon.setBackgroundResource(R.mipmap.hot_off);
        airHotText.setTextColor(getResources().getColor(R.color.second_blk_text));

        airHumIcon.setBackgroundResource(R.mipmap.hum_off);
        airHumText.setTextColor(getResources().getColor(R.color.second_blk_text));

        if (index == 0) {
            airColdIcon.setBackgroundResource(R.mipmap.cold_on);
            airColdText.setTextColor(getResources().getColor(R.color.turn_on));
        } else if (index == 1) {
            airHotIcon.setBackgroundResource(R.mipmap.hot_on);
            airHotText.setTextColor(getResources().getColor(R.color.turn_on));
        } else if (index == 2) {
            airHumIcon.setBackgroundResource(R.mipmap.hum_on);
            airHumText.setTextColor(getResources().getColor(R.color.turn_on));
        }
    }


    /**
     * Builds a dialog that tells the user the named appliance is not connected. Its OK button
     * opens ConnectChildActivity with the current bean and closes the dialog; Cancel only closes
     * it.
     */
    private void showNoConnectDialog(String deviceName) {
        View view = getLayoutInflater().inflate(R.layout.layout_custom_icon_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 85 percent of the display width, cut to an int; on a 1080-pixel-wide display the dialog
        // is 918 pixels wide.
        params.width = (int) (0.85 * getWindowManager().getDefaultDisplay().getWidth());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Touching outside the dialog does not close it, so one of the two buttons must be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(params);
        TextView title = view.findViewById(R.id.custom_title);
        ImageView logo = view.findViewById(R.id.img);
        TextView message = view.findViewById(R.id.custom_message);
        Button ok = view.findViewById(R.id.custom_btn_ok);
        Button cancel = view.findViewById(R.id.custom_btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(VoiceActivity.this, mResultListBean, ConnectChildActivity.class);
                dialog.dismiss();
            }
        });
        title.setText(deviceName);
        message.setText(getResources().getString(R.string.no_connect_tips));
        message.setTextColor(getResources().getColor(R.color.helptext_color));
        ok.setText(getResources().getString(R.string.go_connect));
        dialog.show();
    }

    public void checkState(boolean isOnline) {
    }
}
