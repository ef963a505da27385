package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.velrovel.commom.network.SingleRequestQueue;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the app's finished requests, so a test can wait until their replies are handed on. */
public final class FinishedRequests {

    private final RequestQueue queue;
    private final AtomicInteger finished = new AtomicInteger();
    private final RequestQueue.RequestFinishedListener<Object> counter = request -> finished.incrementAndGet();

    public FinishedRequests(Context context) {
        queue = SingleRequestQueue.getInstance(context).getRequestQueue();
        queue.addRequestFinishedListener(counter);
    }

    /** Idles the main looper, where Volley hands replies on, until n requests have finished. */
    public void waitFor(int n) {
        for (int i = 0; i < 250 && finished.get() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void close() {
        queue.removeRequestFinishedListener(counter);
    }
}
