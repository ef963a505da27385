/*
 * Shared flow for adding a child device under a gateway. Unless isShow is set, init() loads the
 * stored devices for the saved openid and keeps the gateways the user is master of. It takes the
 * only one or lets the user choose in a dialog, then calls the subclass's countDownAction(). XLink
 * events then set mChildDeviceUid and pass the flow to a type-specific add screen, while subscribe
 * events track gatewayStatus. addChildDevice and addDevice send the result to the server through
 * the presenter, whose view callbacks report success or failure.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.aircondition.AddAirSecondAcitivity;
import com.example.DDlibs.smarthhomedemo.customview.CountDownUtilTextView;
import com.example.DDlibs.smarthhomedemo.customview.GateWayFragmentDialog;
import com.example.DDlibs.smarthhomedemo.customview.ShowDeviceNameDialog;
import com.example.DDlibs.smarthhomedemo.device.expand.ExAdd485Activity;
import com.example.DDlibs.smarthhomedemo.device.expand.ExAddSocketActivity;
import com.example.DDlibs.smarthhomedemo.device.expand.ExAddSwitchActivity;
import com.example.DDlibs.smarthhomedemo.device.expand.ExAddVoiceActivity;
import com.example.DDlibs.smarthhomedemo.device.expand.ExCommondActivity;
import com.example.DDlibs.smarthhomedemo.event.XLinkSubscribeFailBus;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.AddChildDevicePresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddChildDeviceView;
import com.example.DDlibs.smarthhomedemo.utils.AddGatewayDialogUtils;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.eventbus.XLinkSubscribeSuccessBus;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加子设备的父类
 */
public abstract class BaseAddDeviceActivity extends BaseActivity implements AddChildDeviceView {

    /**
     * Uid of the device being added; set from XLinkTranslateDataBus events and required to be
     * non-empty by addChildDevice and addDevice.
     */
    protected String      mChildDeviceUid;
    /**
     * Uid of the chosen gateway; addDevice uses it as the target, and subscribeGateway uses it to
     * find the matching gateway.
     */
    protected String      mGatewayUid;
    /**
     * Set only by the XLink subscribe success and failure handlers.
     */
    protected boolean     gatewayStatus;

    protected AddChildDevicePresenterImp addChildDevicePresenterImp;
    /**
     * Gateways this user may add devices to; getGateWay appends to it and never clears it, so each
     * call adds its matches again.
     */
    protected List<IndexDeviceBean.ResultListBean> mList=new ArrayList<>();//网关列表
    /**
     * Shadows BaseActivity.mResultListBean; getGateWay assigns both, so the base class's sendCmd
     * uses the same chosen gateway bean.
     */
    protected IndexDeviceBean.ResultListBean mResultListBean;
    protected String TAG;
    /**
     * When true, init skips the gateway lookup and the empty-list check.
     */
    protected boolean isShow =false;
    /** The area picked for the new device (sent as its zone). */
    protected String mZone = "";
    /**
     * Filled by BaseAddDeviceActivity_ViewBinding, which throws if the layout has no
     * R.id.text_time view.
     */
    @BindView(R.id.text_time)
    protected CountDownUtilTextView countDownUtilTextView;


    public abstract int getDeviceType();
    public abstract String getTag();
    public abstract void countDownAction();


    /**
     * When isShow is false, getGateWay runs after the presenter is attached. A true result means
     * the activity is already finishing, so nothing else is set up.
     */
    protected void init() {

        // An existing presenter is reused, but attachView runs on every call.
        if(addChildDevicePresenterImp == null){
            addChildDevicePresenterImp = new AddChildDevicePresenterImp();
        }

        addChildDevicePresenterImp.attachView(this);

        // getGateWay returns true when it has already shown a toast and called finish(), so init
        // stops there.
        if(!isShow){
            if(getGateWay()){
                return;
            }
        }

        if(!isShow){
            // With an empty gateway list the user is told and the activity finishes.
            if(mList.size()==0){
                showToast(getString(R.string.device_no_gateway));
                finish();
            }

            Log.i("BaseAddDeviceActivity", "init: "+mChildDeviceUid);
        }
    }


