/*
 * Connects each view field of a gateway card's holder to its view in the inflated layout, and
 * detaches them again. The constructor looks up each view by id under the source view and fails at
 * once if one is missing. unbind nulls the stored holder before clearing the fields, so a repeated
 * call throws instead of running twice.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.ScrollGridView;

public class GateWayAdapter$Holder_ViewBinding implements Unbinder {
  private GateWayAdapter.Holder target;

  public GateWayAdapter$Holder_ViewBinding(GateWayAdapter.Holder target, View source) {
    this.target = target;

    // The nested device grid is found under the recyclerView id and must be a ScrollGridView, or
    // the cast check fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ScrollGridView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.gateway_name, "field 'deviceName'", TextView.class);
    target.deviceStatue = Utils.findRequiredViewAsType(source, R.id.device_statue, "field 'deviceStatue'", TextView.class);
    target.setting = Utils.findRequiredView(source, R.id.setting, "field 'setting'");
  }

  @Override
  public void unbind() {
    GateWayAdapter.Holder target = this.target;
    // The target is cleared before the fields, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.deviceName = null;
    target.deviceStatue = null;
    target.setting = null;
  }
}
