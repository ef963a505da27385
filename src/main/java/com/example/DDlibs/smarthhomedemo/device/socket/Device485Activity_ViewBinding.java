/*
 * Connects a Device485Activity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, and sends clicks on the sub-title view to onTitleClicked. unbind()
 * undoes this work. If a view is missing or has the wrong type, Utils throws IllegalStateException
 * naming the field, so the layout must hold every id used here.
 */
package com.example.DDlibs.smarthhomedemo.device.socket;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.EmptyRecyclerView;

public class Device485Activity_ViewBinding implements Unbinder {
  private Device485Activity target;

  private View subTitleClickView;

  /**
   * Uses the window's decor view as the search root, so it can find the views only after the
   * activity has set its content view.
   */
  public Device485Activity_ViewBinding(Device485Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Device485Activity_ViewBinding(final Device485Activity target, View source) {
    this.target = target;

    View view;
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The view is fetched as a plain View because its field is typed View. The same reference is
    // also kept in subTitleClickView so unbind can still reach it after the activity's field is
    // nulled.
    view = Utils.findRequiredView(source, R.id.sub_title_view, "field 'subTitleView' and method 'onTitleClicked'");
    target.subTitleView = view;
    subTitleClickView = view;
    // The debouncing listener drops a second tap that arrives before the first tap's reset runs on
    // the main thread, so a quick double tap calls onTitleClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked(p0);
      }
    });
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Device485Activity target = this.target;
    // Clearing target first makes unbind a one-shot call; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBack = null;
    target.textClose = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // The listener is removed through the kept reference, because target.subTitleView has already
    // been set to null above.
    subTitleClickView.setOnClickListener(null);
    subTitleClickView = null;
  }
}
