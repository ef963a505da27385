/*
 * Binds the fragment's recyclerView field to the recycler_view view when constructed and clears it
 * in unbind. unbind nulls its target first, so a second call throws IllegalStateException.
 */
package com.example.DDlibs.smarthhomedemo.main.myscent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ScentlinkageFragment_ViewBinding implements Unbinder {
  private ScentlinkageFragment target;

  public ScentlinkageFragment_ViewBinding(ScentlinkageFragment target, View source) {
    this.target = target;

    // Fails at once if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScentlinkageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
