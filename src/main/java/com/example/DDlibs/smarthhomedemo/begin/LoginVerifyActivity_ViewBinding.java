/*
 * Binds a LoginVerifyActivity's code input, resend button and toolbar views from its layout. It
 * also attaches debouncing click listeners for the resend and next buttons that forward to getcode
 * and onLoginClicked. unbind nulls those fields, detaches both listeners, and throws if called
 * again.
 */
package com.example.DDlibs.smarthhomedemo.begin;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class LoginVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private LoginVerifyActivity target;

  private View view2131428489;

  private View view2131427745;

  public LoginVerifyActivity_ViewBinding(LoginVerifyActivity target) {
    // Looks up views in the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginVerifyActivity_ViewBinding(final LoginVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.editCode = Utils.findRequiredViewAsType(source, R.id.forget_verify, "field 'editCode'", EditText.class);
    // The resend button is both a field and a click source, so one lookup serves the cast field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'btnGetCode' and method 'getcode'");
    target.btnGetCode = Utils.castView(view, R.id.getcode, "field 'btnGetCode'", Button.class);
    view2131427745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    // The next button has no field; only its listener binds it, kept through view2131428489.
    view = Utils.findRequiredView(source, R.id.next, "method 'onLoginClicked'");
    view2131428489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail at the guard.
    this.target = null;

    target.editCode = null;
    target.btnGetCode = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.homeBack = null;

    // Both listeners are removed so the views stop calling back into the activity.
    view2131427745.setOnClickListener(null);
    view2131427745 = null;
    view2131428489.setOnClickListener(null);
    view2131428489 = null;
  }
}
