/*
 * Lets the user rename a device as a "place-device" pair and saves the name through
 * SettingPresenterImp. initData splits the current name into place and device, and these prefill
 * the edit dialog. Confirming the dialog rewrites both fields and shows the joined name. When
 * VoiceActivity's shared list has a record, it also builds one ExUpdateSocketBean. The save button
 * sends the displayed text to modifyGatewayOrChildDeviceName. The presenter's callbacks then
 * either toast, post an UpdateExtensionEvent carrying the updated bean through EventBus and close
 * the screen, or toast the failure.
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
import com.example.DDlibs.smarthhomedemo.bean.AliObjDetailBean;
import com.example.DDlibs.smarthhomedemo.bean.ExUpdateSocketBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.AddDeviceItemDecoration;
import com.example.DDlibs.smarthhomedemo.customview.CustomMultEditDialog;
import com.example.DDlibs.smarthhomedemo.device.voice.VoiceActivity;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ModifyGatewayOrChildDeviceNameView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改扩展名称 共用
 */
public class ExUpdate485Activity extends BaseActivity implements
        ModifyGatewayOrChildDeviceNameView {
    public static final String TAG = "ExAddVoiceActivity";
    public static final String ALI_CODE = "outlet";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_add_socket)
    View layout_add_socket;
    @BindView(R.id.text_device_name)
    TextView deviceNameTV;

    private SettingPresenterImp settingPresenterImp;
    private ExAddSocketAdapter mExAddSocketAdapter;
    /**
     * Holds at most one bean, because addExtension clears it before adding.
     */
    private List<ExUpdateSocketBean> mExUpdateSocketBeanList = new ArrayList<>();
    /**
     * Location part of the name, before the hyphen; it stays null when the current name does not
     * split into exactly two parts.
     */
    private String place;
    /**
     * Device part of the name; it prefills the dialog's second field and is replaced by each
     * confirmed edit.
     */
    private String device;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_socket_update;
    }

    @Override
    protected void initData() {
        initToolbar();
        try {
            // The full name is shown as is; only the place and device fields are split.
            // "Kitchen-Lamp" gives place "Kitchen" and device "Lamp". "Lamp" or "A-B-C" do not
            // give two parts, so device takes the whole name and place keeps its value.
            String data = mResultListBean.getDevice_name();
            deviceNameTV.setText(data);
            String [] datas = data.split("-");
            if(datas!=null && datas.length==2){
                place = datas[0];
                device = datas[1];
            }else{
                device = mResultListBean.getDevice_name();
            }
        }catch (Exception e){
            device = mResultListBean.getDevice_name();
            e.printStackTrace();
        }
        // Attached here because onClick calls this presenter directly.
        settingPresenterImp = new SettingPresenterImp();
        settingPresenterImp.attachView(this);
        // The adapter starts with an empty list; the click listener below only moves the selection
        // and redraws the grid.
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
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData.
        settingPresenterImp.detachView();
    }

    //修改设备名称
    @OnClick(R.id.layout_add_socket)
    void updateSocket(View view) {
        showModifyDeviceDialog();
    }

    //save device name
    @OnClick(R.id.tv_save_device)
    void onClick(View view) {
        // The displayed text is sent as shown, hyphen included (for example "Kitchen-Lamp"); the
        // other arguments come from the device bean given to this screen.
        String str = deviceNameTV.getText().toString();
        settingPresenterImp.modifyGatewayOrChildDeviceName(this, mResultListBean.getGateway_id(), mResultListBean.getDevice_uid(), str, 2);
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
                Log.e(TAG,"设备新名字------"+room);
                // Both fields are required, and an empty room is reported before an empty name; on
                // either error the dialog stays open.
                if (TextUtils.isEmpty(room)) {
                    showToast(getString(R.string.setting_room_name_empty));
                } else if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.setting_device_name_empty));
                } else {
                    // Hyphens are stripped from each part so the joined name splits back into
                    // exactly two parts next time: room "Bed-room" and name "Lamp" give
                    // "Bedroom-Lamp".
                    place = room.replace("-","");
                    device = name.replace("-","");
                    String update_name = place+"-"+device;
                    deviceNameTV.setText(place+"-"+device);
                    addExtension(update_name);
                    // The dialog closes only after a valid edit; nothing is saved until the save
                    // button is pressed.
                    nameDialog.dismiss();
                    hideShowKeyboard();
                }
            }
        });
        nameDialog.setTitle(getString(R.string.set_device_name));
        // Each field is prefilled with its current part, or shows a hint when that part is null or
        // empty.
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
        // setArg is called after show, once the dialog is on screen.
        nameDialog.show();
        nameDialog.setArg();

    }

    private void addExtension(String update_name){
        // Reads VoiceActivity's static list; when that list is empty, nothing is built and
        // mExUpdateSocketBeanList keeps its previous contents.
        if(VoiceActivity.mAliObjDetailBeanList.size()>0) {
            // Only the first record supplies the id. The rest of the bean comes from the current
            // device, with the type fixed to ALI_CODE and extension set to "1".
            AliObjDetailBean bean = VoiceActivity.mAliObjDetailBeanList.get(0);
            ExUpdateSocketBean exUpdateSocketBean = new ExUpdateSocketBean();
            exUpdateSocketBean.setId(bean.getId() + "");
            exUpdateSocketBean.setCreator_id(mResultListBean.getOpenid());
            exUpdateSocketBean.setDevice_id(mResultListBean.getDevice_id() + "");
            exUpdateSocketBean.setDevice_uid(mResultListBean.getDevice_uid());
            exUpdateSocketBean.setType_code(mResultListBean.getDtype_code()+ "");
            exUpdateSocketBean.setExtension("1");
            exUpdateSocketBean.setDevice_type(ALI_CODE);
            exUpdateSocketBean.setDevice_name(update_name);
            mExUpdateSocketBeanList.clear();
            mExUpdateSocketBeanList.add(exUpdateSocketBean);
        }
    }

    @Override
    public void modifyGatewayOrChildDeviceNameSuccess(JSONMessage jsonMessage) {
        showToast(getString(R.string.modify_success));
        UpdateExtensionEvent event = new UpdateExtensionEvent();
        // The stored name drops every hyphen, so "Kitchen-Lamp" becomes "KitchenLamp" in the bean
        // that subscribers receive.
        mResultListBean.setDevice_name(deviceNameTV.getText().toString().replaceAll("-",""));
        event.setBean(mResultListBean);
        // Posted before finish, so subscribers get the updated bean as this screen closes.
        EventBus.getDefault().post(event);
        finish();

    }

    @Override
    public void modifyGatewayOrChildDeviceNameFail(JSONMessage jsonMessage) {
        // The server's message is preferred; the generic text is used when the message is missing
        // or empty.
        if (jsonMessage != null && !TextUtils.isEmpty(jsonMessage.getMsg())) {
            showToast(jsonMessage.getMsg());
        } else {
            showToast(getString(R.string.modify_fail));
        }
    }

    /**
     * Required by the view interface; this screen does not handle version checks.
     */
    @Override
    public void checkVersionUpdateFail(JSONMessage jsonMessage) {

    }

    @Override
    public void checkVersionUpdateSuccess(JSONMessage jsonMessage) {

    }
}
