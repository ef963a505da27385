/*
 * Lays out two equal-width wheels side by side: an hour wheel filled with "00" to "23" and a
 * WheelCustomMinutePicker. Each wheel's listener stores that wheel's latest value or scroll state
 * in a field, then forwards one combined callback to the single outside listener. setCurrentTime
 * clamps its input and moves both wheels. The style setters apply to both wheels, except
 * setDigitType, which applies only to minutes.
 */
package com.example.DDlibs.smarthhomedemo.customview.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 时、分两个滚轮并排的时间选择器。任一滚轮选定后，以 "时:分"（两位数，如 "08:30"）回调 onWheelSelected。
 */
public class WheelCustomTimePicker extends LinearLayout {
    private static final List<String> HOURS = new ArrayList<>();

    static {
        // Built once for all instances; the list index equals the hour, so HOURS.get(8) is "08".
        for (int i = 0; i < 24; i++) {
            HOURS.add(i < 10 ? "0" + i : String.valueOf(i));
        }
    }

    private final WheelCurvedPicker mHourPicker;
    private final WheelCustomMinutePicker mMinutePicker;
    /**
     * Both fields start at "00", so a selection on one wheel before the other moves still yields a
     * full "HH:mm" value.
     */
    private String mHour = "00";
    private String mMinute = "00";
    /**
     * The last scroll state reported by each wheel, combined in notifyState.
     */
    private int mHourState;
    private int mMinuteState;
    private AbstractWheelPicker.OnWheelChangeListener mListener;

    public WheelCustomTimePicker(Context context) {
        this(context, null);
    }

    public WheelCustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mHourPicker = new WheelCurvedPicker(context);
        mHourPicker.setData(HOURS);
        mMinutePicker = new WheelCustomMinutePicker(context, mHour);
        // Width 0 with weight 1 splits the width evenly. The minute wheel gets a copy, so each
        // child owns its own params.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(mHourPicker, lp);
        addView(mMinutePicker, new LayoutParams(lp));
        mHourPicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {
                mHourState = state;
                notifyState();
            }

            @Override
            public void onWheelSelected(int index, String data) {
                mHour = data;
                notifySelected();
            }
        });
        mMinutePicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {
                mMinuteState = state;
                notifyState();
            }

            @Override
            public void onWheelSelected(int index, String data) {
                mMinute = data;
                notifySelected();
            }
        });
    }

    /**
     * The hour wheel's state wins when it is non-zero. The result is 0 only when both wheels last
     * reported 0; for example, hour 0 and minute 1 gives 1.
     */
    private void notifyState() {
        if (mListener != null) {
            // 两个滚轮都停下才算停下
            mListener.onWheelScrollStateChanged(mHourState != 0 ? mHourState : mMinuteState);
        }
    }

    private void notifySelected() {
        if (mListener != null) {
            // -1 is passed as the index because the combined "HH:mm" string matches no single
            // wheel's index.
            mListener.onWheelSelected(-1, mHour + ":" + mMinute);
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener listener) {
        mListener = listener;
    }

    public void setCurrentTime(int hour, int minute) {
        // Out-of-range input is clamped. setCurrentTime(25, -3) sets hour 23 and minute 0, stored
        // as "23" and "00".
        hour = Math.min(Math.max(hour, 0), 23);
        minute = Math.min(Math.max(minute, 0), 59);
        mHour = HOURS.get(hour);
        // Padded to two digits in the same form as HOURS.
        mMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
        mHourPicker.setItemIndex(hour);
        mMinutePicker.setCurrentMinute(minute);
    }

    public void setTextColor(int color) {
        mHourPicker.setTextColor(color);
        mMinutePicker.setTextColor(color);
    }

    public void setCurrentTextColor(int color) {
        mHourPicker.setCurrentTextColor(color);
        mMinutePicker.setCurrentTextColor(color);
    }

    public void setTextSize(int size) {
        mHourPicker.setTextSize(size);
        mMinutePicker.setTextSize(size);
    }

    public void setItemSpace(int space) {
        mHourPicker.setItemSpace(space);
        mMinutePicker.setItemSpace(space);
    }

    /**
     * Only the minute wheel receives this setting.
     */
    public void setDigitType(int type) {
        mMinutePicker.setDigitType(type);
    }
}
