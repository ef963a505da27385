/*
 * Binds the dialog's fields to views in its inflated layout and connects both buttons to the
 * dialog's click methods; unbind reverses all of it. The target and the two button views are kept
 * only so unbind can clear the fields and detach the listeners. Bindings can be cleared once.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class CurtainInitErrorFragmentDialog_ViewBinding implements Unbinder {
  private CurtainInitErrorFragmentDialog target;

  private View btnOneView;
  private View btnTwoView;

  public CurtainInitErrorFragmentDialog_ViewBinding(CurtainInitErrorFragmentDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the description string naming the field if the id is missing or the
    // view has the wrong type.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tvTips'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.spacer, "field 'view'");
    view = Utils.findRequiredView(source, R.id.custom_btn1, "field 'btnOne' and method 'onBtn1Clicked'");
    target.btnOne = Utils.castView(view, R.id.custom_btn1, "field 'btnOne'", Button.class);
    btnOneView = view;
    // The debouncing listener drops a second click that arrives before it re-enables, so a quick
    // double tap calls onBtn1Clicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtn1Clicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_btn2, "field 'btnTwo' and method 'onBtn2Clicked'");
    target.btnTwo = Utils.castView(view, R.id.custom_btn2, "field 'btnTwo'", Button.class);
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtn2Clicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CurtainInitErrorFragmentDialog target = this.target;
    // Clearing target first makes any second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.view = null;
    target.btnOne = null;
    target.btnTwo = null;

    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
  }
}
