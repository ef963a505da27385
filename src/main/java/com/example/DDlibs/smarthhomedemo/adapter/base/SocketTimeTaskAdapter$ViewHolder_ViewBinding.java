/*
 * Links each view field of a SocketTimeTaskAdapter row holder to its view in the row layout, and
 * clears those links again on unbind.
 */
package com.example.DDlibs.smarthhomedemo.adapter.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SocketTimeTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards.
   */
  private SocketTimeTaskAdapter.ViewHolder target;

  public SocketTimeTaskAdapter$ViewHolder_ViewBinding(SocketTimeTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup must find its id under source and match the given class (TextView, CheckBox or
    // Switch). The quoted text names the field in the failure message.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.timetask_time = Utils.findRequiredViewAsType(source, R.id.timetask_time, "field 'timetask_time'", TextView.class);
    target.repeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'repeat'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.timetask_time_detail = Utils.findRequiredViewAsType(source, R.id.timetask_time_detail, "field 'timetask_time_detail'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", Switch.class);
  }

  @Override
  public void unbind() {
    SocketTimeTaskAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here rather than repeat the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.timetask_time = null;
    target.repeat = null;
    target.delete = null;
    target.timetask_time_detail = null;
    target.check = null;
    target.switch_btn = null;
  }
}
