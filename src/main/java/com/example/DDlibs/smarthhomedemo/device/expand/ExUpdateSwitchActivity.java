/*
 * Lets the user rename each gang of a one-, two- or three-gang switch and save all the names in
 * one request. On start it reads the shared static list SwitchActivity.mAliObjDetailBeanList and
 * builds one adapter row and one ExUpdateSocketBean per entry, keyed by extension "1" to "3".
 * Tapping a row opens a two-field dialog for place and device name. Confirming writes
 * "place-device" into that row and into the bean with the same extension. Save sends the bean list
 * as JSON through the presenter; on success it posts an UpdateExtensionEvent with the joined names
 * and closes the screen.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.DividerDecoration;
import com.example.DDlibs.smarthhomedemo.adapter.expand.ExAddSwitchAdapter;
import com.example.DDlibs.smarthhomedemo.bean.AliObjDetailBean;
import com.example.DDlibs.smarthhomedemo.bean.ExUpdateSocketBean;
import com.example.DDlibs.smarthhomedemo.bean.SwitchBean;
import com.example.DDlibs.smarthhomedemo.bean.SwitchControlBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomMultEditDialog;
import com.example.DDlibs.smarthhomedemo.customview.SwitchControlObjDialog;
import com.example.DDlibs.smarthhomedemo.device.switchbtn.SwitchActivity;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view callbacks and the control-object dialog's selection listener;
 * the inherited mResultListBean supplies the device fields copied into every new bean.
 */