    private boolean getGateWay(){
        //获取网关
        String openId = SmartSharedPreferences.getSharedPreferencesAuthor(BaseAddDeviceActivity.this).getString("openid","");
        // Reads the openid saved in the author preferences and loads every stored device for it. A
        // device counts as a gateway when dtype_code is 39, or when it is 12 with product_id equal
        // to SMART_ANFANG.
        List<IndexDeviceBean.ResultListBean> mAllList= IndexDao.queryAll(BaseAddDeviceActivity.this,openId);
        boolean hasGateway = false;

        for(IndexDeviceBean.ResultListBean bean : mAllList){
            if(bean.getDtype_code() == 39 || (bean.getDtype_code() == 12&&bean.getProduct_id()== DDSmartConstants.SMART_ANFANG.intValue()) ){
                hasGateway = true;
                //主人权限才能添加设备
                if(DDSmartConstants.isMaster(bean.getMaster())){
                    mList.add(bean);
                }
            }
        }

        if(mList == null || mList.size() == 0){
            // Inside this branch mList is empty, so the test reduces to !hasGateway. No gateway at
            // all gives device_no_gateway; gateways that exist with none held as master give
            // device_no_master_gateway.
            if(!hasGateway || mList == null || !mList.isEmpty()) {
                showToast(getResources().getString(R.string.device_no_gateway));
            }else {
                showToast(getResources().getString(R.string.device_no_master_gateway));
            }
            finish();
            return true;
        }else if(mList.size() == 1){
           // A single eligible gateway is taken without asking, and the subclass step starts at
           // once.
           mResultListBean = mList.get(0);
           super.mResultListBean = mList.get(0);
           mGatewayUid = mList.get(0).getGateway_uid();
           countDownAction();
        }else {
            // With two or more gateways the user chooses in GateWayFragmentDialog. A choice sets
            // the same fields as the single-gateway case and starts countDownAction, while closing
            // without a choice finishes the activity. getGateWay has already returned false by
            // then.
            GateWayFragmentDialog.newInstance(mList).setOnclickListener(new GateWayFragmentDialog.OnclickListener() {
                @Override
                public void choiceGateway(IndexDeviceBean.ResultListBean mResultListBean) {
                    BaseAddDeviceActivity.this.mResultListBean=mResultListBean;
                    BaseAddDeviceActivity.super.mResultListBean=mResultListBean;
                    mGatewayUid = BaseAddDeviceActivity.this.mResultListBean.getGateway_uid();
                    countDownAction();
                }

                @Override
                public void noChoice() {
                    finish();
                }
            }).show(getSupportFragmentManager(),"BaseAddDeviceActivity");
        }
        return false;
    }

    protected boolean isGateWayOnlie(){
        // Returns true; it is protected and non-final, so subclasses can override it.
        return true;
    }

    /**
     * 添加子设备
     * @param deviceName
     */
    protected void addChildDevice(String deviceName,String uidVers){
        //调接口
        if(addChildDevicePresenterImp != null){
            if(TextUtils.isEmpty(mChildDeviceUid)){
                showToast(getString(R.string.device_add_id_empty));
            }else {
                //此类设备 需添加自定义参数
                if(getDeviceType() == 13 ||getDeviceType() == 19){
                    //添加子设备时，遇到不同设备添加时，添加不同参数
                    JSONArray array =new JSONArray();
                    // Types 13 and 19 send a one-element JSON array as the extension. For type 13
                    // named "Lamp", that element holds aliDevice_name "Lamp", device_type "light"
                    // and extension "1"; type 19 uses "curtain". Other types send an empty
                    // extension.
                    JSONObject object =new JSONObject();
                    object.put("aliDevice_name",deviceName);
                    object.put("device_type", (getDeviceType() == 13 )?"light":"curtain");
                    object.put("extension", "1");
                    array.add(object);
                    addDevice(deviceName,array.toString(),uidVers);
                }else {
                   addDevice(deviceName,"",uidVers);
                }
            }
        }
    }

    protected void addDevice(String deviceName, String extension,String uidVers){
        //调接口
        if(addChildDevicePresenterImp!=null) {
            // deCode starts as the subclass type and may be remapped below; mChildDeviceUid is
            // checked here too because addDevice can be called without addChildDevice.
            int deCode = getDeviceType();
            if(TextUtils.isEmpty(mChildDeviceUid)){
                showToast(getString(R.string.device_add_id_empty));
            }else {
                //类型101且编号以152开头的设备按类型105添加
                if(deCode == 101 && mChildDeviceUid.startsWith("152")) {
                    deCode = 105;
                }

                addChildDevicePresenterImp.addChildDeviceToServer(BaseAddDeviceActivity.this, mGatewayUid, mChildDeviceUid,
                        deviceName, deCode,extension,uidVers);
            }
        }
    }



