/*
 * Binds the six views of a ConnectDeviceAdapter.Holder from its row layout and clears them again.
 * The constructor looks up each id under source and stores the view in the matching holder field.
 * unbind nulls those same fields, and it works only once, because it clears target before any
 * second call can reach the fields.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ConnectDeviceAdapter$Holder_ViewBinding implements Unbinder {
  private ConnectDeviceAdapter.Holder target;

  public ConnectDeviceAdapter$Holder_ViewBinding(ConnectDeviceAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the quoted field if the id is missing
    // or the view has another type, so a layout change shows up at binding time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gateway_name = Utils.findRequiredViewAsType(source, R.id.gateway_name, "field 'gateway_name'", TextView.class);
    target.connect_name = Utils.findRequiredViewAsType(source, R.id.connect_name, "field 'connect_name'", TextView.class);
    target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    // top and check are bound as plain View, so any view type under those ids is accepted.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.check = Utils.findRequiredView(source, R.id.check, "field 'check'");
  }

  @Override
  public void unbind() {
    ConnectDeviceAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.gateway_name = null;
    target.connect_name = null;
    target.device_name = null;
    target.top = null;
    target.check = null;
  }
}
