/*
 * Looks up DoorFingerActivity's toolbar, list and refresh-layout views by id, assigns them to its
 * annotated fields, and clears them again in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any given view. Each lookup fails if
 * its id is missing or the view has the wrong type.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoorFingerActivity_ViewBinding implements Unbinder {
  private DoorFingerActivity target;

  public DoorFingerActivity_ViewBinding(DoorFingerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorFingerActivity_ViewBinding(DoorFingerActivity target, View source) {
    this.target = target;

    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // subTitleView is fetched without a type check, because the field is a plain View.
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoorFingerActivity target = this.target;
    // A binding can be cleared only once: target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBack = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.mSmartRefreshLayout = null;
  }
}
