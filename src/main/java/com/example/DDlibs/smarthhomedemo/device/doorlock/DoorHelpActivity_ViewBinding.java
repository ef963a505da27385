/*
 * Looks up DoorHelpActivity's four toolbar views by id in the decor view or a given view, and
 * assigns them to its fields; unbind nulls them again so the activity stops holding them.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class DoorHelpActivity_ViewBinding implements Unbinder {
  private DoorHelpActivity target;

  public DoorHelpActivity_ViewBinding(DoorHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorHelpActivity_ViewBinding(DoorHelpActivity target, View source) {
    this.target = target;

    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Here toolbar_subtitle must be a TextView, unlike in DoorFingerActivity's binding, so a
    // layout where that id is another kind of view fails when binding.
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DoorHelpActivity target = this.target;
    // Each binding can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBack = null;
    target.toolbarTitle = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
  }
}
