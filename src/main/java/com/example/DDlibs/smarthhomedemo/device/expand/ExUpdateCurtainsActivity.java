/*
 * Lets the user rename a curtain device as a "place-device" pair and shows a grid of options
 * fetched with the "curtain" code. initData splits the current name, taken from the first entry of
 * CurtainsActivity.mAliObjDetailBeanList, then attaches the presenter and requests the option
 * list. The success callback fills the grid and preselects the current name. Confirming the rename
 * dialog rebuilds the one pending ExUpdateSocketBean. The save button sends that list as JSON, and
 * on success the new name is posted as an UpdateExtensionEvent before the screen closes.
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
import com.example.DDlibs.smarthhomedemo.bean.SocketBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.AddDeviceItemDecoration;
import com.example.DDlibs.smarthhomedemo.customview.CustomMultEditDialog;
import com.example.DDlibs.smarthhomedemo.device.curtain.CurtainsActivity;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExUpdateCurtainsActivity extends BaseActivity implements ExpandAddSocketSwitchView {
    public static final String TAG = "ExAddSocketActivity";
    /**
     * Type code passed to getAliGenie when loading options and written as device_type on each
     * queued update bean.
     */
    public static final String ALI_CODE = "curtain";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_device_name)
    TextView deviceNameTV;
    @BindView(R.id.layout_add_socket)
    View layout_add_socket;

    /**
     * Room part and device part of the name. initData or the dialog sets them, and the dialog
     * reads them back to prefill its fields.
     */
    private String place;
    private String device;
    /**
     * Payload for the save request. addExtension clears it before adding, so it holds at most one
     * bean, and it stays empty until the dialog has been confirmed.
     */
    private List<ExUpdateSocketBean> mExUpdateSocketBeanList = new ArrayList<>();
    private ExAddSocketAdapter mExAddSocketAdapter;
    private ExpandAddSocketSwitchImp mExpandAddSocketImp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_socket_update;
    }

    @Override
    protected void initData() {
        initToolbar();

        try {
            // An empty shared list throws here and a null name throws at the split. Both land in
            // the catch, which leaves the label unset and place null.
            String device_name = CurtainsActivity.mAliObjDetailBeanList.get(0).getDevice_name();
            deviceNameTV.setText(device_name);
            String[] _device_name = device_name.split("-");
            // Only an exact two-part split is used: "Kitchen-Curtain" gives place "Kitchen" and
            // device "Curtain", while "Curtain" (one part) or "A-B-C" (three parts) falls back to
            // the name on mResultListBean with place left null.
            if (_device_name != null && _device_name.length == 2) {
                place = _device_name[0];
                device = _device_name[1];
            } else {
                device = mResultListBean.getDevice_name();
            }

        } catch (Exception e) {
            device = mResultListBean.getDevice_name();
            e.printStackTrace();
        }

        mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);

        mExAddSocketAdapter = new ExAddSocketAdapter(new ArrayList<>(), 0, this);
        mRecyclerView.addItemDecoration(new AddDeviceItemDecoration( ContextCompat
                .getColor(this, R.color.app_background), 1));
        // Options are laid out three per row, separated by a decoration drawn in the app
        // background color.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mExAddSocketAdapter);

        // Tapping a cell only changes the adapter's selection and redraws the grid; the save
        // payload is built by addExtension alone.
        mExAddSocketAdapter.setOnItemClickListener(new ExAddSocketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mExAddSocketAdapter.selectItem(position);
                mExAddSocketAdapter.getSelectItem();
                mExAddSocketAdapter.notifyDataSetChanged();
            }
        });

        mExpandAddSocketImp.getAliGenie(this, ALI_CODE);
    }

    @OnClick(R.id.layout_add_socket)
    void updateSocket(View view) {
        showModifyDeviceDialog();
    }

    @OnClick(R.id.tv_save_device)
    void onClick(View view) {
        // Serializes whatever the dialog last queued; with no confirmed rename this is an empty
        // JSON array.
        String jsonString = JSON.toJSONString(mExUpdateSocketBeanList);
        Log.i(TAG, "onClick: "+jsonString);
        mExpandAddSocketImp.updateAliGenie(this, jsonString);
    }

    @Override
    public void getAliGenieSuccess(JSONMessage resultBean) {
        Log.i(TAG, "getAliGenieSuccess: "+resultBean.getData());

        // The response data is read as a JSON array of SocketBean and appended to the adapter.
        List<SocketBean> mSocketBeanList = JSON.parseArray(resultBean.getData(), SocketBean.class);
        mExAddSocketAdapter.addItems(mSocketBeanList);


        List<AliObjDetailBean> aliObjDetailBeanList = CurtainsActivity.mAliObjDetailBeanList;
        // Preselection by name happens only when the shared list has an entry.
        if (aliObjDetailBeanList.size() > 0) {
            AliObjDetailBean mAliObjDetailBean = aliObjDetailBeanList.get(0);
            mExAddSocketAdapter.selectItem( mAliObjDetailBean.getDevice_name());
        }
        mExAddSocketAdapter.getSelectItem();
    }

    @Override
    public void getAliGenieFail(JSONMessage resultBean) {

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage resultBean) {
        UpdateExtensionEvent mEvent = new UpdateExtensionEvent();
        // The label text, in "place-device" form after a rename, is stored on the inherited
        // mResultListBean, which the event carries before finish closes the screen.
        mResultListBean.setDevice_name(deviceNameTV.getText().toString());
        mEvent.setBean(mResultListBean);
        EventBus.getDefault().post(mEvent);

        finish();
    }

    @Override
    public void updateAliGenieFail(JSONMessage resultBean) {
        // The screen stays open and the payload is kept, so saving can be retried.
        showToast(resultBean.getMsg());
    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage resultBean) {

    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage resultBean) {

    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage resultBean) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage resultBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mExpandAddSocketImp.detachView();
    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.modify_device));
    }

    private void showModifyDeviceDialog() {
        final CustomMultEditDialog nameDialog = new CustomMultEditDialog(this);
        nameDialog.setPositiveClickListener(new CustomMultEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(final String room, String name) {
                Log.e(TAG, "设备新名字------" + room);

                // An empty room or name shows a toast and returns with the dialog still open,
                // leaving place, device and the payload unchanged.
                if (TextUtils.isEmpty(room)) {
                    showToast(getString(R.string.setting_room_name_empty));
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.setting_device_name_empty));
                    return;
                }

                // Hyphens are removed from both parts so the joined name splits back into exactly
                // two parts in initData; room "Living-Room" and name "Curtain" become
                // "LivingRoom-Curtain".
                place = room.replace("-", "");
                device = name.replace("-", "");
                String deviceName = place + "-" + device;
                deviceNameTV.setText(place + "-" + device);

                addExtension(deviceName);

                nameDialog.dismiss();
                //隐藏软键盘
                hideShowKeyboard();
            }

        });
        nameDialog.setTitle(getString(R.string.set_device_name));
        // Prefills each field with its current part, or shows a hint when that part is empty or
        // null.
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
     * Queues the rename. The id comes from the first shared detail entry, while creator, device
     * id, uid and type code come from mResultListBean, and extension is fixed at "1". If the
     * shared list is empty, the payload is left as it was.
     */
    private void addExtension(String deviceName) {
        List<AliObjDetailBean> aliObjDetailBeanList = CurtainsActivity.mAliObjDetailBeanList;
        if (aliObjDetailBeanList.size() > 0) {
            AliObjDetailBean mAliObjDetailBean = aliObjDetailBeanList.get(0);

            ExUpdateSocketBean mExUpdateSocketBean = new ExUpdateSocketBean();
            mExUpdateSocketBean.setId("" + mAliObjDetailBean.getId());
            mExUpdateSocketBean.setCreator_id(mResultListBean.getOpenid());
            mExUpdateSocketBean.setDevice_id("" + mResultListBean.getDevice_id());
            mExUpdateSocketBean.setDevice_uid(mResultListBean.getDevice_uid());
            mExUpdateSocketBean.setType_code("" + mResultListBean.getDtype_code());
            mExUpdateSocketBean.setExtension("1");
            mExUpdateSocketBean.setDevice_type(ALI_CODE);
            mExUpdateSocketBean.setDevice_name(deviceName);

            mExUpdateSocketBeanList.clear();
            mExUpdateSocketBeanList.add(mExUpdateSocketBean);
        }
    }

}
