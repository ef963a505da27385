/*
 * Binds two recordings through VideoHistoryAdapter in a RecyclerView that is laid out, then reads
 * each row's time and day text by row index.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.event.HistoryBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A recording's row reads its time and day from the last 12 digits of its file name, or says the name is wrong. */
@RunWith(RobolectricTestRunner.class)
public class VideoHistoryAdapterTest {

    @Test
    public void rowsReadTimeAndDayFromTheFileName() {
        List<HistoryBus.GetVideoRecordBean> records = new ArrayList<>();
        // The first name's digits 202612160530 are expected to read as day 2026-12-16 and time
        // 05:30; the second has a hyphen inside its digits and is expected to be rejected.
        for (String name : new String[]{"rec_202612160530.mp4", "rec_20261216-0530"}) {
            HistoryBus.GetVideoRecordBean record = new HistoryBus.GetVideoRecordBean();
            record.setFilename(name);
            records.add(record);
        }
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new VideoHistoryAdapter(activity, R.layout.adapter_video_history, records));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        // The time is followed by two spaces and a fixed label.
        assertEquals("05:30  定时录像", text(list, 0, R.id.history_time));
        assertEquals("2026-12-16", text(list, 0, R.id.history_detail));
        // For the bad name, only the time field is checked; its detail text is not asserted.
        assertEquals("时间格式错误", text(list, 1, R.id.history_time));
    }

    /**
     * Finds a TextView by row and id; both rows exist as children because the 2000 px tall list
     * holds them.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
