package com.example.DDlibs.smarthhomedemo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.ReplyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {

    private ReplyServer server;

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void onlyANewerVersionOpensTheUpdateDialog() throws Exception {
        final List<String> asked = new ArrayList<>();
        final String[] reply = {"{\"code\":1}"};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new ReplyServer(activity, (path, form) -> {
            asked.add(path + " " + form.get("app_type"));
            return reply[0];
        });

        new UpdateHelper(activity).checkVersion(false);
        server.waitForReplies(1);
        assertNull(ShadowDialog.getLatestDialog());

        reply[0] = "{\"code\":2,\"data\":{\"version\":\"2.0.1\",\"force_flag\":0,\"url\":\"\"}}";
        new UpdateHelper(activity).checkVersion(false);
        server.waitForReplies(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.update_new_version) + "2.0.1",
                ((TextView) dialog.findViewById(R.id.text_version)).getText().toString());
        assertEquals("[/alarm/get_version 29, /alarm/get_version 29]", asked.toString());
    }
}
