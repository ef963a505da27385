/*
 * Connects MainMyFragment to its layout. The constructor fills the fragment's view fields from
 * required lookups. It then wraps each clickable row in a debounced listener that calls the
 * matching fragment method with the clicked view. Each row is also kept in a field here so
 * unbind() can remove its listener after clearing the fragment's fields.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

/**
 * Binds five views and six click handlers. unbind() undoes both and may run only once.
 */
public class MainMyFragment_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, so a second unbind() throws IllegalStateException.
   */
  private MainMyFragment target;

  private View view2131427915;

  private View view2131427910;

  private View view2131427911;

  private View view2131427900;

  private View view2131427883;

  /**
   * Holds the share row. It is named by purpose rather than by number, but it is released the same
   * way as the others in unbind().
   */
  private View viewLayoutShare;

  public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order. The first missing id or wrong type throws, which leaves the later
    // fields unset.
    target.userPhotoView = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhotoView'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameView'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'version'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted name 'layout' only appears in the error message when linearLayout12 is missing;
    // the field actually assigned is layout_2.
    target.layout_2 = Utils.findRequiredView(source, R.id.linearLayout12, "field 'layout'");
    view = Utils.findRequiredView(source, R.id.layout_third, "method 'layout_security'");
    view2131427915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, and it is passed on unchanged to the handler.
        target.layout_security(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'layout_share'");
    viewLayoutShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_seting, "method 'layout_seting'");
    view2131427910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_seting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_seting1, "method 'layout_seting1'");
    view2131427911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_seting1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help, "method 'onHelpClicked'");
    view2131427900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onAboutClicked'");
    view2131427883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhotoView = null;
    target.userNameView = null;
    target.version = null;
    target.toolbar = null;
    target.layout_2 = null;

    // Clearing each row's listener drops the anonymous listener, which holds the fragment.
    view2131427915.setOnClickListener(null);
    view2131427915 = null;
    view2131427910.setOnClickListener(null);
    view2131427910 = null;
    view2131427911.setOnClickListener(null);
    view2131427911 = null;
    view2131427900.setOnClickListener(null);
    view2131427900 = null;
    view2131427883.setOnClickListener(null);
    view2131427883 = null;
    viewLayoutShare.setOnClickListener(null);
    viewLayoutShare = null;
  }
}
