/*
 * Connects VideoSettingActivity to its layout by looking up each settings row by id, storing the
 * three CommonSetView rows in the activity's fields and routing a click on any of the ten rows to
 * the matching handler. Each listener is a ButterKnife DebouncingOnClickListener, which drops
 * rapid repeat clicks before calling the handler. Every looked-up view is kept in a field so that
 * unbind can remove its listener later. unbind must be called at most once, since a second call
 * throws.
 */
package com.example.DDlibs.smarthhomedemo.common.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.CommonSetView;

public class VideoSettingActivity_ViewBinding implements Unbinder {
  private VideoSettingActivity target;

  private View view2131428316;
  private View view2131428320;
  private View view2131428311;
  private View view2131428317;
  private View view2131428322;
  private View view2131428312;
  private View view2131428319;
  private View view2131428315;
  private View view2131428313;
  private View view2131428318;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public VideoSettingActivity_ViewBinding(VideoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails with the given description text if the layout lacks that id, so every
   * one of the ten rows must be present.
   */
  public VideoSettingActivity_ViewBinding(final VideoSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.set_name, "field 'csvName' and method 'onNameClicked'");
    // castView checks the found view is a CommonSetView before assigning it to the activity field.
    target.csvName = Utils.castView(view, R.id.set_name, "field 'csvName'", CommonSetView.class);
    view2131428316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_update, "field 'csvUpdate' and method 'onUpdateClicked'");
    target.csvUpdate = Utils.castView(view, R.id.set_update, "field 'csvUpdate'", CommonSetView.class);
    view2131428320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_area, "field 'csvArea' and method 'onAreaClicked'");
    target.csvArea = Utils.castView(view, R.id.set_area, "field 'csvArea'", CommonSetView.class);
    view2131428311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClicked(p0);
      }
    });
    // The rows from here on have no field in the activity; only their click handlers are wired.
    view = Utils.findRequiredView(source, R.id.set_pass, "method 'onPassClicked'");
    view2131428317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_wifi, "method 'onWifiClicked'");
    view2131428322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_card, "method 'onCardClicked'");
    view2131428312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_time, "method 'onTimeClicked'");
    view2131428319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_filp, "method 'onFilpClicked'");
    view2131428315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilpClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_delete, "method 'onDeleteClicked'");
    view2131428313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_share, "method 'onShareClicked'");
    view2131428318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoSettingActivity target = this.target;
    // Setting target to null marks the binding as used, so a second unbind fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csvName = null;
    target.csvUpdate = null;
    target.csvArea = null;

    view2131428316.setOnClickListener(null);
    view2131428316 = null;
    view2131428320.setOnClickListener(null);
    view2131428320 = null;
    view2131428311.setOnClickListener(null);
    view2131428311 = null;
    view2131428317.setOnClickListener(null);
    view2131428317 = null;
    view2131428322.setOnClickListener(null);
    view2131428322 = null;
    view2131428312.setOnClickListener(null);
    view2131428312 = null;
    view2131428319.setOnClickListener(null);
    view2131428319 = null;
    view2131428315.setOnClickListener(null);
    view2131428315 = null;
    view2131428313.setOnClickListener(null);
    view2131428313 = null;
    view2131428318.setOnClickListener(null);
    view2131428318 = null;
  }
}
