/*
 * Renders two DevicesAdapter cells straight through getView into a throwaway FrameLayout parent,
 * with no list. It then checks each cell's state text and name, and that a tap on a cell passes
 * that cell's bean to the listener.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.velrovel.commom.bean.IndexDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A gateway card's device cells: a temperature sensor shows its readings, other devices whether
 * they are online, and a tap hands the device on.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesAdapterTest {

    /**
     * Status is a string; here "1" goes to the sensor and "0" to the socket.
     */
    private static IndexDeviceBean.ResultListBean device(int type, String name, String status) {
        IndexDeviceBean.ResultListBean bean = new IndexDeviceBean.ResultListBean();
        bean.setDtype_code(type);
        bean.setDevice_name(name);
        bean.setDstatus(status);
        return bean;
    }

    @Test
    public void cellsShowReadingsOrOnlineStateAndHandOnTheTappedDevice() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With type 17, the state line is expected to join temp and humidity with one space,
        // exactly as given: "21.5" and "40.2%" give "21.5 40.2%".
        IndexDeviceBean.ResultListBean sensor = device(17, "Bedroom-Climate", "1");
        sensor.setTemp("21.5");
        sensor.setHumidity("40.2%");
        // Type 14 with status "0" is expected to show the offline string.
        IndexDeviceBean.ResultListBean socket = device(14, "Hall-Socket", "0");
        DevicesAdapter adapter = new DevicesAdapter(Arrays.asList(sensor, socket), activity);
        final Object[] tapped = {null};
        // The listener gets the bean itself, and assertSame below checks identity, not equality.
        adapter.setOnItemClickListener((position, item) -> tapped[0] = item);
        FrameLayout parent = new FrameLayout(activity);

        View sensorCell = adapter.getView(0, null, parent);
        View socketCell = adapter.getView(1, null, parent);
        assertEquals("21.5 40.2%", ((TextView) sensorCell.findViewById(R.id.text_device_state)).getText().toString());
        assertEquals(activity.getString(R.string.soket_offline),
                ((TextView) socketCell.findViewById(R.id.text_device_state)).getText().toString());
        assertEquals("Hall-Socket", ((TextView) socketCell.findViewById(R.id.text_device_name)).getText().toString());

        // Clicking the whole cell view, not one of its children, must fire the listener.
        socketCell.performClick();
        assertSame(socket, tapped[0]);
    }
}
