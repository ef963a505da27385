/*
 * Binds a TaskListActivity's layout views into its fields and routes clicks on three views to its
 * handler methods through Butter Knife debouncing listeners. The constructor looks up each view by
 * id and fails with the quoted field or method description if a view is missing or of the wrong
 * type. A later unbind nulls those fields and detaches the listeners.
 */
package com.example.DDlibs.smarthhomedemo.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.EmptyRecyclerView;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  /**
   * Kept so unbind can remove the click listener set on the subtitle view; view7f0b01b0 and
   * view7f0b0034 do the same for the back and add views.
   */
  private View view7f0b04d1;

  private View view7f0b01b0;

  private View view7f0b0034;

  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'toolbarSubTitle' and method 'onTitleClicked'");
    target.toolbarSubTitle = Utils.castView(view, R.id.toolbar_subtitle, "field 'toolbarSubTitle'", TextView.class);
    view7f0b04d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_back, "field 'homeBack' and method 'home_back'");
    target.homeBack = Utils.castView(view, R.id.home_back, "field 'homeBack'", TextView.class);
    view7f0b01b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.home_back(v);
      }
    });
    target.socketButtomIcon = Utils.findRequiredViewAsType(source, R.id.socket_buttom_icon, "field 'socketButtomIcon'", ImageView.class);
    target.socketButtomText = Utils.findRequiredViewAsType(source, R.id.socket_buttom_text, "field 'socketButtomText'", TextView.class);
    target.delete = Utils.findRequiredView(source, R.id.buttom, "field 'delete'");
    // The add button gets only a click handler and no field, but it is still stored so its
    // listener can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'add_btn'");
    view7f0b0034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add_btn(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarSubTitle = null;
    target.recyclerview = null;
    target.homeBack = null;
    target.socketButtomIcon = null;
    target.socketButtomText = null;
    target.delete = null;

    // Detaching the listeners drops the anonymous classes' captured references to the activity.
    view7f0b04d1.setOnClickListener(null);
    view7f0b04d1 = null;
    view7f0b01b0.setOnClickListener(null);
    view7f0b01b0 = null;
    view7f0b0034.setOnClickListener(null);
    view7f0b0034 = null;
  }
}
