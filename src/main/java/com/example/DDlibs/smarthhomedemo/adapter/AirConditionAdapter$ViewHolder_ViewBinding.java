/*
 * Wires AirConditionAdapter.ViewHolder's two view fields from an inflated row and clears them
 * again. ButterKnife.bind in that holder's constructor finds this class by name.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AirConditionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AirConditionAdapter.ViewHolder target;

  public AirConditionAdapter$ViewHolder_ViewBinding(AirConditionAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the row layout has no view with this id.
    target.airLayout = Utils.findRequiredView(source, R.id.air_layout, "field 'airLayout'");
    target.air_text = Utils.findRequiredViewAsType(source, R.id.air_text, "field 'air_text'", TextView.class);
  }

  @Override
  public void unbind() {
    AirConditionAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airLayout = null;
    target.air_text = null;
  }
}
