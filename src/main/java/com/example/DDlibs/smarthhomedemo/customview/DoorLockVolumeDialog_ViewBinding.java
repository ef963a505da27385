/*
 * Connects the four buttons in DoorLockVolumeDialog's layout to its click handlers, and
 * disconnects them again. For each button, the constructor looks it up in the inflated view and
 * keeps it in a field. It then installs a DebouncingOnClickListener that forwards the click to the
 * matching method on the target. unbind reverses each of those steps.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class DoorLockVolumeDialog_ViewBinding implements Unbinder {
  private DoorLockVolumeDialog target;

  private View view2131427476;

  private View view2131427484;

  private View view2131427485;

  private View view2131427468;

  public DoorLockVolumeDialog_ViewBinding(final DoorLockVolumeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the message names the
    // handler method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_high, "method 'onHighClick'");
    view2131427476 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHighClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_low, "method 'onLowClick'");
    view2131427484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLowClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mute, "method 'onMuteClick'");
    view2131427485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    view2131427468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Because the first call clears target, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131427476.setOnClickListener(null);
    view2131427476 = null;
    view2131427484.setOnClickListener(null);
    view2131427484 = null;
    view2131427485.setOnClickListener(null);
    view2131427485 = null;
    view2131427468.setOnClickListener(null);
    view2131427468 = null;
  }
}
