/*
 * Attaches a debounced click listener on btn_next that calls ApFirstFragment.onViewClicked, and
 * detaches it again in unbind.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.apmodel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ApFirstFragment_ViewBinding implements Unbinder {
  private ApFirstFragment target;

  private View btnNextView;

  public ApFirstFragment_ViewBinding(final ApFirstFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApFirstFragment target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
