/*
 * Binds the RecyclerView field of SceneDevicesFragment from the inflated view and clears it again
 * on unbind.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SceneDevicesFragment_ViewBinding implements Unbinder {
  private SceneDevicesFragment target;

  public SceneDevicesFragment_ViewBinding(SceneDevicesFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view of type RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneDevicesFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
