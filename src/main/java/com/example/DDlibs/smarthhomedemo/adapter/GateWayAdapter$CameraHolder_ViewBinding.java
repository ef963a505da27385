/*
 * Connects each view field of a camera card's holder to its view in the inflated layout, and
 * detaches them again. The constructor looks up every view by id under the source view, casting
 * the typed ones to their field class and failing at once if any id is absent. unbind clears the
 * same fields, and it works only once because it nulls the stored holder first.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.RoundImageView;

public class GateWayAdapter$CameraHolder_ViewBinding implements Unbinder {
  private GateWayAdapter.CameraHolder target;

  public GateWayAdapter$CameraHolder_ViewBinding(GateWayAdapter.CameraHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RoundImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.name, "field 'deviceName'", TextView.class);
    target.deviceStatue = Utils.findRequiredViewAsType(source, R.id.device_statue, "field 'deviceStatue'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    // The settings view is looked up without a type check, so it stays a plain View and any view
    // class with that id is accepted.
    target.setting = Utils.findRequiredView(source, R.id.setting, "field 'setting'");
  }

  @Override
  public void unbind() {
    GateWayAdapter.CameraHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.deviceName = null;
    target.deviceStatue = null;
    target.location = null;
    target.setting = null;
  }
}