public class ExUpdateSwitchActivity extends BaseActivity implements ExpandAddSocketSwitchView, SwitchControlObjDialog.OnItemSelectListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private ExAddSwitchAdapter mExAddSwitchAdapter;
    public static final String TAG = "ExAddSwitchActivity";
    /**
     * Gang count set by initSwitchType, 1 to 3; it stays 0 when the shared list has any other
     * size, and save compares it against mExtensionBeanList.size().
     */
    private int mSwitchTotal = 0;
    /**
     * Row last tapped; it is the position passed to addExtension after renaming and the row read
     * in getAliObjByDeviceTypeSuccess.
     */
    private int mSelectItemIndex = 0;
    private ExpandAddSocketSwitchImp mExpandAddSocketImp;
    /**
     * Grows by addAll on every getAliObjByDeviceTypeSuccess and is never cleared in this class.
     */
    private List<SwitchControlBean> mSwitchControlBeanList = new ArrayList<>();
    private static final String ALI_CODE = "light";
    /**
     * One bean per gang, with extension equal to row position plus one; this list is exactly what
     * save serializes.
     */
    private List<ExUpdateSocketBean> mExtensionBeanList = new ArrayList<>();
    /**
     * Separator placed between gang names in the name posted after a successful save.
     */
    public static final String NAME_APEN_TAG = "、";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_switch_update;
    }

    @Override
    protected void initData() {
        initToolbar();
        // The presenter is attached before any row exists, so a tap can never reach it detached;
        // the adapter is set on the RecyclerView before initSwitchType adds rows.
        mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);
        mExAddSwitchAdapter = new ExAddSwitchAdapter(new ArrayList<SwitchBean>());
        mRecyclerView.addItemDecoration(new DividerDecoration(this, 1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mExAddSwitchAdapter);
        mExAddSwitchAdapter.setOnItemClickListener(new ExAddSwitchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mSelectItemIndex = position;
                SwitchBean switchBean = mExAddSwitchAdapter.getSelectItem(mSelectItemIndex);
                // With no place name yet, the stored name is split on "-". "Hall-Lamp" gives place
                // "Hall" and device "Lamp", but "Lamp" or "A-B-C" do not give exactly two parts,
                // so both fields stay empty and the dialog shows hints.
                if (TextUtils.isEmpty(switchBean.getPlaceName())) {
                    if (!TextUtils.isEmpty(switchBean.getName()) && switchBean.getName().contains("-")) {
                        String name[] = switchBean.getName().split("-");
                        if (name != null && name.length == 2) {
                            switchBean.setPlaceName(name[0]);
                            switchBean.setDeviceName(name[1]);
                        }
                    }

                }
                showModifyDeviceDialog(position,switchBean.getPlaceName(),switchBean.getDeviceName());
            }
        });

        initSwitchType();
    }

    /**
     * Prefills each field from the given value or, when it is empty, shows a hint instead.
     */
    private void showModifyDeviceDialog(final int index,String placeName,String deviceName) {
        final CustomMultEditDialog nameDialog = new CustomMultEditDialog(this);
        nameDialog.setPositiveClickListener(new CustomMultEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String name,String name1) {
                Log.e(TAG, "设备新名字------" + name);
                // Returning before dismiss keeps the dialog open, so an empty place or device name
                // is never saved.
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.setting_room_name_empty));
                    return;
                }
                if (TextUtils.isEmpty(name1)) {
                    showToast(getString(R.string.setting_device_name_empty));
                    return;
                }
              AliObjDetailBean bean = SwitchActivity.mAliObjDetailBeanList.get(0);
                // The row and the bean are updated together. The name is joined as "place-device",
                // for example "Hall" and "Lamp" become "Hall-Lamp", which is the form the row
                // click handler splits again.
                mExAddSwitchAdapter.updateItem(name,name1,index);
                addExtension(bean.getId(), mSelectItemIndex,name+"-"+name1);
                nameDialog.dismiss();
                hideShowKeyboard();
            }
        });
        nameDialog.setTitle(getString(R.string.set_device_name));
        if (!TextUtils.isEmpty(placeName)) {
            nameDialog.setEditText(placeName);
        }else{
            nameDialog.setEditMessageHint(getResources().getString(R.string.hint_place));
        }
        if (!TextUtils.isEmpty(deviceName)) {
            nameDialog.editText1.setText(deviceName);
        }else{
            nameDialog.editText1.setHint(R.string.setting_device_name_hint);
        }
        nameDialog.show();
        nameDialog.setArg();


    }

    @OnClick({R.id.tv_save_device})
    void onClick(View view) {
        Log.i(TAG, "onClick: " + mSwitchTotal + "," + mExtensionBeanList.size());
        // Every gang must have a bean before saving. Init already adds one per gang, so this
        // normally holds. If the shared list size is outside 1 to 3, both sides are 0 and an empty
        // array is sent.
        if (mSwitchTotal != mExtensionBeanList.size()) {
            showToast("请设置所有的受控对象");
            return;
        }
        // fastjson turns the bean list into a JSON array that becomes the update body.
        String json = JSON.toJSONString(mExtensionBeanList);
        Log.i(TAG, "onClick: " + json);
        mExpandAddSocketImp.updateAliGenie(this,json);
    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.modify_device));
    }

    @Override
    public void getAliGenieSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliGenieFail(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage jsonMessage) {

        showToast(jsonMessage.getMsg());

    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage jsonMessage) {
        // The raw data string is passed to the dialog as well as being parsed, and the dialog is
        // titled from the selected row's name.
        List<SwitchControlBean> controlBeanList = JSON.parseArray(jsonMessage.getData(), SwitchControlBean.class);
        mSwitchControlBeanList.addAll(controlBeanList);
        SwitchBean switchBean = mExAddSwitchAdapter.getSelectItem(mSelectItemIndex);
        SwitchControlObjDialog dialog = SwitchControlObjDialog.newInstance(jsonMessage.getData(), switchBean.getName());
        dialog.setOnItemSelectListener(this);
        dialog.show(getSupportFragmentManager(), "SwitchControlObjDialog");
    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage jsonMessage) {
        showToast(jsonMessage.getMsg());

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage message) {
        // Joins gang names in extension order. For example, "Hall-Lamp" and "Hall-Fan" give
        // "Hall-Lamp、Hall-Fan", and the replaceAll below turns that into "HallLamp、HallFan".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mExtensionBeanList.size(); i++) {
            sb.append(mExtensionBeanList.get(i).getDevice_name());
            if (i < mExtensionBeanList.size() - 1) {
                sb.append(NAME_APEN_TAG);
            }
        }
        UpdateExtensionEvent updateExtensionEvent = new UpdateExtensionEvent();
        // The shared mResultListBean is changed in place before being posted, so listeners see the
        // combined name.
        mResultListBean.setDevice_name(sb.toString().replaceAll("-",""));
        updateExtensionEvent.setBean(mResultListBean);
        EventBus.getDefault().post(updateExtensionEvent);
        finish();
    }

    @Override
    public void updateAliGenieFail(JSONMessage message) {
        showToast(message.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy stops late presenter results from calling back into this
        // finished screen.
        mExpandAddSocketImp.detachView();
    }

    @Override
    public void onItemSelect(SwitchControlBean bean) {
        // A selection from the control-object dialog is only logged; it does not change any bean.
        Log.i(TAG, "onItemSelect: ");
    }

    /**
     * The size of the shared list decides how many rows and beans are built and sets mSwitchTotal
     * to match.
     */
    private void initSwitchType() {
        Log.i(TAG, "initSwitchType: " + SwitchActivity.mAliObjDetailBeanList.size());
        if (SwitchActivity.mAliObjDetailBeanList.size() == 1) {
            mSwitchTotal = 1;
            initSwitch1Adapter();
        } else if (SwitchActivity.mAliObjDetailBeanList.size() == 2) {
            mSwitchTotal = 2;
            initSwitch2Adapter();
        } else if (SwitchActivity.mAliObjDetailBeanList.size() == 3) {
            mSwitchTotal = 3;
            initSwitch3Adapter();
        }
    }

    public void initSwitch1Adapter() {
        // Clearing first keeps a repeated call from leaving extra beans in the list; adapter rows
        // are not cleared here.
        mExtensionBeanList.clear();
        AliObjDetailBean firstBean = SwitchActivity.mAliObjDetailBeanList.get(0);
        SwitchBean firstSwitchBean = new SwitchBean();
        firstSwitchBean.setName(firstBean.getDevice_name());
        firstSwitchBean.setIcon(R.mipmap.switch_one);
        mExAddSwitchAdapter.addItem(firstSwitchBean);
        // Position 0 becomes extension "1"; each initSwitchNAdapter uses positions 0 to N-1 in
        // list order.
        addExtension(firstBean.getId(), 0,firstBean.getDevice_name());

    }

    public void initSwitch2Adapter() {
        mExtensionBeanList.clear();
        AliObjDetailBean firstBean = SwitchActivity.mAliObjDetailBeanList.get(0);
        AliObjDetailBean secondBean = SwitchActivity.mAliObjDetailBeanList.get(1);
        SwitchBean firstSwitchBean = new SwitchBean();
        firstSwitchBean.setName(firstBean.getDevice_name());
        firstSwitchBean.setIcon(R.mipmap.switch_two);
        mExAddSwitchAdapter.addItem(firstSwitchBean);
        addExtension(firstBean.getId(), 0,firstBean.getDevice_name());
        SwitchBean secondSwitchBean = new SwitchBean();
        secondSwitchBean.setName(secondBean.getDevice_name());
        secondSwitchBean.setIcon(R.mipmap.switch_two_2);
        mExAddSwitchAdapter.addItem(secondSwitchBean);
        addExtension(secondBean.getId(), 1,secondBean.getDevice_name());
    }

    public void initSwitch3Adapter() {
        mExtensionBeanList.clear();
        AliObjDetailBean firstBean = SwitchActivity.mAliObjDetailBeanList.get(0);
        AliObjDetailBean secondBean = SwitchActivity.mAliObjDetailBeanList.get(1);
        AliObjDetailBean therdBean = SwitchActivity.mAliObjDetailBeanList.get(2);
        SwitchBean firstSwitchBean = new SwitchBean();
        firstSwitchBean.setName(firstBean.getDevice_name());
        firstSwitchBean.setIcon(R.mipmap.switch_three);
        mExAddSwitchAdapter.addItem(firstSwitchBean);
        addExtension(firstBean.getId(), 0,firstBean.getDevice_name());
        SwitchBean secondSwitchBean = new SwitchBean();
        secondSwitchBean.setName(secondBean.getDevice_name());
        secondSwitchBean.setIcon(R.mipmap.switch_three_2);
        mExAddSwitchAdapter.addItem(secondSwitchBean);
        addExtension(secondBean.getId(), 1,secondBean.getDevice_name());
        SwitchBean therdSwitchBean = new SwitchBean();
        therdSwitchBean.setName(therdBean.getDevice_name());
        therdSwitchBean.setIcon(R.mipmap.switch_three_3);
        mExAddSwitchAdapter.addItem(therdSwitchBean);
        addExtension(therdBean.getId(), 2,therdBean.getDevice_name());
    }

    /**
     * Upserts by extension. Position 2 looks for extension "3". If a bean with that extension
     * exists, only its device name changes. Otherwise a new bean is built from id, the inherited
     * mResultListBean and ALI_CODE. The id is used only when a bean is created.
     */
    private void addExtension(int id, int position,String deviceName) {
        Log.i(TAG, "addExtension: "+deviceName);
        boolean isUpdate = false;
        for (int i = 0; i < mExtensionBeanList.size(); i++) {
            ExUpdateSocketBean b = mExtensionBeanList.get(i);
            // Every bean added by this method has an extension set, so getExtension() is non-null
            // here.
            if (b.getExtension().equals("" + (position + 1))) {
                b.setDevice_name(deviceName);
                isUpdate = true;
                break;
            }
        }
        if (!isUpdate) {
            ExUpdateSocketBean bean = new ExUpdateSocketBean();
            bean.setId("" + id);
            bean.setCreator_id(mResultListBean.getOpenid());
            bean.setDevice_id("" + mResultListBean.getDevice_id());
            bean.setDevice_name(deviceName);
            bean.setDevice_type(ALI_CODE);
            bean.setDevice_uid(mResultListBean.getDevice_uid());
            bean.setType_code("" + mResultListBean.getDtype_code());
            bean.setExtension("" + (position + 1));
            mExtensionBeanList.add(bean);
        }
    }
}
