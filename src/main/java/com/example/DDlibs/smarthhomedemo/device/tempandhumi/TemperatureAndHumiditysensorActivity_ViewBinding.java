/*
 * Looks up each view the sensor screen needs from a root view by id, assigns it to the matching
 * activity field, and clears those fields again on unbind.
 */
package com.example.DDlibs.smarthhomedemo.device.tempandhumi;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as cleared.
 */
public class TemperatureAndHumiditysensorActivity_ViewBinding implements Unbinder {
  private TemperatureAndHumiditysensorActivity target;

  public TemperatureAndHumiditysensorActivity_ViewBinding(TemperatureAndHumiditysensorActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TemperatureAndHumiditysensorActivity_ViewBinding(TemperatureAndHumiditysensorActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, naming the field in the
    // error message.
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Bound as a plain View with no cast, since the activity declares this field as View.
    target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTempHumi = Utils.findRequiredViewAsType(source, R.id.tv_temp_humi, "field 'tvTempHumi'", TextView.class);
    target.clTempHumi = Utils.findRequiredViewAsType(source, R.id.cl_temp_humi, "field 'clTempHumi'", ConstraintLayout.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvHumiti = Utils.findRequiredViewAsType(source, R.id.tv_humiti, "field 'tvHumiti'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_temp_humi, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TemperatureAndHumiditysensorActivity target = this.target;
    // A second unbind throws instead of clearing again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views after unbind.
    target.homeBack = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.tvTempHumi = null;
    target.clTempHumi = null;
    target.tvTemp = null;
    target.tvHumiti = null;
    target.ivIcon = null;
  }
}
