/*
 * Connects a VideoDeviceAdapter.Holder's fields to the views with matching ids inside an item
 * view. These are the nested RecyclerView, three TextViews and two plain Views. The unbind method
 * nulls every field and the target.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class VideoDeviceAdapter$Holder_ViewBinding implements Unbinder {
  private VideoDeviceAdapter.Holder target;

  public VideoDeviceAdapter$Holder_ViewBinding(VideoDeviceAdapter.Holder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gateway_name = Utils.findRequiredViewAsType(source, R.id.gateway_name, "field 'gateway_name'", TextView.class);
    target.connect_name = Utils.findRequiredViewAsType(source, R.id.connect_name, "field 'connect_name'", TextView.class);
    target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    // top and check are looked up as plain View, so the layout may use any view type for these
    // ids.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.check = Utils.findRequiredView(source, R.id.check, "field 'check'");
  }

  @Override
  public void unbind() {
    VideoDeviceAdapter.Holder target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gateway_name = null;
    target.connect_name = null;
    target.device_name = null;
    target.top = null;
    target.check = null;
  }
}
