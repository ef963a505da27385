/*
 * Connects a SecurityAdapter.Holder's fields to the views inside a row and later clears them. The
 * constructor looks up each view by id in the source view and stores it on the target. unbind
 * drops the target and nulls every field, so it must follow binding and may run only once.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SecurityAdapter$Holder_ViewBinding implements Unbinder {
  private SecurityAdapter.Holder target;

  public SecurityAdapter$Holder_ViewBinding(SecurityAdapter.Holder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    // The switch container is kept as a plain View, so no type check applies to it.
    target.switchLayout = Utils.findRequiredView(source, R.id.switch_layout, "field 'switchLayout'");
  }

  @Override
  public void unbind() {
    SecurityAdapter.Holder target = this.target;
    // A second call finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.deviceName = null;
    target.place = null;
    target.tag = null;
    target.state = null;
    target.open = null;
    target.close = null;
    target.switchLayout = null;
  }
}
