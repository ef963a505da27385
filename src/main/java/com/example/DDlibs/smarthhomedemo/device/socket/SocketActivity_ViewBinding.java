/*
 * Connects a SocketActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's fields. The switch, countdown and timed-task buttons are also wired to
 * onSwitchClicked, onCountdownClicked and onTimetaskClicked. unbind() nulls the fields and removes
 * those three listeners. A missing id or a view of the wrong type makes Utils throw
 * IllegalStateException naming the field.
 */
package com.example.DDlibs.smarthhomedemo.device.socket;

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

public class SocketActivity_ViewBinding implements Unbinder {
  private SocketActivity target;

  private View switchBtnClickView;

  private View countdownBtnClickView;

  private View timedtaskBtnClickView;

  public SocketActivity_ViewBinding(SocketActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SocketActivity_ViewBinding(final SocketActivity target, View source) {
    this.target = target;

    View view;
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The toolbar_subtitle view goes into subTitleView and the right_btn view into
    // toolbarSubtitle. This binding gives subTitleView no listener; SocketActivity.initToolbar
    // sets one itself.
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.socketImage = Utils.findRequiredViewAsType(source, R.id.socket_image, "field 'socketImage'", ImageView.class);
    target.socketText = Utils.findRequiredViewAsType(source, R.id.socket_text, "field 'socketText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onSwitchClicked'");
    // castView checks that the view found is an ImageButton and throws IllegalStateException if it
    // is not. The uncast view is kept so unbind can remove its listener.
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", ImageButton.class);
    switchBtnClickView = view;
    // The debounce flag is shared by every debouncing listener. Two taps, even on different
    // buttons, that land before the reset runs on the main thread call only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countdown_btn, "field 'countdownBtn' and method 'onCountdownClicked'");
    target.countdownBtn = Utils.castView(view, R.id.countdown_btn, "field 'countdownBtn'", ImageButton.class);
    countdownBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountdownClicked(p0);
      }
    });
    target.countdownDetail = Utils.findRequiredViewAsType(source, R.id.countdown_detail, "field 'countdownDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timedtask_btn, "field 'timedtaskBtn' and method 'onTimetaskClicked'");
    target.timedtaskBtn = Utils.castView(view, R.id.timedtask_btn, "field 'timedtaskBtn'", ImageButton.class);
    timedtaskBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimetaskClicked(p0);
      }
    });
    target.timedtaskDetail = Utils.findRequiredViewAsType(source, R.id.timedtask_detail, "field 'timedtaskDetail'", TextView.class);
    target.socketReal = Utils.findRequiredViewAsType(source, R.id.socket_real, "field 'socketReal'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SocketActivity target = this.target;
    // Clearing target first makes unbind a one-shot call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBack = null;
    target.textClose = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.socketImage = null;
    target.socketText = null;
    target.switchBtn = null;
    target.countdownBtn = null;
    target.countdownDetail = null;
    target.timedtaskBtn = null;
    target.timedtaskDetail = null;
    target.socketReal = null;

    // The button fields are already null at this point, so the saved click views are what let
    // unbind remove the three listeners.
    switchBtnClickView.setOnClickListener(null);
    switchBtnClickView = null;
    countdownBtnClickView.setOnClickListener(null);
    countdownBtnClickView = null;
    timedtaskBtnClickView.setOnClickListener(null);
    timedtaskBtnClickView = null;
  }
}
