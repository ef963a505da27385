/*
 * Links SwitchActivity's fields and click handlers to the views in its layout, and undoes that
 * link in unbind. The constructor looks up each id under a root view and stores the view on the
 * activity. For toolbar_subtitle and the three key buttons it also sets a debounced listener that
 * calls the matching activity method. These four views are kept here so unbind can remove their
 * listeners after clearing every field, and unbind may run only once.
 */
package com.example.DDlibs.smarthhomedemo.device.switchbtn;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SwitchActivity_ViewBinding implements Unbinder {
  private SwitchActivity target;

  /**
   * Kept only so unbind can clear the listener set in the constructor; the other three
   * clicked-view fields serve the same purpose.
   */
  private View subTitleClickedView;

  private View switchBtn1ClickedView;

  private View switchBtn2ClickedView;

  private View switchBtn3ClickedView;

  public SwitchActivity_ViewBinding(SwitchActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchActivity_ViewBinding(final SwitchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field name if the id is missing, so a layout that drops
    // any of these ids fails as soon as binding runs.
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // toolbar_subtitle serves as both the subTitleView field and the click target for
    // onTitleClicked; the TextView stored in toolbarSubtitle is right_btn.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'onTitleClicked'");
    target.subTitleView = view;
    subTitleClickedView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before the
    // activity's own countdown check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked(p0);
      }
    });
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.switchText = Utils.findRequiredViewAsType(source, R.id.switch_text, "field 'switchText'", TextView.class);
    target.socketReal = Utils.findRequiredViewAsType(source, R.id.socket_real, "field 'socketReal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.switch_btn1, "field 'switchBtn1' and method 'onBtn1Clicked'");
    // castView checks that the view found is an ImageButton, while the listener is set on the same
    // view through its plain View reference.
    target.switchBtn1 = Utils.castView(view, R.id.switch_btn1, "field 'switchBtn1'", ImageButton.class);
    switchBtn1ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn2, "field 'switchBtn2' and method 'onBtn2Clicked'");
    target.switchBtn2 = Utils.castView(view, R.id.switch_btn2, "field 'switchBtn2'", ImageButton.class);
    switchBtn2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtn2Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn3, "field 'switchBtn3' and method 'onViewClicked'");
    target.switchBtn3 = Utils.castView(view, R.id.switch_btn3, "field 'switchBtn3'", ImageButton.class);
    switchBtn3ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line_include_switch1 = Utils.findRequiredViewAsType(source, R.id.line_include_switch1, "field 'line_include_switch1'", LinearLayout.class);
    target.line_include_switch2 = Utils.findRequiredViewAsType(source, R.id.line_include_switch2, "field 'line_include_switch2'", LinearLayout.class);
    target.line_include_switch3 = Utils.findRequiredViewAsType(source, R.id.line_include_switch3, "field 'line_include_switch3'", LinearLayout.class);
    target.tvSwitch3 = Utils.findRequiredViewAsType(source, R.id.tv_switch_3, "field 'tvSwitch3'", TextView.class);
    target.tvSwitch2 = Utils.findRequiredViewAsType(source, R.id.tv_switch_2, "field 'tvSwitch2'", TextView.class);
    target.tvSwitch1 = Utils.findRequiredViewAsType(source, R.id.tv_switch_1, "field 'tvSwitch1'", TextView.class);
  }

  @Override
  public void unbind() {
    SwitchActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds its views after unbind.
    target.homeBack = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.switchText = null;
    target.socketReal = null;
    target.switchBtn1 = null;
    target.switchBtn2 = null;
    target.switchBtn3 = null;
    target.line_include_switch1 = null;
    target.line_include_switch2 = null;
    target.line_include_switch3 = null;
    target.tvSwitch3 = null;
    target.tvSwitch2 = null;
    target.tvSwitch1 = null;

    // Each listener holds the activity, so removing the listeners drops the views' references to
    // it.
    subTitleClickedView.setOnClickListener(null);
    subTitleClickedView = null;
    switchBtn1ClickedView.setOnClickListener(null);
    switchBtn1ClickedView = null;
    switchBtn2ClickedView.setOnClickListener(null);
    switchBtn2ClickedView = null;
    switchBtn3ClickedView.setOnClickListener(null);
    switchBtn3ClickedView = null;
  }
}
