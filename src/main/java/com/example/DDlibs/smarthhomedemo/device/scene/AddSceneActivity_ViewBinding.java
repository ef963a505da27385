/*
 * Connects AddSceneActivity's toolbar views, next button and name field to views found under a
 * root view, and sends next_work clicks to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. unbind nulls all six fields, removes the click listener and
 * throws if it is called a second time.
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

public class AddSceneActivity_ViewBinding implements Unbinder {
  private AddSceneActivity target;

  /**
   * Holds the next_work view so unbind can detach its listener after nextView on the target has
   * been cleared.
   */
  private View nextWorkView;

  public AddSceneActivity_ViewBinding(AddSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSceneActivity_ViewBinding(final AddSceneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found once as a plain View for the listener, then cast for the nextView field.
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.next_work, "field 'nextView' and method 'onViewClicked'");
    target.nextView = Utils.castView(view, R.id.next_work, "field 'nextView'", TextView.class);
    nextWorkView = view;
    // Debounced, so fast repeat taps on next do not launch the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText whose content the activity's TextWatcher and onViewClicked read.
    target.sceneName = Utils.findRequiredViewAsType(source, R.id.scene_name, "field 'sceneName'", EditText.class);
  }

  @Override
  public void unbind() {
    AddSceneActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.nextView = null;
    target.sceneName = null;

    // The listener is cleared through the saved view because target.nextView was already nulled
    // above.
    nextWorkView.setOnClickListener(null);
    nextWorkView = null;
  }
}
