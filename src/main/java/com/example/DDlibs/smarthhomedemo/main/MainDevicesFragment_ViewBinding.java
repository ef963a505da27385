/*
 * Looks up MainDevicesFragment's list and empty-state views in the inflated layout, assigns them
 * to its fields and routes taps on the empty-state view to onNodeviceClicked1. unbind clears those
 * fields and the click listener.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.ScrollListView;

public class MainDevicesFragment_ViewBinding implements Unbinder {
  private MainDevicesFragment target;

  private View view2131427528;

  public MainDevicesFragment_ViewBinding(final MainDevicesFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id; the message names the field it was meant for.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ScrollListView.class);
    view = Utils.findRequiredView(source, R.id.cl_nodevice, "field 'cl_nodevice' and method 'onNodeviceClicked1'");
    target.cl_nodevice = view;
    view2131427528 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNodeviceClicked1();
      }
    });
  }

  @Override
  public void unbind() {
    MainDevicesFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.cl_nodevice = null;

    // Removing the listener stops the view from keeping the fragment reachable.
    view2131427528.setOnClickListener(null);
    view2131427528 = null;
  }
}
