/*
 * Binds ScentLinkAgeActivity's two state labels and connects its lock, video and save rows to the
 * matching click methods. It keeps each row so that unbind can detach its listener. Views are
 * looked up by id under the given root, and a missing one fails at bind time. unbind clears the
 * fields and listeners and may run only once.
 */
package com.example.DDlibs.smarthhomedemo.device.scene.scentlinkage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ScentLinkAgeActivity_ViewBinding implements Unbinder {
  private ScentLinkAgeActivity target;

  private View view2131428174;

  private View view2131428178;

  private View view2131428176;

  public ScentLinkAgeActivity_ViewBinding(ScentLinkAgeActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ScentLinkAgeActivity_ViewBinding(final ScentLinkAgeActivity target, View source) {
    this.target = target;

    View view;
    target.tvLockState = Utils.findRequiredViewAsType(source, R.id.tv_lock_state, "field 'tvLockState'", TextView.class);
    target.tvVideoState = Utils.findRequiredViewAsType(source, R.id.tv_video_state, "field 'tvVideoState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.real_lock, "method 'onLockClicked'");
    view2131428174 = view;
    // ButterKnife's debouncing listener ignores a second tap that comes before the main thread has
    // run again, so a double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_video, "method 'onVideoClicked'");
    view2131428178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_save, "method 'onSaveClicked'");
    view2131428176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScentLinkAgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLockState = null;
    target.tvVideoState = null;

    // Listeners are removed before the references are dropped, so the rows no longer point back to
    // the activity.
    view2131428174.setOnClickListener(null);
    view2131428174 = null;
    view2131428178.setOnClickListener(null);
    view2131428178 = null;
    view2131428176.setOnClickListener(null);
    view2131428176 = null;
  }
}
