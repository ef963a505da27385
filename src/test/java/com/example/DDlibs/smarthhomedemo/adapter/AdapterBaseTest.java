/*
 * Robolectric tests for two list adapters. Each list is shown in a real RecyclerView laid out at a
 * fixed 480×4000 size, so every row exists as a child that can be read by index. The first test
 * drives DoorFingerAndCardAdapter with two fingerprint entries and a click listener. The second
 * drives BaseRecordAdapterImp with BaseRecordItemDecoration, checks where day headers go, and
 * checks that updateData replaces both the rows and the sections.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.BaseRecordBean;
import com.example.DDlibs.smarthhomedemo.bean.DoorLockBean;
import com.example.DDlibs.smarthhomedemo.customview.BaseRecordItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The one-layout adapter base binds each row through the subclass's convert, and its holder
 * reports the row a click came from.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterBaseTest {

    /**
     * Attaches the list to a started activity before layout, so its views have a window as they
     * would on a device.
     */
    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        relayout(list);
        return list;
    }

    private static void relayout(RecyclerView list) {
        // EXACTLY specs force a 4000 px tall viewport, so every row in these tests is laid out as
        // a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /**
     * The row is expected to show name and code as "name (code)", and here number type 1 marks the
     * entry whose delete view is hidden.
     */
    private static DoorLockBean finger(String name, String code, int numberType) {
        DoorLockBean bean = new DoorLockBean();
        bean.setAttr_name(name);
        bean.setUcode(code);
        bean.setNumber_type(numberType);
        return bean;
    }

    @Test
    public void bindsEachRowAndReportsTheClickedRow() {
        List<DoorLockBean> data = Arrays.asList(finger("Dad", "01", 1), finger("Kid", "02", 2));
        DoorFingerAndCardAdapter adapter = new DoorFingerAndCardAdapter(
                Robolectric.setupActivity(Activity.class), R.layout.adapter_door_finger_card, data, true);
        // A one-element array lets the lambda record the position; −1 means no click has happened
        // yet.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((position, view) -> clicked[0] = position);
        RecyclerView list = show(adapter);

        assertEquals(2, list.getChildCount());
        View admin = list.getChildAt(0);
        View normal = list.getChildAt(1);
        assertEquals("Dad (01)", ((TextView) admin.findViewById(R.id.tv_door_name)).getText().toString());
        assertEquals("Kid (02)", ((TextView) normal.findViewById(R.id.tv_door_name)).getText().toString());
        // an administrator's fingerprint can't be deleted
        assertEquals(View.GONE, admin.findViewById(R.id.tv_door_delete).getVisibility());
        assertEquals(View.VISIBLE, normal.findViewById(R.id.tv_door_delete).getVisibility());

        // Clicking the second row's delete view must report position 1 through the item click
        // listener.
        normal.findViewById(R.id.tv_door_delete).performClick();
        assertEquals(1, clicked[0]);
    }

    private static BaseRecordBean record(String day, String time, String msg) {
        BaseRecordBean bean = new BaseRecordBean();
        bean.setYmdTime(day);
        bean.setHiTime(time);
        bean.setMsg_content(msg);
        return bean;
    }

    @Test
    public void recordListGetsADayHeaderAboveEachDaysFirstRecord() {
        // Two records share a day and the third starts a new one, so headers are expected above
        // rows 0 and 2 only.
        List<BaseRecordBean> data = new ArrayList<>(Arrays.asList(
                record("2026-12-16", "08:00", "opened"), record("2026-12-16", "09:00", "closed"),
                record("2026-12-17", "07:30", "opened")));
        Activity activity = Robolectric.setupActivity(Activity.class);
        BaseRecordAdapterImp adapter = new BaseRecordAdapterImp(activity, R.layout.layout_recycler_item_infrared_record, data);
        RecyclerView list = show(adapter);
        // The decoration is added after the first layout, so relayout is needed before its offsets
        // show up in child positions.
        list.addItemDecoration(new BaseRecordItemDecoration(activity));
        relayout(list);

        assertEquals("09:00 closed", ((TextView) list.getChildAt(1).findViewById(R.id.text_content)).getText().toString());
        // The first row's top equals the header height reserved above it.
        int header = list.getChildAt(0).getTop();
        assertTrue(header > 0);
        // No gap between rows 0 and 1 (same day), while row 2 is pushed down by one header. For
        // example, with a 40 px header and 60 px rows, the rows sit at 40–100, 100–160 and
        // 200–260.
        assertEquals(list.getChildAt(0).getBottom(), list.getChildAt(1).getTop());
        assertEquals(list.getChildAt(1).getBottom() + header, list.getChildAt(2).getTop());
        // getShowTime gives the day of the record at the given position.
        assertEquals("2026-12-17", adapter.getShowTime(2));

        // new data replaces the rows and the sections
        adapter.updateData(new ArrayList<>(Arrays.asList(record("2026-12-18", "10:00", "alarm"))));
        relayout(list);
        // A single record leaves one child, whose day comes from the new data.
        assertEquals(1, list.getChildCount());
        assertEquals("2026-12-18", adapter.getShowTime(0));
    }
}
