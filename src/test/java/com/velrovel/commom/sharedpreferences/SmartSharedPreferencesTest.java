/*
 * Covers two uses of the app's preference stores. One is what logging out and a failed
 * authorisation each clear. The other is how DownloadCompleteReceiver matches a finished download
 * against the id and path saved in CommonSharedPreferences before starting the installer. signIn
 * writes the author and user entries a login leaves, so both clearing paths start from the same
 * state.
 */
package com.velrovel.commom.sharedpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velrovel.commom.service.DownloadCompleteReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SmartSharedPreferencesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void signIn() {
        SmartSharedPreferences.getSharedPreferencesAuthor(app).edit().putString("openid", "o1")
                .putString("access_token", "a").putString("refresh_token", "r").commit();
        SmartSharedPreferences.getSharedPreferencesUser(app).edit().putBoolean("login", true).commit();
    }

    @Test
    public void loginOutClearsTheLoginOnlyAndAFailedAuthorisationClearsTheTokensToo() {
        signIn();
        SmartSharedPreferences.loginOut(app);
        assertFalse(SmartSharedPreferences.isLogin(app));
        // loginOut clears only the login flag, so refresh token "r" is still in the author store.
        assertEquals("r", SmartSharedPreferences.getSharedPreferencesAuthor(app).getString("refresh_token", ""));

        signIn();
        // removeSharedPreferences clears the login flag and also empties the author store's access
        // token and openid.
        SmartSharedPreferences.removeSharedPreferences(app);
        assertFalse(SmartSharedPreferences.isLogin(app));
        assertEquals("", SmartSharedPreferences.getSharedPreferencesAuthor(app).getString("access_token", ""));
        assertEquals("", SmartSharedPreferences.getSharedPreferencesAuthor(app).getString("openid", ""));
    }

    @Test
    public void finishedDownloadInstallsTheApkWhosePathCommonPreferencesKept() {
        String path = new File(app.getCacheDir(), "update.apk").getPath();
        CommonSharedPreferences.putString(app, Context.MODE_PRIVATE, "app_abs_name", path);
        CommonSharedPreferences.putLong(app, Context.MODE_PRIVATE, "download_apkid", 7L);

        // Download id 8 is not the saved download_apkid 7, so the receiver starts nothing.
        Intent other = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 8L);
        new DownloadCompleteReceiver().onReceive(app, other);
        assertNull(shadowOf(app).getNextStartedActivity());

        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L);
        new DownloadCompleteReceiver().onReceive(app, done);
        // Id 7 matches, so an install intent is started for the saved path as a file URI with the
        // APK MIME type. The path is then stored as a true boolean under its own name in
        // SmartSharedPreferences.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(path)), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(SmartSharedPreferences.getSharedPreferences(app).getBoolean(path, false));
    }
}
