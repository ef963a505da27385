/*
 * Shows and drives a one-, two- or three-key wall switch that sits behind a gateway. initData
 * works out the key count from the device uid and inflates the matching ViewStub. It then restores
 * the last saved key states from SPUtils and, if the gateway is online, asks it for the current
 * states. A button click sends an open or close command through AllGoUtil but leaves the check
 * flags as they are; an XLinkTranslateDataBus event for this device rewrites them. The
 * check1–check3 flags, the three-character switchState and the ivSwitch images are kept in step by
 * changeState, and switchState is saved again in onDestroy.
 */
package com.example.DDlibs.smarthhomedemo.device.switchbtn;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.AliObjDetailBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.example.DDlibs.smarthhomedemo.utils.SPUtils;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ExpandAddSocketSwitchView so the presenter can call back. Only
 * getAliObjByDeviceIdSuccess has a body; it supplies the key labels.
 */
public class SwitchActivity extends BaseActivity implements ExpandAddSocketSwitchView {
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * The right_btn view is bound here, not toolbar_subtitle. initToolbar gives it the settings
     * icon, while the toolbar_subtitle container receives the click.
     */
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.switch_text)
    TextView switchText;
    @BindView(R.id.socket_real)
    LinearLayout socketReal;
    /**
     * Both backgrounds are read in initData before any grey offline styling is applied, so
     * checkState can put the online look back.
     */
    private Drawable toolbarBackground;
    private Drawable layoutBackground;
    @BindView(R.id.switch_btn1)
    ImageButton switchBtn1;
    @BindView(R.id.switch_btn2)
    ImageButton switchBtn2;
    @BindView(R.id.switch_btn3)
    ImageButton switchBtn3;
    @BindView(R.id.line_include_switch1)
    LinearLayout line_include_switch1;
    @BindView(R.id.line_include_switch2)
    LinearLayout line_include_switch2;
    @BindView(R.id.line_include_switch3)
    LinearLayout line_include_switch3;
    @BindView(R.id.tv_switch_3)
    TextView tvSwitch3;
    @BindView(R.id.tv_switch_2)
    TextView tvSwitch2;
    @BindView(R.id.tv_switch_1)
    TextView tvSwitch1;

    /**
     * True means the key was last reported or stored as on. A click reads its flag to choose
     * between close and open. The flags are set from stored state and from device events, and for
     * uids starting "710" check1 is forced false on click.
     */
    private boolean check1 = true;
    private boolean check2 = true;
    private boolean check3 = true;
    private String currentType = TYPE1;//当前是几键开关
    private static final String TAG = "SwitchActivity";

    public static final String TYPE1 = "ONE_SWITCH";
    public static final String TYPE2 = "TWO_SWITCH";
    public static final String TYPE3 = "THREE_SWITCH";
    /**
     * Holds three characters, '1' for on and '0' for off, with key 1 first. changeState writes it,
     * and onDestroy saves it under the device uid plus "state".
     */
    private StringBuilder switchState = new StringBuilder();//开关的状态
    private ExpandAddSocketSwitchImp mExpandAddSocketImp;
    /**
     * The field is static, so every instance shares it and it outlives the activity.
     * getAliObjByDeviceIdSuccess replaces its content, and sendRecord reads names from it by list
     * position.
     */
    public static List<AliObjDetailBean> mAliObjDetailBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch;
    }

    @Override
    protected void initData() {
        mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);
        // Without a device bean nothing below can run, so the screen closes at once.
        if (mResultListBean == null) {
            finish();
            return;
        }
        initToolbar();
        toolbarBackground = getToolbar().getBackground();
        layoutBackground = socketReal.getBackground();
        //初始化开关的类型，显示多少键开关
        initSwitchType();
        // This must come after initSwitchType, because the images that changeState paints exist
        // only once the ViewStub is inflated. When nothing is saved, a dstatus of "1" gives "111"
        // (all on) and anything else gives "000".
        String defaultState = SPUtils.get(mResultListBean.getDevice_uid() + "state", mResultListBean.getDstatus().equals("1") ? "111" : "000");
        Log.d(TAG, "initData: " + defaultState);
        //初始化开关的状态
        switchState.append(defaultState);
        // reverse() changes switchState in place. It turns the stored key-1-first order into the
        // bit order that initSwitchStatus reads, where key 1 is the last character. Example:
        // stored "110" (keys 1 and 2 on) becomes "011"; initSwitchStatus sets check1 and check2
        // true and check3 false, and its changeState calls write switchState back to "110".
        initSwitchStatus(switchState.reverse().toString());
        // Starts the countdown that the click handlers test with isCountDownFinish, so clicks are
        // turned away with a toast until it has finished.
        startCountDown();
        String gateway_uid = mResultListBean.getGateway_uid();
        // With no gateway map, both the state query and the offline toast are skipped.
        if (MainDevicesFragment.gateMap != null) {
            if (MainDevicesFragment.gateMap.get(gateway_uid).booleanValue()) {
                //发送状态同步指令
                AllGoUtil.getInstance().querySwitchState(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());

            } else {
                showToast(getString(R.string.device_offline));
            }
        }
        // Loads the key labels; the result returns through getAliObjByDeviceIdSuccess.
        mExpandAddSocketImp.getAliObjByDeviceId(this,mResultListBean.getDevice_id()+"");
    }
    @Override
    public void countDownFinish() {
        // Hides the loading dialog that a click opened once the countdown ends.
        super.countDownFinish();
        dismissLoading();
    }

    private void initToolbar() {
        setToolBarTitle(mResultListBean.getDevice_name());
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.btn_set);
    }

    /**
     * 由设备编号截取判断几键开关
     */
    private void initSwitchType() {
        // The second character of the uid gives the key count: a uid whose second character is "2"
        // selects TYPE2. Any other character keeps the TYPE1 default. A null or empty uid returns
        // before initStyle, so no ViewStub is inflated and the ivSwitch images stay null, which
        // changeState allows for.
        String device_uid = mResultListBean.getDevice_uid();
        if (null == device_uid || device_uid.equals("")) {
            return;
        }
        String substring = device_uid.substring(1, 2);
        if (substring.equals("1")) {
            currentType = TYPE1;
        } else if (substring.equals("2")) {
            currentType = TYPE2;
        } else if (substring.equals("3")) {
            currentType = TYPE3;
        }
        initStyle();
    }

    /**
     * 检查设备状态，是否在线
     *
     * @param state 设备在线或者离线
     */
    private void checkState(boolean state) {
        // Redraws every key from its check flag without changing the flags, so the last known
        // states show again when the gateway comes back online.
        switchBtn1.setEnabled(state);
        switchBtn2.setEnabled(state);
        switchBtn3.setEnabled(state);
        //更新开关状态
        changeState(1, check1);
        changeState(2, check2);
        changeState(3, check3);
        //更改开关UI
        if (state) {
            getToolbar().setBackgroundDrawable(toolbarBackground);
            socketReal.setBackgroundDrawable(layoutBackground);
            switchText.setText(R.string.switch_online);
        } else {
            setWindow(R.color.color_a0a0a0);
            getToolbar().setBackgroundResource(R.color.color_a0a0a0);
            socketReal.setBackgroundResource(R.color.color_a0a0a0);
            switchText.setText(R.string.switch_offline);
        }
    }
    //加载布局文件
    private void initStyle() {
        // initStyle is called only from initSwitchType, so each stub is inflated once per
        // initData. The images are looked up after inflation because they live in the stub's
        // layout. In TYPE1 only ivSwitch1 is set, and in TYPE2 ivSwitch3 stays null.
        if (currentType.equals(TYPE1)) {
            line_include_switch1.setVisibility(View.VISIBLE);
            line_include_switch2.setVisibility(View.GONE);
            line_include_switch3.setVisibility(View.GONE);

            ViewStub vs = (ViewStub)findViewById(R.id.viewstub_switch1);
            vs.inflate();
            ivSwitch1 = (ImageView)findViewById(R.id.switch1_image);
        } else if (currentType.equals(TYPE2)) {
            line_include_switch1.setVisibility(View.VISIBLE);
            line_include_switch2.setVisibility(View.VISIBLE);
            line_include_switch3.setVisibility(View.GONE);

            ViewStub vs = (ViewStub)findViewById(R.id.viewstub_switch2);
            vs.inflate();
            ivSwitch1 = (ImageView)findViewById(R.id.switch2_image1);
            ivSwitch2 = (ImageView)findViewById(R.id.switch2_image2);

        } else if (currentType.equals(TYPE3)) {
            line_include_switch1.setVisibility(View.VISIBLE);
            line_include_switch2.setVisibility(View.VISIBLE);
            line_include_switch3.setVisibility(View.VISIBLE);

            ViewStub vs = (ViewStub)findViewById(R.id.viewstub_switch3);
            vs.inflate();
            ivSwitch1 = (ImageView)findViewById(R.id.switch3_image1);
            ivSwitch2 = (ImageView)findViewById(R.id.switch3_image2);
            ivSwitch3 = (ImageView)findViewById(R.id.switch3_image3);
        }
    }

    /**
     * These stay null until initStyle inflates a stub; changeState checks each one before using
     * it.
     */
    private ImageView ivSwitch1;
    private ImageView ivSwitch2;
    private ImageView ivSwitch3;
    //显示所有开关的状态
    private void allState(boolean status) {
        if (currentType.equals(TYPE1)) {
            ivSwitch1.setBackgroundResource(status ? R.mipmap.icon_switch1_open : R.mipmap.icon_switch1_close);
            if (mResultListBean.getDevice_uid().startsWith("710")) {
                ivSwitch1.setBackgroundResource(R.mipmap.icon_switch1_open);
            }
        } else if (currentType.equals(TYPE2)) {
            ivSwitch1.setBackgroundResource(status ? R.mipmap.icon_switch2_open : R.mipmap.icon_switch2_close);
            ivSwitch2.setBackgroundResource(status ? R.mipmap.icon_switch2_open : R.mipmap.icon_switch2_close);
        } else if (currentType.equals(TYPE3)) {
            ivSwitch1.setBackgroundResource(status ? R.mipmap.icon_switch3_open : R.mipmap.icon_switch3_close);
            ivSwitch2.setBackgroundResource(status ? R.mipmap.icon_switch3_open : R.mipmap.icon_switch3_close);
            ivSwitch3.setBackgroundResource(status ? R.mipmap.icon_switch3_open : R.mipmap.icon_switch3_close);
        }
    }

    @OnClick(R.id.toolbar_subtitle)
    public void onTitleClicked(View view) {
        // Opens ChildDeviceSettingActivity with the current device bean.
        launch(this, mResultListBean, ChildDeviceSettingActivity.class);
    }

    @OnClick(R.id.switch_btn1)
    public void onBtn1Clicked(View view) {
        // A click is accepted only once the previous countdown has finished. The command depends
        // on the flag: on (check1 true) sends closeSwitch for key 1, and off sends openSwitch. The
        // flag is not flipped here; the image changes when a matching XLinkTranslateDataBus event
        // arrives.
        if (isCountDownFinish()) {
            startCountDown();
            showLoading(getString(R.string.global_loading_tips), true);
            //710开头的设备每次都发送打开指令
           if(mResultListBean.getDevice_uid().startsWith("710")){
               // For uids starting "710", check1 is forced false, so an open command is always
               // sent and the record always says open.
               check1 = false;
           }
            if (check1) {
                AllGoUtil.getInstance().closeSwitch(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), 1);
            } else {
                AllGoUtil.getInstance().openSwitch(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), 1);
            }
            // The record index starts at 0, one below the key number.
            sendRecord(check1, 0);
        } else {
            showToast(getString(R.string.global_loading_tips));
        }
    }

    private void sendRecord(boolean flag, int index) {
        // flag is the state before the command, so true records a close ("关闭") and false records
        // an open ("打开"), followed by the label in brackets. The record is skipped unless the list
        // has an entry at index; for example, index 1 needs at least two entries.
        String value = flag ? "关闭" : "打开";
        if (mAliObjDetailBeanList != null && mAliObjDetailBeanList.size() - 1 >= index) {
            addRecord(value + "[" + mAliObjDetailBeanList.get(index).getDevice_name() + "]", "");
        }
    }

    @OnClick(R.id.switch_btn2)
    public void onBtn2Clicked(View view) {
        // Same flow as onBtn1Clicked but for key 2, with record index 1 and no "710" override.
        if (isCountDownFinish()) {
            startCountDown();
            showLoading(getString(R.string.global_loading_tips), true);
            if (check2) {
                AllGoUtil.getInstance().closeSwitch(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), 2);
            } else {
                AllGoUtil.getInstance().openSwitch(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), 2);
            }
            sendRecord(check2, 1);

        } else {
            showToast(getString(R.string.global_loading_tips));
        }
    }

    @OnClick(R.id.switch_btn3)
    public void onViewClicked(View view) {
        // Same flow again for key 3, with record index 2.
        if (isCountDownFinish()) {
            startCountDown();
            showLoading(getString(R.string.global_loading_tips), true);
            if (check3) {
                AllGoUtil.getInstance().closeSwitch(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), 3);
            } else {
                AllGoUtil.getInstance().openSwitch(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), 3);
            }
            sendRecord(check3, 2);
        } else {
            showToast(getString(R.string.global_loading_tips));
        }
    }

    /**
     * 改变某个开关的状态
     *
     * @param i switch的第几位
     * @param b switch在当前第几位是开还是关
     */
    private void changeState(int i, boolean b) {
        //更新开关的状态
        switchState.replace(i - 1, i, b ? "1" : "0");
        // i counts from 1, so key i is character i-1 of switchState, which is written before the
        // image. Example: changeState(2, false) on "111" gives "101".
        Log.d(TAG, "changeState: " + switchState.toString());
        // The icon set follows currentType. For i == 1 the last branch covers TYPE3, and for i ==
        // 2 anything other than TYPE2 uses the three-key icons. Null images are skipped, so a call
        // for a key the layout lacks only updates switchState.
        if (i == 1) {
            if (null != ivSwitch1) {
                if (TYPE1.equals(currentType)) {
                    ivSwitch1.setBackgroundResource(b ? R.mipmap.icon_switch1_open : R.mipmap.icon_switch1_close);
                } else if (TYPE2.equals(currentType)) {
                    ivSwitch1.setBackgroundResource(b ? R.mipmap.icon_switch2_open : R.mipmap.icon_switch2_close);
                } else {
                    ivSwitch1.setBackgroundResource(b ? R.mipmap.icon_switch3_open : R.mipmap.icon_switch3_close);
                }
            }
        } else if (i == 2) {
            if (null != ivSwitch2) {
                if (TYPE2.equals(currentType)) {
                    ivSwitch2.setBackgroundResource(b ? R.mipmap.icon_switch2_open : R.mipmap.icon_switch2_close);
                } else {
                    ivSwitch2.setBackgroundResource(b ? R.mipmap.icon_switch3_open : R.mipmap.icon_switch3_close);
                }
            }
        } else if (i == 3) {
            if (null != ivSwitch3) {
                ivSwitch3.setBackgroundResource(b ? R.mipmap.icon_switch3_open : R.mipmap.icon_switch3_close);
            }
        }
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the key-1-first string that initData reads back under the same key. This is
        // skipped when initData closed the screen for a missing bean.
        if (mResultListBean != null) {
            SPUtils.put(mResultListBean.getDevice_uid() + "state", switchState.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus modifyChildDeviceBus) {
        if (null == modifyChildDeviceBus) return;
        setToolBarTitle(modifyChildDeviceBus.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus bus) {
        if (null == bus) return;
        // Keeps the new zone in the shared bean, so a later launch of the settings screen carries
        // it.
        mResultListBean.setZone(bus.getZone());
    }

    /**
     * 查看灯的状态是否成功，涉及灯的UI改变
     *
     * @param xLinkTranslateDataBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus xLinkTranslateDataBus) {
        // Ignores events with no id or sign, and events for any other device.
        if (xLinkTranslateDataBus == null || TextUtils.isEmpty(xLinkTranslateDataBus.getId()) ||
                TextUtils.isEmpty(xLinkTranslateDataBus.getSign()) ||
                !xLinkTranslateDataBus.getId().equals(mResultListBean.getDevice_uid())) {
            return;
        }
        Log.e(TAG, "onEvent: " + xLinkTranslateDataBus.getSign());
        // Any matching event ends the loading state and countdown that a click started.
        dismissLoading();
        finishCountDown();
        // Each branch below parses everything after the first character of the sign as an int. A
        // one-character sign leaves index at 0.
        int index = 0;
        // An "s" sign carries all keys as an integer bitmask, with bit 0 for key 1. For example,
        // "s5" gives binary "101", so keys 1 and 3 are on and key 2 is off; "s" alone gives 0, so
        // all keys are off.
        if (xLinkTranslateDataBus.getSign().contains("s")) {
            if (xLinkTranslateDataBus.getSign().length() > 1) {
                index = Integer.valueOf(xLinkTranslateDataBus.getSign().substring(1, xLinkTranslateDataBus.getSign().length()));
            }
            //指令  二进制 补全
            initSwitchStatus(Integer.toBinaryString(index));
        }
        // An "m" sign names one key and its state in two digits: "m21" turns key 2 on and "m30"
        // turns key 3 off.
        if (xLinkTranslateDataBus.getSign().contains("m")) {
            if (xLinkTranslateDataBus.getSign().length() > 1) {
                index = Integer.valueOf(xLinkTranslateDataBus.getSign().substring(1, xLinkTranslateDataBus.getSign().length()));
            }
            autoReport(index);
        }
        //开
        if (xLinkTranslateDataBus.getSign().contains("n")) {
            // An "n" sign opens the numbered key, so "n2" opens key 2.
            if (xLinkTranslateDataBus.getSign().length() > 1) {
                index = Integer.valueOf(xLinkTranslateDataBus.getSign().substring(1, xLinkTranslateDataBus.getSign().length()));
            }
            onlyOpen(index);
        }
        //关
        if (xLinkTranslateDataBus.getSign().contains("f")) {
            // An "f" sign closes the numbered key, so "f1" closes key 1.
            if (xLinkTranslateDataBus.getSign().length() > 1) {
                index = Integer.valueOf(xLinkTranslateDataBus.getSign().substring(1, xLinkTranslateDataBus.getSign().length()));
            }
            onlyClose(index);
        }
    }

    /**
     * 开关指令改变开关的状态UI，二位的其中0：关，1：开
     *
     * @param index
     */
    private void initSwitchStatus(String index) {
        // Left-pads the string to three characters, then reads it from right to left so that the
        // last character is key 1. For example, "1" becomes "001", which turns on key 1 only.
        if (index.length() < 3) {
            int i = 3 - index.length();
            for (int j = 0; j < i; j++) {
                index = 0 + index;
            }
        }
        int one = Integer.valueOf(index.substring(2, 3)).intValue();
        int two = Integer.valueOf(index.substring(1, 2)).intValue();
        int three = Integer.valueOf(index.substring(0, 1)).intValue();
        // The flags are set before changeState runs, so checkState and later clicks see the new
        // state.
        check1 = one == 1;
        check2 = two == 1;
        check3 = three == 1;
        changeState(1, check1);
        changeState(2, check2);
        changeState(3, check3);
    }

    /**
     * 自动上报
     *
     * @param index
     */
    private void autoReport(int index) {
        // The tens digit names the key and the units digit is 1 for on or 0 for off; for example,
        // 20 turns key 2 off. Any other value changes nothing.
        if (index == 10) {
            check1 = false;
            changeState(1, false);
        } else if (index == 11) {
            check1 = true;
            changeState(1, true);
        } else if (index == 20) {
            check2 = false;
            changeState(2, false);
        } else if (index == 21) {
            check2 = true;
            changeState(2, true);
        } else if (index == 30) {
            check3 = false;
            changeState(3, false);
        } else if (index == 31) {
            check3 = true;
            changeState(3, true);
        }
    }

    private void onlyOpen(int index) {
        // index is the key number from 1 to 3; any other value is ignored.
        if (index == 1) {
            check1 = true;
            changeState(1, true);

        } else if (index == 2) {
            check2 = true;
            changeState(2, true);

        } else if (index == 3) {
            check3 = true;
            changeState(3, true);
        }
    }

    private void onlyClose(int index) {
        // Mirrors onlyOpen with the off state; values outside 1 to 3 are ignored.
        if (index == 1) {
            check1 = false;
            changeState(1, false);
        } else if (index == 2) {
            check2 = false;
            changeState(2, false);
        } else if (index == 3) {
            check3 = false;
            changeState(3, false);
        }
    }

    /**
     * 多网关的判断逻辑
     *
     * @param childDeviceStatusBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus childDeviceStatusBus) {
        LogUtil.e(TAG, "--ChildDeviceStatusBus--" + childDeviceStatusBus);
        // Events with no gateway uid are dropped.
        if (null == childDeviceStatusBus || TextUtils.isEmpty(childDeviceStatusBus.getGateway_uid()))
            return;
        String messageGatewayUid = childDeviceStatusBus.getGateway_uid();
        boolean isOnline = childDeviceStatusBus.isOnline();
        // "ALL" marks this device offline whatever isOnline says. Otherwise, only events for this
        // device's own gateway apply.
        if (messageGatewayUid.equals("ALL")) {
            //关闭所有子设备的在线状态
            checkState(false);
        } else if (messageGatewayUid.equals(mResultListBean.getGateway_uid())) {
            checkState(isOnline);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus deleteBus) {
        LogUtil.e(TAG, "--DeleteChildDeviceBus--");
        // Finishes on every DeleteChildDeviceBus without reading the event's content.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent update) {
        if (null == update) return;
        // Reloads the key labels so that renamed keys show up.
        mExpandAddSocketImp.getAliObjByDeviceId(this,mResultListBean.getDevice_id()+"");

    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage success) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage fail) {

    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage success) {
        Log.e(TAG, "getAliObjByDeviceIdSuccess: " + success.getData());
        // Clears the list before adding, so the static list holds only the latest reply. Each
        // bean's extensions JSON has an "extension" field, "1" to "3", that names the key whose
        // label gets the bean's device_name; other values are skipped. sendRecord reads names by
        // list position, not by extension.
        mAliObjDetailBeanList.clear();
        mAliObjDetailBeanList.addAll(JSON.parseArray(success.getData(),AliObjDetailBean.class));
        for (int i = 0; i < mAliObjDetailBeanList.size(); i++) {
            AliObjDetailBean bean = mAliObjDetailBeanList.get(i);
            String extension = (String)JSONObject.parseObject(bean.getExtensions()).get("extension");
            if (extension.equals("1")) {
                tvSwitch1.setText(bean.getDevice_name());
            } else if (extension.equals("2")) {
                tvSwitch2.setText(bean.getDevice_name());
            } else if (extension.equals("3")) {
                tvSwitch3.setText(bean.getDevice_name());
            }
        }
    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage fail) {

    }

    @Override
    public void getAliGenieSuccess(JSONMessage success) {

    }

    @Override
    public void getAliGenieFail(JSONMessage fail) {

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage success) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage fail) {

    }
}
