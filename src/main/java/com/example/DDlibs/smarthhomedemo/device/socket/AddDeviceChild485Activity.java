/*
 * Adds a 485 appliance under a parent device and then probes the bus for it. saveDevice checks the
 * name and four limit fields, then sends them as JSON with a fixed 9600 through ExpandAdd485Imp.
 * addDeviceSuccess stores the returned id as targetId and starts the handler loop, which sends one
 * initDeviceSetting per subId from 1 to 255. onEvent ends the loop when a matching 14-token reply
 * arrives; otherwise the loop gives up after 255. confirm resets the parent and reruns the same
 * loop. The fields maxV, minV, maxA, minA, subId and targetId are written by these methods and
 * read by the loop.
 */
package com.example.DDlibs.smarthhomedemo.device.socket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.Device485Adapter;
import com.example.DDlibs.smarthhomedemo.bean.Add485Info;
import com.example.DDlibs.smarthhomedemo.bean.AddInterrupt;
import com.example.DDlibs.smarthhomedemo.bean.AliObjDetailBean;
import com.example.DDlibs.smarthhomedemo.bean.Interrupt;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAdd485Imp;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAddSocketSwitchImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.example.DDlibs.smarthhomedemo.utils.InterruptUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 485家电
 */
public class AddDeviceChild485Activity extends BaseActivity implements ExpandAddSocketSwitchView, AddDeviceView {

