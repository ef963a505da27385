/*
 * Stand-in for WheelPicker's AbstractWheelPicker (com.aigestudio.wheelpicker; served by no registry):
 * a wheel that shows a list of texts, one of them selected, and tells its OnWheelChangeListener when
 * the user scrolls and which item is then selected. Built on the platform's NumberPicker.
 */
package com.aigestudio.wheelpicker.core;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelPicker extends NumberPicker {

    public interface OnWheelChangeListener {
        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    /** A listener to override only the calls one needs. */
    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }

    private List<String> data = new ArrayList<>();
    private OnWheelChangeListener listener;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null && newVal < data.size()) {
                    listener.onWheelSelected(newVal, data.get(newVal));
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (listener != null) {
                    listener.onWheelScrollStateChanged(scrollState);
                }
            }
        });
    }

    public void setData(List<String> data) {
        this.data = new ArrayList<>(data);
        int index = Math.min(getValue(), Math.max(this.data.size() - 1, 0));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(this.data.size() - 1, 0));
        if (!this.data.isEmpty()) {
            setDisplayedValues(this.data.toArray(new String[0]));
        }
        setValue(index);
    }

    public void setItemIndex(int index) {
        setValue(index);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /** Colour of the items around the selected one: the platform wheel has one colour for all. */
    @Override
    public void setTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextColor(color);
        }
    }

    /** Colour of the selected item; set after setTextColor, it is the wheel's colour. */
    public void setCurrentTextColor(int color) {
        setTextColor(color);
    }

    public void setTextSize(int size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize(size);
        }
    }

    public void setItemSpace(int space) {
        setPadding(getPaddingLeft(), space / 2, getPaddingRight(), space / 2);
    }
}
