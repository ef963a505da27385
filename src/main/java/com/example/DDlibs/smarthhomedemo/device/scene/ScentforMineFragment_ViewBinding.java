/*
 * Copies the fragment's recycler view, root layout and refresh layout from the inflated view into
 * its fields, and clears them on unbind. A missing id fails with the quoted field name in the
 * message.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ScentforMineFragment_ViewBinding implements Unbinder {
  private ScentforMineFragment target;

  public ScentforMineFragment_ViewBinding(ScentforMineFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ScentforMineFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layout = null;
    target.swipeRefreshLayout = null;
  }
}
