/*
 * Binds a LoginActivity's view fields and click handlers to views in its layout. The constructor
 * looks up each required view by id, casts it where a typed field is needed, and stores it in the
 * activity. For clickable views it attaches a debouncing listener that forwards the tap to the
 * matching activity method, and keeps that view in a field of its own. unbind later nulls the
 * activity fields, detaches those listeners, and refuses to run a second time.
 */
package com.example.DDlibs.smarthhomedemo.begin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings are already
   * cleared.
   */
  private LoginActivity target;

  /**
   * This and the next four View fields keep each clicked view only so unbind can remove its
   * listener.
   */
  private View view2131428279;

  private View view2131428473;

  private View view2131427475;

  private View view2131427467;

  private View view2131428475;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the member in the exception raised when the id is missing or
    // the view has the wrong type.
    target.loginUser = Utils.findRequiredViewAsType(source, R.id.login_user, "field 'loginUser'", EditText.class);
    target.loginPass = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPass'", EditText.class);
    // This view is both a field and a click source, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.login_regist_account, "field 'logingRegistText' and method 'onRegistClicked'");
    target.logingRegistText = Utils.castView(view, R.id.login_regist_account, "field 'logingRegistText'", TextView.class);
    view2131428279 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'logingForgetText' and method 'onForgetClicked'");
    target.logingForgetText = Utils.castView(view, R.id.login_forget_password, "field 'logingForgetText'", TextView.class);
    view2131428473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetClicked(p0);
      }
    });
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'mCodeView'", TextView.class);
    target.show_pwd_icon = Utils.findRequiredViewAsType(source, R.id.show_pwd_icon, "field 'show_pwd_icon'", TextView.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The login button has no field, so the listener is its only binding and view2131427475 its
    // only reference.
    view = Utils.findRequiredView(source, R.id.login_in, "method 'onLoginClicked'");
    view2131427475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_code_layout, "method 'onPhoneClick'");
    view2131427467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_pwd, "method 'onShowPwdClick'");
    view2131428475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPwdClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the guard above instead
    // of nulling things twice.
    this.target = null;

    target.loginUser = null;
    target.loginPass = null;
    target.logingRegistText = null;
    target.logingForgetText = null;
    target.mCodeView = null;
    target.show_pwd_icon = null;
    target.privacy = null;
    target.checkBox = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    view2131428279.setOnClickListener(null);
    view2131428279 = null;
    view2131428473.setOnClickListener(null);
    view2131428473 = null;
    view2131427475.setOnClickListener(null);
    view2131427475 = null;
    view2131427467.setOnClickListener(null);
    view2131427467 = null;
    view2131428475.setOnClickListener(null);
    view2131428475 = null;
  }
}
