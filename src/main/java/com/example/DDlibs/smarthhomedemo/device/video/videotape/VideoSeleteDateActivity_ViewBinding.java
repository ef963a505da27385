/*
 * Binds the calendar field of VideoSeleteDateActivity to the view with id calendarView under a
 * root view, which defaults to the window's decor view. unbind nulls the field again and may run
 * only once; a second call throws IllegalStateException.
 */
package com.example.DDlibs.smarthhomedemo.device.video.videotape;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class VideoSeleteDateActivity_ViewBinding implements Unbinder {
  private VideoSeleteDateActivity target;

  public VideoSeleteDateActivity_ViewBinding(VideoSeleteDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoSeleteDateActivity_ViewBinding(VideoSeleteDateActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a MaterialCalendarView.
    target.materialCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'materialCalendarView'", MaterialCalendarView.class);
  }

  @Override
  public void unbind() {
    VideoSeleteDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialCalendarView = null;
  }
}
