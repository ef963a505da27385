/*
 * Connects a MainIndexFragment to its inflated layout. The constructor looks up seven required
 * views and stores them in the fragment's fields. It then attaches debounced click listeners to
 * three more views, which forward to the fragment's message, share and device handlers. Those
 * three clickable views are also kept in fields here so unbind() can detach their listeners later.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.AutoHeightViewPager;

public class MainIndexFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the fragment. It is null after unbind(), which is how a second
   * call is detected.
   */
  private MainIndexFragment target;

  private View view2131428559;

  private View view2131428560;

  private View view2131427384;

  public MainIndexFragment_ViewBinding(final MainIndexFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent from source or the view is not of the
    // given class. The quoted text only names the field or method in that error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.clNoDevice = Utils.findRequiredViewAsType(source, R.id.clNoDevice, "field 'clNoDevice'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layout_2 = Utils.findRequiredView(source, R.id.layout_2, "field 'layout_2'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoHeightViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Clickable views are looked up without a type, since only setOnClickListener is needed on
    // them.
    view = Utils.findRequiredView(source, R.id.iv_mess, "method 'onMessClicked'");
    view2131428559 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its reset has run, so a
    // quick double tap reaches onMessClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShareClicked'");
    view2131428560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDevice, "method 'onNodeviceClicked'");
    view2131427384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNodeviceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainIndexFragment target = this.target;
    // target is read into a local first so the fragment's fields can still be cleared after
    // this.target is nulled. A second unbind() finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.clNoDevice = null;
    target.toolbar = null;
    target.layout_2 = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.scrollView = null;

    // Removing the listeners lets the views drop the anonymous listeners, each of which captures
    // target.
    view2131428559.setOnClickListener(null);
    view2131428559 = null;
    view2131428560.setOnClickListener(null);
    view2131428560 = null;
    view2131427384.setOnClickListener(null);
    view2131427384 = null;
  }
}
