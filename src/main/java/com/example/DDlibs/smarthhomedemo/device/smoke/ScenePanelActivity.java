/*
 * Shows a child device's screen with only a toolbar. initData reads the gateway and device uids
 * from mResultListBean, titles the toolbar with the device name and shows a settings button; both
 * the button's listener and onViewClicked open ChildDeviceSettingActivity with that bean. The
 * class also implements the alarm-record view callbacks: it parses a record page into the adapter
 * or toasts the error text. EventBus handlers run on the main thread: they close the screen on
 * device deletion, retitle it on rename, copy a new zone into the bean and route online-status
 * changes to checkState.
 */
package com.example.DDlibs.smarthhomedemo.device.smoke;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.BaseRecordAdapterImp;
import com.example.DDlibs.smarthhomedemo.bean.BaseRecordBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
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

public class ScenePanelActivity extends BaseActivity implements AlarmGetRecordView {

    private static final String TAG = "SmokeActivity";

    /**
     * The toolbar container is made visible in initData and is the click target that opens the
     * device settings.
     */
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubTitle;


    private String gateway_uid;
    private String device_uid;
    private BaseRecordAdapterImp smokeRecordAdapter;

    private AlarmGetRecordPresenterImp alarmGetRecordPresenterImp;
    private int pageNum = 1;
    private int pageSize = 20;
    private List<BaseRecordBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {

        return R.layout.activity_scene_panel;
    }

    @Override
    protected void initData() {

        // These fields cache the bean's identifiers; the status handler below compares against the
        // bean's gateway uid directly, not against this field.
        gateway_uid = mResultListBean.getGateway_uid();
        device_uid = mResultListBean.getDevice_uid();

        // A null or empty device name leaves the toolbar title unchanged.
        if (!TextUtils.isEmpty(mResultListBean.getDevice_name())) {
            setToolBarTitle(mResultListBean.getDevice_name());
        }
        LogUtil.e(TAG, "date-----" + mResultListBean.getDevice_id());


        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubTitle.setBackgroundResource(R.mipmap.btn_set);
        // Inside the anonymous listener, this refers to the listener, so ScenePanelActivity.this
        // is what supplies the activity to launch; the current bean is passed, including any zone
        // copied into it by the position event.
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(ScenePanelActivity.this, mResultListBean, ChildDeviceSettingActivity.class);
            }
        });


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
        // The presenter is only non-null once something assigns it, so detaching is skipped when
        // none exists.
        if (alarmGetRecordPresenterImp != null) {
            alarmGetRecordPresenterImp.detachView();
        }

    }

    @Override
    public void getRecordSuccess(JSONMessage jsonMessage) {

        // fastjson maps the data string onto AlarmRecordModel; when its db list is null, the
        // adapter is left untouched.
        AlarmRecordModel alarmRecordModel = JSON.parseObject(jsonMessage.getData(), AlarmRecordModel.class);
        if (alarmRecordModel.getDb() != null) {
            LogUtil.e(TAG, "size-----" + alarmRecordModel.getDb().size());
            smokeRecordAdapter.updateData(alarmRecordModel.getDb());

        }
    }

    @Override
    public void getRecordFail(JSONMessage jsonMessage) {

        // A null message or empty message text shows no toast.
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

        // A null event is ignored; otherwise the toolbar takes the new name.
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
        // The zone is written into the shared bean, so the next settings launch carries the
        // updated value.
        mResultListBean.setZone(updatePostitionBean.getZone());
    }

 
    private void checkState(boolean isOn) {
    }

 
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus childDeviceStatusBus) {

        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        // Routing example: gateway "ALL" calls checkState(false) whatever isOnline says, and a
        // gateway equal to the bean's gateway passes isOnline through. Any other gateway, or a
        // null or empty one, is ignored. The local gateway_uid hides the field of the same name.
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
