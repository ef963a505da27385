/*
 * Connects CameraFragment to its layout. The constructor looks up the image view, stores it in the
 * fragment's imageView field and routes debounced clicks to onClicked; unbind undoes both.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.RoundImageView;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  private View view2131427773;

  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'onClicked'");
    target.imageView = Utils.castView(view, R.id.image, "field 'imageView'", RoundImageView.class);
    view2131427773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Clearing the listener drops the view's reference to the fragment.
    view2131427773.setOnClickListener(null);
    view2131427773 = null;
  }
}