    /**
     * Like the other handlers here, this receives events only if the subclass returns true from
     * getUseEventBus(). Both id and sign must be non-empty. mChildDeviceUid is updated even when
     * sign lacks "v", but navigation happens only when it contains "v".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus event) {
        LogUtil.e(TAG, "--XLinkTranslateDataBus--");
        if (event != null && !TextUtils.isEmpty(event.getId()) && !TextUtils.isEmpty(event.getSign())) {
            mChildDeviceUid=event.getId();
            if (event.getSign().contains("v")) {
                //按设备类型跳转到对应的添加页面
                Log.i("BaseAddDeviceActivity", "onEvent: "+mChildDeviceUid);
                // Types 14, 47, 24, 101 and 102 each have their own add screen; any other type
                // goes to ExCommondActivity with the type passed along. Every branch finishes this
                // activity, and the type-24 screen gets neither uid.
                if (getDeviceType() == 14) {
                    ExAddSocketActivity.launch(BaseAddDeviceActivity.this, mChildDeviceUid, mGatewayUid,true);
                    finish();
                } else if(getDeviceType() == 47){
                    ExAddSwitchActivity.launch(BaseAddDeviceActivity.this, mChildDeviceUid, mGatewayUid,true);
                    finish();
                } else if(getDeviceType()==24){
                    AddAirSecondAcitivity.launch(BaseAddDeviceActivity.this);
                    finish();
                }else if(getDeviceType()==101){
                    ExAddVoiceActivity.launch(BaseAddDeviceActivity.this, mChildDeviceUid, mGatewayUid,true);
                    finish();
                }else if(getDeviceType()==102){
                    ExAdd485Activity.launch(BaseAddDeviceActivity.this, mChildDeviceUid, mGatewayUid,true);
                    finish();
                }
                else{
                    ExCommondActivity.launch(BaseAddDeviceActivity.this,getDeviceType(), mChildDeviceUid,mGatewayUid);
                    finish();
                }

                LogUtil.e(TAG, "--mChildDeviceUid--" + mChildDeviceUid);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeSuccessBus event) {
        LogUtil.e(getTag(), "--XLinkSubscribeSuccessBus--");
        // gatewayStatus mirrors the event's product status; a null event leaves it unchanged.
        if (event != null ) {
            if(event.getProduct_status() ){
                gatewayStatus=true;
            }else {
                gatewayStatus=false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkSubscribeFailBus event) {
        // A non-null failure event marks the gateway offline and shows the offline dialog.
        if(event == null)
            return;
        LogUtil.e(getTag(), "--XLinkSubscribeSuccessBus--"+event.toString());
        gatewayStatus=false;

        AddGatewayDialogUtils.showGatewayOfflineDialog(this).show();
    }



    private void showEditDeviceNameDialog() {
        // Asks for a name with cancel by back or outside touch disabled. Confirming calls
        // addChildDevice with an empty uidVers and hides the keyboard before dismissing.
        final ShowDeviceNameDialog dialog = new ShowDeviceNameDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveClickListener(new ShowDeviceNameDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text) {
                addChildDevice(text,"");
                if (dialog.isShowing()){
                    dismissInputDialog(dialog);
                    dialog.dismiss();
                }
            }

            @Override
            public void onDismissInput() {
                dismissInputDialog(dialog);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty("")) {
            dialog.setEditMessageContent("");
        }
        dialog.setEditMessageHint(getString(R.string.setting_device_name_hint));
        dialog.show();
        dialog.setArg();
    }

    private void dismissInputDialog(ShowDeviceNameDialog dialog) {
        // Uses the dialog's focused view for the window token; with no focused view nothing is
        // hidden, and any exception is only printed.
        try {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                final View v = dialog.getCurrentFocus();
                if (v != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅网关
     */
    protected void subscribeGateway(){
        // Subscribes with the access_pwd stored for the gateway whose uid equals mGatewayUid; if
        // no entry in mList matches, nothing is subscribed.
        for(IndexDeviceBean.ResultListBean bean : mList){
            if(bean.getGateway_uid().equals(mGatewayUid)){
                XLinkHelperUtil.getInstance().subscribe(mGatewayUid,bean.getAccess_pwd());
                break;
            }
        }
    }


    //添加设备进入服务器的回调接口
    @Override
    public void addChildDeviceSuccess(JSONMessage obj) {
        // Success ends the add flow by closing the screen.
        showToast(getString(R.string.device_add_success));
        finish();
    }

    @Override
    public void addChildDeviceFail(JSONMessage obj) {
        // Shows the server's message when there is one, otherwise the generic failure text; the
        // screen stays open.
        if(obj!=null && !TextUtils.isEmpty(obj.getMsg())){
            showToast(obj.getMsg());
        }else {
            showToast(getString(R.string.device_add_fail));
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached after the base teardown, which unregisters from EventBus,
        // matching the attachView in init.
        super.onDestroy();

        if(addChildDevicePresenterImp!= null){
            addChildDevicePresenterImp.detachView();
        }
    }

}
