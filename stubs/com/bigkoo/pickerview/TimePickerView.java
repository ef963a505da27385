/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview; served by no registry): a
 * dialog with one number wheel per date/time field that setType turns on (year, month, day, hour,
 * minute, second), each followed by its label, that starts at setDate within setRangDate's years and,
 * on confirm, reports the picked time to the OnTimeSelectListener. Colours and text size are applied
 * to the buttons and wheels; the other looks the Builder takes are accepted and left to the defaults.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows the chosen wheels, each followed by its label, in a platform Dialog on a white panel, with
 * cancel and confirm buttons in a row above them; a wheel change updates the picked Calendar
 * straight away, and confirm reports it. The library instead draws its own picker view into the
 * activity's decor view, or into the view given to setDecorView, which this stub ignores.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** Calendar fields of the six columns, in setType's order. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        final Calendar picked = (Calendar) builder.date.clone();

        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(i == 0 ? builder.startYear : (i == 2 ? 1 : 0));
            wheel.setMaxValue(maxOf(i, picked));
            wheel.setValue(valueOf(i, picked));
            wheel.setWrapSelectorWheel(builder.cyclic);
            if (i == 1) {
                // Calendar counts months from 0; people from 1.
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return String.valueOf(value + 1);
                    }
                });
            }
            // The text size applies only from Android 10 on, where NumberPicker.setTextSize
            // exists. On older systems setContentSize has no effect here, unlike the library,
            // which sizes the wheel text on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && builder.contentSizeSp > 0) {
                wheel.setTextSize(builder.contentSizeSp * context.getResources().getDisplayMetrics().scaledDensity);
            }
            final int column = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(column, newVal, picked);
                }
            });
            wheels[i] = wheel;
            columns.addView(wheel);
            TextView label = new TextView(context);
            label.setText(builder.labels[i]);
            columns.addView(label);
        }

        LinearLayout buttons = new LinearLayout(context);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (v.getId() == android.R.id.button1 && builder.listener != null) {
                    builder.listener.onTimeSelect(picked.getTime(), v);
                }
            }
        };
        addButton(buttons, android.R.id.button2, android.R.string.cancel, builder.cancelColor, click);
        addButton(buttons, android.R.id.button1, android.R.string.ok, builder.submitColor, click);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(buttons);
        root.addView(columns);
        dialog.setContentView(root);
        dialog.show();
    }

    private static void addButton(LinearLayout row, int id, int text, int color, View.OnClickListener click) {
        Button button = new Button(row.getContext());
        button.setId(id);
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(click);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private int maxOf(int column, Calendar c) {
        switch (column) {
            case 0: return builder.endYear;
            case 1: return 11;
            case 2: return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return 23;
            default: return 59;
        }
    }

    private int valueOf(int column, Calendar c) {
        return c.get(FIELDS[column]);
    }

    /** Takes one wheel's value; a month or year change keeps the day within its month. */
    private void setField(int column, int value, Calendar c) {
        if (column == 0 || column == 1) {
            int day = c.get(Calendar.DAY_OF_MONTH);
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(FIELDS[column], value);
            int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, last));
            if (wheels[2] != null) {
                wheels[2].setMaxValue(last);
                wheels[2].setValue(c.get(Calendar.DAY_OF_MONTH));
            }
        } else {
            c.set(FIELDS[column], value);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date = Calendar.getInstance();
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private int startYear = 1900;
        private int endYear = 2100;
        private boolean cyclic;
        private int cancelColor = Color.GRAY;
        private int submitColor = Color.BLACK;
        private int contentSizeSp;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            if (date != null) {
                this.date = (Calendar) date.clone();
            }
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** The years the year wheel offers. */
        public Builder setRangDate(Calendar start, Calendar end) {
            // Only the two years are kept. The library also bounds the months, days and times at
            // the two ends of the range, so here every month, day and time of the start and end
            // years can be picked.
            startYear = start.get(Calendar.YEAR);
            endYear = end.get(Calendar.YEAR);
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setContentSize(int sp) {
            contentSizeSp = sp;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
