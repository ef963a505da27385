/*
 * This screen controls one air conditioner child device. Button taps send short text commands
 * through sendCmd: T plus the temperature, GA for status, and each view's tag string. The device's
 * replies arrive as PStringAction events, which are parsed into the selected power, mode,
 * fan-speed and swing views and the temperature label. A Handler debounces temperature changes and
 * schedules delayed status queries and spinner stops. Mode, speed, swing and temperature choices
 * are saved in SPUtils under keys ending in the device uid, so they can be resent when the unit
 * reports power on with no temperature.
 */
package com.example.DDlibs.smarthhomedemo.device.aircondition;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.AliObjDetailBean;
import com.example.DDlibs.smarthhomedemo.bean.VoiceChildState;
import com.example.DDlibs.smarthhomedemo.bean.VoiceConnectChild;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.customview.VerticalSwipeRefreshLayout;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.example.DDlibs.smarthhomedemo.utils.SPUtils;
import com.example.DDlibs.smarthhomedemo.utils.StringUtils;
import com.velrovel.commom.bean.PStringAction;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirControlActivity extends BaseActivity implements ExpandAddSocketSwitchView, SwipeRefreshLayout.OnRefreshListener{


    private static final String TAG = "VoiceActivity";

    /**
     * This presenter fetches the device's cloud object details. It is attached in initData before
     * the first fetch and reports back through getAliObjByDeviceIdSuccess.
     */
    private ExpandAddSocketSwitchImp mExpandAddSocketImp;

    /**
     * These are message codes for handler: SEND_CMD pushes the current temperature, STOP_REFRESH
     * ends the pull-to-refresh spinner, and GET_STATUS re-queries the device and hides the loading
     * dialog.
     */
    private static final int SEND_CMD = 1;

    private static final int STOP_REFRESH = 2;

    private static final int GET_STATUS = 3;


    private boolean statue = true;


    /**
     * This is the target temperature. It is 26 until the first status reply replaces it, and a
     * value of 0 or less is shown as "--".
     */
    private int degree = 26;

    @BindView(R.id.toolbar_subTitle)
    View subTitleView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.text_close)
    TextView textClose;

    @BindView(R.id.low_speed)
    View low_speed;
    @BindView(R.id.mid_speed)
    View mid_speed;
    @BindView(R.id.high_speed)
    View high_speed;
    @BindView(R.id.auto)
    View auto;
    @BindView(R.id.cold_view)
    View cold_view;
    @BindView(R.id.hot_view)
    View hot_view;
    @BindView(R.id.hum_view)
    View hum_view;
    @BindView(R.id.wind_view)
    View wind_view;
    @BindView(R.id.on_view)
    View on_view;
    @BindView(R.id.off_view)
    View off_view;
    @BindView(R.id.degree_view)
    TextView degreeView;

    @BindView(R.id.air_big_direction)
    View air_big_direction;
    @BindView(R.id.air_small_direction)
    View air_small_direction;
    @BindView(R.id.air_mid_direction)
    View air_mid_direction;
    @BindView(R.id.sweep_wind)
    View sweep_wind;

    @BindView(R.id.speed_type)
    TextView speed_type;

    private List<VoiceConnectChild> connectChildList = new ArrayList<>();

    /**
     * The list is static, so every instance shares it and it outlives the activity; each
     * successful fetch clears and refills it.
     */
    public static List<AliObjDetailBean> mAliObjDetailBeanList = new ArrayList<>();

    @BindView(R.id.refresh_layout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    private String[] states;
    private List<Integer> temperatures;
    /**
     * These arrays group selectable views by setting. A view's position equals the numeric value
     * in a status reply, so the order set in initData must match those values.
     */
    private View[] turns;
    private View[] winds;
    private View[] directions;
    private View[] models;

    /**
     * This is true only while the latest XLinkTranslateDataBus named this device, and status
     * replies are dropped otherwise.
     */
    private boolean isCurrent;

    /**
     * The device uid is set in initData and appended to every SPUtils key, so saved settings stay
     * per device.
     */
    private String uid;

    /**
     * The Handler is created with the activity, so its messages run on the main thread and may
     * touch views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){

                case SEND_CMD:
                    // This sends the value left after the debounce delay and saves it, so it can
                    // be resent after a power-on that reports no temperature.
                    sendCmd("T"+degree);
                    SPUtils.put("degree"+uid,degree);

                    break;
                case STOP_REFRESH:
                    if(swipeRefreshLayout != null){
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    break;
                case GET_STATUS:
                    getStatus();
                    // This also hides the waiting dialog shown after a power press, or the initial
                    // loading dialog.
                    dismissLoading();
                    break;
            }
        }
    };



    @OnClick(R.id.add)
    public void add(View view){
        // The temperature steps up only while below maxDegree. Taking the max with minDegree lifts
        // an unknown value to the floor, e.g. degree 0 with minDegree 18 becomes 18, not 1.
        if(degree<maxDegree){
            degree = Math.max(degree + 1, minDegree);
            // Removing the pending message before re-posting restarts the 500 ms delay, so a burst
            // of taps sends one T command with the final value.
            handler.removeMessages(SEND_CMD);
            handler.sendEmptyMessageDelayed(SEND_CMD,500);
            degreeView.setText(""+degree);
        }

    }

    @OnClick(R.id.decrease)
    public void decrease(View view){
        // The temperature stops at minDegree; unlike add, a value already below the floor is left
        // unchanged.
        if(degree>minDegree){
            degree--;

            handler.removeMessages(SEND_CMD);
            handler.sendEmptyMessageDelayed(SEND_CMD,500);
            degreeView.setText(""+degree);
        }

    }

    @OnClick(R.id.toolbar_subTitle)
    public void onTitleClicked(View view){
        launch(AirControlActivity.this, mResultListBean, ChildDeviceSettingActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DeleteChildDeviceBus bus){
        if (null != bus){
            // Any deletion event closes the screen, whichever device it names.
            AirControlActivity.this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ChildDeviceStatusBus bus){
        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        if (null == bus) return;
        if (TextUtils.isEmpty(bus.getGateway_uid())) return;
        String uid = bus.getGateway_uid();
        boolean isOnline = bus.isOnline();
        // The uid "ALL" is applied as offline; otherwise only a status for this device's gateway
        // is passed to checkState.
        if (uid.equals("ALL")){
            checkState(false);
        }else if (uid.equals(mResultListBean.getGateway_uid())){
            checkState(isOnline);
        }
    }

    public void checkState(boolean isOnline){
    }

    /**
     * These are the default limits, used until a status reply with 14 or more fields supplies its
     * own.
     */
    private int maxDegree = 30;
    private int minDegree = 18;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PStringAction bus){
        if (!isCurrent){
            return;
        }
        String data = bus.getAction();
        if (null == bus || TextUtils.isEmpty(data)) return;

        // The reply is a space-separated field list, and fewer than 12 fields cannot hold the
        // temperature at index 10.
        String[] params = data.split(" ");
        if(params == null || params.length<12) {
            return;
        }
         // Field 10 is hex text converted through StringUtils. Fields 12 and 13, when present,
         // replace the minimum and maximum used by add and decrease.
         degree = StringUtils.binToDecm(StringUtils.hexToBin(params[10]));
        if(params.length>=14){
            minDegree = StringUtils.binToDecm(StringUtils.hexToBin(params[12]));
            maxDegree = StringUtils.binToDecm(StringUtils.hexToBin(params[13]));
        }
        // Fields 6 to 9 are parsed as decimal indexes into turns, models, winds and directions.
        int turn = Integer.valueOf(params[6]);//0 关，1 开
        int model = Integer.valueOf(params[7]);//制冷制热模式
        int wind = Integer.valueOf(params[8]);//风速S03
        int direction = Integer.valueOf(params[9]);//A03
        // Values above 3 are capped to 3, the last index of the four-view arrays, so larger codes
        // select the last view.
        if(model>3){
            model = 3;
        }
        if(wind>3){
            wind = 3;
        }
        if(direction>3){
            direction = 3;
        }
        setState(turns[turn],turns);
        setState(models[model],models);
        setState(winds[wind],winds);
        setState(directions[direction],directions);
        // On power-on with no temperature, the saved temperature is restored (22 if none) along
        // with the saved mode, speed and swing commands (defaults M0, S3, A0). Status is then
        // queried again after 500 ms to show the result.
        if(degree<=0&&turn ==1) {
            degree =(int) SPUtils.get("degree"+uid, 22);
            sendCmd("T" + degree);
            sendCmd((String) SPUtils.get("models"+uid, "M0"));
            sendCmd((String) SPUtils.get("winds"+uid, "S3"));
            sendCmd((String) SPUtils.get("directions"+uid, "A0"));
            handler.sendEmptyMessageDelayed(GET_STATUS,500);
        }
        if(degree<=0){
            degreeView.setText("--");
        }else{
            degreeView.setText(""+degree);
        }

    }






    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_control;
    }

    @Override
    protected void initData() {




        initStatusBar();
        mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);

        // The uid must be set before any click or handler message writes SPUtils keys built from
        // it.
        uid = mResultListBean.getDevice_uid();
       initToolbar();
        temperatures = new ArrayList<>();
        // This holds 18 through 29, since the upper bound is exclusive.
        for(int i = 18;i<30;i++){
            temperatures.add(i);
        }
        // countDownFinish dismisses the loading dialog if it is still shown when the countdown
        // ends.
        startCountDown();


        // Switch state is queried only when the gateway map marks this device's gateway online;
        // otherwise only a toast is shown.
        if(MainDevicesFragment.gateMap.get(mResultListBean.getGateway_uid())){
            AllGoUtil.getInstance().querySwitchState(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());
        }else {
            showToast(getString(R.string.device_offline));
        }
        // Any dstatus other than "1" is passed to checkState as offline.
        if(!mResultListBean.getDstatus().equals("1")){
            checkState(false);
        }
        mExpandAddSocketImp.getAliObjByDeviceId(AirControlActivity.this, ""+mResultListBean.getDevice_id());

        // Each array's order maps a reply index to a view, e.g. turn 1 selects on_view and wind 0
        // selects auto.
        turns = new View[]{
                off_view,on_view
        };

        winds = new View[]{
                auto,low_speed,mid_speed,high_speed
        };
        models = new View[]{
               cold_view,hot_view,wind_view, hum_view
        };
        directions = new View[]{
                sweep_wind,air_small_direction,air_mid_direction,air_big_direction
        };
        // Listeners are attached only after the arrays exist, because each click clears selection
        // within its own array.
        setAction(winds);
        setAction(directions);
        setAction(models);
        setAction(turns);



        // This asks for the current status; the reply arrives as a PStringAction event.
        getStatus();
        showLoading(getString(R.string.global_loading_tips), true);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setAction(View[] views){
        for(View view :views){
            view.setOnClickListener(v -> {
                // Each view's tag holds the command it sends, and the cast fails if the tag is not
                // a String.
                String command = (String) v.getTag();
                sendCmd(command);
                // The checks run in this order and the first match wins, so a command holding
                // several of these substrings is saved under the first matching key. A command
                // matching none is only sent.
                if(command.contains("P1")){//开关
                    // A power command shows a waiting dialog and queries status after 4 s;
                    // GET_STATUS then hides the dialog.
                    showLoading(R.string.waiting);
                    handler.sendEmptyMessageDelayed(GET_STATUS,4000);
                }else if(command.contains("M")){
                    SPUtils.put("models"+uid,command);
                }else if(command.contains("S")){
                    SPUtils.put("winds"+uid,command);
                }else if(command.contains("A")){
                    SPUtils.put("directions"+uid,command);
                }


                // Selection is updated right away, before any reply from the device.
                setState(v,views);
            });
        }
    }

    /**
     * The group's selection is cleared, then view is selected; a null view leaves the whole group
     * unselected.
     */
    private void setState(View view, View[] views){
        for(View view1:views){
            view1.setSelected(false);
        }
        if(view!=null){
            view.setSelected(true);
        }
    }


    @Override
    public void countDownFinish() {
        super.countDownFinish();
        dismissLoading();
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        //设置文本
        if(mResultListBean!=null&&!TextUtils.isEmpty(mResultListBean.getDevice_name())){
            setToolBarTitle(mResultListBean.getDevice_name());
        }else{
            setToolBarTitle(getString(R.string.device_air));
        }
        //显示小标题
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.drawable.set_selctor );
    }



    @Override
    protected void onResume() {
        super.onResume();

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus bus) {
        // Every data event sets isCurrent by whether it names this device, and stops the refresh
        // spinner.
        if(bus.getId().equals(mResultListBean.getDevice_uid())){
            isCurrent = true;
        }else {
            isCurrent = false;
        }
        if (null != swipeRefreshLayout) {

            swipeRefreshLayout.setRefreshing(false);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VoiceChildState bus) {

        if (null == bus)
            return;
        // Only the extra data is copied from the event's bean.
        mResultListBean.setExtra(bus.getResultListBean().getExtra());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UpdateExtensionEvent bus) {
        if (null == bus) return;

        // The new name is applied, then the cloud details are fetched again; their success handler
        // may set the title again.
        mResultListBean.setDevice_name(bus.getBean().getDevice_name());
        mExpandAddSocketImp.getAliObjByDeviceId(AirControlActivity.this, ""+mResultListBean.getDevice_id());

    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage jsonMessage) {
        Log.i(TAG, "getAliObjByDeviceIdSuccess: " + jsonMessage.getData());
        // The shared static list is replaced. The title is set once per entry, so the last entry's
        // name is shown, and an empty result leaves the title unchanged.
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
    public void getAliObjByDeviceTypeSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage jsonMessage) {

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
    public void onRefresh() {
        // Turning the spinner on is posted, so it runs after the current message.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        getStatus();
        // This stops the spinner after 5 s if no XLinkTranslateDataBus has stopped it sooner.
        handler.sendEmptyMessageDelayed(STOP_REFRESH, 5000);

    }

    private void getStatus(){
        // GA is the status query, and its reply is parsed in onEvent(PStringAction).
        sendCmd("GA");
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }
}
