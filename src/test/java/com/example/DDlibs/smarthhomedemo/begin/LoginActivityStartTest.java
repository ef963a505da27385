package com.example.DDlibs.smarthhomedemo.begin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.SmartHomeApplication;
import com.example.DDlibs.smarthhomedemo.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudApiServer;

/** The app's start: SmartHomeApplication, then the launcher LoginActivity, which asks for privacy consent once. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityStartTest {

    // SPUtils keeps its store through xUtils' first Application, which outlives each test: a first run
    // is one without the consent stored, and this test leaves it so.
    @Before
    public void setUp() throws Exception {
        CloudApiServer.start();
        SPUtils.put(LoginActivity.AGREE_PRIVACY, false);
    }

    @After
    public void tearDown() {
        CloudApiServer.stop();
        SPUtils.put(LoginActivity.AGREE_PRIVACY, false);
    }

    @Test
    public void theLauncherShowsTheLoginScreenAndAsksForConsentOnlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SmartHomeApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        assertTrue(activity.findViewById(R.id.login_user).isShown());
        assertTrue(activity.findViewById(R.id.login_password).isShown());
        assertTrue(activity.findViewById(R.id.login_in).isShown());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals(activity.getString(R.string.private_title),
                ((TextView) consent.findViewById(R.id.title)).getText().toString());

        consent.findViewById(R.id.right_btn).performClick();
        assertFalse(consent.isShowing());
        assertEquals(true, SPUtils.get(LoginActivity.AGREE_PRIVACY, false));

        ShadowDialog.reset();
        Robolectric.buildActivity(LoginActivity.class, launcher).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
