package com.velrovel.commom.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.xlink.XCloud;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts P2PCallbackService as MainActivity does (it logs in to the device cloud) and
 * collects what is posted on the default EventBus, on whichever thread it is posted.
 */
public class CloudEvents {
    private final List<Object> events = new ArrayList<>();
    private ServiceController<P2PCallbackService> service;

    @Subscribe
    public synchronized void onEvent(Object event) {
        events.add(event);
        notifyAll();
    }

    /** Starts the service on a fresh device cloud and waits until it is logged in. */
    public CloudEvents start() throws InterruptedException {
        XCloud.reset();
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PCallbackService.class);
        service = Robolectric.buildService(P2PCallbackService.class, intent).create().startCommand(0, 1);
        // the service logs in 300 ms after it is created
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        next(com.velrovel.commom.eventbus.XLinkLoginResultBus.class);
        return this;
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
        service.destroy();
    }

    /** The first event of this class not yet taken, waiting up to 5 s for it. */
    public synchronized <T> T next(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        for (long left = 5000; left > 0; left = end - System.currentTimeMillis()) {
            for (Object e : events) {
                if (type.isInstance(e)) {
                    events.remove(e);
                    return type.cast(e);
                }
            }
            wait(left);
        }
        throw new AssertionError("no " + type.getSimpleName() + " posted");
    }
}
