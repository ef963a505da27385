/*
 * Robolectric tests of two pickers: a bottom room list built from an ExListBean of areas, and a
 * dialog that asks for a device name. Each test shows its dialog on a new FragmentActivity, clicks
 * views the way a user would, and checks what the listener received and whether the dialog is
 * still up. The areas helper builds the input bean, and layout forces a measure and layout pass so
 * the RecyclerView has child rows to inspect.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.ExListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    /**
     * Makes one AreaBean per name, in argument order, so row i of the list shows names[i]; with no
     * names the bean still gets an empty list.
     */
    private static ExListBean areas(String... names) {
        List<ExListBean.AreaBean> list = new ArrayList<>();
        for (String name : names) {
            ExListBean.AreaBean area = new ExListBean.AreaBean();
            area.setArea(name);
            list.add(area);
        }
        ExListBean bean = new ExListBean();
        bean.setArea(list);
        return bean;
    }

    /**
     * Measures at exactly 480 px wide with height capped at 2000 px, then lays out at the measured
     * height. Without this pass the RecyclerView has not bound any rows, and getChildCount would
     * return 0.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    @Test
    public void roomPickerTicksTheCurrentRoomAndHandsBackThePickedOne() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        BottomFragmentPositionListDialog dialog = BottomFragmentPositionListDialog.newInstance(
                areas("Kitchen", "Bedroom", "Hall"), "Bedroom");
        // A one-slot array lets the lambda store the picked name, because a captured local must be
        // effectively final.
        final String[] picked = {null};
        dialog.setOnItemSelectListener(area -> picked[0] = area.getArea());
        dialog.show(activity.getSupportFragmentManager(), "position");
        // Idling the main looper runs the pending fragment transaction, so getView below returns
        // the dialog's inflated view.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.getView().findViewById(R.id.recycler_view);
        layout(dialog.getView());
        assertEquals(3, list.getChildCount());
        // Row 0 is Kitchen and row 1 is Bedroom, the room passed as current, so only row 1 shows
        // its tick.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_device_select).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_device_select).getVisibility());

        // Clicking the third row should report Hall and close the picker. The second idle lets the
        // dismissal transaction run before the tag lookup returns null.
        list.getChildAt(2).findViewById(R.id.layout_control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hall", picked[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("position"));
    }

    @Test
    public void deviceNameDialogHandsOnTheNameAndHidesTheKeyboardOnCancel() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ShowDeviceNameDialog dialog = new ShowDeviceNameDialog(activity);
        // Both callbacks append to one list, so the final assertion checks their order as well as
        // their content.
        final List<String> calls = new ArrayList<>();
        dialog.setPositiveClickListener(new ShowDeviceNameDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text) {
                calls.add("name:" + text);
            }

            @Override
            public void onDismissInput() {
                calls.add("hide keyboard");
            }
        });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.edit_custom_content)).setText("Hall-Lamp");
        dialog.findViewById(R.id.custom_btn_ok).performClick();
        dialog.findViewById(R.id.custom_btn_cancel).performClick();

        // OK hands the typed text to the listener first. Cancel then only asks for the keyboard to
        // be hidden and passes no text.
        assertEquals("[name:Hall-Lamp, hide keyboard]", calls.toString());
        // Cancel also closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
