/*
 * Looks up each @BindView view of DoorIndexActivity by id, assigns it to the matching field, and
 * clears the fields again on unbind. The single-argument constructor searches the window's decor
 * view, so it must run after the layout is set. Each lookup is required and fails with an
 * exception naming the field if the id is absent.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class DoorIndexActivity_ViewBinding implements Unbinder {
  private DoorIndexActivity target;

  public DoorIndexActivity_ViewBinding(DoorIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorIndexActivity_ViewBinding(DoorIndexActivity target, View source) {
    this.target = target;

    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.doorPower = Utils.findRequiredViewAsType(source, R.id.door_power, "field 'doorPower'", TextView.class);
    target.doorImage = Utils.findRequiredViewAsType(source, R.id.door_image, "field 'doorImage'", ImageView.class);
    target.doorText = Utils.findRequiredViewAsType(source, R.id.door_text, "field 'doorText'", TextView.class);
    target.doorReal = Utils.findRequiredViewAsType(source, R.id.door_real, "field 'doorReal'", ConstraintLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoorIndexActivity target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference before clearing, so the binder no longer holds the activity.
    this.target = null;

    // Nulls every bound field; code that touches these views after unbind gets null.
    target.homeBack = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubTitle = null;
    target.toolbar = null;
    target.doorPower = null;
    target.doorImage = null;
    target.doorText = null;
    target.doorReal = null;
    target.recyclerview = null;
  }
}
