/*
 * Checks LoadActivity's loading dialog. One dialog object shows each text it is given. The boolean
 * in the first call makes it cancelable, and the resource-only call leaves it non-cancelable.
 * dismissLoading hides it.
 */
package com.example.DDlibs.smarthhomedemo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    @Test
    public void loadingDialogShowsEachTextGivenAndGoesOnDismiss() {
        ActivityController<LoadActivity> controller = Robolectric.buildActivity(LoadActivity.class);
        // The theme is set on the activity before setup() creates it.
        controller.get().setTheme(R.style.AppTheme);
        LoadActivity activity = controller.setup().get();

        // The dialog's text view only exists after its first show(): the first text must still appear.
        activity.showLoading("first", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("first", ((TextView) dialog.findViewById(R.id.loading_text)).getText().toString());
        // Passing true in the first call makes the dialog cancelable.
        assertTrue(shadowOf(dialog).isCancelable());

        // A second call while it is up reuses the same dialog with the new text.
        activity.showLoading(R.string.waiting);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.waiting),
                ((TextView) dialog.findViewById(R.id.loading_text)).getText().toString());
        // The resource-only call left the same dialog non-cancelable.
        assertFalse(shadowOf(dialog).isCancelable());

        activity.dismissLoading();
        // Only visibility is checked after dismissLoading.
        assertFalse(dialog.isShowing());
    }
}
