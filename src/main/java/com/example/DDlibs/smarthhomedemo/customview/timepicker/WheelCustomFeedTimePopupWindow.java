/*
 * Inflates a layout holding a time wheel and two text buttons, fills the full width, and uses a
 * push animation. The base constructor first runs initViews, which styles the wheel, sets it to
 * 8:00 and keeps time in step with the wheel's selection callback. It then runs initEvents, which
 * makes Cancel close the popup and OK close it and pass time on. Every dismissal, from either
 * button or otherwise, also calls the submit listener's dismiss.
 */
package com.example.DDlibs.smarthhomedemo.customview.timepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.example.DDlibs.smarthhomedemo.R;

import java.util.Locale;

/**
 * Full-width popup with a time wheel. OK hands the time the wheel shows to the submit listener.
 */
public class WheelCustomFeedTimePopupWindow extends BasePopupWindow {

    private static final String TAG = "WheelCustomFeedTime";

    private WheelCustomTimePicker wheelTimePicker;
    private TextView textCancel;
    private TextView textOk;
    public String time;
    /**
     * Set to 8 and 0 in initViews; they seed the wheel and the first value of time and are not
     * changed afterwards.
     */
    int hour;
    int minute;

    public WheelCustomFeedTimePopupWindow(Context context) {
        super(context, LayoutInflater.from(context).inflate(R.layout.layout_custom_wheel_popwindow_feed_time, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.Popup_Animation_PushDownUp);
    }

    @Override
    public void init() {

    }

    @Override
    public void initViews() {
        int labelSize = context.getResources().getDimensionPixelSize(R.dimen.time_picker_label_text_size);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.ItemSpaceLarge);
        wheelTimePicker = (WheelCustomTimePicker) findViewById(R.id.wheel);
        wheelTimePicker.setBackgroundColor(context.getResources().getColor(android.R.color.white));

        wheelTimePicker.setTextColor(context.getResources().getColor(R.color.second_theme));
        wheelTimePicker.setCurrentTextColor(context.getResources().getColor(R.color.second_theme));


        wheelTimePicker.setTextSize(labelSize);
        wheelTimePicker.setDigitType(1);
        wheelTimePicker.setItemSpace(textSize);
        hour = 8;
        minute = 0;
        wheelTimePicker.setCurrentTime(hour, minute);
        // With hour 8 and minute 0, "%02d:%02d" gives "08:00"; Locale.US keeps the digits ASCII
        // whatever the device locale.
        time = String.format(Locale.US, "%02d:%02d", hour, minute);

        wheelTimePicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {

            }

            @Override
            public void onWheelSelected(int position, String data) {
                // Until the wheel reports a selection, time holds the starting 8:00.
                time = data;
            }
        });

        textCancel = (TextView) findViewById(R.id.text_cancel);
        textOk = (TextView) findViewById(R.id.text_ok);
    }

    @Override
    public void initEvents() {
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelCustomFeedTimePopupWindow.this.dismiss();
            }
        });
        textOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the dismiss listener reaches the submit listener's dismiss
                // on this click too, besides onClick with the current time.
                WheelCustomFeedTimePopupWindow.this.dismiss();
                if (mOnSubmitClickListener != null) {
                    mOnSubmitClickListener.onClick(time);
                }
            }
        });
        // Set once for the window, so Cancel, OK and any other close all reach the listener the
        // same way; a null listener is skipped.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnSubmitClickListener != null){

                    mOnSubmitClickListener.dismiss();
                }

            }
        });
    }
}
