/*
 * Fills AboutActivity's view fields from its layout and clears them on unbind. Each lookup uses
 * the required variant, which throws if the id is missing or the view has another type. unbind may
 * run only once: a second call throws because target was already set to null.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no source view given, lookups run against the activity window's decor view, which holds
    // the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPbLoading = null;
    target.homeBack = null;
    target.toolbarTitle = null;
  }
}
