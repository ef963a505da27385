/*
 * Connects EditSceneActivity's four toolbar fields and puts click listeners on the modify and
 * delete views, which have no fields on the target. Modify goes to onModifyClicked and delete goes
 * to onViewClicked. The one-argument constructor uses the window's decor view as the root. unbind
 * clears the fields, detaches both listeners and throws if the bindings were already cleared.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class EditSceneActivity_ViewBinding implements Unbinder {
  private EditSceneActivity target;

  /**
   * These are the only references to the two buttons, kept so unbind can remove their listeners.
   */
  private View modifyView;
  private View deleteView;

  public EditSceneActivity_ViewBinding(EditSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSceneActivity_ViewBinding(final EditSceneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The local view is reused for both buttons, so each one is saved to its own field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.modify, "method 'onModifyClicked'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    deleteView = view;
    // Debounced, so a fast double tap does not open the delete confirmation dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSceneActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference null listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;

    // Both listeners are removed so later taps cannot reach an activity whose bindings are gone.
    modifyView.setOnClickListener(null);
    modifyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
