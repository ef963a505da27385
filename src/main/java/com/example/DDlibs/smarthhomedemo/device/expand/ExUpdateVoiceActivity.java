/*
 * Renames a single outlet device whose name is stored as "place-device". initData splits the
 * inherited device name into place and device and shows the full name. Tapping the name area opens
 * a two-field dialog; confirmed values, with hyphens removed, rebuild the shown text. Save sends
 * the shown text to SettingPresenterImp's rename call. On success it copies the name into
 * mResultListBean, posts an UpdateExtensionEvent and closes; on failure it shows the server
 * message or a default.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.expand.ExAddSocketAdapter;
import com.example.DDlibs.smarthhomedemo.bean.ExUpdateSocketBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.AddDeviceItemDecoration;
import com.example.DDlibs.smarthhomedemo.customview.CustomMultEditDialog;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ModifyGatewayOrChildDeviceNameView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExUpdateVoiceActivity extends BaseActivity implements ModifyGatewayOrChildDeviceNameView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ExAddSocketAdapter mExAddSocketAdapter;
    @BindView(R.id.tv_device_name2)
    TextView deviceNameTV;
    public static final String TAG = "ExAddVoiceActivity";
    private List<ExUpdateSocketBean> mExUpdateSocketBeanList = new ArrayList<>();
    public static final String ALI_CODE = "outlet";
    private ExpandAddSocketSwitchImp mExpandAddSocketImp;
    @BindView(R.id.layout_add_socket)
    View layout_add_socket;
    /**
     * Parts of the current name used to prefill the dialog; place stays null when the name does
     * not split into exactly two parts.
     */
    private String place;
    private String device;
    private SettingPresenterImp settingPresenterImp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_socket_update;
    }

    @Override
    protected void initData() {
        initToolbar();
        // A null device name throws at split and lands in the catch, which leaves device set to
        // that same name.
        try {
            String name = mResultListBean.getDevice_name();
            deviceNameTV.setText(name);
            String[] names = name.split("-");
            // "Hall-Lamp" gives place "Hall" and device "Lamp". "Lamp" gives one part, so only
            // device is set.
            if (names != null && names.length == 2) {
                place = names[0];
                device = names[1];
            } else {
                device = mResultListBean.getDevice_name();
            }
        } catch (Exception e) {
            device = mResultListBean.getDevice_name();
            e.printStackTrace();
        }
        settingPresenterImp = new SettingPresenterImp();
        settingPresenterImp.attachView(this);
        mExAddSocketAdapter = new ExAddSocketAdapter(new ArrayList<>(), 0,this);
        mRecyclerView.addItemDecoration(new AddDeviceItemDecoration(ContextCompat.getColor(this, R.color.app_background), 1.0F));
        // Shows items in a three-column grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mExAddSocketAdapter);
        mExAddSocketAdapter.setOnItemClickListener(new ExAddSocketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // notifyDataSetChanged redraws every cell so the new selection is shown.
                mExAddSocketAdapter.selectItem(i);
                mExAddSocketAdapter.getSelectItem();
                mExAddSocketAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the rename presenter so its results do not reach a destroyed screen.
        settingPresenterImp.detachView();
    }

    @OnClick({R.id.layout_add_socket})
    void updateSocket(View view) {
        showModifyDeviceDialog();
    }

    @OnClick({R.id.tv_save_device})
    void onClick(View view) {
        // Saves whatever the label shows: the original name, or the one rebuilt by the dialog.
        String deviceName = deviceNameTV.getText().toString();
        settingPresenterImp.modifyGatewayOrChildDeviceName(this, mResultListBean.getGateway_id(), mResultListBean.getDevice_uid(), deviceName, 2);

    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.modify_device));
    }

    private void showModifyDeviceDialog() {
        final CustomMultEditDialog nameDialog = new CustomMultEditDialog(this);
        nameDialog.setPositiveClickListener(new CustomMultEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String name, String name1) {
                Log.e(TAG, "设备新名字------" + name);
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.setting_room_name_empty));
                    return;
                }
                if (TextUtils.isEmpty(name1)) {
                    showToast(getString(R.string.setting_device_name_empty));
                    return;
                }
                // Removing hyphens from each part leaves exactly one separator. For example, "A-1"
                // and "Lamp" become "A1-Lamp", which splits back into two parts next time.
                place = name.replace("-", "");
                device = name1.replace("-", "");
                String fullName = place + "-" + device;
                deviceNameTV.setText(place + "-" + device);
                nameDialog.dismiss();
                hideShowKeyboard();
            }
        });
        nameDialog.setTitle(getString(R.string.set_device_name));
        // Prefills fields from the current parts, or shows hints when a part is empty.
        if (!TextUtils.isEmpty(place)) {
            nameDialog.setEditText(place);

        } else {
            nameDialog.setEditMessageHint(getResources().getString(R.string.hint_place));
        }
        if (!TextUtils.isEmpty(device)) {
            nameDialog.editText1.setText(device);
        } else {
            nameDialog.editText1.setHint(R.string.setting_device_name_hint);
        }
        nameDialog.show();
        nameDialog.setArg();
    }

    /**
     * Builds one outlet bean with extension "1" and replaces the whole list with it, so the list
     * holds at most one bean.
     */
    private void addExtension(String deviceName) {
        ExUpdateSocketBean bean = new ExUpdateSocketBean();
        bean.setCreator_id(mResultListBean.getOpenid());
        bean.setDevice_id("" + mResultListBean.getDevice_id());
        bean.setDevice_uid(mResultListBean.getDevice_uid());
        bean.setType_code("" + mResultListBean.getDtype_code());
        bean.setExtension("" + 1);
        bean.setDevice_type(ALI_CODE);
        bean.setDevice_name(deviceName);
        mExUpdateSocketBeanList.clear();
        mExUpdateSocketBeanList.add(bean);
    }


    @Override
    public void modifyGatewayOrChildDeviceNameSuccess(JSONMessage jsonMessage) {
        showToast(getString(R.string.modify_success));
        UpdateExtensionEvent updateExtensionEvent = new UpdateExtensionEvent();
        // Copies the same text that was sent, so listeners of the event see the saved name.
        mResultListBean.setDevice_name(deviceNameTV.getText().toString());
        updateExtensionEvent.setBean(mResultListBean);
        EventBus.getDefault().post(updateExtensionEvent);
        finish();

    }

    @Override
    public void modifyGatewayOrChildDeviceNameFail(JSONMessage jsonMessage) {
        // Shows the server message when there is one; a null message or empty text falls back to
        // the generic failure string.
        if (jsonMessage != null && !TextUtils.isEmpty(jsonMessage.getMsg())) {
            showToast(jsonMessage.getMsg());
        } else {
            showToast(getString(R.string.modify_fail));
        }
    }

    /**
     * Required by the view interface; version-check results have no effect on this screen.
     */
    @Override
    public void checkVersionUpdateSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void checkVersionUpdateFail(JSONMessage jsonMessage) {

    }
}
