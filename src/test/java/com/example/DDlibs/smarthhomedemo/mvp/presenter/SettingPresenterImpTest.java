/*
 * Checks that one SettingPresenterImp sends each reply to whichever view is attached when the call
 * is made. The test attaches three different view types in turn and waits for each request's reply
 * before it attaches the next. The server records each request as "path form", and the views
 * record their callbacks in calls. The test then checks the order of the callbacks and the fields
 * of each request.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteChildDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteGatewayView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ShareGateWayView;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Independent devices (P2P cameras) are managed from screens built for gateways and child devices:
 * each reply must reach the view type of the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPresenterImpTest {

    private ReplyServer server;
    private final List<String> requests = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The handler runs on the server's own thread, so adds to requests are synchronized. Every
        // path gets the same reply: code 1 with a data array holding one object.
        server = new ReplyServer(activity, (path, form) -> {
            synchronized (requests) {
                requests.add(path + " " + form);
            }
            return "{\"code\":1,\"data\":[{\"id\":5}]}";
        });
        // commit writes the openid before any request is sent. This is the value the test later
        // expects as openId in every request.
        SmartSharedPreferences.getSharedPreferencesAuthor(activity).edit().putString("openid", "o-1").commit();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void independentDeviceRepliesReachTheAskingScreensView() {
        SettingPresenterImp presenter = new SettingPresenterImp();

        presenter.attachView(new ShareList());
        presenter.getShareIndependenList(activity, "77");
        // This wait makes the main looper deliver the first reply before the view is replaced.
        // Without it, the reply could reach the next view or none.
        server.waitForReplies(1);
        presenter.attachView(new GatewaySetting());
        presenter.deleteIndependentDevice(activity, "77");
        server.waitForReplies(2);
        presenter.attachView(new ChildSetting());
        presenter.deleteIndependentDevice(activity, "77");
        server.waitForReplies(3);

        // The order and the exact data text are checked together. "[{\"id\":5}]" is the data array
        // from the fixed reply.
        assertEquals("[getGatewaySuccess [{\"id\":5}], deleteGatewaySuccess, deleteChildDeviceSuccess]",
                calls.toString());
        assertEquals(3, requests.size());
        for (String request : requests) {
            // The request text is passed as the failure message, so a failing check shows the
            // request that lacked a field.
            assertEquals(request, true, request.contains("independentDeviceId=77") && request.contains("openId=o-1"));
        }
        // Only the third request's path is checked, because it comes from the child-device screen.
        assertEquals(true, requests.get(2).startsWith("/authorized_api/v1/smart/deleteIndependentDevice "));
    }

    /**
     * Failure callbacks are recorded too, so a reply sent down the wrong branch shows up in calls
     * rather than passing silently.
     */
    private class ShareList implements ShareGateWayView {
        public void shareGatewaySuccess(JSONMessage data) { calls.add("shareGatewaySuccess"); }
        public void shareGatewayFail(JSONMessage data) { calls.add("shareGatewayFail"); }
        public void cancelGatewaySuccess(JSONMessage data) { calls.add("cancelGatewaySuccess"); }
        public void cancelGatewayFail(JSONMessage data) { calls.add("cancelGatewayFail"); }
        public void getGatewaySuccess(JSONMessage data) { calls.add("getGatewaySuccess " + data.getData()); }
        public void getGatewayFail(JSONMessage data) { calls.add("getGatewayFail"); }
    }

    private class GatewaySetting implements DeleteGatewayView {
        public void deleteGatewaySuccess(JSONMessage data) { calls.add("deleteGatewaySuccess"); }
        public void deleteGatewayFail(JSONMessage data) { calls.add("deleteGatewayFail"); }
    }

    private class ChildSetting implements DeleteChildDeviceView {
        public void deleteChildDeviceSuccess(JSONMessage data) { calls.add("deleteChildDeviceSuccess"); }
        public void deleteChildDeviceFail(JSONMessage data) { calls.add("deleteChildDeviceFail"); }
    }
}
