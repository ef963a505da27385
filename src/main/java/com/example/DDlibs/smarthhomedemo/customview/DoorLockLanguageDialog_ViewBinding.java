/*
 * Binds the language dialog's three buttons to its click methods. The constructor looks up each
 * required view in the inflated layout and forwards clicks through Butter Knife's debouncing
 * listener. It keeps the views so unbind can detach them.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class DoorLockLanguageDialog_ViewBinding implements Unbinder {
  private DoorLockLanguageDialog target;

  private View viewEn;

  private View viewZh;

  private View viewCancel;

  public DoorLockLanguageDialog_ViewBinding(final DoorLockLanguageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The string names the binding
    // target for that error message.
    view = Utils.findRequiredView(source, R.id.btn_en, "method 'onEnClick'");
    viewEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zh, "method 'onZhClick'");
    viewZh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZhClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners and dropping the references lets the fragment and its views be
    // released after unbinding.
    viewEn.setOnClickListener(null);
    viewEn = null;
    viewZh.setOnClickListener(null);
    viewZh = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
