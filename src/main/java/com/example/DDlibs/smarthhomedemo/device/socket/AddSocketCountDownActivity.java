/*
 * Runs a screen for adding or editing a countdown task on a smart socket. In both modes a time is
 * picked on a wheel and an on/off state on two radio buttons. initData reads the intent extras,
 * fills hour, minute, status and timing_id, then places the wheel. save checks that the gateway is
 * online, picks a free task id in add mode, and sends the task to the device through
 * XLinkHelperUtil. When the matching SocketAddTaskXLinkBus event arrives, onEvent stores the task
 * on the server through the presenter. The success callbacks post SocketAddTaskSuccessBus and
 * close the screen.
 */
package com.example.DDlibs.smarthhomedemo.device.socket;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.SocketTaskBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.timepicker.WheelCustomTimePicker;
import com.example.DDlibs.smarthhomedemo.event.SocketAddTaskSuccessBus;
import com.example.DDlibs.smarthhomedemo.event.SocketAddTaskXLinkBus;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SocketPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketAddDelayTaskView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketUpdateTaskView;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 插座 添加/修改倒计时任务
 */

public class AddSocketCountDownActivity extends BaseActivity implements SocketAddDelayTaskView,SocketUpdateTaskView {
    private static final String TAG = "AddSocketCountDownActivity";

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

    @BindView(R.id.socket_sunday)
    CheckBox socketSunday;
    @BindView(R.id.socket_monday)
    CheckBox socketMonday;
    @BindView(R.id.socket_tuesday)
    CheckBox socketTuesday;
    @BindView(R.id.socket_wednesday)
    CheckBox socketWednesday;
    @BindView(R.id.socket_Thursday)
    CheckBox socketThursday;
    @BindView(R.id.socket_friday)
    CheckBox socketFriday;
    @BindView(R.id.socket_saturday)
    CheckBox socketSaturday;
    @BindView(R.id.socket_buttom_icon)
    ImageView socketButtomIcon;
    @BindView(R.id.socket_buttom_text)
    TextView socketButtomText;
    @BindView(R.id.buttom)
    RelativeLayout buttom;
    @BindView(R.id.timedtask_open)
    RadioButton timedtaskOpen;
    @BindView(R.id.timedtask_close)
    RadioButton timedtaskClose;
    @BindView(R.id.line_repeat)
    LinearLayout lineRepeat;

    /**
     * "add" selects add mode; any other value is treated as editing the task passed as
     * socketTaskBean. It is compared in initData, save and onEvent, so it must be set before any
     * of them runs.
     */
    private String mode;
    private SocketTaskBean mSocketTaskBean;
    /**
     * Tasks that already exist, passed by the add-mode launcher; they are only read to collect
     * their snr ids.
     */
    private ArrayList<SocketTaskBean> timingTaskList;
    private SocketPresenterImp socketPresenterImp;
    private WheelCustomTimePicker wheelTimePicker;

