/*
 * Checks that EmptyRecyclerView swaps visibility with its empty view as the adapter's data goes
 * from no records to one. The empty view shows and the list is gone while there are no items, and
 * the reverse holds once a record arrives.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.VideoHistoryAdapter;
import com.example.DDlibs.smarthhomedemo.event.HistoryBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EmptyRecyclerViewTest {

    @Test
    public void showsTheEmptyViewOnlyWhileTheListIsEmpty() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Created in code with no layout; the empty view is a plain View, and only visibility is
        // checked.
        EmptyRecyclerView list = new EmptyRecyclerView(activity);
        View empty = new View(activity);
        list.setEmptyView(empty);
        VideoHistoryAdapter adapter = new VideoHistoryAdapter(activity, R.layout.adapter_video_history,
                new ArrayList<HistoryBus.GetVideoRecordBean>());
        // Setting the adapter applies the empty state at once, before any data arrives.
        list.setAdapter(adapter);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        HistoryBus.GetVideoRecordBean record = new HistoryBus.GetVideoRecordBean();
        // Only the file name is set on the record.
        record.setFilename("20261217_080000_080500.mp4");
        // updateData must make the list swap back without another setAdapter call.
        adapter.updateData(Collections.singletonList(record));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
