/*
 * Shows one magnetic sensor child device with its name in the toolbar, an online or offline look,
 * and a list of its alarm records. initData reads the device fields from the inherited
 * mResultListBean, attaches the presenter, wires the RecyclerView and asks for the first page of
 * records. The presenter answers through getRecordSuccess or getRecordFail. The toolbar and layout
 * backgrounds are captured once in initData so that checkState can put them back after greying
 * them out. Main-thread EventBus handlers keep the title, zone and online look in step with
 * events, and close the screen when a delete event arrives.
 */
package com.example.DDlibs.smarthhomedemo.device.magnetic;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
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
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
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

/**
 * Description : 磁感应
 */

public class MagneticActivity extends BaseActivity implements AlarmGetRecordView {

    /**
     * Bound to toolbar_subtitle, which is also the tap target that onViewClicked uses to open the
     * settings screen.
     */
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.img_state_icon)
    ImageView iv_icon;
    @BindView(R.id.layout_background)
    RelativeLayout relativeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private static final String TAG = "MagneticActivity";
    /**
     * Created in initData and detached in onDestroy; attachView must run before getRecordList so
     * that the result callbacks reach this activity.
     */
    private AlarmGetRecordPresenterImp alarmGetRecordPresenterImp;
    private BaseRecordAdapterImp magneticRecordAdapter;
    /**
     * Page 1 and a page size of 20 are passed to getRecordList as they are; nothing here changes
     * pageNum.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private String gateway_uid;
    private String device_uid;
    private String device_name;
    /**
     * Handed to the adapter at construction; records from the server reach the adapter later
     * through updateData.
     */
    private List<BaseRecordBean> mList = new ArrayList<>();
    /**
     * Both drawables are read in initData before checkState can paint them grey, so
     * checkState(true) can restore the original backgrounds.
     */
    private Drawable toolbarBackground;
    private Drawable layoutBackground;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_magnetic;
    }

    @Override
    protected void initData() {
        gateway_uid = mResultListBean.getGateway_uid();
        device_uid = mResultListBean.getDevice_uid();
        device_name = mResultListBean.getDevice_name();

        // The null check keeps an existing presenter if initData runs again, and attachView then
        // rebinds it to this view.
        if (alarmGetRecordPresenterImp == null) {
            alarmGetRecordPresenterImp = new AlarmGetRecordPresenterImp();
        }
        alarmGetRecordPresenterImp.attachView(this);
        if (!TextUtils.isEmpty(mResultListBean.getDevice_name())) {
            setToolBarTitle(mResultListBean.getDevice_name());
        }
        // The subtitle slot is shown with the settings icon as its background, which makes it the
        // visible settings button.
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.btn_set);
        magneticRecordAdapter = new BaseRecordAdapterImp(this, R.layout.layout_recycler_item_infrared_record, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BaseRecordItemDecoration(this));
        recyclerView.setAdapter(magneticRecordAdapter);
        // Asks for page 1 of 20 records by device id, and the reply comes back through
        // getRecordSuccess or getRecordFail.
        alarmGetRecordPresenterImp.getRecordList(this, mResultListBean.getDevice_id(), pageNum, pageSize);
        // This must come before checkState. Reading after an offline checkState would capture the
        // grey colour instead of the original background.
        toolbarBackground = getToolbar().getBackground();
        layoutBackground = relativeLayout.getBackground();
        // A dstatus of "1" gives the online look, and any other value gives the greyed offline
        // look.
        checkState(mResultListBean.getDstatus().equals("1"));
    }

    @OnClick(R.id.toolbar_subtitle)
    public void onViewClicked(View view) {
        // Opens ChildDeviceSettingActivity with the same bean this screen shows.
        launch(this, mResultListBean, ChildDeviceSettingActivity.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alarmGetRecordPresenterImp != null) {
            alarmGetRecordPresenterImp.detachView();
        }
    }

    @Override
    public void getRecordSuccess(JSONMessage jsonMessage) {
        // The response data is parsed as AlarmRecordModel. A null db list leaves the adapter's
        // current records unchanged.
        AlarmRecordModel alarmRecordModel = JSON.parseObject(jsonMessage.getData(), AlarmRecordModel.class);
        if (alarmRecordModel.getDb() != null) {
            LogUtil.e(TAG, "size-----" + alarmRecordModel.getDb().size());
            magneticRecordAdapter.updateData(alarmRecordModel.getDb());
        }

    }

    @Override
    public void getRecordFail(JSONMessage jsonMessage) {
        // The toast appears only when there is a message with non-empty text. Otherwise the
        // failure shows nothing.
        if (jsonMessage != null && !TextUtils.isEmpty(jsonMessage.getMsg())) {
            showToast(jsonMessage.getMsg());
        }
    }

    @Override
    protected boolean getUseEventBus() {
        // Returning true marks this screen as an EventBus user, which the onEvent handlers below
        // rely on.
        return true;
    }

    /**
     * Online restores the toolbar and the background and shows the open icon. Offline greys the
     * toolbar and the background and shows the closed icon.
     */
    private void checkState(boolean online) {
        if (online) {
            getToolbar().setBackgroundDrawable(toolbarBackground);
            relativeLayout.setBackgroundDrawable(layoutBackground);
            iv_icon.setBackgroundResource(R.mipmap.icon_magnetic_open);
        } else {
            getToolbar().setBackgroundResource(R.color.color_a0a0a0);
            relativeLayout.setBackgroundResource(R.color.color_a0a0a0);
            iv_icon.setBackgroundResource(R.mipmap.icon_magnetic_close);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus statusBus) {
        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        // A null event or an empty gateway uid is ignored, so an event with a blank gateway uid
        // never changes the look.
        if (statusBus == null || TextUtils.isEmpty(statusBus.getGateway_uid())) {
            return;
        }
        String gateway_uid = statusBus.getGateway_uid();
        boolean online = statusBus.isOnline();
        //网关离线
        if (gateway_uid.equals("ALL")) {
            // "ALL" greys the device out whatever its online flag says.
            checkState(false);
        } else if (gateway_uid.equals(mResultListBean.getGateway_uid())) {
            // Only events for this device's own gateway apply. For example, a status for gateway B
            // while this device sits on gateway A changes nothing.
            checkState(online);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus addOrModifyChildDeviceBus) {
        if (addOrModifyChildDeviceBus == null) {
            return;
        }
        // Only the title changes. The bean keeps its old name, unlike in the UpdateExtensionEvent
        // handler below.
        setToolBarTitle(addOrModifyChildDeviceBus.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent deviceNameBus) {
        if (deviceNameBus == null) {
            return;
        }
        // The new name is written into the bean as well as the title, so a later launch of the
        // settings screen receives it.
        String name = deviceNameBus.getBean().getDevice_name();
        mResultListBean.setDevice_name(name);
        setToolBarTitle(name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus updatePostitionBus) {
        if (updatePostitionBus == null) {
            return;
        }
        // Only the bean's zone is updated, and nothing on screen changes.
        mResultListBean.setZone(updatePostitionBus.getZone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus deleteChildDeviceBus) {
        LogUtil.e(TAG, "--DeleteChildDeviceBus--");
        // Any DeleteChildDeviceBus closes this screen; the event is not compared against this
        // device's uid.
        finish();
    }
}
