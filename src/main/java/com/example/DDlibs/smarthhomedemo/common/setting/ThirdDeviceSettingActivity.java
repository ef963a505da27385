/*
 * Settings screen for one ThirdDevice passed in the launch intent: the user can rename it, unbind
 * it, and choose the gateways it is bound to. initData reads the device, splits its '|'-separated
 * gateway ids, and lists locally saved devices with type code 39, or type 12 with product
 * SMART_ANFANG. save joins the selected gateway ids with '|'. It sends a bind request only if
 * nothing was bound before or the set of ids changed, then sends any pending rename. Replies
 * arrive through the view callbacks, which post the changed device on EventBus and may finish the
 * screen.
 */
package com.example.DDlibs.smarthhomedemo.common.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.SelectShareDeviceAdapter;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.bean.ThirdDevice;
import com.example.DDlibs.smarthhomedemo.bean.ThirdDeviceModify;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteChildDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDataView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SetDevicePositionView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SetGateWayGroupView;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * getDataSuccess, getDataFail and setGroupFail have empty bodies, so those outcomes change nothing
 * on screen.
 */
public class ThirdDeviceSettingActivity extends BaseActivity implements DeleteChildDeviceView, SetDevicePositionView, SetGateWayGroupView, GetDataView {
    private static final String TAG = "ChildDeviceSetting";
    @BindView(R.id.text_device_name)
    TextView textDeviceName;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Pending new name from the rename dialog; null or empty means save sends no rename, and it is
     * reset to empty after a rename succeeds.
     */
    private String modify;
    private SettingPresenterImp settingPresenterImp;
    private SelectShareDeviceAdapter selectShareDeviceAdapter;
    private List<IndexDeviceBean.ResultListBean> mList = new ArrayList<>();
    /**
     * Name currently shown, taken from the device's location and replaced when a rename succeeds.
     */
    private String location;
    private ThirdDevice thirdDevice;
    /**
     * Gateway ids the device was bound to when loaded; save compares the selection against this,
     * and it stays empty when the device lists none.
     */
    private List<String> gateways = new ArrayList<>();
    /**
     * Gateway ids joined by '|', e.g. "3|7"; save rebuilds it from the selection and
     * setGroupSuccess writes it back onto the device.
     */
    private String gates = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_device_setting;
    }

    @Override
    protected void initData() {
        thirdDevice = (ThirdDevice) getIntent().getSerializableExtra("thirdDevice");
        // With no device, everything below is skipped: the presenter, toolbar and list are never
        // set up.
        if (thirdDevice == null) {
            return;
        }
        gates = thirdDevice.getGateways();
        getGateways();
        initToolbar();
        if (settingPresenterImp == null) {
            settingPresenterImp = new SettingPresenterImp();
        }
        settingPresenterImp.attachView(this);
        location = thirdDevice.getLocation();
        if (!TextUtils.isEmpty(location)) {
            textDeviceName.setText(location);
        }

        SharedPreferences preferences = SmartSharedPreferences.getSharedPreferencesAuthor(this);
        String openId = preferences.getString("openid", "");

        // Candidate gateways come from devices saved locally under the stored openid.
        List<IndexDeviceBean.ResultListBean> list = IndexDao.queryAll(this, openId);
        for (IndexDeviceBean.ResultListBean l : list) {
            int typeCode = l.getDtype_code();
            int productId = l.getProduct_id();
            // Keeps a device if its type code is 39, or if it is type 12 and its product id equals
            // SMART_ANFANG; a type 12 device with any other product is skipped.
            if (typeCode == 39 || (typeCode == 12 && productId == DDSmartConstants.SMART_ANFANG)) {
                mList.add(l);
            }
        }


        // finish() does not return from this method, so the adapter below is still built over the
        // empty list.
        if (mList.size() == 0) {
            showToast(getString(R.string.device_no_gateway));
            finish();
        }
        // The adapter gets both the candidate rows and the ids already bound.
        selectShareDeviceAdapter = new SelectShareDeviceAdapter(this, R.layout.adapter_select_share_device, mList, gateways);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_05);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(selectShareDeviceAdapter);
    }

    private void getGateways() {
        // When gates is empty, gateways keeps whatever list it already held.
        if (!TextUtils.isEmpty(gates)) {
            // split takes a regex, so the bar is escaped to match literally; "3|7" gives
            // ["3","7"]. Arrays.asList returns a fixed-size list, so nothing can be added to or
            // removed from it later.
            gateways = Arrays.asList(thirdDevice.getGateways().split("\\|"));
        }
    }

    private void initToolbar() {
        toolbarTitle.setText(R.string.setting);
    }


    @OnClick({R.id.layout_device_name})
    public void onNameClicked(View view) {
        showModifyDeviceDialog();

    }

    @OnClick({R.id.layout_device_delete})
    public void onDeleteClicked(View view) {
        showDeleteDeviceDialog();
    }

    @OnClick(R.id.save)
    public void save(View view) {
        // Rebuilds gates from the selected rows in adapter order; rows with ids 3 and 7 give
        // "3|7", and no selection gives an empty string.
        List<IndexDeviceBean.ResultListBean> s = selectShareDeviceAdapter.getSelects();
        gates = "";
        for (int i = 0; i < s.size(); i++) {
            gates += s.get(i).getGateway_id();
            if (i < s.size() - 1) {
                gates += "|";
            }
        }
        // If nothing was bound before, the request is sent even when the selection is empty.
        if (gateways == null || gateways.size() <= 0) {
            settingPresenterImp.thirdBindGateway(this, thirdDevice.getId(), gates);
        } else {
            // Ids become strings to match the split values, and the two lists are compared as sets
            // both ways, so order and repeats don't count. With gateways ["3","7"], selecting 7
            // then 3 sends nothing, while adding 9 sends a request.
            List<String> index = new ArrayList<>();
            for (int i = 0; i < s.size(); i++) {
                index.add(s.get(i).getGateway_id() + "");
            }
            if (!index.containsAll(gateways) || !gateways.containsAll(index)) {
                settingPresenterImp.thirdBindGateway(this, thirdDevice.getId(), gates);
            }
        }
        // The rename is sent separately from the bind request, only if the dialog set a name.
        if (!TextUtils.isEmpty(modify)) {
            settingPresenterImp.modifyThirdDevices(this, thirdDevice.getId(), modify);
        }

    }


    private void showModifyDeviceDialog() {
        final CustomEditDialog nameDialog = new CustomEditDialog(this);
        nameDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String deviceName) {
                // An empty name keeps the dialog open and leaves any earlier pending name
                // unchanged.
                if (TextUtils.isEmpty(deviceName)) {
                    showToast(getString(R.string.setting_device_name_location));
                    return;
                }
                // The name is only stored and shown here; nothing reaches the presenter until
                // save.
                modify = deviceName;
                textDeviceName.setText(deviceName);
                hideShowKeyboard();
                nameDialog.dismiss();
            }
        });
        nameDialog.setTitle(getString(R.string.setting_device_name));
        if (!TextUtils.isEmpty(location)) {
            // Prefills with the saved location, not with a pending name that has not been saved.
            nameDialog.setEditMessageContent(location);
        }
        nameDialog.setEditMessageHint(getString(R.string.setting_device_name_hint));
        nameDialog.show();
        nameDialog.setArg();

    }


    private void showDeleteDeviceDialog() {

        final CustomDialog deleteDialog = new CustomDialog(this);

        deleteDialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Unbinding is requested straight from the confirm button, without waiting for
                // save; the dialog closes even if there is no presenter.
                if (settingPresenterImp != null) {
                    settingPresenterImp.unbindThirdDevices(ThirdDeviceSettingActivity.this, thirdDevice.getId());
                }
                deleteDialog.dismiss();
            }
        });


        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = deleteDialog.getWindow().getAttributes();
        // Dialog width is 85% of the display width, e.g. 918 px on a 1080 px screen.
        p.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Tapping outside the dialog does not close it.
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.getWindow().setAttributes(p);
        deleteDialog.setMessage(getString(R.string.unbind_device_confirm));
        deleteDialog.secondTitle.setText(thirdDevice.getLocation());
        deleteDialog.secondTitle.setVisibility(View.VISIBLE);
        deleteDialog.setOKText(getString(R.string.yes));
        deleteDialog.setCancelText(getString(R.string.no));
        deleteDialog.positiveButton.setTextColor(getResources().getColor(R.color.color333333));
        deleteDialog.negativeButton.setTextColor(getResources().getColor(R.color.color333333));
        deleteDialog.messageContainer.setTextColor(getResources().getColor(R.color.theme_text_color));
        deleteDialog.setDialogTitle(thirdDevice.getType());
        deleteDialog.iconView.setVisibility(View.VISIBLE);
        Glide.with(this).load(thirdDevice.getIcon()).into(deleteDialog.iconView);
        deleteDialog.show();
    }

    @Override
    public void deleteChildDeviceSuccess(JSONMessage message) {
        showToast(getString(R.string.delete_success));
        // Blanks the name and location before posting, so subscribers receive the device in its
        // unbound state; then the screen closes.
        thirdDevice.setLocation("");
        thirdDevice.setName("");
        EventBus.getDefault().post(thirdDevice);


        finish();
    }

    @Override
    public void deleteChildDeviceFail(JSONMessage message) {
        if (message != null && !TextUtils.isEmpty(message.getMsg())) {
            showToast(message.getMsg());
        } else {
            showToast(getString(R.string.delete_fail));
        }
    }

    @Override
    public void setPositionSuccess(JSONMessage message) {
        showToast(getString(R.string.modify_success));
        // Takes the pending name as the new location.
        location = modify;
        // Save also sends the gateways, whose reply may close the screen first (its views are then gone).
        if (textDeviceName != null) textDeviceName.setText(location);
        thirdDevice.setLocation(location);
        EventBus.getDefault().post(thirdDevice);

        // Clears the pending name so a later save does not send it again.
        modify = "";
    }

    @Override
    public void setPositionFail(JSONMessage message) {
        if (message != null && !TextUtils.isEmpty(message.getMsg())) {
            showToast(message.getMsg());
        } else {
            showToast(getString(R.string.modify_fail));
        }
    }

    /**
     * The device travels as an extra under "thirdDevice", the same key initData reads.
     */
    public static void launch(Context launchActivity, ThirdDevice thirdDevice) {
        Intent intent = new Intent(launchActivity, ThirdDeviceSettingActivity.class);
        intent.putExtra("thirdDevice", thirdDevice);
        launchActivity.startActivity(intent);
    }

    @Override
    public void setGroupSuccess(JSONMessage message) {
        showToast(getString(R.string.modify_success));
        // Posts the device id with the new id string, stores that string on the device, and
        // refreshes the compared list before closing the screen.
        EventBus.getDefault().post(new ThirdDeviceModify(thirdDevice.getId(), gates));
        thirdDevice.setGateways(gates);
        getGateways();
        finish();

    }

    @Override
    public void getDataSuccess(JSONMessage message) {

    }

    @Override
    public void getDataFail(JSONMessage message) {

    }


    /**
     * A failed bind shows no message and leaves the screen open.
     */
    @Override
    public void setGroupFail(JSONMessage message) {

    }


}
