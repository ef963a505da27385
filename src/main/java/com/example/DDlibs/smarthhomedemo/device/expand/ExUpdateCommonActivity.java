/*
 * Renames a device, choosing a save path by the bean's dtype code and by whether extension records
 * were fetched. For code 2001, place and name come straight from the bean and are saved with
 * modifyIndependentDeviceLocation. Otherwise initData fetches the device's extension records by
 * device id, and the first record's name (or the bean's) is split into place and device. On save,
 * the displayed text goes to modifyGatewayOrChildDeviceName, or, when records exist, the JSON of
 * the bean from addExtension goes to updateAliGenie. Every success path ends in notifySuccess,
 * which posts an UpdateExtensionEvent and closes the screen.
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

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.expand.ExAddSocketAdapter;
import com.example.DDlibs.smarthhomedemo.bean.AliObjDetailBean;
import com.example.DDlibs.smarthhomedemo.bean.ExUpdateSocketBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.AddDeviceItemDecoration;
import com.example.DDlibs.smarthhomedemo.customview.CustomMultEditDialog;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ModifyGatewayOrChildDeviceNameView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改扩展名称 共用
 */
public class ExUpdateCommonActivity extends BaseActivity implements
        ExpandAddSocketSwitchView, ModifyGatewayOrChildDeviceNameView
{
    /**
     * The type list is fetched under this device type. A saved record keeps its own type.
     */
    public static final String TAG = "ExAddSocketActivity";
    /**
     * Passed to getAliGenie in initData, whose success result is only logged; the bean built by
     * addExtension takes its type from the fetched record instead.
     */
    public static final String ALI_CODE = "outlet";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_add_socket)
    View layout_add_socket;
    @BindView(R.id.text_device_name)
    TextView deviceNameTV;


    private ExAddSocketAdapter mExAddSocketAdapter;
    private ExpandAddSocketSwitchImp mExpandAddSocketImp;
    /**
     * Holds at most one bean; it is filled only by a confirmed dialog edit when extension records
     * exist.
     */
    private List<ExUpdateSocketBean> mExUpdateSocketBeanList = new ArrayList<>();

    /**
     * Replaced by each successful fetch. Whether it is empty picks the save path in onClick and
     * decides whether the dialog builds an update bean.
     */
    public List<AliObjDetailBean> mAliObjDetailBeanList = new ArrayList<>();

    private SettingPresenterImp settingPresenterImp;


    private String place;
    private String device;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_socket_update;
    }

    @Override
    protected void initData() {
        initToolbar();

        // For code 2001, place and name are separate bean fields, so they are shown joined with a
        // hyphen and no fetch runs; mExpandAddSocketImp stays null on this path.
        if(mResultListBean.getDtype_code()== 2001){
            place = mResultListBean.getDevice_location();
            device = mResultListBean.getDevice_name();
            deviceNameTV.setText(place+"-"+device);

        }else {
            //获取设备的扩展名称
            mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
            mExpandAddSocketImp.attachView(this);
            // Both requests start here. The device-id result fills mAliObjDetailBeanList and sets
            // place and device; the type result is only logged.
            mExpandAddSocketImp.getAliObjByDeviceId(this, mResultListBean.getDevice_id() + "");
            mExpandAddSocketImp.getAliGenie(ExUpdateCommonActivity.this, ALI_CODE);
        }
        // Created for every device type, because both the 2001 save and the plain rename use it.
        settingPresenterImp = new SettingPresenterImp();
        settingPresenterImp.attachView(this);
        mExAddSocketAdapter = new ExAddSocketAdapter(new ArrayList<>(), 0, this);
        AddDeviceItemDecoration mItemDecoration = new AddDeviceItemDecoration(ContextCompat.getColor(this, R.color.app_background), 1f);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mExAddSocketAdapter);
        mExAddSocketAdapter.setOnItemClickListener(new ExAddSocketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mExAddSocketAdapter.selectItem(position);
                mExAddSocketAdapter.getSelectItem();
                mExAddSocketAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getAliGenieSuccess(JSONMessage jsonMessage) {
        Log.i(TAG, "getAliGenieSuccess: "+jsonMessage.getData());
    }

    @Override
    public void getAliGenieFail(JSONMessage jsonMessage) {

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage jsonMessage) {
        // A successful extension update ends the same way as a plain rename.
        notifySuccess();

    }

    //设备扩展信息
    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage jsonMessage) {
        // Clearing before adding makes a repeated fetch replace the records instead of appending
        // to them.
        mAliObjDetailBeanList.clear();
        mAliObjDetailBeanList.addAll(JSON.parseArray(jsonMessage.getData(), AliObjDetailBean.class));
        mResultListBean.getDevice_name();
        try {
            // The first record's name is used over the bean's. "Kitchen-Lamp" gives place
            // "Kitchen" and device "Lamp". A name with no hyphen, or with more than one, keeps
            // place unchanged and uses the bean's name as device.
            String data = mAliObjDetailBeanList.isEmpty()? mResultListBean.getDevice_name():mAliObjDetailBeanList.get(0).getDevice_name();
            String []datas = data.split("-");
            if(datas!=null && datas.length==2){
                place = datas[0];
                device = datas[1];
            }else{
                device = mResultListBean.getDevice_name();
            }
            // Runs only when splitting succeeds; if it throws, the label keeps its earlier text.
            deviceNameTV.setText(data);
        }catch (Exception e){
            device = mResultListBean.getDevice_name();
            e.printStackTrace();
        }
    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage jsonMessage) {
        // Without records, the bean's name is used as device and place stays unset, so the dialog
        // shows the place hint.
        device = mResultListBean.getDevice_name();
    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage jsonMessage) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage jsonMessage) {
        // Shows the server message without a fallback text.
        showToast(jsonMessage.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks are needed because the extension presenter exists only for codes other than
        // 2001.
        if (settingPresenterImp != null) {
            settingPresenterImp.detachView();
        }
        if (mExpandAddSocketImp != null) {
            mExpandAddSocketImp.detachView();
        }
    }

    //修改设备名称
    @OnClick(R.id.layout_add_socket)
    void updateSocket(View view) {
        showModifyDeviceDialog();
    }

    //save device name
    @OnClick(R.id.tv_save_device)
    void onClick(View view) {
        //独立设备
        if(mResultListBean.getDtype_code()==2001){
            // Independent devices save place and device as separate values, taken from the last
            // dialog edit or from initData.
            settingPresenterImp.modifyIndependentDeviceLocation(this,mResultListBean.getIndependent_device_id(),place,device);
        }else{
            // With no extension records, the displayed "place-device" text is saved as the device
            // name.
            if (mAliObjDetailBeanList.isEmpty()) {
                String str = deviceNameTV.getText().toString();
                settingPresenterImp.modifyGatewayOrChildDeviceName(this, mResultListBean.getGateway_id(), mResultListBean.getDevice_uid(), str, 2);
            } else {
                // This is the list that addExtension filled; before any confirmed edit it is empty
                // and the JSON is an empty array.
                String params = JSON.toJSONString(mExUpdateSocketBeanList);
                mExpandAddSocketImp.updateAliGenie(this, params);
            }
        }
    }


    private void initToolbar() {
        setToolBarTitle(getString(R.string.modify_device));
    }


    //设置设备名称
    private void showModifyDeviceDialog() {
        CustomMultEditDialog nameDialog = new CustomMultEditDialog(this);
        nameDialog.setPositiveClickListener(new CustomMultEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String room, String name) {
                Log.e(TAG, "设备新名字------" + room);
                if (TextUtils.isEmpty(room)) {
                    showToast(getString(R.string.setting_room_name_empty));
                } else if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.setting_device_name_empty));
                } else {
                    place = room.replace("-", "");
                    device = name.replace("-", "");
                    String update_name = place + "-" + device;
                    deviceNameTV.setText(place + "-" + device);
                    // addExtension reads the first record, so it runs only when records exist;
                    // otherwise the new text waits for the save button.
                    if (!mAliObjDetailBeanList.isEmpty()) {
                        addExtension(update_name);
                    }
                    nameDialog.dismiss();
                    hideShowKeyboard();
                }
            }
        });
        nameDialog.setTitle(getString(R.string.set_device_name));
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
     * Precondition: mAliObjDetailBeanList is not empty. Id and device type come from its first
     * record and the rest from the current device, with extension fixed to "1". The list is
     * cleared so only the latest edit is sent.
     */
    private void addExtension(String update_name) {
        ExUpdateSocketBean exUpdateSocketBean = new ExUpdateSocketBean();
        exUpdateSocketBean.setId(mAliObjDetailBeanList.get(0).getId() + "");
        exUpdateSocketBean.setCreator_id(mResultListBean.getOpenid());
        exUpdateSocketBean.setDevice_id(mResultListBean.getDevice_id() + "");
        exUpdateSocketBean.setDevice_uid(mResultListBean.getDevice_uid());
        exUpdateSocketBean.setType_code(mResultListBean.getDtype_code() + "");
        exUpdateSocketBean.setExtension("1");
        exUpdateSocketBean.setDevice_type(mAliObjDetailBeanList.get(0).getDevice_type());
        exUpdateSocketBean.setDevice_name(update_name);
        mExUpdateSocketBeanList.clear();
        mExUpdateSocketBeanList.add(exUpdateSocketBean);
    }

    @Override
    public void modifyGatewayOrChildDeviceNameSuccess(JSONMessage jsonMessage) {
      notifySuccess();
    }

    private void notifySuccess(){
        showToast(getString(R.string.modify_success));
        UpdateExtensionEvent event = new UpdateExtensionEvent();
        // For 2001, the bean keeps place and device apart. Otherwise the name keeps its hyphen, so
        // "Kitchen" and "Lamp" store name "Kitchen-Lamp" and location "Kitchen".
        if(mResultListBean.getDtype_code() == 2001){

            mResultListBean.setDevice_name(device);
            mResultListBean.setDevice_location(place);
        }else {
            mResultListBean.setDevice_name(deviceNameTV.getText().toString());
        }
        // Location is overwritten only with a non-null place, so a device whose name never split
        // keeps its earlier location.
        if (place != null) {
            mResultListBean.setDevice_location(place);
        }
        event.setBean(mResultListBean);
        EventBus.getDefault().post(event);
        finish();

    }

    @Override
    public void modifyGatewayOrChildDeviceNameFail(JSONMessage jsonMessage) {
        // Only a non-empty server message is shown; otherwise the failure passes silently and the
        // screen stays open.
        if (!TextUtils.isEmpty(jsonMessage.getMsg())) {
            showToast(jsonMessage.getMsg());
        }
    }

    /**
     * Does nothing; version checks are part of the view interface but not used by this screen.
     */
    @Override
    public void checkVersionUpdateFail(JSONMessage jsonMessage) {

    }

    @Override
    public void checkVersionUpdateSuccess(JSONMessage jsonMessage) {

    }
}
