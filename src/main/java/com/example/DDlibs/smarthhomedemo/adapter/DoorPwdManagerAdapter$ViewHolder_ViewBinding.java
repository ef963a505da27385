/*
 * Looks up the two icons and two labels of a DoorPwdManagerAdapter.ViewHolder by id in the item
 * view and assigns them to its fields. unbind later clears all four fields and the stored target.
 * After that, a second unbind call is rejected with an exception.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class DoorPwdManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoorPwdManagerAdapter.ViewHolder target;

  public DoorPwdManagerAdapter$ViewHolder_ViewBinding(DoorPwdManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has a different type, so a
    // layout change surfaces when the row is created.
    target.ivDoorPasswordIcon = Utils.findRequiredViewAsType(source, R.id.iv_door_password_icon, "field 'ivDoorPasswordIcon'", ImageView.class);
    target.ivDoorPasswordMore = Utils.findRequiredViewAsType(source, R.id.iv_door_password_more, "field 'ivDoorPasswordMore'", ImageView.class);
    target.tvDoorPasswordName = Utils.findRequiredViewAsType(source, R.id.tv_door_password_name, "field 'tvDoorPasswordName'", TextView.class);
    target.tvDoorPasswordType = Utils.findRequiredViewAsType(source, R.id.tv_door_password_type, "field 'tvDoorPasswordType'", TextView.class);
  }

  @Override
  public void unbind() {
    DoorPwdManagerAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDoorPasswordIcon = null;
    target.ivDoorPasswordMore = null;
    target.tvDoorPasswordName = null;
    target.tvDoorPasswordType = null;
  }
}
