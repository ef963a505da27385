/*
 * Wires ElectricValveActivity's views and click handlers for ButterKnife. The constructor looks up
 * each view by id, stores it in the activity's fields and attaches debouncing click listeners that
 * forward to the activity's handler methods. unbind reverses this by clearing the fields and
 * detaching the listeners, and it can succeed only once.
 */
package com.example.DDlibs.smarthhomedemo.device.value;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ElectricValveActivity_ViewBinding implements Unbinder {
  private ElectricValveActivity target;

  private View openBtnView;
  private View closeBtnView;
  private View setBtnView;

  public ElectricValveActivity_ViewBinding(ElectricValveActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be in the window
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ElectricValveActivity_ViewBinding(final ElectricValveActivity target, View source) {
    this.target = target;

    View view;
    target.valueImage = Utils.findRequiredViewAsType(source, R.id.value_image, "field 'valueImage'", ImageView.class);
    target.valueReal = Utils.findRequiredViewAsType(source, R.id.value_real, "field 'valueReal'", RelativeLayout.class);
    target.valueText = Utils.findRequiredViewAsType(source, R.id.value_text, "field 'valueText'", TextView.class);
    // A required lookup throws if the id is absent. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.value_open_btn, "field 'valueOpenBtn' and method 'onValueOpenClicked'");
    target.valueOpenBtn = Utils.castView(view, R.id.value_open_btn, "field 'valueOpenBtn'", ImageButton.class);
    openBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap sends only one open command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValueOpenClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_close_btn, "field 'valueCloseBtn' and method 'onValueCloseClicked'");
    target.valueCloseBtn = Utils.castView(view, R.id.value_close_btn, "field 'valueCloseBtn'", ImageButton.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValueCloseClicked(p0);
      }
    });
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The settings button has no field in the activity. Its view is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.value_set_btn, "method 'onValueSetClicked'");
    setBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValueSetClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElectricValveActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueImage = null;
    target.valueReal = null;
    target.valueText = null;
    target.valueOpenBtn = null;
    target.valueCloseBtn = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;

    // Removing the listeners stops the views from holding references back to the activity.
    openBtnView.setOnClickListener(null);
    openBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    setBtnView.setOnClickListener(null);
    setBtnView = null;
  }
}
