/*
 * Connects the four view fields of VideoHistoryActivity to views found by id under a root view.
 * Clicks on the toolbar subtitle go to onViewClicked through a debouncing listener. unbind clears
 * the fields and that listener and may run only once; a second call throws IllegalStateException.
 */
package com.example.DDlibs.smarthhomedemo.device.video.videotape;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoHistoryActivity_ViewBinding implements Unbinder {
  private VideoHistoryActivity target;

  private View subTitleClickTarget;

  public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoHistoryActivity_ViewBinding(final VideoHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent; this text names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'onViewClicked'");
    target.subTitleView = view;
    // Kept separately so unbind can still remove the listener after the target's field has been
    // nulled.
    subTitleClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.recyclerview = null;
    target.mSmartRefreshLayout = null;

    subTitleClickTarget.setOnClickListener(null);
    subTitleClickTarget = null;
  }
}
