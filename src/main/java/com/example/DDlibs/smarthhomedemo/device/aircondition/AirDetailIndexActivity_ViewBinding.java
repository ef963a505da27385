/*
 * Binds AirDetailIndexActivity's toolbar subtitle container, right-hand button and list fields by
 * id, and clears them again in unbind. The one-argument constructor searches the activity's decor
 * view. A missing id, or a view of the wrong type, fails at once with an exception that names the
 * field.
 */
package com.example.DDlibs.smarthhomedemo.device.aircondition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AirDetailIndexActivity_ViewBinding implements Unbinder {
  private AirDetailIndexActivity target;

  public AirDetailIndexActivity_ViewBinding(AirDetailIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirDetailIndexActivity_ViewBinding(AirDetailIndexActivity target, View source) {
    this.target = target;

    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirDetailIndexActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.recyclerview = null;
  }
}
