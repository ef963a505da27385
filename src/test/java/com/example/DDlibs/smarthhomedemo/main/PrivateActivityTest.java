/*
 * Starts PrivateActivity with the user_police extra set to true and checks that its web view was
 * handed page data, through loadDataWithBaseURL, containing "User agreement".
 */
package com.example.DDlibs.smarthhomedemo.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.example.DDlibs.smarthhomedemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivateActivityTest {

    @Test
    public void userPoliceOpensTheUserAgreement() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateActivity.class).putExtra("user_police", true);
        // setup() takes the activity through create, start and resume, so the web view content is
        // set before the check.
        PrivateActivity activity = Robolectric.buildActivity(PrivateActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("User agreement"));
    }
}
