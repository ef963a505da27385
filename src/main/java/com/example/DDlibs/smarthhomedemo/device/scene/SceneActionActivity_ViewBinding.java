/*
 * Connects SceneActionActivity's annotated fields to views found under a root view and wires five
 * click targets: both open rows go to onOpenClicked, both close rows to onCloseClicked, and the
 * save view to save. Each lookup throws when the view is missing or of the wrong type, with the
 * quoted description in the message. unbind clears every field and detaches the five listeners,
 * and a second call fails.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SceneActionActivity_ViewBinding implements Unbinder {
  private SceneActionActivity target;

  /**
   * These five fields hold the clickable views so unbind can detach their listeners; they are kept
   * here because the save view has no field in the activity.
   */
  private View view2131427409;

  private View view2131427404;

  private View view2131427366;

  private View view2131427354;

  private View view2131428637;

  public SceneActionActivity_ViewBinding(SceneActionActivity target) {
    // Starting at the decor view lets the lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SceneActionActivity_ViewBinding(final SceneActionActivity target, View source) {
    this.target = target;

    View view;
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchBtnOpen = Utils.findRequiredViewAsType(source, R.id.switch_btn_open, "field 'switchBtnOpen'", ImageView.class);
    // Found as a plain view first, so the same reference can be cast into the field and also given
    // a listener.
    view = Utils.findRequiredView(source, R.id.alarm_open, "field 'alarmOpen' and method 'onOpenClicked'");
    target.alarmOpen = Utils.castView(view, R.id.alarm_open, "field 'alarmOpen'", ConstraintLayout.class);
    view2131427409 = view;
    // Debouncing drops a repeat tap delivered in quick succession, so a double tap toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClicked(p0);
      }
    });
    target.switchBtnClose = Utils.findRequiredViewAsType(source, R.id.switch_btn_close, "field 'switchBtnClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alarm_close, "field 'alarmClose' and method 'onCloseClicked'");
    target.alarmClose = Utils.castView(view, R.id.alarm_close, "field 'alarmClose'", ConstraintLayout.class);
    view2131427404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
    target.switchBtn2Open = Utils.findRequiredViewAsType(source, R.id.switch_btn2_open, "field 'switchBtn2Open'", ImageView.class);
    // The action rows reuse the alarm rows' handlers; the activity's type flag decides what the
    // tap changes.
    view = Utils.findRequiredView(source, R.id.action_open, "field 'actionOpen' and method 'onOpenClicked'");
    target.actionOpen = Utils.castView(view, R.id.action_open, "field 'actionOpen'", ConstraintLayout.class);
    view2131427366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClicked(p0);
      }
    });
    target.switchBtn2Close = Utils.findRequiredViewAsType(source, R.id.switch_btn2_close, "field 'switchBtn2Close'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_close, "field 'actionClose' and method 'onCloseClicked'");
    target.actionClose = Utils.castView(view, R.id.action_close, "field 'actionClose'", ConstraintLayout.class);
    view2131427354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
    // Only a listener is bound here, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_save_device, "method 'save'");
    view2131428637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneActionActivity target = this.target;
    // target is nulled just below, so this check makes a second unbind fail instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBack = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.switchBtnOpen = null;
    target.alarmOpen = null;
    target.switchBtnClose = null;
    target.alarmClose = null;
    target.switchBtn2Open = null;
    target.actionOpen = null;
    target.switchBtn2Close = null;
    target.actionClose = null;

    // Listeners are removed after the activity's fields are cleared, through the references kept
    // during binding.
    view2131427409.setOnClickListener(null);
    view2131427409 = null;
    view2131427404.setOnClickListener(null);
    view2131427404 = null;
    view2131427366.setOnClickListener(null);
    view2131427366 = null;
    view2131427354.setOnClickListener(null);
    view2131427354 = null;
    view2131428637.setOnClickListener(null);
    view2131428637 = null;
  }
}
