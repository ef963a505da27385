/*
 * Binds AirIndexActivity's list, toolbar subtitle container, right-hand button and state text by
 * id, and nulls those fields in unbind. The one-argument form searches the activity's decor view,
 * so it must run after the content view is set. A missing or mistyped view throws at once.
 */
package com.example.DDlibs.smarthhomedemo.device.aircondition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AirIndexActivity_ViewBinding implements Unbinder {
  private AirIndexActivity target;

  public AirIndexActivity_ViewBinding(AirIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirIndexActivity_ViewBinding(AirIndexActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  public void unbind() {
    AirIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the fields, a repeat unbind throws above rather than
    // clearing an activity that was already released.
    this.target = null;

    target.mRecyclerView = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.tv_state = null;
  }
}
