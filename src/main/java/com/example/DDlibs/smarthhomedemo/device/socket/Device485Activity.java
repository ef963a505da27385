/*
 * Shows the sub-devices listed under one 485 device of a gateway and keeps each row's stored
 * extension JSON current. initData writes a default device setting and asks for the switch state
 * when the gateway is marked online. It then requests the sub-device list through the presenter,
 * and getAliObjByDeviceIdSuccess replaces the list in place and issues one device read per row.
 * Raw frames arriving as XLinkTranslateDataBus events are merged into the matching row, while
 * other bus events reload the list, rename the device, merge edited limits or close the screen. A
 * bottom dialog edits a row and sends an update, and the delete flow remembers the chosen row in
 * currentInterrupt so the success callback can remove it.
 */
package com.example.DDlibs.smarthhomedemo.device.socket;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.example.DDlibs.smarthhomedemo.bean.AddInterrupt;
import com.example.DDlibs.smarthhomedemo.bean.AliObjDetailBean;
import com.example.DDlibs.smarthhomedemo.bean.Interrupt;
import com.example.DDlibs.smarthhomedemo.bean.InterruptBase;
import com.example.DDlibs.smarthhomedemo.bean.InterruptChild;
import com.example.DDlibs.smarthhomedemo.bean.UpdateSubDevice;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.customview.AddDeviceItemDecoration;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.customview.EmptyRecyclerView;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ExpandAdd485Imp;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteChildDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAdd485View;
import com.example.DDlibs.smarthhomedemo.mvp.view.UpdateSceneView;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.example.DDlibs.smarthhomedemo.utils.DensityUtil;
import com.example.DDlibs.smarthhomedemo.utils.InterruptUtil;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the presenter's list, update and delete callbacks and as the
 * pull-to-refresh listener.
 */
public class Device485Activity extends BaseActivity implements ExpandAdd485View,UpdateSceneView,DeleteChildDeviceView,SwipeRefreshLayout.OnRefreshListener{

    private static final String  TAG="SocketActivity";

