/*
 * Binds the device-name field and sets debounced click handlers on the add-socket layout and the
 * add button, forwarding clicks to the activity's methods, and removes them on unbind.
 */
package com.example.DDlibs.smarthhomedemo.device.thirdDevice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class BindThirdActivity_ViewBinding implements Unbinder {
  private BindThirdActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View layoutAddSocketView;

  private View addDeviceView;

  public BindThirdActivity_ViewBinding(BindThirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindThirdActivity_ViewBinding(final BindThirdActivity target, View source) {
    this.target = target;

    View view;
    target.mPrefixedEditText = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'mPrefixedEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_add_socket, "method 'layout_add_socket'");
    layoutAddSocketView = view;
    // The debouncing listener drops rapid repeat taps before calling layout_add_socket.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_add_socket();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_device, "method 'onAddClicked'");
    addDeviceView = view;
    // The add button is debounced the same way, which limits repeated bind requests from quick
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindThirdActivity target = this.target;
    // A second unbind throws instead of clearing again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrefixedEditText = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    layoutAddSocketView.setOnClickListener(null);
    layoutAddSocketView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
  }
}
