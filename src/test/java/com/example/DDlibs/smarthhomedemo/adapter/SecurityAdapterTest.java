/*
 * Lays out one device row in a RecyclerView and taps its close button, then its open button. After
 * each tap it checks which button text is white and which uses helptext_color, and it collects the
 * states the listener reports in order.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.SecurityDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Arming a security device from its row: the tapped button lights up (white text) and the other
 * dims, and the listener gets the new state (0 open, 1 close).
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityAdapterTest {

    @Test
    public void theTappedButtonLightsUpAndItsStateIsReported() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SecurityDevice device = new SecurityDevice();
        device.setDevice_name("Hall-Door");
        device.setWriteAble(true);
        // Starting at 0 is expected to light the open button before any tap.
        device.setOpen(0);
        SecurityAdapter adapter = new SecurityAdapter(Collections.singletonList(device), activity);
        // States are recorded in tap order and compared as one string at the end.
        final List<Integer> reported = new ArrayList<>();
        adapter.setOnItemClickListener((state, d) -> reported.add(state));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        TextView open = list.getChildAt(0).findViewById(R.id.open);
        TextView close = list.getChildAt(0).findViewById(R.id.close);
        int white = activity.getResources().getColor(R.color.white);
        int dim = activity.getResources().getColor(R.color.helptext_color);
        assertEquals(white, open.getCurrentTextColor());

        // Tapping close is expected to report 1 and move the highlight to close.
        close.performClick();
        assertEquals(white, close.getCurrentTextColor());
        assertEquals(dim, open.getCurrentTextColor());

        // The bean's open value is set to 1 by the test itself before tapping open.
        device.setOpen(1);
        open.performClick();
        assertEquals(white, open.getCurrentTextColor());
        assertEquals(dim, close.getCurrentTextColor());
        // Close reported 1, then open reported 0, matching 0 for open and 1 for close.
        assertEquals("[1, 0]", reported.toString());
    }
}
