/*
 * Connects ModifySceneNameActivity's annotated fields to views found under a root view, and routes
 * clicks on the save view to onViewClicked. Each lookup throws if the view is missing or has the
 * wrong type, naming the field in the message. unbind reverses the work and can run only once per
 * binder.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ModifySceneNameActivity_ViewBinding implements Unbinder {
  private ModifySceneNameActivity target;

  /**
   * Keeps the save view so unbind can remove the click listener it was given.
   */
  private View view2131428223;

  public ModifySceneNameActivity_ViewBinding(ModifySceneNameActivity target) {
    // With only the activity given, lookups start at its window's decor view, which covers the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public ModifySceneNameActivity_ViewBinding(final ModifySceneNameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view2131428223 = view;
    // DebouncingOnClickListener drops a repeat tap delivered in quick succession, so a fast double
    // tap sends one rename request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modify = Utils.findRequiredViewAsType(source, R.id.modify, "field 'modify'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ModifySceneNameActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.save = null;
    target.modify = null;
    target.toolbar = null;

    view2131428223.setOnClickListener(null);
    view2131428223 = null;
  }
}
