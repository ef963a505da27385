/*
 * Binds SmokeActivity's annotated fields to views found under a source view, typically the window
 * decor view. The toolbar subtitle gets a debounced click listener that forwards to onViewClicked,
 * and the state icon, background layout and record list are looked up and cast to their declared
 * types. unbind reverses this by nulling every bound field and removing the click listener, and it
 * may run once only.
 */
package com.example.DDlibs.smarthhomedemo.device.smoke;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SmokeActivity_ViewBinding implements Unbinder {

    private SmokeActivity target;
    private View clickableSubTitleView;

    /**
     * This constructor searches the window's whole decor view for the bound ids.
     */
    public SmokeActivity_ViewBinding(SmokeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SmokeActivity_ViewBinding(final SmokeActivity target, View source) {

        this.target = target;

        // findRequiredView throws when the id is absent, using this description in the error; the
        // same view fills the field and receives the click handler.
        View view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'onViewClicked'");
        target.subTitleView = view;
        // The view is kept here so unbind can remove its listener even after the target's field is
        // cleared.
        this.clickableSubTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });

        // findRequiredViewAsType also casts to the given class, so a layout view of another type
        // fails at bind time rather than later.
        target.toolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubTitle'", TextView.class);

        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.img_state_icon, "field 'iv_icon'", ImageView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'relativeLayout'", RelativeLayout.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        SmokeActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subTitleView = null;
        target.toolbarSubTitle = null;
        target.iv_icon = null;
        target.relativeLayout = null;
        target.recyclerView = null;

        // Removing the listener drops the anonymous listener's reference to the activity held by
        // the view.
        clickableSubTitleView.setOnClickListener(null);
        clickableSubTitleView = null;
    }
}
