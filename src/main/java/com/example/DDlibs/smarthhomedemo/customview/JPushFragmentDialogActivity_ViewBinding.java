/*
 * Connects the alarm dialog's views for ButterKnife. It finds the tips TextView and both buttons
 * in the given root view and routes the button clicks to the activity's handlers. unbind undoes
 * all of this.
 */
package com.example.DDlibs.smarthhomedemo.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class JPushFragmentDialogActivity_ViewBinding implements Unbinder {
  private JPushFragmentDialogActivity target;

  private View customBtnCancelView;
  private View customBtnOkView;

  public JPushFragmentDialogActivity_ViewBinding(JPushFragmentDialogActivity target) {
    // This form uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public JPushFragmentDialogActivity_ViewBinding(final JPushFragmentDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and its message names the
    // field or method.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_alarm_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_btn_cancel, "method 'onCancelClicked'");
    customBtnCancelView = view;
    // The debouncing listener lets only the first of several rapid taps reach the handler, so one
    // quick double tap on OK sends closeSwitch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_btn_ok, "method 'onOkClicked'");
    customBtnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    JPushFragmentDialogActivity target = this.target;
    // A second call throws because the first call sets target to null; the activity calls unbind
    // once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;

    // Removing the listeners means the buttons no longer hold a reference to the finished
    // activity.
    customBtnCancelView.setOnClickListener(null);
    customBtnCancelView = null;
    customBtnOkView.setOnClickListener(null);
    customBtnOkView = null;
  }
}
