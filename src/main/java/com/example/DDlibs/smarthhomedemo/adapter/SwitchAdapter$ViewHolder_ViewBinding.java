/*
 * Connects a SwitchAdapter.ViewHolder's three fields to views found by id in the row, and fails
 * with an error naming the field if a view is missing. unbind clears those fields and the target
 * so the views are no longer held; calling it a second time throws IllegalStateException.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SwitchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SwitchAdapter.ViewHolder target;

  public SwitchAdapter$ViewHolder_ViewBinding(SwitchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.airLayout = Utils.findRequiredView(source, R.id.layout, "field 'airLayout'");
    target.switchIcon = Utils.findRequiredViewAsType(source, R.id.switch_on, "field 'switchIcon'", TextView.class);
    target.switchText = Utils.findRequiredViewAsType(source, R.id.text_switch, "field 'switchText'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airLayout = null;
    target.switchIcon = null;
    target.switchText = null;
  }
}
