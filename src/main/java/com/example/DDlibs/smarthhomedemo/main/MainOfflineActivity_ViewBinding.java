/*
 * Binds the login button of MainOfflineActivity to onViewClicked through a debounced listener. The
 * one-argument constructor searches the window's decor view. unbind() removes that listener and
 * throws if it is called a second time.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class MainOfflineActivity_ViewBinding implements Unbinder {
  private MainOfflineActivity target;

  private View view2131427483;

  public MainOfflineActivity_ViewBinding(MainOfflineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainOfflineActivity_ViewBinding(final MainOfflineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131427483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is checked and nulled directly, because this binding has no target fields to
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131427483.setOnClickListener(null);
    view2131427483 = null;
  }
}
