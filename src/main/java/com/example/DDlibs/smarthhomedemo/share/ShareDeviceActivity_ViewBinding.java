/*
 * Binds ShareDeviceActivity's three view fields from a root view and clears them again. The
 * one-argument constructor uses the window's decor view as that root. unbind nulls the fields and
 * its own target first, so calling it a second time throws IllegalStateException.
 */
package com.example.DDlibs.smarthhomedemo.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.EmptyRecyclerView;

public class ShareDeviceActivity_ViewBinding implements Unbinder {
  private ShareDeviceActivity target;

  public ShareDeviceActivity_ViewBinding(ShareDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDeviceActivity_ViewBinding(ShareDeviceActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not of the given class; the quoted string names
    // the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerview'", EmptyRecyclerView.class);
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.homeBack = null;
    target.toolbarTitle = null;
  }
}
