/*
 * Looks up the icon, name and container views of an add-switch row holder in the row view and
 * assigns them to its fields. unbind clears them once.
 */
package com.example.DDlibs.smarthhomedemo.adapter.expand;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ExAddSwitchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExAddSwitchAdapter.ViewHolder target;

  public ExAddSwitchAdapter$ViewHolder_ViewBinding(ExAddSwitchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw an exception that names the field if an id is missing or the view has
    // the wrong type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.img_device_icon, "field 'ivIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'tvDeviceName'", TextView.class);
    target.layoutAddSocket = Utils.findRequiredViewAsType(source, R.id.layout_add_socket, "field 'layoutAddSocket'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExAddSwitchAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvDeviceName = null;
    target.layoutAddSocket = null;
  }
}
