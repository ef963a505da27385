/*
 * Checks the update flow from the Me tab. The test adds an app_version row for app type 29,
 * version 2.0, then opens About. The update dialog must show the package size, and accepting it
 * must lead to a view intent for an Android package whose saved file contains "version=2.0". The
 * test also checks that a download-complete broadcast with an unrelated id adds no second install
 * intent. tearDown closes the phone before it stops the server.
 */
package com.example.DDlibs.smarthhomedemo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Intent;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import standin.cloud.CloudApiServer;
import standin.host.Phone;
import standin.host.SignedIn;

/** A newer release found from the Me tab: accepting it downloads the package, which Android is asked to install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {
    private final Phone phone = new Phone();

    @After
    public void tearDown() {
        phone.close();
        CloudApiServer.stop();
    }

    @Test
    public void acceptedUpdateIsDownloadedAndOfferedForInstall() throws Exception {
        // The server starts inside the test, so tearDown's stop also covers a failure in the
        // middle of the test.
        CloudApiServer.start();
        SignedIn.account(CloudApiServer.store(), "13900000001", "abc12345");
        SignedIn.logIn(phone, "13900000001", "abc12345");
        Map<String, Object> release = new HashMap<>();
        release.put("app_type", 29);
        release.put("version", "2.0");
        release.put("upgradeContent", "New scenes");
        // The release is added before About is opened, which is when the check is made.
        CloudApiServer.store().table("app_version").add(release);

        phone.tap("item_me");
        phone.tap("layout_about");
        assertTrue(phone.until(() -> phone.dialog() != null));
        // the size the server gives for its 35-byte package, not rounded down to 0MB
        assertEquals("Size: 35 B", ((TextView) phone.dialog().findViewById(R.id.tv_package_size)).getText().toString());
        phone.tap("btn_ok");
        // The flow ends once an intent has been collected in phone.elsewhere.
        assertTrue(phone.until(() -> !phone.elsewhere.isEmpty()));

        Intent install = phone.elsewhere.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data is a path to the downloaded file, which is read back as UTF-8 text.
        String saved = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("version=2.0"));

        // another download's end asks for no install
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 999L));
        // Idling gives the broadcast time to be handled. The count must still be 1 afterwards.
        phone.idle(200);
        assertEquals(1, phone.elsewhere.size());
    }
}
