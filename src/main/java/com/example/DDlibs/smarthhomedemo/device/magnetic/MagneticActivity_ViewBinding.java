/*
 * Connects MagneticActivity's annotated view fields to views found under a root view and sends
 * clicks on toolbar_subtitle to onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. unbind clears every bound field and the click listener, and it may run
 * only once.
 */
package com.example.DDlibs.smarthhomedemo.device.magnetic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class MagneticActivity_ViewBinding implements Unbinder {
  private MagneticActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after the target's
   * fields are nulled.
   */
  private View toolbarSubtitleView;

  public MagneticActivity_ViewBinding(MagneticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MagneticActivity_ViewBinding(final MagneticActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the subTitleView field and the click handler. findRequiredView throws
    // if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'onViewClicked'");
    target.subTitleView = view;
    toolbarSubtitleView = view;
    // The DebouncingOnClickListener filters out repeat clicks that arrive in quick succession
    // before calling onViewClicked.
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
    MagneticActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.iv_icon = null;
    target.relativeLayout = null;
    target.recyclerView = null;

    // Removing the listener stops later clicks from calling into an activity whose bindings are
    // gone.
    toolbarSubtitleView.setOnClickListener(null);
    toolbarSubtitleView = null;
  }
}
