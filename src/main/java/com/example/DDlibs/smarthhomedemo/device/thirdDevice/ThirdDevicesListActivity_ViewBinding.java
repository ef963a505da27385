/*
 * Binds the activity's annotated fields to views found under a source view, and routes clicks on
 * the toolbar subtitle to add(); unbind later clears all of them. The one-argument constructor
 * uses the window's decor view as the source. Every lookup is required, so binding fails at once
 * if the layout lacks any of these ids.
 */
package com.example.DDlibs.smarthhomedemo.device.thirdDevice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.EmptyRecyclerView;

public class ThirdDevicesListActivity_ViewBinding implements Unbinder {
    private ThirdDevicesListActivity target;

    /**
     * This view is kept here so unbind can remove its click listener.
     */
    private View subTitleView;

    public ThirdDevicesListActivity_ViewBinding(ThirdDevicesListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThirdDevicesListActivity_ViewBinding(final ThirdDevicesListActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EmptyRecyclerView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Butter Knife's debouncing listener drops repeated clicks that arrive close together, on
        // top of the two-second check in scan.
        View view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'add'");
        target.subTitleView = view;
        this.subTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add();
            }
        });
        target.toolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ThirdDevicesListActivity target = this.target;
        // After the first unbind the target is null, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            target.text = null;
            target.toolbarTitle = null;
            target.subTitleView = null;
            target.toolbarSubTitle = null;
            target.toolbar = null;
            target.swipeRefreshLayout = null;
            // Removing the listener drops the anonymous class's reference to the activity.
            this.subTitleView.setOnClickListener(null);
            this.subTitleView = null;
        }
    }
}
