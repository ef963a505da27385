/*
 * Connects MainActivity to its layout. The constructor finds the four tab views, stores each in
 * the activity's field and in a private view field, and gives each a debounced listener calling
 * select1 to select4; it also finds the ViewPager by type. unbind nulls those fields and removes
 * the listeners, so the activity holds no views afterwards.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131427812;

  private View view2131427815;

  private View view2131427814;

  private View view2131427813;

  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_main, "field 'item_main' and method 'select1'");
    target.item_main = view;
    view2131427812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sence, "field 'item_sence' and method 'select2'");
    target.item_sence = view;
    view2131427815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select2(p0);
      }
    });
    // item_me calls select4 and item_security calls select3, matching their pager positions 3 and
    // 2.
    view = Utils.findRequiredView(source, R.id.item_me, "field 'item_me' and method 'select4'");
    target.item_me = view;
    view2131427813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select4(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_security, "field 'item_security' and method 'select3'");
    target.item_security = view;
    view2131427814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select3(p0);
      }
    });
    // findRequiredViewAsType throws if container is missing or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_main = null;
    target.item_sence = null;
    target.item_me = null;
    target.item_security = null;
    target.viewPager = null;

    // Removing the listeners drops these views' references to the activity.
    view2131427812.setOnClickListener(null);
    view2131427812 = null;
    view2131427815.setOnClickListener(null);
    view2131427815 = null;
    view2131427813.setOnClickListener(null);
    view2131427813 = null;
    view2131427814.setOnClickListener(null);
    view2131427814 = null;
  }
}
