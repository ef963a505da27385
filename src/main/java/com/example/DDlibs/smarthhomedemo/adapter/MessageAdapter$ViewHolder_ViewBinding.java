/*
 * Attaches the five views of a MessageAdapter row holder by id and detaches them later: the
 * constructor assigns each holder field from the row view, and unbind sets them all to null and
 * drops its target, so the holder no longer reaches the views and a repeat call throws.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the row or names a view of another class, and
    // the description string names the field in that error.
    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
    target.ivMsgStatus = Utils.findRequiredViewAsType(source, R.id.iv_msg_status, "field 'ivMsgStatus'", ImageView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    target.tvMsgDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_msg_device_name, "field 'tvMsgDeviceName'", TextView.class);
    target.ivMsgDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_device_image, "field 'ivMsgDeviceImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgDate = null;
    target.ivMsgStatus = null;
    target.tvMsgContent = null;
    target.tvMsgDeviceName = null;
    target.ivMsgDeviceImage = null;
  }
}
