/*
 * Screen for adding a voice-controlled device under a gateway, built on BaseAddDeviceActivity.
 * initData reads the launch extras, attaches an ExpandAddSocketSwitchImp presenter and asks it for
 * the entries for the "outlet" code. getAliGenieSuccess fills a three-column grid with them, and
 * the current grid selection becomes the single ExtensionBean held in mExtensionBeanList; tapping
 * another cell replaces that entry. A dialog collects a place and a device name, which are shown
 * joined as "place-device". A bottom sheet picks mZone from exListBean once exListBean has
 * arrived. The add button sends the stored entry, plus an "outlet" entry carrying the typed name,
 * to the inherited addDevice as one JSON array.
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

public class ExAddVoiceActivity extends BaseAddDeviceActivity implements ExpandAddSocketSwitchView, GetDevicePositionView {
    public static final String TAG = "ExAddSocketActivity";
    /**
     * Intent extra keys: launch writes all three of DEVICE_UID, DEVICE_ISSHOW and GATEWAY_UID, and
     * initData reads them back.
     */
    public static final String DEVICE_UID = "DEVICE_UID";
    public static final String DEVICE_ISSHOW = "DEVICE_ISSHOW";
    /**
     * Code passed to getAliGenie; the selection mapping below compares against the same literal
     * "outlet".
     */
    public static final String ALI_CODE = "outlet";
    public static final String GATEWAY_UID = "GATEWAY_UID";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_device_name)
    TextView mPrefixedEditText;
    @BindView(R.id.text_device_name_label)
    TextView text_device_name_label;
    @BindView(R.id.item_icon)
    ImageView item_icon;

    private ExpandAddSocketSwitchImp mExpandAddSocketImp;
    private ExAddSocketAdapter mExAddSocketAdapter;
    /**
     * Holds at most one entry, because both writers clear it before adding. It stays empty until
     * the first list arrives, so an add before then sends only the typed-name entry.
     */
    private List<ExtensionBean> mExtensionBeanList = new ArrayList<>();
    /**
     * place and device are stored with every '-' removed, so the shown "place-device" label has
     * exactly one separator.
     */
    private String place;
    private String device;
    /**
     * Stays null until getPositionSuccess parses the area list; onPaceClick checks for this.
     */
    protected ExListBean exListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_socket;
    }

    @Override
    protected void initData() {
        // mChildDeviceUid, isShow, mGatewayUid and mZone are inherited fields; each extra is read
        // only when present.
        if (getIntent().hasExtra(DEVICE_UID)) {
            mChildDeviceUid = getIntent().getStringExtra(DEVICE_UID);
        }
        // The gateway uid is read only inside this check; launch always sets DEVICE_ISSHOW, so
        // that path always supplies it.
        if (getIntent().hasExtra(DEVICE_ISSHOW)) {
            isShow = getIntent().getBooleanExtra(DEVICE_ISSHOW, false);
            mGatewayUid = getIntent().getStringExtra(GATEWAY_UID);
        }
        item_icon.setImageResource(R.mipmap.add_voice_icon);
        initToolbar();
        init();
        // Attached here and detached in onDestroy; the callbacks below are delivered to this view.
        mExpandAddSocketImp = new ExpandAddSocketSwitchImp();
        mExpandAddSocketImp.attachView(this);
        // The adapter starts empty; its rows come from getAliGenieSuccess through addItems.
        mExAddSocketAdapter = new ExAddSocketAdapter(new ArrayList<>(), 0, this);
        mRecyclerView.addItemDecoration(new AddDeviceItemDecoration(ContextCompat.getColor(this, R.color.app_background), 1f));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mExAddSocketAdapter);
        mExAddSocketAdapter.setOnItemClickListener(new ExAddSocketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // selectItem must run first, so that getSelectItem returns the cell just tapped.
                mExAddSocketAdapter.selectItem(position);
                SocketBean socketBean = mExAddSocketAdapter.getSelectItem();
                ExtensionBean item = new ExtensionBean();
                // An "outlet" entry gets the default name string; any other code keeps its own
                // code and type name. Every entry gets extension "1".
                if (socketBean.getAli_genie_code().equals("outlet")){
                    item.setDevice_type("outlet");
                    item.setAliDevice_name(getString(R.string.ali_device_name_def));
                    item.setExtension("1");
                }else {
                    item.setDevice_type(socketBean.getAli_genie_code());
                    item.setAliDevice_name(socketBean.getType_name());
                    item.setExtension("1");
                }
                // Clearing before adding keeps exactly one entry, the latest choice.
                mExtensionBeanList.clear();
                mExtensionBeanList.add(item);
                mExAddSocketAdapter.notifyDataSetChanged();
            }
        });
        // The request is sent last, after the adapter and listener are attached, so the success
        // callback has a grid to fill.
        mExpandAddSocketImp.getAliGenie(this, ALI_CODE);
    }

    @Override
    public int getDeviceType() {
        return 101;
    }

    @Override
    public void countDownAction() {
    }

    @Override
    public void getAliGenieSuccess(JSONMessage message) {
        Log.i(TAG, "getAliGenieSuccess: " + message.getData());
        // The response data is a JSON array parsed into SocketBean rows. They are appended to the
        // adapter before its selection is read.
        List<SocketBean> list = JSON.parseArray(message.getData(), SocketBean.class);
        mExAddSocketAdapter.addItems(list);
        // Seeds mExtensionBeanList from the adapter's current selection, using the same mapping as
        // the click listener. This way an add without any tap still carries one entry.
        SocketBean socketBean = mExAddSocketAdapter.getSelectItem();
        ExtensionBean item = new ExtensionBean();
        if (socketBean.getAli_genie_code().equals("outlet")){
            item.setDevice_type("outlet");
            item.setAliDevice_name(getString(R.string.ali_device_name_def));
        }else {
            item.setDevice_type(socketBean.getAli_genie_code());
            item.setAliDevice_name(socketBean.getType_name());
        }
        item.setExtension("1");
        mExtensionBeanList.clear();
        mExtensionBeanList.add(item);
    }

    @Override
    public void getAliGenieFail(JSONMessage message) {
        // Failures show the server's message as a toast.
        showToast(message.getMsg());
    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage message) {
    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage message) {
        showToast(message.getMsg());
    }


    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage message) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage message) {

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage message) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage message) {

    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData.
        mExpandAddSocketImp.detachView();
    }

    /**
     * Both fields are required; an empty one shows a toast and leaves the dialog open. Dashes are
     * removed before joining, so "Living-Room" and "Lamp" become "LivingRoom-Lamp". On reopening,
     * previous values refill the fields, otherwise hints are shown.
     */
    private void showModifyDeviceDialog() {
        final CustomMultEditDialog nameDialog = new CustomMultEditDialog(this);
        nameDialog.setPositiveClickListener(new CustomMultEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text1, String text2) {
                Log.e(TAG, "设备新名字------" + text1);
                if (TextUtils.isEmpty(text1)) {
                    showToast(getString(R.string.setting_room_name_empty));
                    return;
                }
                if (TextUtils.isEmpty(text2)) {
                    showToast(getString(R.string.setting_device_name_empty));
                    return;
                }
                hideShowKeyboard();
                place = text1.replace("-","");
                device = text2.replace("-","");
                mPrefixedEditText.setText(place + "-" + device);
                nameDialog.dismiss();
            }
        });
        nameDialog.setTitle(getString(R.string.set_device_name));
        if (!TextUtils.isEmpty(place)) {
            // setEditText carries the place, and editText1 carries the device name.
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


    @OnClick(R.id.layout_add_socket)
    void onDeClick() {
        showModifyDeviceDialog();
    }

    @OnClick(R.id.tv_add_device)
    void onClick() {
        // The name is taken from the label that the dialog wrote, e.g. "LivingRoom-Lamp".
        String deviceName = mPrefixedEditText.getText().toString();
        ExtensionBean item = new ExtensionBean();
        item.setDevice_type("outlet");
        item.setAliDevice_name(deviceName);
        item.setExtension("1");
        // Copies the list, so repeated clicks never grow mExtensionBeanList. With "outlet"
        // selected, the request holds two outlet entries: the first with the default name, the
        // second with deviceName.
        List<ExtensionBean> requestList = new ArrayList<>(mExtensionBeanList);
        requestList.add(item);
        // Serialized as a JSON array string before the empty-name check, which returns without
        // sending anything.
        String extensions = JSON.toJSONString(requestList);
        Log.i(TAG, "onClick: " + extensions);
        if (TextUtils.isEmpty(deviceName)) {
            showToast(getString(R.string.setting_device_name_hint));
            return;
        }
        //todo 房间写死了
        addDevice(deviceName, extensions, mZone);
    }

    @OnClick(R.id.layout_device_pace)
    void onPaceClick(){
        // Until the area list has loaded, only a tip is shown. A chosen area updates both mZone,
        // which onClick sends, and the label text.
        if(exListBean != null){
            BottomFragmentPositionListDialog bottomFragmentPositionListDialog = BottomFragmentPositionListDialog.newInstance(exListBean, "");
            bottomFragmentPositionListDialog.setOnItemSelectListener(new BottomFragmentPositionListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(ExListBean.AreaBean selectedItem) {
                    mZone = selectedItem.getArea();
                    text_device_name_label.setText(selectedItem.getArea());
                }
            });
            bottomFragmentPositionListDialog.show(getSupportFragmentManager(), "BottomFragmentPositionListDialog");

        }else {
            showToast(getResources().getString(R.string.ex_add_tips4));
        }
    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.setting_device_name_hint));
    }

    /**
     * Puts all three extras, so initData finds DEVICE_ISSHOW and therefore reads GATEWAY_UID.
     */
    public static void launch(Context activity, String deviceUid, String gatewayUid, boolean isShow) {
        Intent intent = new Intent(activity, ExAddVoiceActivity.class);
        intent.putExtra(DEVICE_ISSHOW, isShow);
        intent.putExtra(GATEWAY_UID, gatewayUid);
        intent.putExtra(DEVICE_UID, deviceUid);
        activity.startActivity(intent);
    }

    @Override
    public void getPositionSuccess(JSONMessage message) {
        // Parses the area list that onPaceClick needs to open its bottom sheet.
        exListBean  = JSON.parseObject(message.getData(), ExListBean.class);
    }

    @Override
    public void getPositionFail(JSONMessage message) {

    }
}
