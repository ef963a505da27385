/*
 * Attaches an ExAddSocketActivity's views and click handlers under a root view, and later undoes
 * that. The constructor lets the base binding run first. It then stores four required views in the
 * activity's fields and gives three views debounced listeners that call onDeClick, onClick and
 * onPaceClick. Those three views are kept in fields so that unbind can remove their listeners.
 * unbind works once only: it clears the target, nulls the fields and listeners, then calls the
 * base unbind.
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

public class ExAddSocketActivity_ViewBinding extends BaseAddDeviceActivity_ViewBinding {
  private ExAddSocketActivity target;

  private View view2131428586;

  private View view2131427886;

  private View view2131427896;

  public ExAddSocketActivity_ViewBinding(ExAddSocketActivity target) {
    // The window's decor view is the root, so lookups search the whole activity layout; the window
    // must already exist.
    this(target, target.getWindow().getDecorView());
  }

  public ExAddSocketActivity_ViewBinding(final ExAddSocketActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing or the view has a different type, the lookup throws an exception naming
    // the field instead of leaving it null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPrefixedEditText = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'mPrefixedEditText'", TextView.class);
    target.text_device_name_label = Utils.findRequiredViewAsType(source, R.id.text_device_name_label, "field 'text_device_name_label'", TextView.class);
    target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_add_socket, "method 'onDeClick'");
    view2131427886 = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_device, "method 'onClick'");
    view2131428586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_device_pace, "method 'onPaceClick'");
    view2131427896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaceClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExAddSocketActivity target = this.target;
    // The field is read before it is cleared, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPrefixedEditText = null;
    target.text_device_name_label = null;
    target.item_icon = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view2131427886.setOnClickListener(null);
    view2131427886 = null;
    view2131428586.setOnClickListener(null);
    view2131428586 = null;
    view2131427896.setOnClickListener(null);
    view2131427896 = null;

    super.unbind();
  }
}
