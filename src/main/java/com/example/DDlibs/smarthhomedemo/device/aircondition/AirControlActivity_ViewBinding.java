/*
 * Binds AirControlActivity's layout views into its fields and wires three click handlers, then
 * undoes both in unbind. The constructor looks up each view by id under a source view and assigns
 * it to the matching activity field. It also keeps its own references to the three clickable views
 * so that unbind can detach their listeners later. Construction must happen after the activity's
 * content view is set, and unbind may run only once.
 */
package com.example.DDlibs.smarthhomedemo.device.aircondition;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.VerticalSwipeRefreshLayout;

public class AirControlActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private AirControlActivity target;

  /**
   * Kept apart from the activity field so that unbind can still reach this view and clear its
   * listener after the activity field is nulled.
   */
  private View viewSubTitle;

  private View viewAdd;

  private View viewDecrease;

  public AirControlActivity_ViewBinding(AirControlActivity target) {
    // Searches the whole window's decor view, so an id anywhere in the activity layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public AirControlActivity_ViewBinding(final AirControlActivity target, View source) {
    this.target = target;

    View view;
    target.degreeView = Utils.findRequiredViewAsType(source, R.id.degree_view, "field 'degreeView'", TextView.class);
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // A plain View lookup is enough here because the field is untyped and only a click listener is
    // attached. toolbar_subTitle is a different id from the toolbar_subtitle bound below.
    view = Utils.findRequiredView(source, R.id.toolbar_subTitle, "field 'subTitleView' and method 'onTitleClicked'");
    target.subTitleView = view;
    viewSubTitle = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap calls onTitleClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTitleClicked(clickedView);
      }
    });
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each required lookup throws at once if the id is missing or, for the typed form, if the view
    // has another type; the quoted description names the field in that error.
    target.speed_type = Utils.findRequiredViewAsType(source, R.id.speed_type, "field 'speed_type'", TextView.class);
    target.on_view = Utils.findRequiredView(source, R.id.on_view, "field 'on_view'");
    target.off_view = Utils.findRequiredView(source, R.id.off_view, "field 'off_view'");
    target.cold_view = Utils.findRequiredView(source, R.id.cold_view, "field 'cold_view'");
    target.hot_view = Utils.findRequiredView(source, R.id.hot_view, "field 'hot_view'");
    target.wind_view = Utils.findRequiredView(source, R.id.wind_view, "field 'wind_view'");
    target.hum_view = Utils.findRequiredView(source, R.id.hum_view, "field 'hum_view'");
    target.low_speed = Utils.findRequiredView(source, R.id.low_speed, "field 'low_speed'");
    target.mid_speed = Utils.findRequiredView(source, R.id.mid_speed, "field 'mid_speed'");
    target.high_speed = Utils.findRequiredView(source, R.id.high_speed, "field 'high_speed'");
    target.auto = Utils.findRequiredView(source, R.id.auto, "field 'auto'");
    target.air_small_direction = Utils.findRequiredView(source, R.id.air_small_direction, "field 'air_small_direction'");
    target.air_mid_direction = Utils.findRequiredView(source, R.id.air_mid_direction, "field 'air_mid_direction'");
    target.air_big_direction = Utils.findRequiredView(source, R.id.air_big_direction, "field 'air_big_direction'");
    target.sweep_wind = Utils.findRequiredView(source, R.id.sweep_wind, "field 'sweep_wind'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    // No activity field is set for add. Only the click handler and the local reference exist.
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.add(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.decrease, "method 'decrease'");
    viewDecrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.decrease(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AirControlActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of working on a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.degreeView = null;
    target.homeBack = null;
    target.textClose = null;
    target.toolbarTitle = null;
    target.subTitleView = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.speed_type = null;
    target.on_view = null;
    target.off_view = null;
    target.cold_view = null;
    target.hot_view = null;
    target.wind_view = null;
    target.hum_view = null;
    target.low_speed = null;
    target.mid_speed = null;
    target.high_speed = null;
    target.auto = null;
    target.air_small_direction = null;
    target.air_mid_direction = null;
    target.air_big_direction = null;
    target.sweep_wind = null;
    target.swipeRefreshLayout = null;

    // The listeners capture the activity, so removing them stops these views from keeping it
    // reachable.
    viewSubTitle.setOnClickListener(null);
    viewSubTitle = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewDecrease.setOnClickListener(null);
    viewDecrease = null;
  }
}
