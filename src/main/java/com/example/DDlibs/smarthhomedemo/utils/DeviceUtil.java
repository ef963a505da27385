/*
 * Chooses a device-list icon from a numeric category code and sets up the native video camera
 * library.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.content.Context;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.base.base_adapter_recyclerview_library.ViewHolder;

import vstc2.nativecaller.NativeCaller;

public class DeviceUtil {
    /**
     * devicePic is the id of the view inside the row whose background is set; every category code
     * not listed falls to resource 0, which leaves that view without a background image.
     */
    public static void setIconAndName(int catrgory, ViewHolder helper, int devicePic) {
        if (39 ==catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_gateway_icon);
        } else if (14 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_socket);
        }   else if (4 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_infrared);
        }else if (5 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_menci);
        }else if (7 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_smoke);
        }else if (47 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_switch);
        }else if (3 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_lock);
        }else if (12 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_video);
        }else if (60 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_sound);
        }else if (17 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_temperature);
        }else if (19 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_curtain);
        }else if (13 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_light);
        }else if (62 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.equipment_telecontrol_zph);
        }else if (101 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.door_icon);
        } else if (102 == catrgory) {
            helper.setBackgroundRes(devicePic, R.mipmap.icon_485);
        }else {
            helper.setBackgroundRes(devicePic, 0);
        }

    }
    /**
     * Calls the native library to initialize, passes it a fixed initialization string, then points
     * it at the app's internal files directory for its data.
     */
    public static void initVideoCamrea(Context context) {

        NativeCaller.Init();
        NativeCaller.PPPPInitialOther("ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL");
        NativeCaller.SetAPPDataPath(context.getFilesDir().getAbsolutePath());

    }

}
