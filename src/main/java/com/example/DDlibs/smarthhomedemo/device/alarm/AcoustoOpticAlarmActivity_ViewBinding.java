/*
 * Binds AcoustoOpticAlarmActivity's view fields and click handlers to its layout, and unbind
 * undoes that binding. The constructor finds each view by id under the given root and stores it in
 * the activity. It also attaches debouncing listeners that forward clicks to the three handler
 * methods. The clickable views are kept here so unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.example.DDlibs.smarthhomedemo.device.alarm;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AcoustoOpticAlarmActivity_ViewBinding implements Unbinder {
  private AcoustoOpticAlarmActivity target;

  private View bellBtnView;

  private View bellSilentBtnView;

  private View bellSetBtnView;

  /**
   * The window's decor view is the search root, so the activity's content view must already be
   * set.
   */
  public AcoustoOpticAlarmActivity_ViewBinding(AcoustoOpticAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcoustoOpticAlarmActivity_ViewBinding(final AcoustoOpticAlarmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field when an id is missing, so a layout that
    // drops one of these ids fails at bind time.
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bell_btn, "field 'bell_btn' and method 'onBellClicked'");
    target.bell_btn = Utils.castView(view, R.id.bell_btn, "field 'bell_btn'", ImageButton.class);
    bellBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBellClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bell_silent_btn, "field 'bell_silent_btn' and method 'onBellSilentClicked'");
    target.bell_silent_btn = Utils.castView(view, R.id.bell_silent_btn, "field 'bell_silent_btn'", ImageButton.class);
    bellSilentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBellSilentClicked(v);
      }
    });
    target.opticImage = Utils.findRequiredViewAsType(source, R.id.optic_image, "field 'opticImage'", ImageView.class);
    target.opticReal = Utils.findRequiredViewAsType(source, R.id.optic_real, "field 'opticReal'", RelativeLayout.class);
    target.opticText = Utils.findRequiredViewAsType(source, R.id.optic_text, "field 'opticText'", TextView.class);
    // The settings button has no field in the activity, so this is its only kept reference, needed
    // to remove the listener.
    view = Utils.findRequiredView(source, R.id.bell_set_btn, "method 'onBellSetClicked'");
    bellSetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBellSetClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AcoustoOpticAlarmActivity target = this.target;
    // A second unbind fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.bell_btn = null;
    target.bell_silent_btn = null;
    target.opticImage = null;
    target.opticReal = null;
    target.opticText = null;

    // Each listener holds the activity, so removing them lets an unbound activity be freed.
    bellBtnView.setOnClickListener(null);
    bellBtnView = null;
    bellSilentBtnView.setOnClickListener(null);
    bellSilentBtnView = null;
    bellSetBtnView.setOnClickListener(null);
    bellSetBtnView = null;
  }
}
