/*
 * Field-less event; post publishes a new instance on the default EventBus.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

public class SocketDelTaskSuccessBus {

    public static void post() {
        SocketDelTaskSuccessBus bus = new SocketDelTaskSuccessBus();
        EventBus.getDefault().post(bus);

    }
}
