/*
 * Connects DoorPassFragmentDialog's password field and its delete and sure buttons to the dialog.
 * The constructor stores the PayPwdEditText in the target's field and forwards debounced clicks to
 * onDeleteClicked and onSureClicked. unbind is called from the dialog's onDestroyView; it sets the
 * field to null and detaches both listeners.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.velrovel.commom.view.PayPwdEditText;

public class DoorPassFragmentDialog_ViewBinding implements Unbinder {
  private DoorPassFragmentDialog target;

  private View view2131428065;

  private View view2131428067;

  public DoorPassFragmentDialog_ViewBinding(final DoorPassFragmentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view found is not a
    // PayPwdEditText.
    target.payPwdEditText = Utils.findRequiredViewAsType(source, R.id.pass_dialog_pay, "field 'payPwdEditText'", PayPwdEditText.class);
    view = Utils.findRequiredView(source, R.id.pass_dialog_delete, "method 'onDeleteClicked'");
    view2131428065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_dialog_sure, "method 'onSureClicked'");
    view2131428067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable so this.target can be cleared first while the view
    // field stays reachable. A second call to unbind throws.
    DoorPassFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payPwdEditText = null;

    view2131428065.setOnClickListener(null);
    view2131428065 = null;
    view2131428067.setOnClickListener(null);
    view2131428067 = null;
  }
}
