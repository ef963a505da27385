/*
 * Controls one socket child device behind a gateway and shows its on/off and online state. On
 * start it paints the state cached for this device, asks the gateway for the live state, and opens
 * a loading spinner whose countdown also blocks repeated taps on the switch. Device reports arrive
 * as XLinkTranslateDataBus events; they end the wait and update statue, which decides the next
 * command, and switchState, which is what gets painted and saved on destroy. Other bus events
 * rename the screen, change its zone, mark the gateway offline or close the screen.
 */
package com.example.DDlibs.smarthhomedemo.device.socket;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.example.DDlibs.smarthhomedemo.task.TaskListActivity;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.example.DDlibs.smarthhomedemo.utils.SPUtils;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.CommonSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocketActivity extends BaseActivity implements ExpandAddSocketSwitchView {

    private static final String TAG = "SocketActivity";

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.text_close)
    TextView textClose;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.socket_image)
    ImageView socketImage;
    @BindView(R.id.socket_text)
    TextView socketText;
    @BindView(R.id.switch_btn)
    ImageButton switchBtn;
    @BindView(R.id.countdown_btn)
    ImageButton countdownBtn;
    @BindView(R.id.countdown_detail)
    TextView countdownDetail;
    @BindView(R.id.timedtask_btn)
    ImageButton timedtaskBtn;
    @BindView(R.id.timedtask_detail)
    TextView timedtaskDetail;
    @BindView(R.id.socket_real)
    RelativeLayout socketReal;

    private ExpandAddSocketSwitchImp mExpandAddSocketImp;
    /**
     * Static, so it is shared by every instance. Each successful lookup by device id replaces its
     * contents.
     */
    public static List<AliObjDetailBean> mAliObjDetailBeanList = new ArrayList<>();

    /**
     * Last state reported by the device. It decides whether a tap sends close (true) or open
     * (false). It starts from the cached state, so a tap before any report follows that state.
     */
    private boolean statue = true;
    /**
     * Holds the state last painted by checkSwitch. onDestroy saves it under the device uid plus
     * "state", and initData reads it back from there.
     */
    private boolean switchState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_socket;
    }

    @Override
    protected void initData() {
        mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);
        initToolbar();
        // The key is the device uid with "state" appended, e.g. "abc" becomes "abcstate". If
        // nothing was saved yet, the default is on only when dstatus is "1".
        switchState = (boolean) SPUtils.get(mResultListBean.getDevice_uid()+"state",mResultListBean.getDstatus().equals("1"));
        Log.d(TAG, "initData: switchState="+switchState);
        checkSwitch(switchState);
        // Keeps statue in line with the painted state, so the first tap sends the opposite of what
        // the user sees.
        statue = switchState;
        // The countdown serves as the spinner's timeout and as the lock checked by
        // onSwitchClicked. A report from this device ends it early through finishCountDown.
        startCountDown();
        showLoading(getString(R.string.global_loading_tips),true);
        // Queries only when the gateway is marked online in the shared map. Otherwise it shows a
        // toast and the cached state stays on screen.
        if (MainDevicesFragment.gateMap.get(mResultListBean.getGateway_uid())){
            AllGoUtil.getInstance().querySwitchState(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());
        }else {
            showToast(getString(R.string.device_offline));
        }
        // Runs after checkSwitch so the offline look replaces the cached on/off look and the three
        // buttons are disabled. statue and switchState are not changed.
        if (!mResultListBean.getDstatus().equals("1")){ //插座彩蛋:设备离线需要将插座图片变灰色
            checkState(false);
        }
        // On success the reply sets the toolbar title (see getAliObjByDeviceIdSuccess).
        mExpandAddSocketImp.getAliObjByDeviceId(this, mResultListBean.getDevice_id() + "");
    }

    @Override
    public void countDownFinish() {
        super.countDownFinish();
        // Closes the spinner when the countdown ends without a device report.
        dismissLoading();
    }

    private void initToolbar(){
        setToolBarTitle(getString(R.string.ali_device_name_def));
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.btn_set);
        // The settings screen receives the same device bean, so changes this screen made to it
        // (e.g. a new zone) go along.
        subTitleView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                BaseActivity.launch(SocketActivity.this, mResultListBean, ChildDeviceSettingActivity.class);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handlers through
        // SocketActivity_ViewBinding. Every view access below depends on this having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keys are shared, not per device, and show empty text when unset. They are re-read on
        // every resume so edits made in the countdown or task screens show on return.
        timedtaskDetail.setText(CommonSharedPreferences.getString(this, 0, "timing", ""));
        countdownDetail.setText(CommonSharedPreferences.getString(this, 0, "delay_task", ""));
    }

    private void checkSwitch(boolean statue){
        if (statue){
            socketImage.setBackgroundResource(R.mipmap.icon_socket_open);
            socketReal.setBackgroundResource(R.drawable.general_red_theme_selector);
            socketText.setText(getString(R.string.socket_open));
        }else {
            socketImage.setBackgroundResource(R.mipmap.icon_socket_close);
            socketReal.setBackgroundResource(R.color.color_a0a0a0);
            socketText.setText(getString(R.string.socket_close));
        }
        // Only this method writes switchState, so the value saved in onDestroy is whatever was
        // last painted, even if checkState later repainted the view as offline.
        this.switchState = statue;
        Log.d(TAG, "initData: switchState="+switchState);

    }

    public void checkState(boolean statue){  //插座彩蛋:设备在线状态,将控制按键可用
        // Changes only the buttons' enabled state and the picture and text; statue and switchState
        // are left alone, so the next tap still follows the last reported state.
        switchBtn.setEnabled(statue);
        countdownBtn.setEnabled(statue);
        timedtaskBtn.setEnabled(statue);
        if (statue){
            socketImage.setBackgroundResource(R.mipmap.icon_socket_open);
        socketReal.setBackgroundResource(R.drawable.general_red_theme_selector);//插座彩蛋:设备在线需要将插座图片换回红色
            socketText.setText(getString(R.string.soket_online));
        }else {
            socketImage.setBackgroundResource(R.mipmap.icon_socket_close);
            socketReal.setBackgroundResource(R.color.color_a0a0a0);
            socketText.setText(getString(R.string.soket_offline));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key that initData reads, so reopening the screen starts from the last
        // painted state.
        SPUtils.put(mResultListBean.getDevice_uid()+"state",switchState);
        Log.d(TAG, "onDestroy: switchState="+switchState);
    }

    @OnClick(R.id.switch_btn)
    public void onSwitchClicked(View view){
        // While a previous command's countdown is still running, the tap only shows the loading
        // text, so a second command is never sent before a report or the timeout.
        if (isCountDownFinish()){
            startCountDown();
            showLoading(getString(R.string.global_loading_tips),true);
            // If statue is true (on) it sends close; if false it sends open. statue itself is not
            // flipped here; it changes only when the device reports back.
            if (statue){
                AllGoUtil.getInstance().closeSwitch(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), 1);
                addRecord("关闭["+mResultListBean.getDevice_name()+"]","");
            }else {
                AllGoUtil.getInstance().openSwitch(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), 1);
                addRecord("打开["+mResultListBean.getDevice_name()+"]","");
            }
        }else {
            showToast(getString(R.string.global_loading_tips));
        }
    }

    @OnClick(R.id.countdown_btn)
    public void onCountdownClicked(View view) {
        AddSocketCountDownActivity.launch(this, mResultListBean, null, "add");
    }

    @OnClick({R.id.timedtask_btn})
    public void onTimetaskClicked(View view) {
        TaskListActivity.launch(this, mResultListBean, -1);
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus event){
        // The screen closes on any non-null delete event, without checking which device was
        // deleted.
        if (event != null){
            LogUtil.e(TAG, "--DeleteChildDeviceBus--");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus event){
        if (event == null)
            return;

        setToolBarTitle(event.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus event){
        if (event == null)
            return;

        // Updates the shared bean in place, so later launches of the settings or task screens
        // carry the new zone.
        mResultListBean.setZone(event.getZone());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus event){
        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        if (event == null || TextUtils.isEmpty(event.getGateway_uid()))
            return;

        String uid = event.getGateway_uid();
        boolean isOnline = event.isOnline();
        // "ALL" marks the screen offline whatever isOnline says. A matching gateway uid applies
        // isOnline, and any other uid is ignored.
        if (uid.equals("ALL")) {
            //全部网关
            checkState(false);
        } else if (uid.equals(mResultListBean.getGateway_uid())) {
            checkState(isOnline);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus event) {
        if (event == null || TextUtils.isEmpty(event.getId()) || TextUtils.isEmpty(event.getSign()))
            return;

        //不为自己数据
        if (!event.getId().equals(mResultListBean.getDevice_uid()))
            return;

        // Any report for this device ends the wait, even one whose sign matches none of the
        // branches below.
        dismissLoading();//即时加载可以认为只为  onlyOpen onlyClose autoReport 其中一种,或为初始化状态
        finishCountDown();

        //初始化是 s
        if (event.getSign().contains("s")) {  //查询返回状态
            int number = 0;
            // A one-character sign gives 0. A tail that is not a number makes Integer.valueOf
            // throw NumberFormatException.
            if (event.getSign().length() > 1) {
                number = Integer.valueOf(event.getSign().substring(1, event.getSign().length()));
            }
            initSocketStatus(number);
        }

        if (event.getSign().contains("m")) {  //上报模式状态
            int number = 0;
            if (event.getSign().length() > 1) {
                number = Integer.valueOf(event.getSign().substring(1, event.getSign().length()));
            }
            autoReport(number);
        }

        if (event.getSign().contains("n")) {  //仅开模式上报
            int number = 0;
            if (event.getSign().length() > 1) {
                number = Integer.valueOf(event.getSign().substring(1, event.getSign().length()));
            }
            onlyOpen(number);
        }

        if (event.getSign().contains("f")) {  //仅关模式上报
            int number = 0;
            if (event.getSign().length() > 1) {
                number = Integer.valueOf(event.getSign().substring(1, event.getSign().length()));
            }
            onlyClose(number);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent event) {
        if (event == null)
            return;

        mExpandAddSocketImp.getAliObjByDeviceId(this, mResultListBean.getDevice_id() + "");

    }

    private void initSocketStatus(int number) {
        // Pads the binary form with zeros on the left to at least three digits. For example 1
        // becomes "1" and then "001", and 5 becomes "101".
        String s = Integer.toBinaryString(number);
        int len = s.length();
        if (len < 3){
            int m = 3-len;
            for (int i = 0; i < m; i++){
                s = "0" + s;
            }
        }

        // Checks the third character from the left. "101" (5) reads 1, so on, and "100" (4) reads
        // 0, so off. For 8 or more the string is longer, e.g. 12 becomes "1100", which reads 0.
        if (Integer.valueOf(s.substring(2, 3)) == 1){
            statue = true;
        } else {
            statue = false;
        }
        checkSwitch(statue);
    }

    private void autoReport(int status){
        // Only 10 (off) and 11 (on) change anything; any other value is ignored and the display
        // stays as it was.
        if (status == 10){//关
            statue = false;
            checkSwitch(statue);
        }else if (status == 11){//开
            statue = true;
            checkSwitch(statue);
        }
    }

    private void onlyOpen(int status){
        // Only 1 turns the socket on; any other value is ignored.
        if (status == 1){//开
            statue = true;
            checkSwitch(statue);
        }
    }

    private void onlyClose(int status){
        // Only 1 turns the socket off; any other value is ignored.
        if (status == 1){//关
            statue = false;
            checkSwitch(statue);
        }
    }

    //============================================================拓展
    @Override
    public void getAliGenieSuccess(JSONMessage msg) {

    }

    @Override
    public void getAliGenieFail(JSONMessage msg) {

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage msg) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage msg) {

    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage msg) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage msg) {

    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage msg) {
        Log.i(TAG, "getAliObjByDeviceIdSuccess: "+ msg.getData());
        // Clears the list before adding, so the list holds only the latest reply and not the
        // earlier ones too.
        mAliObjDetailBeanList.clear();
        mAliObjDetailBeanList.addAll(JSON.parseArray(msg.getData(), AliObjDetailBean.class));
        // Sets the title for each entry in turn, so the last entry's name is the one that stays.
        // An empty list leaves the title unchanged.
        for (int i =0; i<mAliObjDetailBeanList.size(); i++) {
            setToolBarTitle(mAliObjDetailBeanList.get(i).getDevice_name());
        }
    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage msg) {

    }
}
