/*
 * Drives the screen for one lamp device. initData wires two stepped sliders (cold and warm light),
 * on and off buttons and a settings link, restores the last slider levels from shared preferences,
 * and then sets the enabled state from the device status. When a slider is released, its value
 * snaps to a step, a row of level markers is repainted, and the value is saved and sent through
 * AllGoUtil with mResultListBean's gateway and device uids. The event-bus handlers, active because
 * getUseEventBus returns true, keep the title, zone and online state current, and they close the
 * screen when a delete event arrives.
 */
package com.example.DDlibs.smarthhomedemo.device.lemp;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.ChildDeviceSettingActivity;
import com.example.DDlibs.smarthhomedemo.customview.ColorPickView;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.ChildDeviceStatusBus;
import com.example.DDlibs.smarthhomedemo.event.DeleteChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.utils.AllGoUtil;
import com.velrovel.commom.sharedpreferences.CommonSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonLempActivity extends BaseActivity {
    private static final String TAG = CommonLempActivity.class.getSimpleName();
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.progressCold)
    SeekBar seekBarCold;
    @BindView(R.id.progressWarm)
    SeekBar seekBarNight;


    @BindView(R.id.scale1)
    TextView scale1;
    @BindView(R.id.scale2)
    TextView scale2;
    @BindView(R.id.scale3)
    TextView scale3;
    @BindView(R.id.scale4)
    TextView scale4;
    @BindView(R.id.scale5)
    TextView scale5;

    @BindView(R.id.cold_scale1)
    TextView cold_scale1;
    @BindView(R.id.cold_scale2)
    TextView cold_scale2;
    @BindView(R.id.cold_scale3)
    TextView cold_scale3;

    @BindView(R.id.iv_color_include)
    ImageView iv_color_include;

    @BindView(R.id.lemp_btn1)
    ImageButton lemp_btn1;

    @BindView(R.id.lemp_btn2)
    ImageButton lemp_btn2;

    @BindView(R.id.lemp_btn3)
    ImageButton lemp_btn3;

    @BindView(R.id.tv_lemp_2)
    TextView tv_lemp_2;

    @BindView(R.id.color_picker_view)
    ColorPickView colorPickerView;

    /**
     * Latest cold and warm slider levels. They start at 50, but initData overwrites them from
     * preferences (default 50) before any command can be sent.
     */
    private int coldLight=50;
    private int nightLight=50;

    /**
     * Preference keys for the two levels. Both slider handlers and sendOrder write them, and
     * initData reads them back.
     */
    private static final String COLDlIGHT="COLDlIGHT";
    private static final String NIGHTNESS="NIGHTNESS";

    private static final String FADENESS="FADENESS";//渐到时间
    private static final String FADEOUTNESS="FADEOUTNESS";//渐隐时间
    private int fadeProgress=30;
    private int fadeoutProgress=30;

    /**
     * Marker rows painted by setScale. scales has five entries for the warm slider, which moves in
     * steps of 25; cold_scales has three entries for the cold slider, which moves in steps of 50.
     */
    private TextView scales[];
    private TextView cold_scales[];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_lemp;
    }

    @Override
    protected void initData() {
        initToolbar();

        // The colour picker, its image and the second button are hidden here and take no other
        // part in this screen.
        colorPickerView.setVisibility(View.GONE);//彩色隐藏
        iv_color_include.setVisibility(View.GONE);
        lemp_btn2.setVisibility(View.GONE);

        tv_lemp_2.setVisibility(View.GONE);

        // The arrays are built before the first setScale calls below, which index into them.
        scales=new TextView[]{scale1,scale2,scale3,scale4,scale5};
        cold_scales=new TextView[]{cold_scale1,cold_scale2,cold_scale3};



        //冷光
        seekBarCold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the released position to 0, 50 or 100, e.g. 30 → 50, 60 → 50, 80 → 100. A
                // value of 100 matches no branch and is left as it is.
                int progress=seekBar.getProgress();
                if(progress<25){
                    seekBarCold.setProgress(0);
                }else if(progress<50){
                    seekBarCold.setProgress(50);
                }else if(progress<75){
                    seekBarCold.setProgress(50);
                }else if(progress<100){
                    seekBarCold.setProgress(100);
                }
                // Reads back the snapped progress, so coldLight/50 is 0, 1 or 2. For example, 50
                // gives level 1, which highlights the first two of the three cold markers.
                coldLight=seekBar.getProgress();
                setScale(coldLight/50, cold_scales);

                // The level is saved before the command is sent, so initData shows the same level
                // the next time the screen opens.
                CommonSharedPreferences.putInt(CommonLempActivity.this, 0, COLDlIGHT, coldLight);
                AllGoUtil.getInstance().coldLemp(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid(),coldLight);
            }
        });

        //暖光
        seekBarNight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps to a quarter step: 0, 25, 50, 75 or 100. For example, 36 → 25 and 40 → 50;
                // 100 is left unchanged.
                int progress=seekBar.getProgress();
                if(progress<12){
                    seekBarNight.setProgress(0);
                }else if(progress<25){
                    seekBarNight.setProgress(25);
                }else if(progress<37){
                    seekBarNight.setProgress(25);
                }else if(progress<50){
                    seekBarNight.setProgress(50);
                }else if(progress<62){
                    seekBarNight.setProgress(50);
                }else if(progress<75){
                    seekBarNight.setProgress(75);
                }else if(progress<87){
                    seekBarNight.setProgress(75);
                }else if(progress<100){
                    seekBarNight.setProgress(100);
                }
                // nightLight/25 gives a level from 0 to 4, one per entry of the five-marker row.
                // For example, 75 gives level 3, which highlights the first four markers.
                nightLight=seekBar.getProgress();
                setScale(nightLight/25,scales);

                CommonSharedPreferences.putInt(CommonLempActivity.this, 0, NIGHTNESS, nightLight);
                AllGoUtil.getInstance().nightLemp(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid(),nightLight);
            }
        });

        // Saved levels are restored without re-snapping. A stored value that is not a step
        // multiple is shown as it is, and integer division picks its marker level, e.g. 60 → cold
        // level 1.
        coldLight = CommonSharedPreferences.getInt(this,0, COLDlIGHT, 50);
        nightLight = CommonSharedPreferences.getInt(this,0, NIGHTNESS, 50);
        // setProgress only reaches the empty onProgressChanged callbacks. onStopTrackingTouch runs
        // only when a touch is released, so restoring the levels sends no command.
        seekBarCold.setProgress(coldLight);
        seekBarNight.setProgress(nightLight);

        setScale(coldLight/50,cold_scales);
        setScale(nightLight/25,scales);

        //开灯
        lemp_btn1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                AllGoUtil.getInstance().openLemp(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid());
            }
        });

        //关灯
        lemp_btn3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                AllGoUtil.getInstance().closeLemp(mResultListBean.getGateway_uid(),mResultListBean.getDevice_uid());
            }
        });

        // Shows a toast when the gateway map marks this device's gateway as offline. The controls
        // are enabled or disabled separately, from the device's own status below.
        if (!MainDevicesFragment.gateMap.get(mResultListBean.getGateway_uid())) {
            showToast(getString(R.string.device_offline));
        }

        // The controls start enabled only when the device status string is exactly "1".
        checkState(mResultListBean.getDstatus().equals("1"));
    }

    /**
     * Paints every marker whose index is at most level in the theme colour and resets the rest. So
     * level 0 still lights the first marker, and any level at or past the array length lights them
     * all.
     */
    private void setScale(int level,TextView[] scales){
        for(int i=0;i<scales.length;i++){
            if(level>=i){
                scales[i].setBackgroundColor(getResources().getColor(R.color.second_theme));
            }else {
                scales[i].setBackgroundColor(getResources().getColor(R.color.app_background));
            }
        }
    }

    /**
     * For "close", sends "0 31 0 0 0 0 0". For any other order, sends "0 31 <cold> <warm> 255 255
     * 255". For "open" with both levels at zero, both are first raised to 255 and the sliders are
     * moved to match. Both levels are saved afterwards in every case; "close" leaves them
     * unchanged.
     */
    private void sendOrder(String order){
        if(order.equals("close")){
            AllGoUtil.getInstance().setAllGoCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(),"0 31 0 0 0 0 0");
        }else if(order.equals("open")){
            if(coldLight==0&&nightLight==0){
                coldLight=255;
                nightLight=255;
                seekBarNight.setProgress(255);
                seekBarCold.setProgress(255);
            }
            AllGoUtil.getInstance().setAllGoCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(),"0 31 "+coldLight+" "+
                    nightLight+" 255 255 255" );
        }else {
            AllGoUtil.getInstance().setAllGoCommand(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(),"0 31 "+coldLight+" "+
                    nightLight+" 255 255 255");
        }
        CommonSharedPreferences.putInt(this, 0, COLDlIGHT, coldLight);
        CommonSharedPreferences.putInt(this, 0, NIGHTNESS, nightLight);
    }



    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    /**
     * The title falls back to the generic lamp title when there is no bean or its name is empty.
     * The subtitle area becomes a settings button that opens ChildDeviceSettingActivity with the
     * same bean.
     */
    private void initToolbar() {
        if (mResultListBean == null || TextUtils.isEmpty(mResultListBean.getDevice_name())) {
            setToolBarTitle(getString(R.string.lemp_title));
        } else {
            setToolBarTitle(mResultListBean.getDevice_name());
        }

        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.btn_set);
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(CommonLempActivity.this, mResultListBean, ChildDeviceSettingActivity.class);
            }
        });
    }

    /**
     * Enables or disables all four controls together and switches the background, icon and status
     * text to match.
     */
    private void checkState(boolean isOnline){
        lemp_btn1.setEnabled(isOnline);
        lemp_btn3.setEnabled(isOnline);
        seekBarCold.setEnabled(isOnline);
        seekBarNight.setEnabled(isOnline);
        if(isOnline){
            constraintLayout.setBackgroundResource(R.drawable.general_red_theme_selector);
            iv_icon.setBackgroundResource(R.mipmap.icon_light);
            tv_state.setText(R.string.lemp_online);
        }else {
            constraintLayout.setBackgroundResource(R.color.color_a0a0a0);
            iv_icon.setBackgroundResource(R.mipmap.icon_light_off);
            tv_state.setText(R.string.lemp_offline);
        }
    }

    /**
     * 删除设备
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteChildDeviceBus bus) {
        // The event's contents are not read; any non-null delete event finishes this activity.
        if (bus != null) {
            LogUtil.e(TAG, "--DeleteChildDeviceBus--");
            this.finish();
        }
    }

    /**
     * 添加跟修改子设备
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddOrModifyChildDeviceBus bus) {
        if (bus == null) {
            return;
        }
        // Changes only the toolbar title. Unlike the UpdateExtensionEvent handler, it does not
        // update the bean's stored name.
        setToolBarTitle(bus.getName());
    }

    /**
     * 更新设备位置信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus bus) {
        if (bus == null) {
            return;
        }
        // Only the bean's zone changes; nothing on this screen displays it.
        mResultListBean.setZone(bus.getZone());
    }

    /**
     * 更新子设备状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDeviceStatusBus bus) {
        LogUtil.e(TAG, "--ChildDeviceStatusBus--");
        if (bus != null && !TextUtils.isEmpty(bus.getGateway_uid())) {
            String gatewayUid = bus.getGateway_uid();
            boolean isOnline = bus.isOnline();
            // "ALL" disables the controls whatever isOnline says. Any other uid applies only when
            // it matches this device's gateway.
            if (gatewayUid.equals("ALL")) {
                checkState(false);
            } else if(gatewayUid.equals(mResultListBean.getGateway_uid())) {
                checkState(isOnline);
            }
        }
    }

    /**
     * 更新设备名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent event) {
        if (event != null) {
            // Keeps the bean's name in step with the title, since the settings button passes this
            // same bean on.
            mResultListBean.setDevice_name(event.getBean().getDevice_name());
            setToolBarTitle(event.getBean().getDevice_name());
        }
    }
}
