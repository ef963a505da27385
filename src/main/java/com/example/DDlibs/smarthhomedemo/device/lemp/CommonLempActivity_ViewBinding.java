/*
 * Connects CommonLempActivity's view fields to its layout and later releases them. The constructor
 * finds each view by id inside a source view, checks its type, and assigns it to the matching
 * field of the activity. unbind clears those same fields and the stored target, so the activity no
 * longer holds the views. One construction is followed by at most one successful unbind.
 */
package com.example.DDlibs.smarthhomedemo.device.lemp;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.ColorPickView;

public class CommonLempActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, which is how a second
   * unbind is detected.
   */
  private CommonLempActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs; otherwise the required lookups fail.
   */
  public CommonLempActivity_ViewBinding(CommonLempActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an error naming the field if the id is absent or the view
   * has a different type, so a layout missing any of these ids cannot be bound. subTitleView is
   * the one exception to the type check: it takes toolbar_subtitle as a plain View.
   */
  public CommonLempActivity_ViewBinding(CommonLempActivity target, View source) {
    this.target = target;

    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.seekBarCold = Utils.findRequiredViewAsType(source, R.id.progressCold, "field 'seekBarCold'", SeekBar.class);
    target.seekBarNight = Utils.findRequiredViewAsType(source, R.id.progressWarm, "field 'seekBarNight'", SeekBar.class);
    target.scale1 = Utils.findRequiredViewAsType(source, R.id.scale1, "field 'scale1'", TextView.class);
    target.scale2 = Utils.findRequiredViewAsType(source, R.id.scale2, "field 'scale2'", TextView.class);
    target.scale3 = Utils.findRequiredViewAsType(source, R.id.scale3, "field 'scale3'", TextView.class);
    target.scale4 = Utils.findRequiredViewAsType(source, R.id.scale4, "field 'scale4'", TextView.class);
    target.scale5 = Utils.findRequiredViewAsType(source, R.id.scale5, "field 'scale5'", TextView.class);
    target.cold_scale1 = Utils.findRequiredViewAsType(source, R.id.cold_scale1, "field 'cold_scale1'", TextView.class);
    target.cold_scale2 = Utils.findRequiredViewAsType(source, R.id.cold_scale2, "field 'cold_scale2'", TextView.class);
    target.cold_scale3 = Utils.findRequiredViewAsType(source, R.id.cold_scale3, "field 'cold_scale3'", TextView.class);
    target.iv_color_include = Utils.findRequiredViewAsType(source, R.id.iv_color_include, "field 'iv_color_include'", ImageView.class);
    target.lemp_btn1 = Utils.findRequiredViewAsType(source, R.id.lemp_btn1, "field 'lemp_btn1'", ImageButton.class);
    target.lemp_btn2 = Utils.findRequiredViewAsType(source, R.id.lemp_btn2, "field 'lemp_btn2'", ImageButton.class);
    target.lemp_btn3 = Utils.findRequiredViewAsType(source, R.id.lemp_btn3, "field 'lemp_btn3'", ImageButton.class);
    target.tv_lemp_2 = Utils.findRequiredViewAsType(source, R.id.tv_lemp_2, "field 'tv_lemp_2'", TextView.class);
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.color_picker_view, "field 'colorPickerView'", ColorPickView.class);
  }

  @Override
  public void unbind() {
    CommonLempActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer refers to these
    // views after unbinding. Any field added to the binding must be added both in the constructor
    // and here.
    target.homeBack = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.constraintLayout = null;
    target.iv_icon = null;
    target.tv_state = null;
    target.seekBarCold = null;
    target.seekBarNight = null;
    target.scale1 = null;
    target.scale2 = null;
    target.scale3 = null;
    target.scale4 = null;
    target.scale5 = null;
    target.cold_scale1 = null;
    target.cold_scale2 = null;
    target.cold_scale3 = null;
    target.iv_color_include = null;
    target.lemp_btn1 = null;
    target.lemp_btn2 = null;
    target.lemp_btn3 = null;
    target.tv_lemp_2 = null;
    target.colorPickerView = null;
  }
}
