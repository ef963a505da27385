/*
 * Binds ApThirdFragment's network drop-down, password field and show-password checkbox, and sends
 * debounced clicks on btn_next to onClick. unbind clears the three view fields and the listener,
 * and throws if it is called a second time.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.apmodel;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.DropEditText;
import com.example.DDlibs.smarthhomedemo.customview.PrefixedEditText;

public class ApThirdFragment_ViewBinding implements Unbinder {
  private ApThirdFragment target;

  private View btnNextView;

  public ApThirdFragment_ViewBinding(final ApThirdFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // mismatch fails at bind time and not later in initData.
    target.dropEdit = Utils.findRequiredViewAsType(source, R.id.drop_edit, "field 'dropEdit'", DropEditText.class);
    target.editWifiPwd = Utils.findRequiredViewAsType(source, R.id.edit_wifi_pwd, "field 'editWifiPwd'", PrefixedEditText.class);
    target.cbWifiShowPwd = Utils.findRequiredViewAsType(source, R.id.cb_wifi_show_pwd, "field 'cbWifiShowPwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // DebouncingOnClickListener ignores a click that follows another one immediately, so a fast
    // double tap does not start the send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApThirdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropEdit = null;
    target.editWifiPwd = null;
    target.cbWifiShowPwd = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
