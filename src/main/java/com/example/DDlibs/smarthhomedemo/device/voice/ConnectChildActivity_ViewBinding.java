/*
 * Binds ConnectChildActivity's toolbar title and recycler view to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * unbind nulls both fields and drops the target, so it can run only once.
 */
package com.example.DDlibs.smarthhomedemo.device.voice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ConnectChildActivity_ViewBinding implements Unbinder {
  private ConnectChildActivity target;

  public ConnectChildActivity_ViewBinding(ConnectChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectChildActivity_ViewBinding(ConnectChildActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConnectChildActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerview = null;
  }
}
