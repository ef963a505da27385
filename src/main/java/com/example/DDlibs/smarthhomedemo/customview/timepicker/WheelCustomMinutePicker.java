/*
 * Wheel picker fixed to the two-digit minute labels "00" to "59", taken from one static list that
 * every instance shares. Construction loads it through the superclass and selects index 0;
 * setDigitType and update reload the same list.
 */
package com.example.DDlibs.smarthhomedemo.customview.timepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.IDigital;

import java.util.ArrayList;
import java.util.List;

public class WheelCustomMinutePicker extends WheelCurvedPicker implements IDigital {
    private static final List<String> MINUTES_DIGITAL_COMMON;

    static {
        MINUTES_DIGITAL_COMMON = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            String minute=String.valueOf(i);
            // Single digits get a leading zero, so 5 becomes "05" while 42 stays "42".
            if (minute.length()==1){
                minute="0"+minute;
            }
            MINUTES_DIGITAL_COMMON.add(minute);
        }
    }

    private String hour;
    private List<String> minutes = MINUTES_DIGITAL_COMMON;
    private int minute;

    public WheelCustomMinutePicker(Context context,String hour) {
        super(context);
        this.hour=hour;
        init();
    }

    public WheelCustomMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setData(minutes);
        setCurrentMinute(0);
    }

    /**
     * Throws on every call so the labels can't be replaced; the class loads them itself with
     * super.setData.
     */
    @Override
    public void setData(List<String> data) {
        throw new RuntimeException("Set data will not allow here!");
    }

    /**
     * Labels match their indices, so passing 7 selects "07"; negative values become index 0.
     */
    public void setCurrentMinute(int currentMinute) {
        minute = Math.min(Math.max(currentMinute, 0), 60);
        setItemIndex(minute);
    }

    @Override
    public void setDigitType(int digitType) {
        minutes = MINUTES_DIGITAL_COMMON;
        super.setData(minutes);
    }

    /**
     * The int goes to setDigitType, which ignores it; the string is stored in the hour field.
     */
    public void update(int hour,String min){
        this.hour=min;
        setDigitType(hour);

    }
}
