/*
 * Butter Knife binding for ExCommondActivity, with no base binding. The constructor assigns two
 * required TextViews to the activity's fields and routes clicks on two views to onDeClick and
 * onAddClicked through debounced listeners. unbind throws if the binding was already released;
 * otherwise it clears the fields and removes both listeners.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ExCommondActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private ExCommondActivity target;

  private View layoutAddSocketView;
  /**
   * Held only so unbind can detach their click listeners.
   */
  private View tvAddDeviceView;

  public ExCommondActivity_ViewBinding(ExCommondActivity target) {
    // Looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExCommondActivity_ViewBinding(final ExCommondActivity target, View source) {
    this.target = target;

    View view;
    // Throws when a required view is missing or has the wrong type, naming the target field.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_device_name_label, "field 'textView'", TextView.class);
    target.mPrefixedEditText = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'mPrefixedEditText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_add_socket, "method 'onDeClick'");
    layoutAddSocketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_device, "method 'onAddClicked'");
    tvAddDeviceView = view;
    // The debounced listener ignores repeat taps until it resets, which limits duplicate add
    // requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExCommondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the injected fields so the activity no longer points at its views.
    target.textView = null;
    target.mPrefixedEditText = null;

    // Unlike ExAddVoiceActivity_ViewBinding, nothing follows here, because there is no base
    // binding to release.
    layoutAddSocketView.setOnClickListener(null);
    layoutAddSocketView = null;
    tvAddDeviceView.setOnClickListener(null);
    tvAddDeviceView = null;
  }
}
