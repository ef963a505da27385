/*
 * Connects AddDeviceChild485Activity to its layout. The constructor finds each view by id, casts
 * it into the activity's fields, and wires toolbar_subtitle to confirm and tv_save_device to
 * saveDevice through debouncing listeners. unbind undoes all of this and can run only once per
 * binding.
 */
package com.example.DDlibs.smarthhomedemo.device.socket;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AddDeviceChild485Activity_ViewBinding implements Unbinder {
  private AddDeviceChild485Activity target;

  private View view2131428561;

  private View view2131428637;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public AddDeviceChild485Activity_ViewBinding(AddDeviceChild485Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceChild485Activity_ViewBinding(final AddDeviceChild485Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from the layout or the view has a
    // different type, so a layout change shows up at bind time.
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // toolbar_subtitle fills a field and also triggers confirm. The view is kept in view2131428561
    // so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'confirm'");
    target.subTitleView = view;
    view2131428561 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
    // opens one reset dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", EditText.class);
    target.deviceMaxv = Utils.findRequiredViewAsType(source, R.id.device_maxv, "field 'deviceMaxv'", EditText.class);
    target.deviceMaxa = Utils.findRequiredViewAsType(source, R.id.device_maxa, "field 'deviceMaxa'", EditText.class);
    target.deviceMinv = Utils.findRequiredViewAsType(source, R.id.device_minv, "field 'deviceMinv'", EditText.class);
    target.deviceMina = Utils.findRequiredViewAsType(source, R.id.device_mina, "field 'deviceMina'", EditText.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", Switch.class);
    // tv_save_device has no field on the activity, so view2131428637 is its only reference here.
    view = Utils.findRequiredView(source, R.id.tv_save_device, "method 'saveDevice'");
    view2131428637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDevice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceChild485Activity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.homeBack = null;
    target.textClose = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.deviceName = null;
    target.deviceMaxv = null;
    target.deviceMaxa = null;
    target.deviceMinv = null;
    target.deviceMina = null;
    target.switchBtn = null;

    // Clearing the listeners stops the views from calling confirm or saveDevice on this activity.
    view2131428561.setOnClickListener(null);
    view2131428561 = null;
    view2131428637.setOnClickListener(null);
    view2131428637 = null;
  }
}
