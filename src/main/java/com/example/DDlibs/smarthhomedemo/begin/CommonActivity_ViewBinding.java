/*
 * Connects CommonActivity's fields to views found under a root view and forwards clicks on three
 * of them to its handler methods; unbind reverses this once. Each lookup fails with an exception
 * naming the field and method if the layout lacks the id or the view has the wrong type.
 */
package com.example.DDlibs.smarthhomedemo.begin;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class CommonActivity_ViewBinding implements Unbinder {
  private CommonActivity target;

  /**
   * The three clickable views are held so unbind can remove their listeners.
   */
  private View view2131428075;

  private View view2131427760;

  private View view2131428028;

  public CommonActivity_ViewBinding(CommonActivity target) {
    // An activity binds against its window's decor view, which contains the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommonActivity_ViewBinding(final CommonActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.phone_code_layout, "field 'countryView' and method 'onPhoneClick'");
    target.countryView = view;
    view2131428075 = view;
    // Debounced listener: a click is forwarded to onPhoneClick, and repeat clicks arriving before
    // the main thread re-enables it are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPhoneClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_back, "field 'homeBack' and method 'onBackClicked'");
    target.homeBack = Utils.castView(view, R.id.home_back, "field 'homeBack'", TextView.class);
    view2131427760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked(clicked);
      }
    });
    target.mVfFlipper = Utils.findRequiredViewAsType(source, R.id.reg_vf_viewflipper, "field 'mVfFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'sumbitNext' and method 'onNextClicked'");
    target.sumbitNext = Utils.castView(view, R.id.next, "field 'sumbitNext'", TextView.class);
    view2131428028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'mCodeView'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonActivity target = this.target;
    // The target is cleared first so a second unbind fails fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryView = null;
    target.homeBack = null;
    target.mVfFlipper = null;
    target.sumbitNext = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.mCodeView = null;
    target.title = null;

    // Listeners are removed so these views no longer hold references to the activity.
    view2131428075.setOnClickListener(null);
    view2131428075 = null;
    view2131427760.setOnClickListener(null);
    view2131427760 = null;
    view2131428028.setOnClickListener(null);
    view2131428028 = null;
  }
}
