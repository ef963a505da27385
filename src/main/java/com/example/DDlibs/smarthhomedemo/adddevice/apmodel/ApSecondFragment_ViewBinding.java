/*
 * Finds ApSecondFragment's four bound views in the inflated layout and assigns them to its
 * package-private fields. It also attaches debounced click listeners that call onNextClick and
 * onConnectClick. unbind reverses this: it nulls the view fields, detaches both listeners, and can
 * run only once.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.apmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ApSecondFragment_ViewBinding implements Unbinder {
  private ApSecondFragment target;

  private View btnNextView;

  private View textHowToConnectView;

  public ApSecondFragment_ViewBinding(final ApSecondFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // broken layout fails when the fragment binds rather than on first use.
    target.imgAnim = Utils.findRequiredViewAsType(source, R.id.img_anim, "field 'imgAnim'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    // btn_next is both a field and a click target, so it is looked up once and then cast to
    // TextView separately.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_how_to_connect, "method 'onConnectClick'");
    textHowToConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApSecondFragment target = this.target;
    // A null target means unbind already ran, and a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAnim = null;
    target.textTime = null;
    target.textTip = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    textHowToConnectView.setOnClickListener(null);
    textHowToConnectView = null;
  }
}
