/*
 * Binds the image and text views of a CurtainDialogAdapter.ViewHolder from its item layout, then
 * nulls them on unbind. unbind clears target first, so a second call throws instead of reaching
 * the fields again.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class CurtainDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CurtainDialogAdapter.ViewHolder target;

  public CurtainDialogAdapter$ViewHolder_ViewBinding(CurtainDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Layout ids imageView and textView feed the fields curtainImagview and curtainTextview; a
    // missing or mistyped view fails with the quoted field name.
    target.curtainImagview = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'curtainImagview'", ImageView.class);
    target.curtainTextview = Utils.findRequiredViewAsType(source, R.id.textView, "field 'curtainTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    CurtainDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curtainImagview = null;
    target.curtainTextview = null;
  }
}
