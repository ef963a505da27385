/*
 * Field-less event whose type alone is the signal; post publishes a fresh instance.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

public class FinishSettingBus  {
    public static void post() {
        FinishSettingBus bus = new FinishSettingBus();
        EventBus.getDefault().post(bus);

    }
}