    /**
     * Assigned once in initData and afterwards only cleared, added to, removed from or edited
     * element by element, so the reference handed to the adapter never changes; every such change
     * is followed by an adapter notify call.
     */
    private List<InterruptChild> interrupts;//当前界面显示的数据项
    /**
     * Set when the delete confirmation opens; deleteChildDeviceSuccess reads its sub_id to decide
     * which row to drop.
     */
    private InterruptChild currentInterrupt;//当前选择的子设备项
    private ExpandAdd485Imp expandAdd485Imp;
    private Device485Adapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.sub_title_view)
    View subTitleView;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.text_close)
    TextView textClose;

    /**
     * Static, so one list is shared by every instance of this screen and outlives any single
     * activity.
     */
    public static List<AliObjDetailBean> mAliObjDetailBeanList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_485_device;
    }

    @Override
    protected void initData() {
        //初始化485 default状态

        InterruptUtil.initDeviceSetting(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid(),9,1,9600,250,100,200,100);

        expandAdd485Imp=new ExpandAdd485Imp();
        expandAdd485Imp.attachView(this);
        initToolbar();
        interrupts = new ArrayList<>();
        // The adapter gets the gateway uid in addition to the row list and this activity.
        adapter = new Device485Adapter(interrupts,Device485Activity.this,mResultListBean.getGateway_uid());
        adapter.setOnItemClickListener(new Device485Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position indexes straight into interrupts, so it relies on the
                // adapter showing that same list in the same order.
                showSetChildDialog(interrupts.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new AddDeviceItemDecoration(
                        ContextCompat.getColor(
                                this,
                                R.color.transpant),
                        DensityUtil.dip2px(this, 1)
                )
        );
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyView(layoutView.findViewById(R.id.emptyview));

        // Paired with countDownFinish, which closes this loading indicator when the countdown ends
        // even if no reply has arrived.
        startCountDown();
        showLoading(getString(R.string.global_loading_tips),true);
        // The gateway's online flag is looked up by gateway uid; only when it is true is the
        // switch state queried, otherwise an offline toast is shown. The list request below is
        // sent in both cases.
        if (MainDevicesFragment.gateMap.get(mResultListBean.getGateway_uid())){
            AllGoUtil.getInstance().querySwitchState(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid());

        }else {
            showToast(getString(R.string.device_offline));
        }
        mResultListBean.getDstatus().equals("1");

        // The same request is reused by pull-to-refresh, the AddInterrupt event and the
        // UpdateExtensionEvent handler; its result always arrives in getAliObjByDeviceIdSuccess or
        // getAliObjByDeviceIdFail.
        expandAdd485Imp.getAliObjByDeviceId(Device485Activity.this, ""+mResultListBean.getDevice_id());
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void countDownFinish() {
        super.countDownFinish();
        // Closes the indicator opened in initData.
        dismissLoading();
    }

    private boolean statue=true;

    private void initToolbar() {
        super.setToolBarTitle(mResultListBean.getDevice_name());
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.white_menu);
    }

    @Override
    public void onRefresh() {
        // Posted to the layout's queue so the spinner is set on a later pass of the UI loop; both
        // list callbacks clear it again.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        expandAdd485Imp.getAliObjByDeviceId(Device485Activity.this, ""+mResultListBean.getDevice_id());
    }


    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Binds the BindView fields and the OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.sub_title_view)
    public void onTitleClicked(View titleView) {
        showPopupMenu();
    }

    /**
     * One past the highest sub_id listed: the bus address the add screen gives the next sub-device.
     */
    private int maxId=1;

    private void showPopupMenu() {
        PopupMenu popup = new PopupMenu(Device485Activity.this, toolbarSubtitle);
        //通过对应的布局生成一个弹出菜单对象
        popup.inflate(R.menu.interrupt_menu);
        //通过反射强制菜单显示图标
        try{
            // Finds the popup's private helper field by the name mPopup and calls its
            // setForceShowIcon(true) through reflection so menu icons are drawn.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> clazz = Class.forName(menuPopupHelper.getClass().getName());
                    Method method = clazz.getMethod("setForceShowIcon", boolean.class);
                    method.invoke(menuPopupHelper, true);
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.add_device:
                        // Passes maxId, which is recomputed each time the list loads.
                        AddDeviceChild485Activity.launch(Device485Activity.this,mResultListBean,maxId);
                        return true;
                    case R.id.setting:
                        Intent intent=new Intent(Device485Activity.this,ChildDeviceSettingActivity.class);
                        intent.putExtra("resultListBean",mResultListBean);
                        // The settings screen gets show_delete as true only when this device has
                        // no sub-devices listed.
                        intent.putExtra("show_delete",interrupts.isEmpty());
                        startActivity(intent);
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        popup.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus event) {
        if (event!=null){
            LogUtil.e(TAG, "--DeleteChildDeviceBus--");
            // Any non-null delete event closes this screen.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus event) {
        if (event==null){
            return;
        }
        // Only the zone on the local bean is updated; nothing is reloaded.
        mResultListBean.setZone(event.getZone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddInterrupt event) {

        // A newly added sub-device is picked up by reloading the whole list from the server.
        expandAdd485Imp.getAliObjByDeviceId(Device485Activity.this, ""+mResultListBean.getDevice_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus event) {
        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        // Events without a gateway uid are dropped after the log line.
        if (event==null||TextUtils.isEmpty(event.getGateway_uid())){
            return;
        }
        String gatewayId=event.getGateway_uid();
        boolean isOnline=event.isOnline();
        if (gatewayId.equals("ALL")){
            //所有网关设备的状态更改了
        }else if (gatewayId.equals(mResultListBean.getGateway_uid())){
            //当前控制的网关设备状态更改了
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateSubDevice event) {
        for (int i=0;i<interrupts.size();i++){
            InterruptChild interruptBean=interrupts.get(i);
            // Rows are matched by their row id, not by sub_id, and only the first match is
            // updated.
            if(event.getId()==interruptBean.getId()){
                // The row's existing extension is the base, so live readings already stored in it
                // are kept.
                Interrupt interrupt= JSON.parseObject(interruptBean.getSub_extension(),Interrupt.class);
                Interrupt temp=JSON.parseObject(event.getExtension(),Interrupt.class);
                // Only the auto flag and the four limits are taken from the event's extension.
                interrupt.setAuto(temp.getAuto());
                interrupt.setMaxA(temp.getMaxA());
                interrupt.setMinA(temp.getMinA());
                interrupt.setMaxV(temp.getMaxV());
                interrupt.setMinV(temp.getMinV());
                interruptBean.setSub_extension(JSON.toJSONString(interrupt));
                interruptBean.setSub_name(event.getDeviceName());
                // Only the changed row is redrawn.
                adapter.notifyItemChanged(i);
                break;
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus event) {
        String str= event.getDoorValue();
        if (event==null||TextUtils.isEmpty(str)){
            return;
        }
        Log.d(TAG, "onEvent:event.getSign()= "+event.getDoorValue());
        // The frame is treated as space-separated tokens; the token count chooses how it is
        // handled.
        String temp[] = str.split(" ");
        String channel = InterruptUtil.convertIdToHex(mResultListBean.getDevice_uid());
        // Spaces are removed before the check, so the hex form of this device's uid may appear
        // anywhere in the frame, including across token boundaries.
        if (str.replaceAll(" ","").contains(channel)) {
            // A 29-token frame carries readings for one sub-device and is merged into the matching
            // row.
            if (temp.length == 29) {//数据解析
                //解析出来的对象 用于更新到列表中
                Interrupt interrupt=InterruptUtil.convertToBean(event.getDoorValue());
                for (int i=0;i<interrupts.size();i++){
                    InterruptChild interruptBean=interrupts.get(i);
                    // The parsed currentId is compared with each row's sub_id; frames for
                    // sub-devices not in the list are ignored.
                    if(interrupt.getCurrentId()==interruptBean.getSub_id()){
                        //产生新的数据并更新到列表item上
                        Interrupt temp2= JSON.parseObject(interruptBean.getSub_extension(),Interrupt.class);
                        // Seven live fields are copied over the stored extension, leaving the
                        // limits and auto flag from the last list load or edit untouched.
                        temp2.setVoltage(interrupt.getVoltage());
                        temp2.setState(interrupt.getState());
                        temp2.setLeakage(interrupt.getLeakage());
                        temp2.setPower(interrupt.getPower());
                        temp2.setKwh(interrupt.getKwh());
                        temp2.setElectricity(interrupt.getElectricity());
                        temp2.setStatus(interrupt.getStatus());
                        interruptBean.setSub_extension(JSON.toJSONString(temp2));
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else if (temp.length == 14) {
                //取出子设备id并读取该子设备状态
                String id = str.substring(18, 20);
                InterruptUtil.readDevice(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid(), Integer.parseInt(id, 16));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent event) {
        if (event==null){
            return;
        }
        // The new device name is stored locally and shown in the title, and the list is reloaded
        // from the server.
        mResultListBean.setDevice_name(event.getBean().getDevice_name());
        //调用接口更新
        expandAdd485Imp.getAliObjByDeviceId(Device485Activity.this, ""+mResultListBean.getDevice_id());
        setToolBarTitle(mResultListBean.getDevice_name());
    }

    private void showSetChildDialog(InterruptChild interruptChild) {
        // Builds a full-width dialog anchored to the bottom of the screen with a transparent
        // window background; tapping outside closes it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.setting_child_485_device, null);
        //初始化dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        getWindowManager();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(lp);

        // The parsed extension is a working copy: the switch below writes into it, and the confirm
        // handler compares against it.
        Interrupt editInterrupt = JSON.parseObject(interruptChild.getSub_extension(), Interrupt.class);
        // Captured before the switch can change editInterrupt, so confirm can tell whether the
        // auto flag was toggled.
        final int oldAuto = editInterrupt.getAuto();
        final EditText deviceName=(EditText)contentView.findViewById(R.id.device_name);
        final EditText deviceMaxv=(EditText)contentView.findViewById(R.id.device_maxv);
        final EditText deviceMaxa=(EditText)contentView.findViewById(R.id.device_maxa);
        final EditText deviceMinv=(EditText)contentView.findViewById(R.id.device_minv);


        final EditText deviceMina=(EditText)contentView.findViewById(R.id.device_mina);

        Switch autoBtn=(Switch)contentView.findViewById(R.id.switch_btn);
        autoBtn.setChecked(editInterrupt.getAuto()==1?true:false);
        autoBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked stores 1 and unchecked stores 0.
                editInterrupt.setAuto(isChecked==true?1:0);
            }
        });
        deviceName.setText(interruptChild.getSub_name());
        // Puts the cursor at the end of the existing name.
        deviceName.setSelection(interruptChild.getSub_name().length());
        deviceMaxv.setText(editInterrupt.getMaxV()+"");
        deviceMaxa.setText(editInterrupt.getMaxA()+"");
        deviceMinv.setText(editInterrupt.getMinV()+"");
        deviceMina.setText(editInterrupt.getMinA()+"");

        contentView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断输入是否合法
                String name=deviceName.getText().toString().trim();
                // Fields are checked in the order name, max V, min V, max A, min A; the first
                // empty one shows a toast and returns, leaving the dialog open.
                if (TextUtils.isEmpty(name)){
                    showToast(String.format(getResources().getString(R.string.input_tis), getResources().getString(R.string.setting_device_name_empty)));
                    return;
                }
                String temp;
                temp=deviceMaxv.getText().toString();
                if (TextUtils.isEmpty(temp)){
                    showToast(String.format(getResources().getString(R.string.input_tis), getResources().getString(R.string.maxv)));
                    return;
                }
                int maxv=Integer.valueOf(temp);
                temp=deviceMinv.getText().toString();
                if (TextUtils.isEmpty(temp)){
                    showToast(String.format(getResources().getString(R.string.input_tis), getResources().getString(R.string.minv)));
                    return;
                }
                int minv=Integer.valueOf(temp);
                temp=deviceMaxa.getText().toString();
                if (TextUtils.isEmpty(temp)){
                    showToast(String.format(getResources().getString(R.string.input_tis), getResources().getString(R.string.maxa)));
                    return;
                }
                int maxa=Integer.valueOf(temp);
                temp=deviceMina.getText().toString();
                if (TextUtils.isEmpty(temp)){
                    showToast(String.format(getResources().getString(R.string.input_tis), getResources().getString(R.string.mina)));
                    return;
                }
                int mina=Integer.valueOf(temp);
                // No request is sent when the name, all four limits and the auto flag equal the current values.
                if (name.equals(interruptChild.getSub_name())&&maxa==editInterrupt.getMaxA()&&mina==editInterrupt.getMinA()&&minv==editInterrupt.getMinV()&&maxv==editInterrupt.getMaxV()&&editInterrupt.getAuto()==oldAuto){
                    //什么都不做
                }else {
                    // The request extension holds only the four limits and the auto flag, no live
                    // readings.
                    Interrupt extension = new Interrupt();
                    extension.setMinA(mina);
                    extension.setMinV(minv);
                    extension.setMaxA(maxa);
                    extension.setMaxV(maxv);
                    extension.setAuto(editInterrupt.getAuto());
                    //调用接口更新到后台
                    String jsonString = JSON.toJSONString(extension);
                    //请求更新设备数据到后台
                    showDialog(R.string.waiting);
                    // Sends both the row id and the sub_id; updateSuccess or updateSceneFail
                    // closes the waiting indicator.
                    expandAdd485Imp.updateSubDevice(Device485Activity.this, mResultListBean.getGateway_uid(), interruptChild.getDevice_id()+"", interruptChild.getId(), interruptChild.getSub_id(), name, jsonString);
                }
                // Reached both when nothing changed and after the request is sent; only
                // empty-field returns keep the dialog open.
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the confirmation and closes the edit dialog.
                showDeleteDialog(interruptChild);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void updateAliGenieSuccess(JSONMessage message) {

    }

    @Override
    public void updateAliGenieFail(JSONMessage message) {
    }

    @Override
    public void getAliGenieSuccess(JSONMessage message) {

    }

    @Override
    public void getAliGenieFail(JSONMessage message) {

    }

    @Override
    public void getAliObjByDeviceTypeSuccess(JSONMessage message) {

    }

    @Override
    public void getAliObjByDeviceTypeFail(JSONMessage message) {

    }

    @Override
    public void getAliObjByDeviceIdSuccess(JSONMessage message) {
        Log.i(TAG, "getAliObjByDeviceIdSuccess: "+message.getData());
        //请求到当前设备的子设备列表
        InterruptBase interruptBase=JSON.parseObject(message.getData(),InterruptBase.class);
        List<InterruptChild> mInterrupts=interruptBase.getResultList();
        //更新列表
        interrupts.clear();
        interrupts.addAll(mInterrupts);
        adapter.notifyDataSetChanged();
        //请求设备状态
        maxId=1;
        for (InterruptChild interruptChild:interrupts){
            // One read is issued per row, after the list has been replaced.
            InterruptUtil.readDevice(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid(), interruptChild.getSub_id());
            // For example, sub_ids 1, 2 and 5 give maxId 6; an empty list leaves it at 1.
            maxId=Math.max(maxId,interruptChild.getSub_id()+1);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getAliObjByDeviceIdFail(JSONMessage message) {
        // A failed list request only stops the refresh spinner; the current rows stay on screen.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateSuccess(JSONMessage message) {
        dismissLoading();
    }

    @Override
    public void updateSceneFail(JSONMessage message) {
        dismissLoading();
    }

    /**
     * 删除子设备
     * @param interruptChild
     */


    private void showDeleteDialog(final InterruptChild interruptChild) {
        // Stored before the dialog shows, so confirming always deletes the row last passed to this
        // method.
        currentInterrupt=interruptChild;
        final CustomDialog deleteDialog=new CustomDialog(this);
        deleteDialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // Deletion uses the parent device id and the row id; the list is only changed once
                // deleteChildDeviceSuccess runs.
                expandAdd485Imp.deleteSubDevice(Device485Activity.this,interruptChild.getDevice_id()+"",interruptChild.getId());
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setMessage(getString(R.string.delete_device_confirm));
        deleteDialog.show();
    }

    @Override
    public void deleteChildDeviceSuccess(JSONMessage message) {
        InterruptChild interruptChild=null;
        for (InterruptChild temp:interrupts){
            // The row to remove is found by sub_id, so a list reloaded since the dialog opened
            // still resolves to the right sub-device.
            if(temp.getSub_id()==currentInterrupt.getSub_id()){
                interruptChild=temp;
                break;
            }
        }
        if (interruptChild!=null){
            interrupts.remove(interruptChild);
        }
        // Runs even when no row matched, in which case the list is unchanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteChildDeviceFail(JSONMessage message) {

    }

    /**
     * Created with the no-argument constructor, so it handles messages on the thread that built
     * the activity.
     */
    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //读取设备设置
            InterruptUtil.readDeviceSetting(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid(), id_2);
            Log.e(TAG, "handleMessage:id= "+id_2 );
            // Each message reads one number and, below 255, schedules the next 3000 ms later: ids
            // 1 to 255 are read in turn, and after reading 255 pending messages are removed and no
            // more are queued.
            if(id_2<255) {
                id_2++;
                handler.sendEmptyMessageDelayed(0, 3000);
            }else {
                handler.removeMessages(0);
            }
        }
    };

    /**
     * Starts at 1 and only rises in handleMessage; nothing shown here resets it.
     */
    int id_2=1;
}
