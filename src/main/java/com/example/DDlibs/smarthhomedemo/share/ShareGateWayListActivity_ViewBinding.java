/*
 * Binds ShareGateWayListActivity's nine view fields and its two click handlers from a root view,
 * and undoes both in unbind. The phone_code_layout view calls showList and the to_share view calls
 * onViewClicked, each through a DebouncingOnClickListener. Those two views are kept in fields so
 * unbind can remove their listeners. unbind nulls its target first, so a second call throws
 * IllegalStateException.
 */
package com.example.DDlibs.smarthhomedemo.share;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.EmptyRecyclerView;

public class ShareGateWayListActivity_ViewBinding implements Unbinder {
  private ShareGateWayListActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View phoneCodeLayout;

  private View toShare;

  public ShareGateWayListActivity_ViewBinding(ShareGateWayListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareGateWayListActivity_ViewBinding(final ShareGateWayListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EmptyRecyclerView.class);
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Bound as a plain View, so only the id's presence is checked, not the view's class.
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.phone_code = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phone_code'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneText'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // The quoted string names the bound method and appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.phone_code_layout, "method 'showList'");
    phoneCodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_share, "method 'onViewClicked'");
    toShare = view;
    // The debouncing listener ignores further clicks that come right after one it handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareGateWayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.homeBack = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.phone_code = null;
    target.phoneText = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;

    // The listeners are removed because each anonymous listener holds a reference to the activity,
    // and the views could otherwise keep calling into it.
    phoneCodeLayout.setOnClickListener(null);
    phoneCodeLayout = null;
    toShare.setOnClickListener(null);
    toShare = null;
  }
}
