/*
 * Connects the three view fields of BottomListFragmentAdapter's row holder to their views by id,
 * and clears them again on unbind. findRequiredViewAsType throws if a view is absent or of another
 * class.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class BottomListFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BottomListFragmentAdapter.ViewHolder target;

  public BottomListFragmentAdapter$ViewHolder_ViewBinding(BottomListFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIconSelect = Utils.findRequiredViewAsType(source, R.id.iv_device_select, "field 'ivIconSelect'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'tvDeviceName'", TextView.class);
    target.layoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'layoutControl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BottomListFragmentAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconSelect = null;
    target.tvDeviceName = null;
    target.layoutControl = null;
  }
}
