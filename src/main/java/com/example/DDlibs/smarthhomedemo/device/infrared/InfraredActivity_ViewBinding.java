/*
 * Connects InfraredActivity's toolbar subtitle, state icon, background layout and record list to
 * its fields. The subtitle view also gets a click listener that forwards to onViewClicked. unbind,
 * called once, clears those fields and removes the listener; calling it a second time throws.
 */
package com.example.DDlibs.smarthhomedemo.device.infrared;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class InfraredActivity_ViewBinding implements Unbinder {
  private InfraredActivity target;

  /**
   * Held only so unbind can remove the subtitle's click listener.
   */
  private View subTitleClickedView;

  public InfraredActivity_ViewBinding(InfraredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfraredActivity_ViewBinding(final InfraredActivity target, View source) {
    this.target = target;

    View view;
    // toolbar_subtitle is bound both as the subTitleView field and as the click target; if the id
    // is absent, the lookup throws with this description.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'onViewClicked'");
    target.subTitleView = view;
    subTitleClickedView = view;
    // The debouncing listener filters out repeated clicks arriving back to back, so one double tap
    // does not open settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.img_state_icon, "field 'iv_icon'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'relativeLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfraredActivity target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.iv_icon = null;
    target.relativeLayout = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    subTitleClickedView.setOnClickListener(null);
    subTitleClickedView = null;
  }
}
