/*
 * Binds PassErrorFragmentDialog's annotated fields and click handlers to views found in the
 * inflated layout. The constructor looks up each view, assigns the fields and sets debouncing
 * click listeners that forward to the dialog's methods. unbind reverses this, and it may be called
 * only once.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class PassErrorFragmentDialog_ViewBinding implements Unbinder {
  private PassErrorFragmentDialog target;

  /**
   * Both button views are kept so that unbind can remove their listeners.
   */
  private View view2131427581;

  private View view2131427583;

  public PassErrorFragmentDialog_ViewBinding(final PassErrorFragmentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_custom_content, "field 'editPass'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.error_tips, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_btn_cancel, "method 'onCancelClicked'");
    view2131427581 = view;
    // The debouncing listener ignores a second click posted before the first one is handled, so
    // the dialog method is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_btn_ok, "method 'onOkClicked'");
    view2131427583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PassErrorFragmentDialog target = this.target;
    // The target is nulled on the first call, so a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPass = null;
    target.textView = null;

    view2131427581.setOnClickListener(null);
    view2131427581 = null;
    view2131427583.setOnClickListener(null);
    view2131427583 = null;
  }
}
