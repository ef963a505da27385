/*
 * Connects a VideoCmdListAdapter.ViewHolder's icon and text fields to the views with those ids
 * inside one item view. The unbind method clears those fields again.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class VideoCmdListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoCmdListAdapter.ViewHolder target;

  public VideoCmdListAdapter$ViewHolder_ViewBinding(VideoCmdListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCmdListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
