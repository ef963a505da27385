/*
 * Binds SceneIndexActivity's views by id and sends clicks on the toolbar subtitle and save views
 * to onViewClicked and save. The single-argument constructor looks views up in the window's decor
 * view. unbind clears every bound field and both click listeners, and it may run only once.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SceneIndexActivity_ViewBinding implements Unbinder {
  private SceneIndexActivity target;

  /**
   * Kept so that unbind can remove the click listeners it set.
   */
  private View subTitleClickView;
  private View saveClickView;

  public SceneIndexActivity_ViewBinding(SceneIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneIndexActivity_ViewBinding(final SceneIndexActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The same view fills subTitleView and also triggers onViewClicked on click.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'onViewClicked'");
    target.subTitleView = view;
    subTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    // castView makes sure the view with id save is a TextView before assigning it.
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.scene_view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SceneIndexActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.homeBack = null;
    target.save = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    subTitleClickView.setOnClickListener(null);
    subTitleClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
