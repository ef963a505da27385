/*
 * Contract for a floating view controller: every method except getView returns a FloatingView, so
 * calls such as icon, listener, add and attach can be chained, and attach and detach each accept
 * either a FragmentActivity or a FrameLayout container.
 */
package com.example.DDlibs.smarthhomedemo.floatingview;

import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public interface IFloatingView {
    FloatingView icon(@DrawableRes int resId);
    FloatingView customView(int layoutId);
    FloatingView customView(FloatingMagnetView view);
    FloatingView layoutParams(ViewGroup.LayoutParams params);
    FloatingView listener(MagnetViewListener magnetViewListener);
    FloatingView add();
    FloatingView attach(FragmentActivity activity);
    FloatingView attach(FrameLayout frameLayout);
    FloatingView detach(FragmentActivity activity);
    FloatingView detach(FrameLayout frameLayout);
    FloatingView remove();
    FloatingMagnetView getView();
}
