/*
 * Connects DoorSettingsActivity to its layout: the constructor looks up seven TextViews by id and
 * stores them in the activity's fields, then puts click listeners on six views that forward to
 * onNoteClick, onToneClick, onVolumeClick, onSyncClick, onDelClick and onNameClicked. Each view
 * that gets a listener is kept in a field so that unbind can detach it later. unbind works only
 * once per instance and clears both the activity's view fields and the listeners.
 */
package com.example.DDlibs.smarthhomedemo.common.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class DoorSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that have already been cleared.
   */
  private DoorSettingsActivity target;

  private View view2131427873;

  private View view2131427876;

  private View view2131427879;

  private View view2131427875;

  private View view2131427872;

  private View view2131427896;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's layout must be set
   * before this runs.
   */
  public DoorSettingsActivity_ViewBinding(DoorSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorSettingsActivity_ViewBinding(final DoorSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
    target.tvNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'tvNoteContent'", TextView.class);
    target.tvToneLanguage = Utils.findRequiredViewAsType(source, R.id.tv_tone_language, "field 'tvToneLanguage'", TextView.class);
    target.tvVolumeLevel = Utils.findRequiredViewAsType(source, R.id.tv_volume_level, "field 'tvVolumeLevel'", TextView.class);
    target.tvVerName = Utils.findRequiredViewAsType(source, R.id.tv_ver_name, "field 'tvVerName'", TextView.class);
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_device_name_label2, "field 'textArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_note, "method 'onNoteClick'");
    view2131427873 = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession, separately from the
    // activity's own countdown gate on lock commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_tone, "method 'onToneClick'");
    view2131427876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_volume, "method 'onVolumeClick'");
    view2131427879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sync, "method 'onSyncClick'");
    view2131427875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_del, "method 'onDelClick'");
    view2131427872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_device_pace, "method 'onNameClicked'");
    view2131427896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onNameClicked takes no View argument, so the clicked view is not passed on.
        target.onNameClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DoorSettingsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.homeBack = null;
    target.tvNoteContent = null;
    target.tvToneLanguage = null;
    target.tvVolumeLevel = null;
    target.tvVerName = null;
    target.textArea = null;

    // Removing the listeners releases the anonymous classes that hold target, so the views no
    // longer keep the activity reachable.
    view2131427873.setOnClickListener(null);
    view2131427873 = null;
    view2131427876.setOnClickListener(null);
    view2131427876 = null;
    view2131427879.setOnClickListener(null);
    view2131427879 = null;
    view2131427875.setOnClickListener(null);
    view2131427875 = null;
    view2131427872.setOnClickListener(null);
    view2131427872 = null;
    view2131427896.setOnClickListener(null);
    view2131427896 = null;
  }
}
