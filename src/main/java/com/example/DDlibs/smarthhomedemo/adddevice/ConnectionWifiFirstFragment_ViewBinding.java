/*
 * Wires ConnectionWifiFirstFragment's textViewAp field and its two click handlers to views under
 * the given root, and clears them again in unbind.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ConnectionWifiFirstFragment_ViewBinding implements Unbinder {
  private ConnectionWifiFirstFragment target;

  private View viewApModel;
  private View viewBtnNext;

  public ConnectionWifiFirstFragment_ViewBinding(final ConnectionWifiFirstFragment target,
                                                 View source) {
    this.target = target;

    View view;
    // The AP-mode view is looked up once and serves both as the bound field, cast to TextView, and
    // as the click source for onModelClicked.
    view = Utils.findRequiredView(source, R.id.ap_model, "field 'textViewAp' and method 'onModelClicked'");
    target.textViewAp = Utils.castView(view, R.id.ap_model, "field 'textViewAp'", TextView.class);
    viewApModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModelClicked(p0);
      }
    });
    // Next is bound only for clicks; the fragment keeps no field for it.
    viewBtnNext = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClicked'");
    viewBtnNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectionWifiFirstFragment target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewAp = null;

    // Both listeners are removed so neither one keeps the fragment reachable.
    viewApModel.setOnClickListener(null);
    viewApModel = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
