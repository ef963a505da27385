/*
 * Connects AddGatewayByHandActivity's two EditText fields and its click handler to views under a
 * root view, and undoes this in unbind.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AddGatewayByHandActivity_ViewBinding implements Unbinder {
  private AddGatewayByHandActivity target;

  private View viewBtnOk;

  public AddGatewayByHandActivity_ViewBinding(AddGatewayByHandActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddGatewayByHandActivity_ViewBinding(final AddGatewayByHandActivity target, View source) {
    this.target = target;

    target.editDeviceId = Utils.findRequiredViewAsType(source, R.id.edit_device_id, "field 'editDeviceId'", EditText.class);
    target.editDevicePwd = Utils.findRequiredViewAsType(source, R.id.edit_device_pwd, "field 'editDevicePwd'", EditText.class);
    viewBtnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps before forwarding the view to onViewClicked,
    // whose switch matches btn_ok.
    viewBtnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGatewayByHandActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDeviceId = null;
    target.editDevicePwd = null;

    // Removing the listener drops its reference to the activity.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
