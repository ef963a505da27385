/*
 * Binds the three views of a LempAdapter row holder by resource id and clears them again: the
 * constructor fills the holder's fields from the row view, unbind nulls them and drops the target,
 * so a second unbind throws.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class LempAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LempAdapter.ViewHolder target;

  public LempAdapter$ViewHolder_ViewBinding(LempAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or its view has another
    // class, so the row layout must contain all three ids.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.lemp_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.lemp_name, "field 'tv_name'", TextView.class);
    target.right_line = Utils.findRequiredViewAsType(source, R.id.right_line, "field 'right_line'", ImageView.class);
  }

  @Override
  public void unbind() {
    LempAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.right_line = null;
  }
}
