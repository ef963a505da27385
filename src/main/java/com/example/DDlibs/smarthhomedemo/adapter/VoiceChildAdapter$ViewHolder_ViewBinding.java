/*
 * Connects each view field of a VoiceChildAdapter row holder to the matching view inside an
 * inflated row, and later releases those references. The constructor performs every lookup at once
 * against the given root view, and unbind clears the fields.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class VoiceChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoiceChildAdapter.ViewHolder target;

  public VoiceChildAdapter$ViewHolder_ViewBinding(VoiceChildAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs its id under source and, for the typed ones, a TextView. The quoted text
    // names the field in the failure message. layout reads R.id.layout_tag and switch_off_icon
    // reads R.id.switch_off.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.on_view = Utils.findRequiredView(source, R.id.on_view, "field 'on_view'");
    target.layout = Utils.findRequiredView(source, R.id.layout_tag, "field 'layout'");
    target.off_view = Utils.findRequiredView(source, R.id.off_view, "field 'off_view'");
    target.switch_on_icon = Utils.findRequiredViewAsType(source, R.id.switch_on_icon, "field 'switch_on_icon'", TextView.class);
    target.text_on = Utils.findRequiredViewAsType(source, R.id.text_on, "field 'text_on'", TextView.class);
    target.switch_off_icon = Utils.findRequiredViewAsType(source, R.id.switch_off, "field 'switch_off_icon'", TextView.class);
    target.text_off = Utils.findRequiredViewAsType(source, R.id.text_off, "field 'text_off'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceChildAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind call fail here instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.tag = null;
    target.on_view = null;
    target.layout = null;
    target.off_view = null;
    target.switch_on_icon = null;
    target.text_on = null;
    target.switch_off_icon = null;
    target.text_off = null;
  }
}
