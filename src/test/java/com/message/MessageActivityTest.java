/*
 * Follows the alarm screens end to end. Alarms are added to the signed-in account's alarm table,
 * MessageActivity lists them per device, and a tap opens MessageDetailActivity. The detail
 * screen's load-more paging is then traced through the RECORDS calls the store logs, and
 * CloudSession.idleUntil waits for each fetch before the next step.
 */
package com.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudApiServer;
import standin.cloud.CloudSession;
import standin.cloud.Store;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private static final String RECORDS = "/api/v1/smarthome/alarm_record";
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = CloudSession.signIn("o1");
    }

    @After
    public void tearDown() {
        CloudApiServer.stop();
    }

    private void alarm(int deviceId, String name, int typeCode, long time) {
        Map<String, Object> alarm = new HashMap<>();
        alarm.put("openid", "o1");
        alarm.put("device_id", deviceId);
        alarm.put("device_name", name);
        alarm.put("type_code", typeCode);
        alarm.put("msg_content", name + " alarm");
        alarm.put("created_time", time);
        // report_id reuses the time, so each alarm gets a distinct value.
        alarm.put("report_id", time);
        alarm.put("alarm_type", 1);
        store.table("alarm").add(alarm);
    }

    /**
     * Sends a down and an up 50 ms apart, 5 px inside the row, so the RecyclerView's own touch
     * handling sees a tap; the list must already be laid out for getLeft and getTop to place it.
     */
    private static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void opensADevicesAlarmsAndPagesThroughThem() throws Exception {
        for (int i = 1; i <= 25; i++) {
            alarm(12, "Door", 5, i * 1000L);
        }
        // Device 12 gets 25 alarms at 1000 to 25000 ms and device 13 gets one, so the list shows
        // two rows.
        alarm(13, "Smoke", 7, 30000L);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rv_message_list);
        CloudSession.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 480 by 800 gives the rows positions; without this,
        // getChildAt and the tap coordinates would have nothing to hit.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        // Child 1 is the row for device 12, whose id and type_code 5 go into the detail intent as
        // extras.
        tap(list, list.getChildAt(1));
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals("12", detail.getStringExtra(MessageDetailActivity.EXTRAS_DEVICE_ID));
        assertEquals(5, detail.getIntExtra(MessageDetailActivity.EXTRAS_DEVICE_TYPE, 0));

        MessageDetailActivity records = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        RecyclerView recordList = records.findViewById(R.id.rv_message_detail_list);
        SmartRefreshLayout refresh = records.findViewById(R.id.smartRefreshLayout);
        // The first page holds 20 of device 12's 25 alarms, and one load-more brings the other 5;
        // device 13's alarm is never counted.
        CloudSession.idleUntil(() -> recordList.getAdapter().getItemCount() == 20);
        records.onLoadmore(refresh);
        CloudSession.idleUntil(() -> recordList.getAdapter().getItemCount() == 25);
        // An empty page leaves the list and the page to ask for next as they were.
        records.onLoadmore(refresh);
        // An empty page adds no rows, so the test waits on the number of RECORDS calls instead of
        // the item count.
        CloudSession.idleUntil(() -> store.calls(RECORDS).size() == 3);
        records.onLoadmore(refresh);
        CloudSession.idleUntil(() -> store.calls(RECORDS).size() == 4);
        List<String> pages = new ArrayList<>();
        for (CloudApiServer.Call call : store.calls(RECORDS)) {
            pages.add(call.params.get("page"));
        }
        // The pages asked for are 1, 2, 3 and then 3 again, because the empty third page did not
        // advance the page, and the list keeps 25 rows.
        assertEquals("[1, 2, 3, 3]", pages.toString());
        assertEquals(25, recordList.getAdapter().getItemCount());
    }
}
