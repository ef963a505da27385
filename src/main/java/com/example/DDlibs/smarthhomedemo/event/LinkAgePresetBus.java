/*
 * Field-less event; post publishes the instance the caller passes in, unchanged.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

public class LinkAgePresetBus {


    public static void post(LinkAgePresetBus linkAgePresetBus) {
        EventBus.getDefault().post(linkAgePresetBus);

    }
}
