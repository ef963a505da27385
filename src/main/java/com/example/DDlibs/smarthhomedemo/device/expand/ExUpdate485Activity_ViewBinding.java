/*
 * Connects ExUpdate485Activity to its layout. The constructors look up the recycler view, the name
 * text and the two clickable views, and store them in the activity's fields. They route the clicks
 * through DebouncingOnClickListener to updateSocket and onClick. unbind reverses this by clearing
 * the activity fields and both listeners, and it may run only once per binding.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ExUpdate485Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    private ExUpdate485Activity target;

    /**
     * Kept here, not only on the activity, so unbind can remove the click listener; the save view
     * has no activity field at all.
     */
    private View view2131427886;
    private View view2131428637;

    public ExUpdate485Activity_ViewBinding(ExUpdate485Activity target) {
        // Uses the window's decor view as the root, so the layout must already be set for the
        // lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public ExUpdate485Activity_ViewBinding(final ExUpdate485Activity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once when the id is missing or the view has the wrong
        // type, and names the field in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.deviceNameTV = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'deviceNameTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_add_socket, "field 'layout_add_socket' and method 'updateSocket'");
        target.layout_add_socket = view;
        view2131427886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateSocket(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_device, "method 'onClick'");
        view2131428637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExUpdate485Activity target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.deviceNameTV = null;
        target.layout_add_socket = null;

        // The listeners are removed because each handler holds a reference to the activity.
        view2131427886.setOnClickListener(null);
        view2131427886 = null;
        view2131428637.setOnClickListener(null);
        view2131428637 = null;
    }
}
