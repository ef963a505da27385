/*
 * Screen for adding a device: the user picks a type from a three-column grid, sets a place-device
 * name, optionally picks an area, and submits. The intent extras fill the inherited device and
 * gateway ids. The presenter callbacks fill the grid and the area list. Each grid tap or loaded
 * type list replaces mExtensionBeanList with one entry for the chosen type. On submit, that entry
 * plus a second one carrying the typed name are serialized to a JSON array and passed with the
 * name and mZone to addDevice. initData must run before any click or callback, because it creates
 * the adapter and presenter they use.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.expand.ExAddSocketAdapter;
import com.example.DDlibs.smarthhomedemo.bean.ExListBean;
import com.example.DDlibs.smarthhomedemo.bean.ExtensionBean;
import com.example.DDlibs.smarthhomedemo.bean.SocketBean;
import com.example.DDlibs.smarthhomedemo.common.BaseAddDeviceActivity;
import com.example.DDlibs.smarthhomedemo.customview.AddDeviceItemDecoration;
import com.example.DDlibs.smarthhomedemo.customview.BottomFragmentPositionListDialog;
import com.example.DDlibs.smarthhomedemo.customview.CustomMultEditDialog;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDevicePositionView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view interfaces so the add-socket presenter and the position lookup can report
 * back to this screen.
 */
public class ExAdd485Activity extends BaseAddDeviceActivity implements ExpandAddSocketSwitchView,GetDevicePositionView {

