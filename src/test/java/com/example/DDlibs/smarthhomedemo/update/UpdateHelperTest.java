/*
 * Checks that UpdateHelper.checkVersion(false) opens the update dialog only for a release newer
 * than the app's version. FinishedRequests counts completed Volley requests, so each check's reply
 * is handled before the dialog is checked. The first check, with only release 1.0, must show no
 * dialog. After 1.0.1 is added, the second check must show a dialog whose version text is the
 * update_new_version string followed by "1.0.1".
 */
package com.example.DDlibs.smarthhomedemo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.FinishedRequests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudApiServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {

    /**
     * A field, so tearDown can remove the counter from the shared request queue.
     */
    private FinishedRequests finished;

    @After
    public void tearDown() {
        finished.close();
        CloudApiServer.stop();
    }

    @Test
    public void onlyANewerReleaseOpensTheUpdateDialog() throws Exception {
        CloudApiServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        finished = new FinishedRequests(activity);

        // The app is 1.0: a release of the same version shows nothing.
        CloudApiServer.store().table("app_version").add(release("1.0"));
        new UpdateHelper(activity).checkVersion(false);
        // Waiting first is needed because a null dialog would otherwise pass just because the
        // reply was not yet handled.
        finished.waitFor(1);
        assertNull(ShadowDialog.getLatestDialog());

        // From here on, the table holds both the 1.0 row and the 1.0.1 row.
        CloudApiServer.store().table("app_version").add(release("1.0.1"));
        new UpdateHelper(activity).checkVersion(false);
        finished.waitFor(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.update_new_version) + "1.0.1",
                ((TextView) dialog.findViewById(R.id.text_version)).getText().toString());
    }

    private static JSONObject release(String version) {
        JSONObject release = new JSONObject();
        // app_type is given here as the string "29", with force_flag 0.
        release.put("app_type", "29");
        release.put("version", version);
        release.put("force_flag", 0);
        return release;
    }
}
