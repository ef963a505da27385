/*
 * Binds the fragment's three view fields by id, failing at bind time if a view is missing or of
 * the wrong type. unbind clears them; because the target is set to null on the first call, a
 * second unbind throws.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.apmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class APFourthFragment_ViewBinding implements Unbinder {
  private APFourthFragment target;

  public APFourthFragment_ViewBinding(APFourthFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has a
    // different class.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_anim, "field 'imgBg'", ImageView.class);
    target.net_icon = Utils.findRequiredViewAsType(source, R.id.net_icon, "field 'net_icon'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
  }

  @Override
  public void unbind() {
    APFourthFragment target = this.target;
    // Guards against a double unbind, which would otherwise null fields on a reused fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.net_icon = null;
    target.textTime = null;
  }
}
