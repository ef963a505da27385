/*
 * Shows a door lock's home screen: an online/offline banner, the battery level and a fixed
 * three-column grid of six actions, all acting on the device held in mResultListBean. On start it
 * draws the status, starts a count-down with a loading dialog and asks HywaDoorUtil for the power.
 * Replies and status changes come back as EventBus events on the main thread and update the same
 * views. The count-down is shared: a request starts it, a matching lock reply finishes it, and if
 * it runs out countDownFinish hides the loading. The grid opens sub-screens or the password
 * dialog, whose callback sends a remote open command.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.DoorIndexAdapter;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.DoorSettingsActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomLinearLayoutManager;
import com.example.DDlibs.smarthhomedemo.customview.DoorPassFragmentDialog;
import com.example.DDlibs.smarthhomedemo.device.doorlock.fingerpwdmanage.PasswordManageActivity;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;
import com.example.DDlibs.smarthhomedemo.utils.HywaDoorUtil;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门锁首页
 */

public class DoorIndexActivity extends BaseActivity {

    private static final String TAG = "DoorIndexActivity";

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.door_power)
    TextView doorPower;
    @BindView(R.id.door_image)
    ImageView doorImage;
    @BindView(R.id.door_text)
    TextView doorText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.door_real)
    ConstraintLayout doorReal;

    /**
     * Grid labels, filled once from arrType in initData; the adapter shows them in this order,
     * which the click switch below depends on.
     */
    private List<String> mlist = new ArrayList<>();

    /**
     * The index of each entry is the position handled in onItemClick, so reordering entries
     * changes which action each cell runs.
     */
    private String[] arrType = new String[]{"远程开门", "指纹", "门卡", "密码管理","开门记录","帮助"};

    private DoorIndexAdapter doorIndexAdapter;

    /**
     * Created once in initData and reused for every remote-open request; its callback sends the
     * open command.
     */
    private DoorPassFragmentDialog doorPassFragmentDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_index;
    }

    @Override
    protected void initData() {

        // Usable height below the status bar and a 56dp toolbar; a quarter of it goes to the
        // adapter. E.g. a 1920 px screen, a 72 px status bar and 56dp as 168 px give 1680, so 420
        // per item.
        double height= CommonUtil.getScreenHeight(this)-CommonUtil.getStatusHeight(this)-CommonUtil.dip2px(this,56);

        mlist.addAll(Arrays.asList(arrType));
        doorPassFragmentDialog = DoorPassFragmentDialog.newInstance();
        doorPassFragmentDialog.setOnInputDone(new DoorPassFragmentDialog.OnInputDone() {
            @Override
            public void passDone(String pass) {
                // A running count-down means an earlier request is still waiting for a reply, so a
                // new open command is refused with a toast instead of being sent twice.
                if (isCountDownFinish()) {
                    startCountDown();
                    showLoading(getString(R.string.global_loading_tips), true);
                    // The result arrives later as an XLinkTranslateDataBus event whose type field
                    // is 30.
                    HywaDoorUtil.getInstance().openDoor(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(),pass);
                } else {
                    showToast(getString(R.string.global_loading_tips));
                }
            }
        });

        initToolbar();

        doorIndexAdapter=new DoorIndexAdapter(this,mlist,height/4);

        // Three columns with scrolling disabled, together with nested scrolling off, keep all six
        // cells fixed in place.
        CustomLinearLayoutManager manager=new CustomLinearLayoutManager(this,3);
        manager.setScrollEnabled(false);

        recyclerview.setLayoutManager(manager);

        recyclerview.setNestedScrollingEnabled(false);

        recyclerview.setAdapter(doorIndexAdapter);

        // Must run after the adapter is created, since checkState passes the online flag to it; a
        // status of "1" counts as online, any other value as offline.
        checkState(mResultListBean.getDstatus().equals("1"));

        // The count-down starts before the power query so that a missing reply still ends the
        // loading through countDownFinish.
        startCountDown();

        showLoading(getString(R.string.global_loading_tips), true);

        HywaDoorUtil.getInstance().queryPower(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());

        doorIndexAdapter.setOnItemClickListener(new DoorIndexAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {

                // Positions 1 to 3 open a sub-screen and also send a common order with a code to
                // the lock; position 4 and the default only navigate, and the default catches
                // position 5 and anything beyond.
                switch (postion){
                    case 0:
                        //远程开门
                        doorPassFragmentDialog.show(getSupportFragmentManager(), "DoorPassFragmentDialog");
                        break;
                    case 1:
                        //指纹
                        launch(DoorIndexActivity.this,mResultListBean, DoorFingerActivity.class);
                        HywaDoorUtil.getInstance().sendCommonOrder(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "1");
                        break;
                    case 2:
                        //门卡
                        launch(DoorIndexActivity.this,mResultListBean, DoorCardActivity.class);
                        HywaDoorUtil.getInstance().sendCommonOrder(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "3");
                        break;
                    case 3:
                        //密码管理
                        launch(DoorIndexActivity.this,mResultListBean, PasswordManageActivity.class);
                        HywaDoorUtil.getInstance().sendCommonOrder(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "2");
                        break;
                    case 4:
                        //开门记录
                        launch(DoorIndexActivity.this,mResultListBean, DoorOpenRecordActivity.class);
                        break;
                    default:
                        //帮助
                        DoorHelpActivity.launch(DoorIndexActivity.this);
                        break;

                }

            }
        });

    }

    /**
     * The right toolbar button becomes the settings icon; tapping it opens the settings screen for
     * the same device bean.
     */
    private void initToolbar() {
        setToolBarTitle(getString(R.string.door_power_title));
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubTitle.setBackgroundResource(R.mipmap.btn_set);
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(DoorIndexActivity.this, mResultListBean, DoorSettingsActivity.class);
            }
        });
    }

    /**
     * 检查门锁状态
     *
     * @param state
     */
    public void checkState(boolean state) {
        // The offline branch also tints the window grey through setWindow; the online branch does
        // not call setWindow.
        if (state) {
            doorReal.setBackgroundResource(R.drawable.general_red_theme_selector);
            doorImage.setBackgroundResource(R.mipmap.icon_door_close);
            doorText.setText(getResources().getString(R.string.door_online));
        } else {
            doorReal.setBackgroundResource(R.color.color_a0a0a0);
            doorImage.setBackgroundResource(R.mipmap.icon_door_off);
            setWindow(R.color.color_a0a0a0);
            doorText.setText(getResources().getString(R.string.door_offline));
        }
        // The adapter gets the same flag, so the grid cells follow the lock's online state.
        doorIndexAdapter.setOnline(state);
    }

    @Override
    public void countDownFinish() {
        // Keeps the base behaviour, then hides the loading so a request that never got a reply
        // does not leave the dialog up.
        super.countDownFinish();
        dismissLoading();
    }

    @Override
    protected boolean getUseEventBus() {
        // Returning true opts this screen into the event bus that delivers the onEvent handlers
        // below.
        return true;
    }

    /**
     * 接收设备名称
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus data) {
        if (data == null) {
            return;
        }
        // A rename updates only the title shown here; the device bean is not changed.
        setToolBarTitle(data.getName());
    }

    //接收位置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus data) {
        if (data == null) {
            return;
        }
        // Writes the new zone into the shared bean, so screens launched afterwards with it see the
        // change.
        mResultListBean.setZone(data.getZone());
    }

    /**
     * 接收门锁上传的数据
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus bus) {
        LogUtil.e(TAG, "--XLinkTranslateDataBus--");
        if (bus == null || TextUtils.isEmpty(bus.getDoorValue())) {
            return;
        }
        // getValue splits the raw value; index 0 is compared with the device uid, index 1 selects
        // the message type and index 2 is the payload.
        String[] doorValue = HywaDoorUtil.getInstance().getValue(bus.getDoorValue());
        // Replies for other devices are ignored and leave the count-down and loading running.
        if (doorValue[0].equals(mResultListBean.getDevice_uid())) {
            dismissLoading();
            finishCountDown();
            if (doorValue[1].equals("22")) {
                if (!doorValue[2].equalsIgnoreCase("FE")) {
                    // The payload is parsed as hex: e.g. "5A" becomes 90 and shows as 90%. FE is
                    // skipped, so the previous text stays.
                    doorPower.setText(getResources().getString(R.string.door_power_text) + Integer.parseInt(doorValue[2], 16) + "%");
                }
            } else if (doorValue[1].equals("30")) {
                if (!doorValue[2].equalsIgnoreCase("FE")) {
                    // For this reply type FE means a failed open; any other payload counts as
                    // success.
                    showToast(getResources().getString(R.string.door_open_success));
                } else {
                    showToast(getResources().getString(R.string.door_open_failed));
                }
            } else if (doorValue[1].equals("07")) {
                if (!doorValue[2].equalsIgnoreCase("FE")) {
                    // A non-FE payload here triggers a fresh power query, whose reply comes back
                    // to this handler as type 22.
                    HywaDoorUtil.getInstance().queryPower(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());
                }
            }
        }
    }


    /**
     * 接收门锁状态
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus bus) {
        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        if (bus == null || TextUtils.isEmpty(bus.getGateway_uid())) {
            return;
        }
        String mGateway_uid = bus.getGateway_uid();
        String mDevice_uid = bus.getDevice_uid();
        boolean mOnline = bus.isOnline();
        // A gateway uid of ALL shows offline whatever the device uid is.
        if (mGateway_uid.equals("ALL")) {

            checkState(false);

        } else if (mGateway_uid.equals(mResultListBean.getGateway_uid())) {

            // For this gateway, only an empty device uid together with an offline flag shows
            // offline. A status with an empty uid or this lock's uid marks the lock online and
            // refreshes the power.
            if (mDevice_uid.equals("") && !mOnline) {

                checkState(false);

            } else if (mDevice_uid.equals("") || mDevice_uid.equals(mResultListBean.getDevice_uid())) {

                checkState(true);

                // Refreshes the power after coming online; this query starts no count-down or
                // loading.
                HywaDoorUtil.getInstance().queryPower(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus event) {
        // Any delete event closes this screen; the event's device is not checked.
        if (event != null) {
            LogUtil.e(TAG, "--DeleteChildDeviceBus--");
            finish();
        }
    }

}
