/*
 * Wires AirDetailIndexAdapter.ViewHolder's icon and label fields from an inflated item view and
 * clears them again. ButterKnife.bind in that holder's constructor finds this class by name.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AirDetailIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AirDetailIndexAdapter.ViewHolder target;

  public AirDetailIndexAdapter$ViewHolder_ViewBinding(AirDetailIndexAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout.
    target.airImagview = Utils.findRequiredViewAsType(source, R.id.air_imagview, "field 'airImagview'", ImageView.class);
    target.airTextview = Utils.findRequiredViewAsType(source, R.id.air_textview, "field 'airTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    AirDetailIndexAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airImagview = null;
    target.airTextview = null;
  }
}
