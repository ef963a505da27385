/*
 * Binds the activity's annotated view fields by id from a root view and routes clicks on
 * `toolbar_subtitle` to `onViewClicked` through a debouncing listener. `unbind` nulls every bound
 * field and removes that listener; it may run only once.
 */
package com.example.DDlibs.smarthhomedemo.share;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SelectShareDeviceListActivity_ViewBinding implements Unbinder {
  private SelectShareDeviceListActivity target;

  private View subTitleClickView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public SelectShareDeviceListActivity_ViewBinding(SelectShareDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectShareDeviceListActivity_ViewBinding(final SelectShareDeviceListActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The same view fills `subTitleView` and is also kept in `subTitleClickView`, so `unbind` can
    // remove its click listener later.
    View view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'onViewClicked'");
    target.subTitleView = view;
    subTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The `right_btn` view is bound to the field named `toolbarSubTitle`.
    target.toolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectShareDeviceListActivity target = this.target;
    // Clearing `target` first makes any second `unbind` call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.homeBack = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubTitle = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;

    // Removing the listener stops later clicks from reaching the released activity.
    subTitleClickView.setOnClickListener(null);
    subTitleClickView = null;
  }
}
