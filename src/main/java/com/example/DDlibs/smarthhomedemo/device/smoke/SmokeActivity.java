/*
 * Shows a smoke sensor's state and its alarm record list. initData attaches the record presenter,
 * builds the RecyclerView and adapter, requests page 1 of 20 records and colours the screen from
 * the bean's dstatus. The presenter answers through getRecordSuccess, which feeds the parsed list
 * to the adapter, or through getRecordFail, which toasts the message. EventBus handlers on the
 * main thread close the screen, retitle it, store a new zone or recolour it through checkState.
 * onDestroy detaches the presenter.
 */
package com.example.DDlibs.smarthhomedemo.device.smoke;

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

public class SmokeActivity extends BaseActivity implements AlarmGetRecordView {

    private static final String TAG = "SmokeActivity";

    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubTitle;
    /**
     * This list holds the alarm records supplied by the presenter through the adapter.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The icon and background views are recoloured together by checkState.
     */
    @BindView(R.id.img_state_icon)
    ImageView iv_icon;
    @BindView(R.id.layout_background)
    RelativeLayout relativeLayout;

    private String gateway_uid;
    private String device_uid;
    private BaseRecordAdapterImp smokeRecordAdapter;

    private AlarmGetRecordPresenterImp alarmGetRecordPresenterImp;
    /**
     * These values are used only for the first request in initData: page 1 with 20 records.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * This backing list is handed to the adapter when the adapter is constructed.
     */
    private List<BaseRecordBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {

        return R.layout.activity_smoke;
    }

    @Override
    protected void initData() {

        gateway_uid = mResultListBean.getGateway_uid();
        device_uid = mResultListBean.getDevice_uid();
        LogUtil.e(TAG, "date-----" + mResultListBean.getDevice_id());
        // The presenter is created once and reused if initData runs again. It is attached before
        // the request so its callbacks reach this view.
        if (alarmGetRecordPresenterImp == null) {
            alarmGetRecordPresenterImp = new AlarmGetRecordPresenterImp();
        }
        alarmGetRecordPresenterImp.attachView(this);

        // A null or empty device name leaves the toolbar title unchanged.
        if (!TextUtils.isEmpty(mResultListBean.getDevice_name())) {
            setToolBarTitle(mResultListBean.getDevice_name());
        }


        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubTitle.setBackgroundResource(R.mipmap.btn_set);

        // The adapter must exist before getRecordList is called, because getRecordSuccess hands
        // results straight to smokeRecordAdapter.
        smokeRecordAdapter = new BaseRecordAdapterImp(this, R.layout.layout_recycler_item_infrared_record, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BaseRecordItemDecoration(this));
        recyclerView.setAdapter(smokeRecordAdapter);


        alarmGetRecordPresenterImp.getRecordList(this, mResultListBean.getDevice_id(), pageNum, pageSize);

        // A dstatus of "1" gives the red "open" look; any other value gives the grey "close" look.
        // dstatus must be non-null here.
        checkState(mResultListBean.getDstatus().equals("1"));

    }

 
    @Override
    protected boolean getUseEventBus() {

        return true;
    }

    @OnClick(R.id.toolbar_subtitle)
    public void onViewClicked(View view) {

        launch(this, mResultListBean, ChildDeviceSettingActivity.class);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The null check keeps detaching from running when the presenter was never created.
        if (alarmGetRecordPresenterImp != null) {
            alarmGetRecordPresenterImp.detachView();
        }

    }

    @Override
    public void getRecordSuccess(JSONMessage jsonMessage) {

        // fastjson maps the data string onto AlarmRecordModel; when its db list is null, the
        // adapter keeps its current rows.
        AlarmRecordModel alarmRecordModel = JSON.parseObject(jsonMessage.getData(), AlarmRecordModel.class);
        if (alarmRecordModel.getDb() != null) {
            LogUtil.e(TAG, "size-----" + alarmRecordModel.getDb().size());
            smokeRecordAdapter.updateData(alarmRecordModel.getDb());

        }
    }

    @Override
    public void getRecordFail(JSONMessage jsonMessage) {

        // A null message or empty message text produces no toast.
        if (jsonMessage != null && !TextUtils.isEmpty(jsonMessage.getMsg())) {
            showToast(jsonMessage.getMsg());
        }
    }

 
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus deleteChildDeviceBus) {

        LogUtil.e(TAG, "--DeleteChildDeviceBus--");
        finish();
    }

 
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus addOrModifyChildDeviceBus) {

        // A null event is ignored; otherwise the new name replaces the toolbar title.
        if (addOrModifyChildDeviceBus == null) {
            return;
        }
        setToolBarTitle(addOrModifyChildDeviceBus.getName());
    }

 
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus updatePostitionBean) {

        if (updatePostitionBean == null) {
            return;
        }
        // The zone is written into the shared bean, so the next settings launch passes the updated
        // value.
        mResultListBean.setZone(updatePostitionBean.getZone());
    }

 
    /**
     * The background and icon are set as a pair so they always agree: when isOn is true, the red
     * selector and the open icon are used; otherwise, grey and the close icon.
     */
    private void checkState(boolean isOn) {

        if (isOn) {
            relativeLayout.setBackgroundResource(R.drawable.general_red_theme_selector);
            iv_icon.setBackgroundResource(R.mipmap.icon_smoke_open);
        } else {
            relativeLayout.setBackgroundResource(R.color.color_a0a0a0);
            iv_icon.setBackgroundResource(R.mipmap.icon_smoke_close);
        }
    }

 
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus childDeviceStatusBus) {

        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        // Example: an event with gateway "ALL" and online true still turns the screen grey.
        // Gateway equal to the bean's gateway with online true turns it red. Any other gateway, or
        // a null or empty one, changes nothing.
        if (childDeviceStatusBus != null && !TextUtils.isEmpty(childDeviceStatusBus.getGateway_uid())) {
            String gateway_uid = childDeviceStatusBus.getGateway_uid();
            boolean isOnline = childDeviceStatusBus.isOnline();
            if (gateway_uid.equals("ALL")) {
                checkState(false);
            } else if (gateway_uid.equals(mResultListBean.getGateway_uid())) {
                checkState(isOnline);
            }
        }
    }
}
