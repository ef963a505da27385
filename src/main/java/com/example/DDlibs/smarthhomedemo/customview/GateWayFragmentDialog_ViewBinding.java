/*
 * Connects GateWayFragmentDialog's RecyclerView field and its delete button to the dialog. The
 * constructor stores the list view in the target and forwards debounced clicks to onViewClicked.
 * unbind is called from the dialog's onDestroyView; it sets that field to null and detaches the
 * listener.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class GateWayFragmentDialog_ViewBinding implements Unbinder {
  private GateWayFragmentDialog target;

  private View view2131428065;

  public GateWayFragmentDialog_ViewBinding(final GateWayFragmentDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pass_dialog_delete, "method 'onViewClicked'");
    view2131428065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GateWayFragmentDialog target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131428065.setOnClickListener(null);
    view2131428065 = null;
  }
}
