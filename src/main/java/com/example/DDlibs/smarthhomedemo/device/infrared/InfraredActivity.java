/*
 * Shows one infrared child device: its title, an on/off look and a list of its records. initData
 * reads the device from mResultListBean, attaches the presenter and sets up the list over mList.
 * It then requests the first page of records and colours the header from the device status, and
 * the presenter answers through getRecordSuccess or getRecordFail. EventBus handlers keep the
 * title, zone and on/off look in step with changes made elsewhere, and close the screen when a
 * device is deleted. onDestroy detaches the presenter.
 */
package com.example.DDlibs.smarthhomedemo.device.infrared;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.BaseRecordAdapterImp;
import com.example.DDlibs.smarthhomedemo.bean.BaseRecordBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.customview.BaseRecordItemDecoration;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.mvp.model.AlarmRecordModel;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.AlarmGetRecordPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.AlarmGetRecordView;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfraredActivity extends BaseActivity implements AlarmGetRecordView {

    private static final String TAG = "InfraredActivity";

    private String gateway_uid;
    private String device_uid;
    private String device_name;

    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;

    @BindView(R.id.img_state_icon)
    ImageView iv_icon;

    @BindView(R.id.layout_background)
    RelativeLayout relativeLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Page number and page size sent with the record request; with these values it asks for page 1
     * holding up to 20 records.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private BaseRecordAdapterImp infraredRecordAdapter;
    /**
     * Handed to the adapter when it is created; it starts empty.
     */
    private List<BaseRecordBean> mList = new ArrayList<>();
    private AlarmGetRecordPresenterImp alarmGetRecordPresenterImp;

    @BindView(R.id.toolbar_subtitle)
    View subTitleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infrared;
    }

    @Override
    protected void initData() {

        gateway_uid = mResultListBean.getGateway_uid();
        device_uid = mResultListBean.getDevice_uid();
        device_name = mResultListBean.getDevice_name();

        // An existing presenter is reused, but attachView runs every time so results are delivered
        // to this activity.
        if (alarmGetRecordPresenterImp == null)
            alarmGetRecordPresenterImp = new AlarmGetRecordPresenterImp();
        alarmGetRecordPresenterImp.attachView(this);

        // An empty or null name leaves the toolbar title unchanged.
        if (!TextUtils.isEmpty(mResultListBean.getDevice_name())) {
            setToolBarTitle(mResultListBean.getDevice_name());
        }

        // Shows the subtitle slot with the settings icon; tapping it opens
        // ChildDeviceSettingActivity through onViewClicked.
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.btn_set);

        // The adapter is created and attached before the request is sent, so a response always
        // finds it ready.
        infraredRecordAdapter = new BaseRecordAdapterImp(this, R.layout.layout_recycler_item_infrared_record, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BaseRecordItemDecoration(this));
        recyclerView.setAdapter(infraredRecordAdapter);
        //请求记录
        alarmGetRecordPresenterImp.getRecordList(this, mResultListBean.getDevice_id(), pageNum, pageSize);

        // Only the exact status "1" counts as on, and anything else shows the off look; getDstatus
        // must not be null because equals is called on it.
        checkState(mResultListBean.getDstatus().equals("1"));
    }

    //点击事件
    @OnClick(R.id.toolbar_subtitle)
    public void onViewClicked(View view) {
        //点击跳转
        launch(InfraredActivity.this, mResultListBean, ChildDeviceSettingActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check guards a destroy that happens before initData has created the presenter.
        if (alarmGetRecordPresenterImp != null) {
            alarmGetRecordPresenterImp.detachView();
        }
    }

    /**
     * 获取记录信息
     *
     * @param jsonMessage 返回的记录数据
     */
    @Override
    public void getRecordSuccess(JSONMessage jsonMessage) {
        // The response data is parsed into AlarmRecordModel; a null db list leaves the adapter's
        // current items untouched.
        AlarmRecordModel alarmRecordModel = JSON.parseObject(jsonMessage.getData(), AlarmRecordModel.class);
        if (alarmRecordModel.getDb() != null) {
            //更新adapter
            LogUtil.e(TAG, "size-----" + alarmRecordModel.getDb().size());
            infraredRecordAdapter.updateData(alarmRecordModel.getDb());
        }
    }

    @Override
    public void getRecordFail(JSONMessage jsonMessage) {
        // A null message or an empty msg text shows no toast.
        if (jsonMessage != null) {
            if (!TextUtils.isEmpty(jsonMessage.getMsg())) {
                showToast(jsonMessage.getMsg());
            }
        }
    }

    //根据当前状态，重新赋值UI
    private void checkState(boolean state) {
        // true gives a red selector background and the open icon; false gives a grey background
        // and the closed icon.
        if (state) {
            relativeLayout.setBackgroundResource(R.drawable.general_red_theme_selector);
            iv_icon.setBackgroundResource(R.mipmap.icon_infrared_open);
        } else {
            relativeLayout.setBackgroundResource(R.color.color_a0a0a0);
            iv_icon.setBackgroundResource(R.mipmap.icon_infrared_close);
        }
    }

    /**
     * -------------------------------EventBus---------------------------------
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus addBus) {
        // A rename changes only the toolbar title shown here.
        if (addBus == null)
            return;

        String newName = addBus.getName();
        setToolBarTitle(newName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus updatePostitionBus) {
        if (updatePostitionBus == null)
            return;
        // The new zone is stored on the shared bean, so a later tap on settings passes the updated
        // zone.
        mResultListBean.setZone(updatePostitionBus.getZone());
    }

    //订阅事件的回调接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus childDeviceStatusBus) {
        LogUtil.e(TAG, "--ChildDeviceStatusBus--");

        // Events with no gateway uid are ignored.
        if (childDeviceStatusBus == null || TextUtils.isEmpty(childDeviceStatusBus.getGateway_uid()))
            return;

        String uid = childDeviceStatusBus.getGateway_uid();
        boolean isOnline = childDeviceStatusBus.isOnline();

        // "ALL" forces the off look whatever isOnline says. A matching gateway applies isOnline,
        // so (uid matches, isOnline true) gives the red look, and events for other gateways change
        // nothing.
        if (uid.equals("ALL")) {
            checkState(false);
        } else if (uid.equals(mResultListBean.getGateway_uid())) {
            checkState(isOnline);
        }
    }

    //删除设备
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus deleteChildDeviceBus) {
        LogUtil.e(TAG, "--DeleteChildDeviceBus--");
        // Any delete event closes this screen; the event's contents are not compared with this
        // device.
        finish();
    }

    /**
     * -------------------------------EventBus---------------------------------
     */

    @Override
    protected boolean getUseEventBus() {
        return true;
    }
}
