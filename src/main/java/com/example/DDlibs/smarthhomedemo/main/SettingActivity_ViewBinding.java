/*
 * Wires each of SettingActivity's five clickable rows to its handler and clears those listeners on
 * unbind.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View facebackLayout;

  private View userPolice;

  private View privateCase;

  private View btnOut;

  private View writeOffLayout;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so lookups cover the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each view must exist in the layout; the required lookup fails otherwise, naming the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.faceback_layout, "method 'faceback_layout'");
    facebackLayout = view;
    // The debounced listener forwards the clicked view to the handler and ignores a second click
    // that arrives too soon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceback_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_police, "method 'user_police'");
    userPolice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_police(p0);
      }
    });
    // private_case and user_police both reach PrivateActivity, but through separate handlers.
    view = Utils.findRequiredView(source, R.id.private_case, "method 'private_case'");
    privateCase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.private_case(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'onOutClicked'");
    btnOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutClicked(p0);
      }
    });
    // The last row opens account deletion; its reference is kept like the others so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.write_off_layout, "method 'writeOff'");
    writeOffLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeOff(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw rather than touch views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbind.
    facebackLayout.setOnClickListener(null);
    facebackLayout = null;
    userPolice.setOnClickListener(null);
    userPolice = null;
    privateCase.setOnClickListener(null);
    privateCase = null;
    btnOut.setOnClickListener(null);
    btnOut = null;
    writeOffLayout.setOnClickListener(null);
    writeOffLayout = null;
  }
}
