/*
 * Wheel picker fixed to the labels "1" to "12", taken from one static list that every instance
 * shares. Construction loads the list through the superclass and selects index 0, the label "1".
 * setCurrentHour moves the selection by index, and setDigitType reloads the same list.
 */
package com.example.DDlibs.smarthhomedemo.customview.timepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.IDigital;

import java.util.ArrayList;
import java.util.List;

public class WheelCustomMonthPicker extends WheelCurvedPicker implements IDigital {

    private static final List<String> HOURS_DIGITAL_START;

    static {
        HOURS_DIGITAL_START = new ArrayList<String>();
        for (int i = 1; i < 13; i++)
            HOURS_DIGITAL_START.add(String.valueOf(i));
    }

    private List<String> hours = HOURS_DIGITAL_START;
    private int hour;

    public WheelCustomMonthPicker(Context context) {
        super(context);
        init();
    }

    public WheelCustomMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setData(hours);
        setCurrentHour(0);
    }

    /**
     * Every call throws, which keeps the twelve labels fixed; init and setDigitType go round it
     * through super.setData.
     */
    @Override
    public void setData(List<String> data) {
        throw new RuntimeException("Set data will not allow here!");
    }

    public void setCurrentHour(int currentHour) {
        // This is the list index, not the shown number. It is clamped to the list's index range,
        // so 5 selects "6" and 40 becomes the last index.
        hour = Math.min(Math.max(currentHour, 0), hours.size() - 1);
        setItemIndex(hour);
    }

    @Override
    public void setDigitType(int digitType) {
        hours = HOURS_DIGITAL_START;
        super.setData(hours);
    }
}
