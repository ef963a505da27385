/*
 * Wires ExUpdateSwitchActivity's RecyclerView and toolbar title from a root view and sends
 * save-button clicks to the activity's onClick through a debouncing listener. unbind undoes every
 * link.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ExUpdateSwitchActivity_ViewBinding implements Unbinder {
  private ExUpdateSwitchActivity target;

  /**
   * Keeps the save button so unbind can remove its listener.
   */
  private View view2131428637;

  public ExUpdateSwitchActivity_ViewBinding(ExUpdateSwitchActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ExUpdateSwitchActivity_ViewBinding(final ExUpdateSwitchActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_device, "method 'onClick'");
    view2131428637 = view;
    // DebouncingOnClickListener drops clicks that come too close together, so repeated taps do not
    // fire several saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExUpdateSwitchActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.toolbarTitle = null;

    view2131428637.setOnClickListener(null);
    view2131428637 = null;
  }
}
