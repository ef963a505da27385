/*
 * Binds SecurityFragment's view fields and its addDevice click to views found under the given
 * root, and undoes that in unbind.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SecurityFragment_ViewBinding implements Unbinder {
  private SecurityFragment target;

  private View toSet;

  public SecurityFragment_ViewBinding(final SecurityFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a layout lacking one of these ids makes the constructor throw
    // instead of leaving a field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.nodevice = Utils.findRequiredView(source, R.id.no_device_layout, "field 'nodevice'");
    target.device = Utils.findRequiredViewAsType(source, R.id.device, "field 'device'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.top, "field 'title'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.to_set, "method 'addDevice'");
    // Kept so that unbind can remove the listener.
    toSet = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not launch addDevice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice();
      }
    });
  }

  @Override
  public void unbind() {
    SecurityFragment target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks detect that its view is gone.
    target.mRecyclerView = null;
    target.nodevice = null;
    target.device = null;
    target.title = null;
    target.swipeRefreshLayout = null;

    toSet.setOnClickListener(null);
    toSet = null;
  }
}
