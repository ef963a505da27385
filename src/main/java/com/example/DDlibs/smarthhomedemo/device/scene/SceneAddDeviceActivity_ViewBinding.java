/*
 * Connects SceneAddDeviceActivity's four annotated view fields to views found under a root view,
 * throwing with the quoted field name when one is missing or has the wrong type. No clicks are
 * bound, so unbind only clears the fields, and a second call fails.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SceneAddDeviceActivity_ViewBinding implements Unbinder {
  private SceneAddDeviceActivity target;

  public SceneAddDeviceActivity_ViewBinding(SceneAddDeviceActivity target) {
    // When only the activity is given, lookups start at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SceneAddDeviceActivity_ViewBinding(SceneAddDeviceActivity target, View source) {
    this.target = target;

    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneAddDeviceActivity target = this.target;
    // Fails on a repeat call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerview = null;
  }
}
