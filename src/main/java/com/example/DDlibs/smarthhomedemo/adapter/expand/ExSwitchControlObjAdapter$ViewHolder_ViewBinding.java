/*
 * Looks up the selection mark, name and container views of a switch-control row holder in the row
 * view and stores them in its fields. unbind releases them once.
 */
package com.example.DDlibs.smarthhomedemo.adapter.expand;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ExSwitchControlObjAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExSwitchControlObjAdapter.ViewHolder target;

  public ExSwitchControlObjAdapter$ViewHolder_ViewBinding(ExSwitchControlObjAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception that names the field when its id is missing or the
    // view has the wrong type.
    target.ivIconSelect = Utils.findRequiredViewAsType(source, R.id.iv_device_select, "field 'ivIconSelect'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'tvDeviceName'", TextView.class);
    target.layoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'layoutControl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExSwitchControlObjAdapter.ViewHolder target = this.target;
    // A second unbind throws an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconSelect = null;
    target.tvDeviceName = null;
    target.layoutControl = null;
  }
}
