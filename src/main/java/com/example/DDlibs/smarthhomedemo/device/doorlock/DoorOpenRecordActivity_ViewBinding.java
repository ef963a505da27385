/*
 * Binds DoorOpenRecordActivity's title, back button, record list and refresh layout by id, and
 * nulls them on unbind. Every lookup is required, so a layout without one of these ids fails at
 * bind time with the field name, and a second unbind throws.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoorOpenRecordActivity_ViewBinding implements Unbinder {
  private DoorOpenRecordActivity target;

  public DoorOpenRecordActivity_ViewBinding(DoorOpenRecordActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DoorOpenRecordActivity_ViewBinding(DoorOpenRecordActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoorOpenRecordActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.homeBack = null;
    target.recyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
