/*
 * Assigns MainScentFragment's tab bar, pager and header view from required lookups in the inflated
 * layout. unbind() clears them and throws if the binding was already cleared. No click listeners
 * are attached.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class MainScentFragment_ViewBinding implements Unbinder {
  private MainScentFragment target;

  public MainScentFragment_ViewBinding(MainScentFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The header's id is layout, but the view is stored in layout_2.
    target.layout_2 = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind() {
    MainScentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.layout_2 = null;
  }
}
