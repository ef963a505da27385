/*
 * Stand-in for WheelPicker's WheelCurvedPicker (com.aigestudio.wheelpicker; served by no registry):
 * the wheel the app's date and time pickers extend; the stand-in draws it flat.
 */
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

public class WheelCurvedPicker extends AbstractWheelPicker {

    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
