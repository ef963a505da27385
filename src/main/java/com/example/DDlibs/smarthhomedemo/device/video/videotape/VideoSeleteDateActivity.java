/*
 * Shows a month calendar with today selected. When the user picks a day, it writes that day as
 * yyyyMMdd into VideoHistoryActivity.time and closes, so the history screen's onResume reloads
 * recordings for that day.
 */
package com.example.DDlibs.smarthhomedemo.device.video.videotape;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VideoSeleteDateActivity extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {
    @BindView(R.id.calendarView)
    MaterialCalendarView materialCalendarView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_selete_date;
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        // Preselects today, which matches the day the history screen shows by default.
        materialCalendarView.setSelectedDate(calendar.getTime());
        materialCalendarView.setOnDateChangedListener(this);
        materialCalendarView.setOnMonthChangedListener(this);
    }

    /**
     * Formats the current selection as yyyyMMdd, or returns the text "No Selection" when nothing
     * is selected.
     */
    private String getSelectedDatesString() {
        CalendarDay date = materialCalendarView.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }
        Date date1= date.getDate();
        SimpleDateFormat dateformat=new SimpleDateFormat("yyyyMMdd");
        String content_date=dateformat.format(date1);
        return content_date;
    }
 @Override
 public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // The result travels through the static field rather than an activity result; finish
        // returns to the history screen, which picks it up in onResume.
        VideoHistoryActivity.time = getSelectedDatesString();
        finish();
 }

    /**
     * Moving between months needs no action here.
     */
    @Override
     public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {


 }

    public static void launch(Context context) {
        Intent intent=new Intent(context,VideoSeleteDateActivity.class);
        context.startActivity(intent);
    }
}
