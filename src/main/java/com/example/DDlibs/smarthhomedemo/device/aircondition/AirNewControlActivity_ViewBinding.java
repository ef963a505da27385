/*
 * Binds the activity's views by id from a source view, by default the window's decor view, and
 * routes clicks on toolbar_subtitle to onTitleClicked; unbind undoes all of it. Each required
 * lookup throws if its id is absent or the view has the wrong type.
 */
package com.example.DDlibs.smarthhomedemo.device.aircondition;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AirNewControlActivity_ViewBinding implements Unbinder {
  private AirNewControlActivity target;

  private View subTitleClickView;

  public AirNewControlActivity_ViewBinding(AirNewControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirNewControlActivity_ViewBinding(final AirNewControlActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'onTitleClicked'");
    target.subTitleView = view;
    // Kept in its own field because unbind clears target.subTitleView before removing this
    // listener.
    subTitleClickView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one, so a
    // double tap opens settings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTitleClicked(clicked);
      }
    });
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirNewControlActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.recyclerView = null;

    subTitleClickView.setOnClickListener(null);
    subTitleClickView = null;
  }
}
