/*
 * Points DoorLockPresenterImp at a ReplyServer whose handler records each request's last path
 * segment and its type field, then replies with JSON carrying the current value of code. Lock
 * records view callbacks into the same list, so calls interleaves requests and callbacks in the
 * order they happen. The test sends each call with code 1 and then 0 and checks that each reply
 * lands in the success or failure callback.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.example.DDlibs.smarthhomedemo.mvp.view.DoorLockView;
import com.velrovel.commom.network.JSONMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The door lock's fingerprint, card and password screens: a reply with code 1 is a success, any other a failure. */
@RunWith(RobolectricTestRunner.class)
public class DoorLockPresenterImpTest {

    private ReplyServer server;
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    /**
     * volatile because the test thread sets it between calls and the server's handler reads it.
     */
    private volatile int code;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new ReplyServer(activity, (path, form) -> {
            // calls is locked because both the handler and the view callbacks add to it.
            synchronized (calls) {
                // A path ending in /getDoorLock with type 2 records "getDoorLock type=2"; a form
                // with no type records "type=null".
                calls.add(path.substring(path.lastIndexOf('/') + 1) + " type=" + form.get("type"));
            }
            // The body carries the current code and an empty record list with count 0.
            return "{\"code\":" + code + ",\"data\":{\"count\":0,\"db\":[]}}";
        });
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void eachReplyCodeReachesTheMatchingViewCall() {
        DoorLockPresenterImp presenter = new DoorLockPresenterImp();
        presenter.attachView(new Lock());
        Map<String, String> form = new HashMap<>();
        form.put("id", "3");

        code = 1;
        presenter.getDoorLock(activity, 5, 2, 1, 20);
        // waitForReplies takes the total replies so far, so each call finishes before code
        // changes.
        server.waitForReplies(1);
        presenter.delDoorLock(activity, form);
        server.waitForReplies(2);
        // From here, code 0 turns the same kinds of calls into failures.
        code = 0;
        presenter.getDoorLock(activity, 5, 6, 1, 20);
        server.waitForReplies(3);
        presenter.addDoorLock(activity, form);
        server.waitForReplies(4);

        assertEquals("[getDoorLock type=2, getRecordSuccess, delDoorLock type=null, delDoorLockSuccess,"
                + " getDoorLock type=6, getRecordFail, addDoorLock type=null, addDoorLockFail]", calls.toString());
    }

    private class Lock implements DoorLockView {
        /**
         * Locks calls like the handler does, so the list is never written from two threads at
         * once.
         */
        private void call(String name) { synchronized (calls) { calls.add(name); } }
        @Override public void updateDoorLockSuccess(JSONMessage data) { call("updateDoorLockSuccess"); }
        @Override public void updateDoorLockFail(JSONMessage data) { call("updateDoorLockFail"); }
        @Override public void addDoorLockSuccess(JSONMessage data) { call("addDoorLockSuccess"); }
        @Override public void addDoorLockFail(JSONMessage data) { call("addDoorLockFail"); }
        @Override public void delDoorLockSuccess(JSONMessage data) { call("delDoorLockSuccess"); }
        @Override public void delDoorLockFail(JSONMessage data) { call("delDoorLockFail"); }
        @Override public void getRecordSuccess(JSONMessage data) { call("getRecordSuccess"); }
        @Override public void getRecordFail(JSONMessage data) { call("getRecordFail"); }
    }
}
