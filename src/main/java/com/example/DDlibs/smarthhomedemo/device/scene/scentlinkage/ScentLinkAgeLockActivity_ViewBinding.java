/*
 * Fills the picker's recycler view field from the activity's window, or from a given root, and
 * sets it back to null on unbind. A missing view fails at bind time, and unbinding twice throws.
 */
package com.example.DDlibs.smarthhomedemo.device.scene.scentlinkage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ScentLinkAgeLockActivity_ViewBinding implements Unbinder {
  private ScentLinkAgeLockActivity target;

  public ScentLinkAgeLockActivity_ViewBinding(ScentLinkAgeLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScentLinkAgeLockActivity_ViewBinding(ScentLinkAgeLockActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScentLinkAgeLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
