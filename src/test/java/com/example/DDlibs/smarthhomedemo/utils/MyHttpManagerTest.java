/*
 * Checks that xUtils requests, once MyHttpManager.registerInstance has run, go to CloudApiServer
 * even when the URL names another host. The test posts to a made-up https host and waits up to ten
 * seconds, idling the main looper, for onFinished. It then checks that the server recorded the
 * path with the query parameter lang=zh.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import standin.cloud.CloudApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyHttpManagerTest {

    @After
    public void tearDown() {
        CloudApiServer.stop();
    }

    @Test
    public void xUtilsRequestsGoToTheServerTheSettingNames() throws Exception {
        // xUtils is set up before registerInstance, and the server is started before the request
        // is sent.
        x.Ext.init((Application) RuntimeEnvironment.getApplication());
        MyHttpManager.registerInstance();
        CloudApiServer.start();

        // An array lets the anonymous callback set the flag. onFinished ends the wait after either
        // a success or an error.
        final boolean[] finished = {false};
        x.http().post(new RequestParams("https://country.example:9443/pp/country/country.json?lang=zh"),
                new Callback.CommonCallback<String>() {
                    @Override public void onSuccess(String result) { }
                    @Override public void onError(Throwable ex, boolean isOnCallback) { }
                    @Override public void onCancelled(CancelledException cex) { }
                    @Override public void onFinished() { finished[0] = true; }
                });
        for (long end = System.currentTimeMillis() + 10000; !finished[0] && System.currentTimeMillis() < end; ) {
            // xUtils delivers its callbacks on the main looper, which Robolectric runs only when
            // it is idled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(finished[0]);
        assertEquals("zh", CloudApiServer.store().calls("/pp/country/country.json").get(0).params.get("lang"));
    }
}
