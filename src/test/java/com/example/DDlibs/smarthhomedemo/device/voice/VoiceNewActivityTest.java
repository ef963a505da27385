/*
 * Checks linking an air conditioner to a voice device kept by a ChildOnLine home, whose device row
 * stores an extra string of five |-separated slots, all 0 at the start. The test links the first
 * row in ConnectChildActivity and waits for 1|0|0|0|0. It returns to VoiceNewActivity, where
 * air_tag is now hidden, taps the air controls, then unlinks and waits for all zeros again.
 */
package com.example.DDlibs.smarthhomedemo.device.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.device.ChildOnLine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Phone;

@RunWith(RobolectricTestRunner.class)
public class VoiceNewActivityTest {
    private final Phone phone = new Phone();
    private ChildOnLine home;

    @Before
    public void setUp() throws Exception {
        home = new ChildOnLine("152000001", 105, 9, "0|0|0|0|0");
    }

    @After
    public void tearDown() {
        phone.close();
        home.stop();
    }

    /**
     * Reads the extra of the store's first device row; the until loops call it again and again
     * until the save arrives.
     */
    private String extra() {
        return (String) home.store.table("device").get(0).get("extra");
    }

    @Test
    public void linksTheAirConditionerControlsItAndUnlinksIt() {
        home.open(phone, VoiceNewActivity.class);
        assertEquals(View.VISIBLE, phone.front().findViewById(R.id.air_tag).getVisibility());
        phone.tap("subTitleView");
        phone.tap(phone.front().getString(R.string.voice_set_device));
        assertTrue(phone.until(() -> phone.front() instanceof ConnectChildActivity));
        RecyclerView rows = phone.front().findViewById(R.id.recyclerview);
        // The first laid-out row is linked with has_connect, which sets the first slot; no_connect
        // on the same row below clears it.
        rows.getChildAt(0).findViewById(R.id.has_connect).performClick();
        assertTrue(phone.until(() -> "1|0|0|0|0".equals(extra())));

        phone.front().finish();
        assertTrue(phone.until(() -> phone.front() instanceof VoiceNewActivity));
        // air_tag was VISIBLE before linking and must be GONE once the device is linked.
        assertEquals(View.GONE, phone.front().findViewById(R.id.air_tag).getVisibility());
        phone.tap("air_on");
        phone.tap("air_hot");

        phone.tap("subTitleView");
        phone.tap(phone.front().getString(R.string.voice_set_device));
        assertTrue(phone.until(() -> phone.front() instanceof ConnectChildActivity));
        rows = phone.front().findViewById(R.id.recyclerview);
        rows.getChildAt(0).findViewById(R.id.no_connect).performClick();
        assertTrue(phone.until(() -> "0|0|0|0|0".equals(extra())));
    }
}