    /**
     * Changed by the two radio click handlers and sent unchanged to both the device and the
     * server.
     */
    private int status =1;//0：断开；1：导通 , 默认导通
    /**
     * In edit mode this is the snr of the task being edited; in add mode save replaces it with the
     * smallest free id.
     */
    private int timing_id;
    private int hour;
    private int minute;
    /**
     * snr values of the existing tasks; save uses its size for the five-task limit and its
     * contents to find a free id.
     */
    private List<Integer> timingIdList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_socket_new_timetask;
    }

    @Override
    protected void initData() {
        // These keys must match the ones written by the two launch methods.
        mode = getIntent().getStringExtra("mode");
        mSocketTaskBean = getIntent().getParcelableExtra("socketTaskBean");
        timingTaskList = getIntent().getParcelableArrayListExtra("timing_list");

        // The row for picking repeat days is hidden on this screen.
        lineRepeat.setVisibility(View.GONE);

        initToolbar();
        // The presenter is created only once; attachView lets it call back the success and fail
        // methods below.
        if(null == socketPresenterImp){
            socketPresenterImp = new SocketPresenterImp();
        }
        socketPresenterImp.attachView(this);

        // Add mode records the ids already taken, so save can avoid them.
        if(mode.equals("add")){
            if(timingTaskList != null && timingTaskList.size() > 0 ){
                for (int i = 0; i < timingTaskList.size(); i++) {
                    int sn = timingTaskList.get(i).getSnr();
                    timingIdList.add(sn);
                }
            }
            // A new task starts with the wheel at 08:00.
            hour = 8;
            minute = 0;
        } else {
            // If no bean arrives in edit mode, hour and minute stay 0, and save rejects the task
            // until the wheel is moved.
            if(null != mSocketTaskBean){
                hour = mSocketTaskBean.getHour();
                minute = mSocketTaskBean.getMinute();
                status = mSocketTaskBean.getStatus();
                timing_id = mSocketTaskBean.getSnr();

                // The radio buttons are set to match the loaded status: 0 checks close, any other
                // value checks open.
                if(status == 0){
                    timedtaskClose.setChecked(true);
                    timedtaskOpen.setChecked(false);
                } else {
                    timedtaskClose.setChecked(false);
                    timedtaskOpen.setChecked(true);
                }
            }
        }

        // This must run after hour and minute are set, because setCurrentTime reads them to place
        // the wheel.
        setWheelTimePicker();
    }

    private void initToolbar(){
        setToolBarTitle(getString(R.string.socket_countdown));
    }
    private void setWheelTimePicker(){
        int textSize = getResources().getDimensionPixelSize(R.dimen.time_picker_label_text_size);
        int itemSpace = getResources().getDimensionPixelSize(R.dimen.ItemSpaceLarge);

        wheelTimePicker= (WheelCustomTimePicker) findViewById(R.id.wheel);
        wheelTimePicker.setBackgroundColor(getResources().getColor(android.R.color.white));
        wheelTimePicker.setTextColor(getResources().getColor(R.color.color999999));
        wheelTimePicker.setCurrentTextColor(getResources().getColor(R.color.color333333));
        wheelTimePicker.setTextSize(textSize);
        wheelTimePicker.setDigitType(1);
        wheelTimePicker.setItemSpace(itemSpace);
        wheelTimePicker.setCurrentTime(hour,minute);

        wheelTimePicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {
            }

            @Override
            public void onWheelSelected(int index, String data) {
                LogUtil.e(TAG,"data----" + data);
                // The selection is parsed as "HH:MM"; for example "08:30" gives hour 8 and minute
                // 30. Text that does not split into exactly two parts leaves the previous values
                // in place.
                if(!TextUtils.isEmpty(data)){
                    String[] split = data.split(":");
                    if(split != null && split.length == 2){
                        hour = Integer.valueOf(split[0]);
                        minute = Integer.valueOf(split[1]);
                    }
                }
            }
        });
    }

    @OnClick(R.id.home_back)
    public void onBackClicked(View view) {
        finish();
    }
    @OnClick(R.id.buttom)
    public void onButtomClicked(View view) {
        save();
    }
    /**
     * Only a click changes status, so the radio state set in initData and the field stay in step.
     */
    @OnClick(R.id.timedtask_open)
    public void onOpenClicked(View view) {
        status = 1;
    }
    @OnClick(R.id.timedtask_close)
    public void onCloseClicked(View view) {
        status = 0;
    }

    /**
     * 保存
     */
    private void save() {
        // gateMap is keyed by gateway uid; if it does not report the gateway as online, only the
        // offline toast is shown.
        if(MainDevicesFragment.gateMap.get(mResultListBean.getGateway_uid())){
            if(mode.equals("add")){
                // At most five tasks are allowed, counted from the list passed in at launch.
                if(timingIdList.size() >= 5 ){
                    showToast("最多设置5个定时任务");
                    return;
                }
                // The new id is the smallest positive number not yet used; for example, taken ids
                // [1, 2, 4] give 3.
                timing_id = 1;
                while(timingIdList.contains(timing_id)){
                    timing_id++;
                }

            }

            // A countdown of 00:00 is rejected before anything is sent.
            if(hour == 0 && minute == 0){
                showToast("此任务无意义");
                return;
            }

            LogUtil.e(TAG,"timing_id==" + timing_id);
            // This only sends the task to the device; the server record is written in onEvent once
            // the device side reports back.
            XLinkHelperUtil.getInstance().addDelayTask(mResultListBean.getGateway_uid(),
                    mResultListBean.getDevice_uid(),timing_id,1,status,0,hour,minute);
        } else {
            showToast(getString(R.string.device_offline));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketAddTaskXLinkBus event) {
        LogUtil.e(TAG,"--SocketAddTaskXLinkBus--");
        // The event is ignored unless both the gateway and the device match this socket. Appending
        // "" turns the device uid into a string so it can be compared with the event's device id.
        if(event.getGateway_id()!= null && event.getGateway_id().equals(mResultListBean.getGateway_uid())
                && event.getDevice_id()!= null && event.getDevice_id().equals(mResultListBean.getDevice_uid()+"")){
            // The presenter call passes status and the constant 1 in the opposite order from the
            // XLink call in save.
            if(mode.equals("add")){
                if(socketPresenterImp != null){
                    socketPresenterImp.addDelayTask(this,mResultListBean.getGateway_id(),mResultListBean.getDevice_id(),
                            timing_id,status,1,hour,minute);
                }
            } else {
                if(socketPresenterImp != null){
                    // An update is found by the task's server id from the bean and sent with type
                    // "delay_task".
                    socketPresenterImp.updateTask(this,mSocketTaskBean.getId(),"delay_task",
                            status,"",hour,minute);
                }
            }
        }
    }

    @Override
    public void addDelayTaskSuccess(JSONMessage info) {
        LogUtil.e(TAG,"--addDelayTaskSuccess--");
        showToast(R.string.device_add_success);
        // Other screens are told that the task list changed before this one closes.
        SocketAddTaskSuccessBus.post();
        finish();
    }

    @Override
    public void addDelayTaskFail(JSONMessage info) {
        LogUtil.e(TAG,"--addTimingTaskFail--");
        // On failure the screen stays open, so the user can retry; a toast appears only when the
        // server message is not empty.
        if(info != null && !TextUtils.isEmpty(info.getMsg())){
            showToast(info.getMsg());
        }
    }

    @Override
    public void updateTaskSuccess(JSONMessage info) {
        LogUtil.e(TAG,"--updateTaskSuccess--");
        showToast("修改成功");
        SocketAddTaskSuccessBus.post();
        finish();
    }

    @Override
    public void updateTaskFail(JSONMessage info) {
        LogUtil.e(TAG,"--updateTaskFail--");
        if(info != null && !TextUtils.isEmpty(info.getMsg())){
            showToast(info.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching makes the presenter drop its reference to this activity once it is destroyed.
        if(socketPresenterImp != null){
            socketPresenterImp.detachView();
        }
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    /**
     * Add-mode launcher: passes the existing tasks so that ids and the five-task limit can be
     * checked.
     */
    public static void launch(Context context, IndexDeviceBean.ResultListBean data, ArrayList<SocketTaskBean> list ,String mode) {
        Intent intent = new Intent(context, AddSocketCountDownActivity.class);
        intent.putExtra("resultListBean", data);
        intent.putExtra("mode", mode);
        intent.putParcelableArrayListExtra("timing_list", list);
        context.startActivity(intent);
    }
    /**
     * Edit-mode launcher: passes the task to edit instead of the task list, so timingIdList stays
     * empty.
     */
    public static void launch(Context context, IndexDeviceBean.ResultListBean data, String mode, SocketTaskBean socketTaskBean) {
        Intent intent = new Intent(context, AddSocketCountDownActivity.class);
        intent.putExtra("resultListBean", data);
        intent.putExtra("socketTaskBean", socketTaskBean);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }
}
