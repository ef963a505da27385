/*
 * Binds the SD-card settings screen's views to fields of SettingSDCardActivity and routes one
 * view's clicks to its onViewClicked method, and unbind undoes both. The constructor looks up each
 * view under the given root and assigns it to the activity. unbind may run at most once;
 * afterwards the activity's bound fields are null and the click listener is removed.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.CommonSetView;

public class SettingSDCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to detect a second call.
   */
  private SettingSDCardActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View view2131428262;

  public SettingSDCardActivity_ViewBinding(SettingSDCardActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingSDCardActivity_ViewBinding(final SettingSDCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when no view matches instead of
    // leaving the field null.
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sdcardAll = Utils.findRequiredViewAsType(source, R.id.sdcard_all, "field 'sdcardAll'", CommonSetView.class);
    target.sdcardRemain = Utils.findRequiredViewAsType(source, R.id.sdcard_remain, "field 'sdcardRemain'", CommonSetView.class);
    view = Utils.findRequiredView(source, 2131428262, "method 'onViewClicked'");
    view2131428262 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so onViewClicked does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingSDCardActivity target = this.target;
    // Calling unbind twice fails here rather than acting on fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBack = null;
    target.textClose = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.sdcardAll = null;
    target.sdcardRemain = null;

    view2131428262.setOnClickListener(null);
    view2131428262 = null;
  }
}
