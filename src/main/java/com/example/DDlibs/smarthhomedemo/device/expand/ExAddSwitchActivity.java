/*
 * Lets the user name each channel of a wall switch and then submit the switch as a child device.
 * initData reads the launch extras, attaches the presenter and adds one placeholder row for each
 * channel, taking the channel count from the device uid. It also requests the position list that
 * onPaceClick needs. Tapping a row opens a dialog; the place and name entered there are written
 * back to the row and to mExtensionBeanList, keyed by 1-based channel. onClick submits only when
 * every channel has an entry, sending the entries as a JSON array with the chosen zone.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.DividerDecoration;
import com.example.DDlibs.smarthhomedemo.adapter.expand.ExAddSwitchAdapter;
import com.example.DDlibs.smarthhomedemo.bean.ExListBean;
import com.example.DDlibs.smarthhomedemo.bean.ExtensionBean;
import com.example.DDlibs.smarthhomedemo.bean.SwitchBean;
import com.example.DDlibs.smarthhomedemo.bean.SwitchControlBean;
import com.example.DDlibs.smarthhomedemo.common.BaseAddDeviceActivity;
import com.example.DDlibs.smarthhomedemo.customview.BottomFragmentPositionListDialog;
import com.example.DDlibs.smarthhomedemo.customview.CustomMultEditDialog;
import com.example.DDlibs.smarthhomedemo.customview.PrefixedEditText;
import com.example.DDlibs.smarthhomedemo.customview.SwitchControlObjDialog;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDevicePositionView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter results arrive through the two view interfaces; the SwitchControlObjDialog selection
 * callback does nothing here.
 */
public class ExAddSwitchActivity extends BaseAddDeviceActivity implements ExpandAddSocketSwitchView, SwitchControlObjDialog.OnItemSelectListener,GetDevicePositionView {


