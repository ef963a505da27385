/*
 * Binds AddCameraActivity's toolbar title, its three input fields and its submit button by id, and
 * forwards debounced submit clicks to sumbit. unbind clears those fields and the listener, and
 * throws if it is called twice.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AddCameraActivity_ViewBinding implements Unbinder {
  private AddCameraActivity target;

  private View submitBtnView;

  public AddCameraActivity_ViewBinding(AddCameraActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddCameraActivity_ViewBinding(final AddCameraActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.placeEdit = Utils.findRequiredViewAsType(source, R.id.place_edit, "field 'placeEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.passEdit = Utils.findRequiredViewAsType(source, R.id.pass_edit, "field 'passEdit'", EditText.class);
    // The submit view has no field in the activity. It is kept here so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.sumbit, "method 'sumbit'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumbit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.placeEdit = null;
    target.nameEdit = null;
    target.passEdit = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
