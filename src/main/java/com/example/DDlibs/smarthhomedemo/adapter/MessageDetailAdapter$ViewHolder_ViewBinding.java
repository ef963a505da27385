/*
 * Fills the five view fields of a MessageDetailAdapter row holder from the row view by id and
 * clears them on unbind. unbind drops its target first, so calling it twice throws
 * IllegalStateException instead of clearing again.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class MessageDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageDetailAdapter.ViewHolder target;

  public MessageDetailAdapter$ViewHolder_ViewBinding(MessageDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument is only text for the error raised when an id is missing or its view is
    // not the requested class; the photo and tip views must exist in every row even though they
    // are often hidden.
    target.tvMsgDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_date, "field 'tvMsgDetailDate'", TextView.class);
    target.ivMsgDeviceImage = Utils.findRequiredViewAsType(source, R.id.iv_msg_detail_image, "field 'ivMsgDeviceImage'", ImageView.class);
    target.tvMsgDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_content, "field 'tvMsgDetailContent'", TextView.class);
    target.ivMsgDevicePhoto = Utils.findRequiredViewAsType(source, R.id.iv_msg_detail_photo, "field 'ivMsgDevicePhoto'", ImageView.class);
    target.tv_msg_tips = Utils.findRequiredViewAsType(source, R.id.tv_msg_tips, "field 'tv_msg_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgDetailDate = null;
    target.ivMsgDeviceImage = null;
    target.tvMsgDetailContent = null;
    target.ivMsgDevicePhoto = null;
    target.tv_msg_tips = null;
  }
}
