/*
 * Fills each add-device tile with a device name and an icon picked by the item's numeric id, and
 * sends a tap on the tile to the matching setup screen. Ids 0 and 1 both start a scan through the
 * hosting activity, and most other ids open an add-device activity. Ids that match no branch draw
 * no icon or do nothing on a tap. Both the icon choice and the click choice depend on the same id
 * numbers, so a new device type needs a branch in each.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.BaseOneItemTypeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.Add485Activity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddAcoustoopticAlarmActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddAirControlActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddControlActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddCurtainActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddElectricValveActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddInfraredActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddLempActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddLockActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddMagneticActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddSceneActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddSmokeActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddSocketActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddSwitchActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddTemperatureActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.AddVoiceActivity;
import com.example.DDlibs.smarthhomedemo.bean.AddDeviceManagerBean;
import com.example.DDlibs.smarthhomedemo.common.AddDeviceManagerActivity;

import java.util.List;

/**
 * @description: 添加设备
 */

public class AddDeviceManagerAdapter extends BaseOneItemTypeAdapter<AddDeviceManagerBean> {
    /**
     * Typed as the concrete activity rather than a plain Context, because taps on ids 0 and 1 call
     * its scan method and each add screen is launched from it.
     */
    private AddDeviceManagerActivity mContext;

    /**
     * The activity serves both as the base adapter's context and as the target for scans and
     * launches, so this adapter belongs to that one screen.
     */
    public AddDeviceManagerAdapter(AddDeviceManagerActivity context, int layoutId, List<AddDeviceManagerBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final AddDeviceManagerBean addDeviceManagerBean) {
        // A null entry leaves the row as it was last bound, keeping its old name, icon and
        // listener.
        if (addDeviceManagerBean == null) {
            return;
        }
        // The name comes straight from the bean, with no fallback.
        holder.setText(R.id.text_device_name, addDeviceManagerBean.getDeviceName());
        // Ids 0 to 15 and 104 each set an icon, and 5 and 15 share one image. Id 103 and any other
        // id leave the icon view untouched.
        if (addDeviceManagerBean.getId() == 0) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_gateway);
        } else if (addDeviceManagerBean.getId() == 1) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_camera);
        } else if (addDeviceManagerBean.getId() == 2) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_socket);
        } else if (addDeviceManagerBean.getId() == 3) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_menci);
        } else if (addDeviceManagerBean.getId() == 4) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_smoke);
        } else if (addDeviceManagerBean.getId() == 5) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_infrared);
        } else if (addDeviceManagerBean.getId() == 6) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_switch);
        } else if (addDeviceManagerBean.getId() == 7) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_curtain);
        } else if (addDeviceManagerBean.getId() == 8) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_control);
        } else if (addDeviceManagerBean.getId() == 9) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_lock);
        } else if (addDeviceManagerBean.getId() == 10) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_sound);
        } else if (addDeviceManagerBean.getId() == 11) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_temperature);
        }else if (addDeviceManagerBean.getId() == 12) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_lamps);
        }else if (addDeviceManagerBean.getId() == 13) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_valve);
        }else if (addDeviceManagerBean.getId() == 14) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.add_voice_icon);
        }else if (addDeviceManagerBean.getId() == 15) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.home_plus_infrared);
        }else if (addDeviceManagerBean.getId() == 104) {
            holder.setImageResource(R.id.img_device_icon, R.mipmap.wenkong1);
        }

        // The listener is replaced on every bind and captures this bean, so a tap acts on the item
        // the row currently shows.
        holder.setOnClickListener(R.id.layout_add_device, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These checks run in a different order from the icon checks. Each id matches at
                // most one branch, so the order changes nothing.
                if (addDeviceManagerBean.getId() == 0) {        //网关
                    // Gateway and camera share one path: both call scan(true) on the activity
                    // instead of opening an add screen.
                    mContext.scan(true);
                } else if (addDeviceManagerBean.getId() == 1) {     //摄像机
                    mContext.scan(true);
                } else if (addDeviceManagerBean.getId() == 2) { // 插座
                    // Each launch call receives the hosting activity as its starting context.
                    AddSocketActivity.launch(mContext);
                } else if (addDeviceManagerBean.getId() == 14) { // 声音控制器
                    AddVoiceActivity.launch(mContext);
                } else if (addDeviceManagerBean.getId() == 3) { // 门磁
                    AddMagneticActivity.launch(mContext);
                } else if (addDeviceManagerBean.getId() == 4) { // 烟感
                    AddSmokeActivity.launch(mContext);
                } else if (addDeviceManagerBean.getId() == 5) { // 红外传感器
                    AddInfraredActivity.launch(mContext);
                } else if (addDeviceManagerBean.getId() == 6) { // 智能开关
                    AddSwitchActivity.launch(mContext);
                } else if (addDeviceManagerBean.getId() == 7) { //  窗帘
                    AddCurtainActivity.launch(mContext);
                } else if (addDeviceManagerBean.getId() == 8) { // 红外遥控器
                    AddControlActivity.launch(mContext);
                } else if (addDeviceManagerBean.getId() == 9) { // 智能门锁
                    AddLockActivity.launch(mContext);
                } else if (addDeviceManagerBean.getId() == 10) { // 声光报警器
                    AddAcoustoopticAlarmActivity.launch(mContext);
                } else if (addDeviceManagerBean.getId() == 11) { // 温湿度
                    AddTemperatureActivity.launch(mContext);
                } else if (addDeviceManagerBean.getId() == 12) { // 灯
                    AddLempActivity.launch(mContext);
                }else if (addDeviceManagerBean.getId() == 13) { // 电动阀
                    AddElectricValveActivity.launch(mContext);
                }else if (addDeviceManagerBean.getId() == 15) { // 485
                    Add485Activity.launch(mContext);
                }else if (addDeviceManagerBean.getId() == 103) { // 场景
                    AddSceneActivity.launch(mContext);
                }else if (addDeviceManagerBean.getId() == 104) { // 温控 485空调
                    AddAirControlActivity.launch(mContext);
                }
            }
        });
    }
}
