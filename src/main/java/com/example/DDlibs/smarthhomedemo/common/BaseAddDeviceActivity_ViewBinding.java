/*
 * ButterKnife view binding for BaseAddDeviceActivity. The constructor finds the required
 * R.id.text_time view under the given root, which is the window's decor view by default, and
 * stores it in countDownUtilTextView; unbind() clears it.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.CountDownUtilTextView;

public class BaseAddDeviceActivity_ViewBinding implements Unbinder {
  private BaseAddDeviceActivity target;

  public BaseAddDeviceActivity_ViewBinding(BaseAddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseAddDeviceActivity_ViewBinding(BaseAddDeviceActivity target, View source) {
    this.target = target;

    target.countDownUtilTextView = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'countDownUtilTextView'", CountDownUtilTextView.class);
  }

  @Override
  public void unbind() {
    BaseAddDeviceActivity target = this.target;
    // A second unbind() throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownUtilTextView = null;
  }
}
