/*
 * Butter Knife binding for ExAddVoiceActivity. The constructor lets the base binding run first,
 * then assigns four required views to the activity's fields and wires three clickable views to
 * onDeClick, onClick and onPaceClick. unbind reverses this: it clears the fields and listeners,
 * then calls the base unbind.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseAddDeviceActivity_ViewBinding;

public class ExAddVoiceActivity_ViewBinding extends BaseAddDeviceActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ExAddVoiceActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View layoutAddSocketView;
  private View tvAddDeviceView;
  private View layoutDevicePaceView;

  public ExAddVoiceActivity_ViewBinding(ExAddVoiceActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ExAddVoiceActivity_ViewBinding(final ExAddVoiceActivity target, View source) {
    // The base class binds its own views before this class touches the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type, naming the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPrefixedEditText = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'mPrefixedEditText'", TextView.class);
    target.text_device_name_label = Utils.findRequiredViewAsType(source, R.id.text_device_name_label, "field 'text_device_name_label'", TextView.class);
    target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_add_socket, "method 'onDeClick'");
    layoutAddSocketView = view;
    // DebouncingOnClickListener drops extra clicks until its reset runs, so a double tap triggers
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_device, "method 'onClick'");
    tvAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_device_pace, "method 'onPaceClick'");
    layoutDevicePaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaceClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExAddVoiceActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPrefixedEditText = null;
    target.text_device_name_label = null;
    target.item_icon = null;

    // Removing the listeners drops their references to the activity before the views are released.
    layoutAddSocketView.setOnClickListener(null);
    layoutAddSocketView = null;
    tvAddDeviceView.setOnClickListener(null);
    tvAddDeviceView = null;
    layoutDevicePaceView.setOnClickListener(null);
    layoutDevicePaceView = null;

    // The base unbind runs last, after this class's own state is cleared.
    super.unbind();
  }
}