    private static final String TAG = "Add485Activity";

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.text_close)
    TextView textClose;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.device_name)
    EditText deviceName;
    @BindView(R.id.device_maxv)
    EditText deviceMaxv;
    @BindView(R.id.device_maxa)
    EditText deviceMaxa;
    @BindView(R.id.device_minv)
    EditText deviceMinv;
    @BindView(R.id.device_mina)
    EditText deviceMina;
    @BindView(R.id.switch_btn)
    Switch switchBtn;

    private int maxV;
    /**
     * Each pair, such as maxV1/maxV2, is used only to build the hint text in initData; for
     * example, the maxv field shows "250~300".
     */
    private int maxV1 = 250;    //最大
    private int maxV2 = 300;

    private int minV1 = 150;
    private int minV2 = 200;

    private int maxA1 = 1;
    private int maxA2 = 100;

    private int minA1 = 1;
    private int minA2 = 500;


    /**
     * Along with maxV, these hold the last numbers parsed by saveDevice or confirm, and every pass
     * of the probe loop sends them.
     */
    private int minV;
    private int maxA;
    private int minA;
    private int auto;
    private List<Interrupt> interrupts;
    private Device485Adapter adapter;
    private ExpandAddSocketSwitchImp mExpandAddSocketImp;

    public static final String MAX_ID = "max_id";
    private int maxId = 0;
    private boolean statue = true;

    /**
     * This is the next sub address to probe. The handler increments it, and both addDeviceSuccess
     * and the reset dialog set it back to 1 before restarting.
     */
    private int subId = 1;
    /**
     * The Handler is created with the activity on the main thread, so every message runs there;
     * only message 0 is used, and it drives the probe loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each pass sends one setting frame and schedules the next one 30 ms later. Traced
            // from addDeviceSuccess: subId 1 runs at 10 ms and subId k at 10+(k-1)*30 ms, so 255
            // runs at 7630 ms and the else branch at 7660 ms, unless onEvent removed the pending
            // message first.
            if (subId <= 255) {

                Log.d(TAG, "handleMessage: subId=" + subId + " targetId=" + targetId);

                //获取485家电
                InterruptUtil.initDeviceSetting(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), subId, targetId, 9600, maxV, minV, maxA, minA);
                subId++;
                handler.sendEmptyMessageDelayed(0, 30);
            } else {
                // Reached once subId passes 255. Nothing is rescheduled, so the loop ends here
                // with an error toast.
                showToast(R.string.curtain_error_tip_2);
                dismissLoading();
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_child_485_device;
    }

    /**
     * Sets the range hints, attaches the presenter whose callbacks return to this activity, and
     * keeps auto in step with the switch.
     */
    @Override
    protected void initData() {

        initToolbar();

        deviceMaxv.setHint(maxV1 + "~" + maxV2);
        deviceMaxa.setHint(maxA1 + "~" + maxA2);
        deviceMinv.setHint(minV1 + "~" + minV2);
        deviceMina.setHint(minA1 + "~" + minA2);

        expandAdd485Imp = new ExpandAdd485Imp();
        expandAdd485Imp.attachView(this);

        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // auto stays 0 until the switch is toggled, and only saveDevice sends it.
                auto = isChecked ? 1 : 0;
            }
        });
    }

    @Override
    public void countDownFinish() {
        // Hides the loading indicator when the base countdown ends; this does not touch the
        // handler.
        super.countDownFinish();

        dismissLoading();
    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.device_add));

    }


    private ExpandAdd485Imp expandAdd485Imp;

    /**
     * Fields are checked in the order name, max V, min V, max A, min A, and the method stops at
     * the first empty one with a toast naming it. Each number is parsed with Integer.valueOf into
     * the shared fields that the probe loop reads later.
     */
    @OnClick(R.id.tv_save_device)
    public void saveDevice(View view) {
        String deviceNameStr = deviceName.getText().toString().trim();
        if (TextUtils.isEmpty(deviceNameStr)) {
            showToast(String.format(getResources().getString(R.string.input_tis),
                    getResources().getString(R.string.setting_device_name_empty)));
            return;
        }

        String maxv = deviceMaxv.getText().toString();
        if (!TextUtils.isEmpty(maxv)) {
            maxV = Integer.valueOf(maxv);
        } else {
            showToast(String.format(getResources().getString(R.string.input_tis),
                    getResources().getString(R.string.maxv)));
            return;
        }

        String minv = deviceMinv.getText().toString();
        if (!TextUtils.isEmpty(minv)) {
            minV = Integer.valueOf(minv);
        } else {
            showToast(String.format(getResources().getString(R.string.input_tis),
                    getResources().getString(R.string.minv)));
            return;
        }

        String maxa = deviceMaxa.getText().toString();
        if (!TextUtils.isEmpty(maxa)) {
            maxA = Integer.valueOf(maxa);
        } else {
            showToast(String.format(getResources().getString(R.string.input_tis),
                    getResources().getString(R.string.maxa)));
            return;
        }

        String mina = deviceMina.getText().toString();
        if (!TextUtils.isEmpty(mina)) {
            minA = Integer.valueOf(mina);
        } else {
            showToast(String.format(getResources().getString(R.string.input_tis),
                    getResources().getString(R.string.mina)));
            return;
        }

        // 9600 is the same value the handler passes to initDeviceSetting, and auto travels only in
        // this JSON.
        Add485Info add485Info = new Add485Info(9600, maxV, minV, maxA, minA, auto);
        // The sub id is the one the list screen passed: one past its highest.
        expandAdd485Imp.addDevices(this, mResultListBean.getGateway_id() + "", mResultListBean.getDevice_uid(), deviceNameStr,
                getIntent().getIntExtra(MAX_ID, 1), JSON.toJSONString(add485Info));

    }

    /**
     * This runs the same four limit checks as saveDevice but skips the name, so the reset probe
     * uses fresh limits. It reuses targetId from the last addDeviceSuccess, or 1 if there was
     * none.
     */
    @OnClick(R.id.toolbar_subtitle)
    public void confirm(View view) {
        String maxv = deviceMaxv.getText().toString();
        if (!TextUtils.isEmpty(maxv)) {
            maxV = Integer.valueOf(maxv);
        } else {
            showToast(String.format(getResources().getString(R.string.input_tis),
                    getResources().getString(R.string.maxv)));
            return;
        }

        String minv = deviceMinv.getText().toString();
        if (!TextUtils.isEmpty(minv)) {
            minV = Integer.valueOf(minv);
        } else {
            showToast(String.format(getResources().getString(R.string.input_tis),
                    getResources().getString(R.string.minv)));
            return;
        }

        String maxa = deviceMaxa.getText().toString();
        if (!TextUtils.isEmpty(maxa)) {
            maxA = Integer.valueOf(maxa);
        } else {
            showToast(String.format(getResources().getString(R.string.input_tis),
                    getResources().getString(R.string.maxa)));
            return;
        }

        String mina = deviceMina.getText().toString();
        if (!TextUtils.isEmpty(mina)) {
            minA = Integer.valueOf(mina);
        } else {
            showToast(String.format(getResources().getString(R.string.input_tis),
                    getResources().getString(R.string.mina)));
            return;
        }

        // 重置
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确认要重置");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                InterruptUtil.resetAll(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());
                // Removing pending message 0 before restarting keeps a single loop running, and
                // the first probe of subId 1 comes 3000 ms after resetAll.
                handler.removeMessages(0);
                subId = 1;
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }


    /**
     * Events are delivered on the main thread, the same thread as the handler, so removing its
     * messages here cannot interleave with a loop pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus event) {
        String sign = event.getDoorValue().trim();
        if (event != null && !TextUtils.isEmpty(sign)) {
            Log.d(TAG, "onEvent:event.getSign()= " + event.getDoorValue());
            String[] result = sign.split(" ");
            String address = InterruptUtil.convertIdToHex(mResultListBean.getDevice_uid());
            // Spaces are stripped so that the hex form of the device uid matches even when it
            // spans several tokens. Only a reply that also has exactly 14 tokens counts as
            // success: it stops the loop, posts AddInterrupt and closes the screen.
            if (sign.replaceAll(" ", "").contains(address)) {

                if (result.length == 14) {
                    handler.removeMessages(0);
                    dismissLoading();
                    showToast(R.string.device_add_success);
                    EventBus.getDefault().post(new AddInterrupt());
                    finish();
                }

            }
        }

    }

    /**
     * The bean goes under the key "resultListBean" and maxId under MAX_ID, which saveDevice reads
     * back with 1 as the default.
     */
    public static void launch(Context context, IndexDeviceBean.ResultListBean bean, int maxId) {

        Intent intent = new Intent(context, AddDeviceChild485Activity.class);
        intent.putExtra("resultListBean", bean);
        intent.putExtra(MAX_ID, maxId);
        context.startActivity(intent);
    }


    public final static String tag = "~";
    /**
     * Because the list is static, it is shared by every instance and outlives this screen;
     * getAliObjByDeviceIdSuccess replaces its whole contents.
     */
    public static List<AliObjDetailBean> mAliObjDetailBeanList = new ArrayList<>();

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage result) {
        Log.i(TAG, "getAliObjByDeviceIdSuccess: " + result.getData());
        mAliObjDetailBeanList.clear();
        mAliObjDetailBeanList.addAll(JSON.parseArray(result.getData(), AliObjDetailBean.class));

        // The title is set once per item, so it ends as the last item's device_name; an empty list
        // leaves the title unchanged.
        for (int i = 0; i < mAliObjDetailBeanList.size(); i++) {

            setToolBarTitle(mAliObjDetailBeanList.get(i).getDevice_name());

        }
    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage result) {

    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage result) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage result) {

    }

    /**
     * The response data must parse as an int, and it becomes targetId for every initDeviceSetting
     * call. The loop restarts at subId 1 after 10 ms, and the loading indicator stays up until
     * onEvent, the 255 limit or countDownFinish hides it.
     */
    @Override
    public void addDeviceSuccess(JSONMessage result) {
        targetId = Integer.valueOf(result.getData());
        handler.removeMessages(0);
        subId = 1;
        handler.sendEmptyMessageDelayed(0, 10);
        showLoading(R.string.curtain_tip_1);
    }

    @Override
    public void addDeviceFail(JSONMessage result) {
        showToast(result.getMsg());
    }

    @Override
    public void updateAliGenieSuccess(JSONMessage result) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage result) {

    }

    @Override
    public void getAliGenieSuccess(JSONMessage result) {

    }

    @Override
    public void getAliGenieFail(JSONMessage result) {

    }

    /**
     * The default of 1 matters only if confirm runs before any add has succeeded.
     */
    int targetId = 1;


    @Override
    protected void onDestroy() {
        // Pending probe messages are removed first, so no initDeviceSetting or toast fires after
        // the activity is gone; the presenter is detached afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        expandAdd485Imp.detachView();
    }
}
