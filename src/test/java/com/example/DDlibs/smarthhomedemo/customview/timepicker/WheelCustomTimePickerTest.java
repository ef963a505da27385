/*
 * Tests that WheelCustomTimePicker reports the whole time as a zero-padded "HH:mm" whichever wheel
 * moves, and that the feed-time popup submits the time it shows when OK is pressed without any
 * turning. turn stands in for a finger on the wheel by calling NumberPicker's private setter with
 * notification switched on. The test treats child 0 as the hour wheel and child 1 as the minute
 * wheel.
 */
package com.example.DDlibs.smarthhomedemo.customview.timepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.NumberPicker;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.example.DDlibs.smarthhomedemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Task and countdown screens read the picked time as "hour:minute" and split it on the colon.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelCustomTimePickerTest {

    /** What a finger on the wheel does: the platform wheel moves and tells its listener. */
    private static void turn(Object wheel, int value) throws Exception {
        // setValueInternal(int, boolean) is private in android.widget.NumberPicker. The public
        // setValue calls it with false, which does not notify the value-change listener, so the
        // test calls it directly.
        Method m = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        m.setAccessible(true);
        // Passing true as the second argument makes the wheel notify its listener, as a real swipe
        // would.
        m.invoke(wheel, value, true);
    }

    @Test
    public void turningEitherWheelReportsHourColonMinute() throws Exception {
        WheelCustomTimePicker picker = new WheelCustomTimePicker(Robolectric.setupActivity(Activity.class));
        picker.setCurrentTime(8, 30);
        final List<String> picked = new ArrayList<>();
        picker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelSelected(int index, String data) {
                picked.add(data);
            }
        });

        // The hour wheel moves to 9 and the minute stays 30, giving "09:30". The minute wheel then
        // moves to 5 with the hour still 9, giving "09:05", with both fields padded to two digits.
        turn(picker.getChildAt(0), 9);
        turn(picker.getChildAt(1), 5);
        assertEquals("[09:30, 09:05]", picked.toString());
    }

    @Test
    public void feedTimeOkedUnturnedHandsOnTheEightOClockShown() {
        WheelCustomFeedTimePopupWindow popup = new WheelCustomFeedTimePopupWindow(Robolectric.setupActivity(Activity.class));
        final List<String> submitted = new ArrayList<>();
        popup.setOnSubmitClickListener(new BasePopupWindow.onSubmitClickListener() {
            @Override
            public void onClick(String text) {
                submitted.add(text);
            }

            @Override
            public void dismiss() {
            }
        });
        // OK is tapped without turning either wheel, so the popup should submit its initial 8
        // o'clock as "08:00".
        popup.getContentView().findViewById(R.id.text_ok).performClick();
        assertEquals("[08:00]", submitted.toString());
    }
}
