/*
 * Connects an ExUpdateVoiceActivity's views to its fields and click handlers, and later undoes
 * that connection. The constructor looks up each required view under the source view. It assigns
 * the recycler view, the device-name text and the add-socket layout to the activity, and attaches
 * click listeners that forward to updateSocket and onClick. unbind is meant to run once
 * afterwards, to clear those fields and listeners.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ExUpdateVoiceActivity_ViewBinding implements Unbinder {
  private ExUpdateVoiceActivity target;

  /**
   * These hold the clickable views so unbind can remove their listeners; the save view is never
   * stored on the activity, so this is its only reference.
   */
  private View layoutAddSocketView;
  private View saveDeviceView;

  public ExUpdateVoiceActivity_ViewBinding(ExUpdateVoiceActivity target) {
    // Lookups search the window's whole decor view tree, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExUpdateVoiceActivity_ViewBinding(final ExUpdateVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.deviceNameTV = Utils.findRequiredViewAsType(source, R.id.tv_device_name2, "field 'deviceNameTV'", TextView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.layout_add_socket, "field 'layout_add_socket' and method 'updateSocket'");
    target.layout_add_socket = view;
    layoutAddSocketView = view;
    // The debouncing listener filters out repeated clicks arriving back to back, so a quick double
    // tap does not run updateSocket twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateSocket(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_device, "method 'onClick'");
    saveDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExUpdateVoiceActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.deviceNameTV = null;
    target.layout_add_socket = null;

    // Removing the listeners drops the anonymous classes' references to the activity along with
    // the view references.
    layoutAddSocketView.setOnClickListener(null);
    layoutAddSocketView = null;
    saveDeviceView.setOnClickListener(null);
    saveDeviceView = null;
  }
}
