/*
 * Binds ConnectionVideoWifiFirstFragment's ivIcon field and its Next button to views found under
 * the given root, and releases both in unbind.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ConnectionVideoWifiFirstFragment_ViewBinding implements Unbinder {
  private ConnectionVideoWifiFirstFragment target;

  private View viewBtnNext;

  public ConnectionVideoWifiFirstFragment_ViewBinding(final ConnectionVideoWifiFirstFragment target,
                                                      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    viewBtnNext = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    // Rapid repeat taps are dropped before onViewClicked runs, so one press adds only one
    // second-step fragment.
    viewBtnNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectionVideoWifiFirstFragment target = this.target;
    // Throws on a second call, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
