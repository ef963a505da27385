/*
 * Binds AddDeviceManagerActivity's grid view and routes clicks on the scan layout to
 * onViewClicked, then undoes both on unbind. The debouncing listener drops rapid repeat clicks,
 * and unbind throws if it is called twice.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AddDeviceManagerActivity_ViewBinding implements Unbinder {
  private AddDeviceManagerActivity target;

  private View layoutScanView;

  public AddDeviceManagerActivity_ViewBinding(AddDeviceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceManagerActivity_ViewBinding(final AddDeviceManagerActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The scan layout is kept in a field so unbind can remove its listener.
    layoutScanView = Utils.findRequiredView(source, R.id.layout_scan, "method 'onViewClicked'");
    layoutScanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Clearing the listener stops the released view from calling back into the activity.
    layoutScanView.setOnClickListener(null);
    layoutScanView = null;
  }
}
