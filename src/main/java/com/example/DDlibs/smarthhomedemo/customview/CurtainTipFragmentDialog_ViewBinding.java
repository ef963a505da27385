/*
 * Binds the dialog's RecyclerView field and sends clicks on the delete icon to onViewClicked
 * through a debouncing listener. unbind clears the field and the listener. The delete view is kept
 * only so its listener can be removed, and a second unbind throws.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class CurtainTipFragmentDialog_ViewBinding implements Unbinder {
  private CurtainTipFragmentDialog target;

  private View deleteView;

  public CurtainTipFragmentDialog_ViewBinding(CurtainTipFragmentDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The icon has no field in the dialog, so it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CurtainTipFragmentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
