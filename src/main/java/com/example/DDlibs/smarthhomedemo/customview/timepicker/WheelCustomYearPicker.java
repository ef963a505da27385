/*
 * A scrolling wheel picker whose items are the fixed year strings "2000" to "2999", built once in
 * a static list shared by all instances. Each constructor loads that list and selects the first
 * item. Outside callers cannot replace the items because setData throws, and setDigitType only
 * reloads the same list.
 */
package com.example.DDlibs.smarthhomedemo.customview.timepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.IDigital;

import java.util.ArrayList;
import java.util.List;

public class WheelCustomYearPicker extends WheelCurvedPicker implements IDigital{

    private static final List<String> HOURS_DIGITAL_START = new ArrayList<>();

    /**
     * 当前小时数
     */
    private int hour;
    private List<String> hours = HOURS_DIGITAL_START;

    static {
        for (int i = 2000; i < 3000; i++) {
            HOURS_DIGITAL_START.add(String.valueOf(i));
        }

    }

    public WheelCustomYearPicker(Context context) {
        super(context);
        init();
    }

    public WheelCustomYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        // This calls super.setData because this class's own setData override always throws.
        super.setData(hours);
        setCurrentHour(0);
    }

    @Override
    public void setData(List<String> data) {
        throw new RuntimeException("Set data will not allow here!");
    }

    public void setCurrentHour(int hour) {
        // Clamped to the list's index range and used as an item index, so 0 selects "2000".
        this.hour = Math.min(Math.max(hour, 0), hours.size() - 1);
        setItemIndex(this.hour);
    }

    @Override
    public void setDigitType(int type) {
       // The digit type is ignored, and the year list is reloaded unchanged.
       hours = HOURS_DIGITAL_START;
        super.setData(hours);
    }
}