    public static final String TAG = "ExAddSwitchActivity";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_switch_note)
    PrefixedEditText mPrefixedEditText;
    @BindView(R.id.text_device_name_label)
    TextView text_device_name_label;
    private ExAddSwitchAdapter mExAddSwitchAdapter;

    private ExpandAddSocketSwitchImp mExpandAddSocketImp;
    /**
     * Stays 0 when the uid extra is absent or its channel character is not 1, 2 or 3, and then no
     * rows are shown.
     */
    private int mSwitchTotal = 0;
    /**
     * Stays -1 until a row is tapped; the dialog callback and getAliObjByDeviceTypeSuccess read it
     * afterwards.
     */
    private int mSelectItemIndex = -1;
    /**
     * Set as device_type on every entry that addExtension creates.
     */
    private static final String ALI_CODE = "light";
    public static final String DEVICE_TAG = "-";
    /**
     * Stays null until getPositionSuccess parses the position list; onPaceClick checks it before
     * opening the picker.
     */
    protected ExListBean exListBean;

    private List<SwitchControlBean> mSwitchControlBeanList = new ArrayList<>();
    /**
     * Holds at most one entry per channel, because addExtension overwrites an entry that has the
     * same channel key.
     */
    private List<ExtensionBean> mExtensionBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_switch;
    }

    public static final String DEVICE_ISSHOW = "DEVICE_ISSHOW";
    public static final String DEVICE_UID = "DEVICE_UID";
    public static final String GATEWAY_UID = "GATEWAY_UID";

    @Override
    protected void initData() {
        // isShow and the gateway uid are read only when DEVICE_ISSHOW is present; launch always
        // puts it.
        if (getIntent().hasExtra(DEVICE_ISSHOW)) {
            isShow = getIntent().getBooleanExtra(DEVICE_ISSHOW, false);
            mGatewayUid = getIntent().getStringExtra(GATEWAY_UID);
        }
        initToolbar();
        init();
        mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);
        mExAddSwitchAdapter = new ExAddSwitchAdapter(new ArrayList<>());
        mRecyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; initSwitchType, called at the end of this method, adds the
        // rows.
        mRecyclerView.setAdapter(mExAddSwitchAdapter);
        mExAddSwitchAdapter.setOnItemClickListener(new ExAddSwitchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stored before the dialog opens, because the save callback passes it to
                // addExtension.
                mSelectItemIndex = position;

                SwitchBean item = mExAddSwitchAdapter.getSelectItem(mSelectItemIndex);
                showModifyDeviceDialog(mSelectItemIndex, item.getPlaceName(), item.getDeviceName());

            }
        });
        // The request is asynchronous and its result lands in getPositionSuccess; until then the
        // position picker only shows a tip.
        addChildDevicePresenterImp.getDevicePosition(this);
        initSwitchType();
    }


    private void showModifyDeviceDialog(final int position, String roomPlace, String deviceName) {
        CustomMultEditDialog editDialog = new CustomMultEditDialog(this);
        editDialog.setPositiveClickListener(new CustomMultEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String messages, String deviceName) {
                Log.e(TAG, "设备新名字------" + messages);

                if (TextUtils.isEmpty(messages)) {
                    showToast(getString(R.string.setting_room_name_empty));
                    return;
                }
                if (TextUtils.isEmpty(deviceName)) {
                    showToast(getString(R.string.setting_device_name_empty));
                    return;
                }

                hideShowKeyboard();
                // Hyphens are stripped from both parts because the stored name joins them with
                // one; place "Living-Room" and name "Lamp" become "LivingRoom-Lamp".
                final String valueRoomPlace = messages.replace("-", "");
                final String valueDeviceName = deviceName.replace("-", "");

                // The row is updated by position and the extension by mSelectItemIndex; both hold
                // the index of the tapped row.
                mExAddSwitchAdapter.updateItem(valueRoomPlace, valueDeviceName, position);
                addExtension(mSelectItemIndex, valueRoomPlace + "-" + valueDeviceName);
                editDialog.dismiss();
                hideShowKeyboard();
            }
        });
        editDialog.setTitle(getString(R.string.set_device_name));
        // Existing values are prefilled; an empty value shows a hint instead.
        if (!TextUtils.isEmpty(roomPlace)) {
            editDialog.setEditText(roomPlace);
        } else {
            editDialog.setEditMessageHint(getResources().getString(R.string.hint_place));
        }
        if (!TextUtils.isEmpty(deviceName)) {
            editDialog.editText1.setText(deviceName);
        } else {
            editDialog.editText1.setHint(R.string.setting_device_name_hint);
        }
        editDialog.show();
        editDialog.setArg();
    }


    @OnClick(R.id.tv_add_device)
    void onClick() {
        // Every channel needs an entry first: with two channels and only channel "1" set, 2
        // differs from 1 and a toast asks for all targets. With zero channels and no entries the
        // check passes.
        if (mSwitchTotal != mExtensionBeanList.size()) {
            showToast("请设置所有的受控对象");
            return;
        }
        String name = mPrefixedEditText.getText().toString();
        // fastjson serialises the entries as a JSON array. mZone holds the last area picked, or
        // the base activity's value if no area was picked.
        String extension = JSON.toJSONString(mExtensionBeanList);
        Log.i(TAG, "onClick: " + extension);
        addDevice(name, extension, mZone);
    }

    @OnClick(R.id.layout_device_pace)
    void onPaceClick() {
        if (exListBean != null) {
            BottomFragmentPositionListDialog dialog = BottomFragmentPositionListDialog.newInstance(exListBean, "");
            dialog.setOnItemSelectListener(new BottomFragmentPositionListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(ExListBean.AreaBean position) {
                    // The area is both stored for submission and shown in the label.
                    mZone = position.getArea();
                    text_device_name_label.setText(position.getArea());
                }
            });
            dialog.show(getSupportFragmentManager(), "BottomFragmentPositionListDialog");
        } else {
            showToast(getResources().getString(R.string.ex_add_tips4));
        }
    }

    /**
     * init mToolbar
     */
    private void initToolbar() {
        setToolBarTitle(getString(R.string.global_add_note));
    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage jsonMessage) {
        showToast(jsonMessage.getMsg());
    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage jsonMessage) {
    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage jsonMessage) {
        // Parsed entries are appended, so the list grows with each successful call.
        List<SwitchControlBean> beans = JSON.parseArray(jsonMessage.getData(), SwitchControlBean.class);
        mSwitchControlBeanList.addAll(beans);

        // The index of the last tapped row selects whose name the picker dialog shows.
        SwitchBean item = mExAddSwitchAdapter.getSelectItem(mSelectItemIndex);
        SwitchControlObjDialog dialog = SwitchControlObjDialog.newInstance(jsonMessage.getData(),item.getName());
        dialog.setOnItemSelectListener(this);
        dialog.show(getSupportFragmentManager(), "SwitchControlObjDialog");
    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage jsonMessage) {
        showToast(jsonMessage.getMsg());
    }

    @Override
    public void getAliGenieSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void getAliGenieFail(JSONMessage jsonMessage) {

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage jsonMessage) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage jsonMessage) {

    }

    @Override
    public void countDownAction() {

    }

    @Override
    public int getDeviceType() {
        return 47;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into the destroyed view.
        mExpandAddSocketImp.detachView();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    private void initSwitchType() {
        if (getIntent().hasExtra(DEVICE_UID)) {
            mChildDeviceUid = getIntent().getStringExtra(DEVICE_UID);
        } else {
            return;
        }
        // the second character of the device uid gives the number of switch channels
        String substring = mChildDeviceUid.substring(1, 2);
        String code = "" + substring.trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // For example, a uid "A2B" gives code "2", so mSwitchTotal is 2 and two rows are added.
        if (code.equals("1")) {
            mSwitchTotal = 1;
            initSwitch1Adapter();
        } else if (code.equals("2")) {
            mSwitchTotal = 2;
            initSwitch2Adapter();
        } else if (code.equals("3")) {
            mSwitchTotal = 3;
            initSwitch3Adapter();
        }
    }

    /**
     * All three extras are always set, so initData takes the branch that reads isShow and the
     * gateway uid.
     */
    public static void launch(Context mContext, String deviceUid, String GatewayUid, boolean isShow) {
        Intent intent = new Intent(mContext, ExAddSwitchActivity.class);
        intent.putExtra(DEVICE_ISSHOW, isShow);
        intent.putExtra(GATEWAY_UID, GatewayUid);
        intent.putExtra(DEVICE_UID, deviceUid);
        mContext.startActivity(intent);
    }

    @Override
    public void getPositionSuccess(JSONMessage jsonMessage) {
        String data = jsonMessage.getData();
        // Kept for onPaceClick; after a failed fetch it stays null, because getPositionFail does
        // nothing.
        exListBean = JSON.parseObject(data, ExListBean.class);
    }

    @Override
    public void getPositionFail(JSONMessage jsonMessage) {

    }

    @Override
    public void onItemSelect(SwitchControlBean bean) {
    }

    /**
     * Each row starts with a placeholder asking the user to set its controlled target. Row order
     * matches the channel keys 1 to n that addExtension uses.
     */
    public void initSwitch1Adapter() {
        SwitchBean switchBean1 = new SwitchBean();
        switchBean1.setName("请设置受控对象");
        switchBean1.setIcon(R.mipmap.switch_one);
        mExAddSwitchAdapter.addItem(switchBean1);
    }

    public void initSwitch2Adapter() {
        SwitchBean switchBean1 = new SwitchBean();
        switchBean1.setName("请设置受控对象");
        switchBean1.setIcon(R.mipmap.switch_two);
        mExAddSwitchAdapter.addItem(switchBean1);
        SwitchBean switchBean2 = new SwitchBean();
        switchBean2.setName("请设置受控对象");
        switchBean2.setIcon(R.mipmap.switch_two_2);
        mExAddSwitchAdapter.addItem(switchBean2);
    }

    public void initSwitch3Adapter() {
        SwitchBean switchBean1 = new SwitchBean();
        switchBean1.setName("请设置受控对象");
        switchBean1.setIcon(R.mipmap.switch_three);
        mExAddSwitchAdapter.addItem(switchBean1);
        SwitchBean switchBean2 = new SwitchBean();
        switchBean2.setName("请设置受控对象");
        switchBean2.setIcon(R.mipmap.switch_three_2);
        mExAddSwitchAdapter.addItem(switchBean2);
        SwitchBean switchBean3 = new SwitchBean();
        switchBean3.setName("请设置受控对象");
        switchBean3.setIcon(R.mipmap.switch_three_3);
        mExAddSwitchAdapter.addItem(switchBean3);
    }

    /**
     * The channel key is the 1-based row index as a string, so row 0 becomes "1". If an entry with
     * that key exists, its name is replaced; otherwise a new entry is appended. Renaming row 1
     * twice therefore leaves one entry "2" holding the latest name.
     */
    private void addExtension(int selectItemIndex, String name) {
        boolean isModify = false;
        for (int i = 0; i < mExtensionBeanList.size(); i++) {
            ExtensionBean bean = mExtensionBeanList.get(i);
            if (bean.getExtension().equals("" + (selectItemIndex + 1))) {
                bean.setAliDevice_name(name);
                isModify = true;
                break;
            }
        }
        if (!isModify) {
            ExtensionBean extensionBean = new ExtensionBean();
            extensionBean.setAliDevice_name(name);
            extensionBean.setDevice_type(ALI_CODE);
            extensionBean.setExtension("" + (selectItemIndex + 1));
            mExtensionBeanList.add(extensionBean);
        }
        // Logs every entry after each change.
        for (int i = 0; i < mExtensionBeanList.size(); i++) {
            ExtensionBean bean = mExtensionBeanList.get(i);
            Log.i(TAG, "addExtension: " + bean.getAliDevice_name() + " , " + bean.getExtension());
        }
    }
}