    public static final String TAG = "ExAddSocketActivity";


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_device_name)
    TextView mPrefixedEditText;

    @BindView(R.id.text_device_name_label)
    TextView text_device_name_label;

    private ExAddSocketAdapter mExAddSocketAdapter;


    @BindView(R.id.item_icon)
    ImageView item_icon;

    private ExpandAddSocketSwitchImp mExpandAddSocketImp;

    /**
     * Holds at most one entry, the currently selected type. It is cleared and refilled on each
     * grid tap or type-list load, and onClick copies it rather than adding to it.
     */
    private List<ExtensionBean> mExtensionBeanList = new ArrayList<>();

    public static final String DEVICE_UID = "DEVICE_UID";
    public static final String DEVICE_ISSHOW = "DEVICE_ISSHOW";
    public static final String GATEWAY_UID = "GATEWAY_UID";



    /**
     * Type code that gets the default name string instead of the server's type name; it is also
     * the device type of the extra entry added on submit.
     */
    public final static String ALI_CODE = "outlet";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_socket;
    }

    @Override
    protected void initData() {

        // Each extra is read only if present, so the inherited fields keep their prior values
        // otherwise. GATEWAY_UID is read only alongside DEVICE_ISSHOW, and launch always supplies
        // both.
        if (getIntent().hasExtra(DEVICE_UID)) {
            mChildDeviceUid = getIntent().getStringExtra(DEVICE_UID);
        }
        if (getIntent().hasExtra(DEVICE_ISSHOW)) {
            isShow = getIntent().getBooleanExtra(DEVICE_ISSHOW, false);
            mGatewayUid = getIntent().getStringExtra(GATEWAY_UID);

        }
        initToolbar();

        init();

        // The presenter is created and attached here so its callbacks reach this view.
        mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);

        // The grid starts empty; getAliGenieSuccess appends the parsed types later.
        mExAddSocketAdapter = new ExAddSocketAdapter(new ArrayList<>(), 0, this);
        mRecyclerView.addItemDecoration(new AddDeviceItemDecoration(ContextCompat.getColor(this, R.color.app_background), 1));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mExAddSocketAdapter);

        // The tapped position is marked first so getSelectItem returns that item, then the single
        // extension entry is rebuilt from it. For example, code outlet yields device type outlet
        // with the default name string, while any other code keeps its own code and type name.
        // Both cases get extension 1.
        mExAddSocketAdapter.setOnItemClickListener(position -> {
            mExAddSocketAdapter.selectItem(position);
            SocketBean mData = mExAddSocketAdapter.getSelectItem();


            ExtensionBean beanShow = new ExtensionBean();
            if (mData.getAli_genie_code().equals(ALI_CODE)) {
                beanShow.setDevice_type(ALI_CODE);
                beanShow.setAliDevice_name(getString(R.string.ali_device_name_def));
                beanShow.setExtension("1");
            }else {
                beanShow.setDevice_type(mData.getAli_genie_code());
                beanShow.setAliDevice_name(mData.getType_name());
                beanShow.setExtension("1");
            }

            mExtensionBeanList.clear();
            mExtensionBeanList.add(beanShow);

            // Redraws the grid so the new selection shows.
            mExAddSocketAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void countDownAction() {

    }

    @Override
    public int getDeviceType() {
        // Fixed type code for this screen; the socket screen returns 14 instead.
        return 102;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void getAliGenieSuccess(JSONMessage mJsonMessage) {
        Log.i(TAG, "getAliGenieSuccess: " + mJsonMessage.getData());
        // Parses the data string as a JSON array of SocketBean and appends the items to the grid.
        List<SocketBean> data = JSON.parseArray(mJsonMessage.getData(), SocketBean.class);
        mExAddSocketAdapter.addItems(data);

        // Builds the entry from the adapter's current selection, using the same outlet rule as the
        // item click, so a submit before any tap still carries a type entry.
        SocketBean mData = mExAddSocketAdapter.getSelectItem();
        ExtensionBean beanShow = new ExtensionBean();
        if (mData.getAli_genie_code().equals(ALI_CODE)) {
            beanShow.setDevice_type(ALI_CODE);
            beanShow.setAliDevice_name(getString(R.string.ali_device_name_def));
        }else {
            beanShow.setDevice_type(mData.getAli_genie_code());
            beanShow.setAliDevice_name(mData.getType_name());
        }
        beanShow.setExtension("1");
        mExtensionBeanList.clear();
        mExtensionBeanList.add(beanShow);
    }

    @Override
    public void getAliGenieFail(JSONMessage mJsonMessage) {
        showToast(mJsonMessage.getMsg());
    }

    @Override
    public void updateAliGenieSuccess(JSONMessage mJsonMessage) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage mJsonMessage) {

    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage mJsonMessage) {

    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage mJsonMessage) {
        showToast(mJsonMessage.getMsg());
    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage mJsonMessage) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage mJsonMessage) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view attached in initData, after the base teardown.
        mExpandAddSocketImp.detachView();
    }

    /**
     * Opens a two-field dialog for place and device name, prefilled with the last confirmed parts
     * or showing hints when there are none.
     */
    private void showModifyDeviceDialog() {
        CustomMultEditDialog nameDialog = new CustomMultEditDialog(this);

        nameDialog.setPositiveClickListener(new CustomMultEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String name1, String name2) {
                Log.e(TAG, "设备新名字------" + name1);
                // Either empty field returns before dismiss, so the dialog stays open with a
                // toast; place is checked first.
                if (TextUtils.isEmpty(name1)) {
                    showToast(getString(R.string.setting_room_name_empty));
                    return;
                }

                if (TextUtils.isEmpty(name2)) {
                    showToast(getString(R.string.setting_device_name_empty));
                    return;
                }
                hideShowKeyboard();


                // Hyphens are stripped so the joining one is the only hyphen. For example,
                // Living-Room and Lamp become LivingRoom-Lamp.
                place=name1.replace("-","");
                device=name2.replace("-","");
                mPrefixedEditText.setText(place + "-" + device);
                nameDialog.dismiss();
                hideShowKeyboard();

            }
        });
        nameDialog.setTitle(getString(R.string.set_device_name));

        if (!TextUtils.isEmpty(place)) {
            nameDialog.setEditText(place);
        }else{
            nameDialog.setEditMessageHint(getResources().getString(R.string.hint_place));
        }


        if (!TextUtils.isEmpty(device)) {
            nameDialog.editText1.setText(device);
        }else {
            nameDialog.editText1.setHint(R.string.setting_device_name_hint);
        }

        nameDialog.show();
        nameDialog.setArg();
    }

    /**
     * Last confirmed place and device parts, used to prefill the dialog next time; null until the
     * first confirm.
     */
    private String place;
    private String device;

    @OnClick(R.id.layout_add_socket)
    void onDeClick() {
        showModifyDeviceDialog();

    }

    @OnClick(R.id.tv_add_device)
    void onClick() {
        // The label holds the joined place-device name, which becomes both the device name and the
        // name of the extra outlet entry.
        String name = mPrefixedEditText.getText().toString();

        ExtensionBean beanShow = new ExtensionBean();
        beanShow.setDevice_type(ALI_CODE);
        beanShow.setAliDevice_name(name);
        beanShow.setExtension("1");

        // Copies the list so the added entry does not stay in mExtensionBeanList across submits.
        // With a type selected the JSON is a two-element array; before any type is loaded it has
        // one element.
        List<ExtensionBean> beans = new ArrayList<>(mExtensionBeanList);
        beans.add(beanShow);
        String extension = JSON.toJSONString(beans);
        Log.i(TAG, "onClick: " + extension);
        // The JSON is built and logged first, but an empty name stops here with a toast and no
        // request.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.setting_device_name_hint));
            return;
        }

        // mZone is the area picked in onPaceClick, or its inherited value if none was picked.
        addDevice(name,extension,mZone);
    }


    @OnClick(R.id.layout_device_pace)
    void onPaceClick() {
        // exListBean is set only by getPositionSuccess; until then the area picker cannot open and
        // a tip is shown instead.
        if (exListBean != null) {
            BottomFragmentPositionListDialog bottomFragmentPositionListDialog =
                    BottomFragmentPositionListDialog.newInstance(exListBean, "");
            bottomFragmentPositionListDialog.setOnItemSelectListener(new BottomFragmentPositionListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(ExListBean.AreaBean pace) {
                    // The chosen area is stored for addDevice and also shown in the label.
                    mZone = pace.getArea();
                    text_device_name_label.setText(pace.getArea());
                }
            });
            bottomFragmentPositionListDialog.show(getSupportFragmentManager(), "BottomFragmentPositionListDialog");
        }else {
            showToast(getResources().getString(R.string.ex_add_tips4));
        }

    }


    protected ExListBean exListBean;

    @Override
    public void getPositionFail(JSONMessage JSONMessage) {

    }


    @Override
    public void getPositionSuccess(JSONMessage jsonMessage) {
        // The parsed area list is what lets onPaceClick open the picker.
        exListBean= JSON.parseObject(jsonMessage.getData(),ExListBean.class);

    }


    private void initToolbar(){
        setToolBarTitle(getString(R.string.setting_device_name_hint));
    }

    /**
     * Starts this screen with all three extras, so initData reads the device id, the show flag and
     * the gateway id.
     */
    public static void launch(Context mContext, String deviceUid,
                              String gatewayUid, boolean isShow) {
        Intent intent = new Intent(mContext, ExAdd485Activity.class);
        intent.putExtra(ExAdd485Activity.DEVICE_ISSHOW, isShow);
        intent.putExtra(ExAdd485Activity.GATEWAY_UID, gatewayUid);
        intent.putExtra(ExAdd485Activity.DEVICE_UID, deviceUid);
        mContext.startActivity(intent);
    }
}
