/*
 * Tests the air-conditioner screens on a child device built by ChildOnLine (uid 104000001, type
 * 104, device id 8). The first test switches the unit on, chooses heat and raises the temperature
 * twice, then finishes the screen and opens a new one, which can show only what the device
 * reports. The second test reads the state frame the newer control screen sends when its swing
 * button is tapped.
 */
package com.example.DDlibs.smarthhomedemo.device.aircondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.device.ChildOnLine;
import com.velrovel.commom.bean.PStringAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Phone;

@RunWith(RobolectricTestRunner.class)
public class AirControlActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh Phone.
     */
    private final Phone phone = new Phone();
    private ChildOnLine home;

    @Before
    public void setUp() throws Exception {
        home = new ChildOnLine("104000001", 104, 8, "");
    }

    @After
    public void tearDown() {
        phone.close();
        home.stop();
    }

    /**
     * Reads the selected state from whatever activity is in front at the moment of the call.
     */
    private boolean selected(int id) {
        return phone.front().findViewById(id).isSelected();
    }

    @Test
    public void switchesOnSetsModeAndTemperatureAndShowsTheStateTheAirConditionerReports() {
        home.open(phone, AirControlActivity.class);
        assertTrue(phone.until(() -> selected(R.id.off_view)));
        phone.tap("on_view");
        // Runs the app's delayed messages for 4 s after switching on, before the mode and
        // temperature taps.
        ChildOnLine.later(phone, 4000);
        phone.tap("hot_view");
        phone.tap("add");
        phone.tap("add");
        ChildOnLine.later(phone, 600);

        // a new screen knows only what the air conditioner reports
        phone.front().finish();
        home.open(phone, AirControlActivity.class);
        assertTrue(phone.until(() -> selected(R.id.on_view) && selected(R.id.hot_view)));
        // The reopened screen should show 28 degrees, the temperature left by the two add taps on
        // the first screen.
        assertEquals("28", ((TextView) phone.front().findViewById(R.id.degree_view)).getText().toString());
    }

    @Test
    public void newControlsSendLeftRightSwingAsItsOwnCode() throws Exception {
        home.open(phone, AirNewControlActivity.class);
        // The control is tapped by its label text, the left-right swing button.
        phone.tap("左右摆风");
        // the remote's state frame: FD, id (4 bytes), length, on, mode, fan, swing ...
        String[] state = home.cloud.next(PStringAction.class).getAction().split(" ");
        // Following the frame layout above, index 0 is FD, 1 to 4 are the id, 5 is the length, 6
        // is on, 7 is mode, 8 is fan and 9 is swing. Field 9 read as hex must be 4.
        assertEquals(4, Integer.parseInt(state[9], 16));
    }
}
