/*
 * Connects SecurityActivity's toolbar title and list fields to views in its layout, routes clicks
 * on the save view to save(), and undoes both in unbind.
 */
package com.example.DDlibs.smarthhomedemo.device.security;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  private View view2131428223;

  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Without an explicit view, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view2131428223 = view;
    // DebouncingOnClickListener drops clicks that follow one too quickly, so a quick double tap
    // calls save() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerview = null;

    // Removing the listener drops its reference to target, so the view no longer calls save().
    view2131428223.setOnClickListener(null);
    view2131428223 = null;
  }
}
