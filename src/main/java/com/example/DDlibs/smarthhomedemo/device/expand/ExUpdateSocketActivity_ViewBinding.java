/*
 * Butter Knife view binding for ExUpdateSocketActivity. The constructor looks up the recycler
 * view, name label and add-socket layout and stores them on the activity. It also wires the
 * add-socket and save clicks to updateSocket and onClick, and unbind reverses all of this.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ExUpdateSocketActivity_ViewBinding implements Unbinder {
    private ExUpdateSocketActivity target;

    private View layoutAddSocketView;
    private View saveDeviceView;

    public ExUpdateSocketActivity_ViewBinding(ExUpdateSocketActivity target) {
        // The one-argument form binds against the window's decor view, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ExUpdateSocketActivity_ViewBinding(final ExUpdateSocketActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.deviceNameTV = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'deviceNameTV'", TextView.class);
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.layout_add_socket, "field 'layout_add_socket' and method 'updateSocket'");
        target.layout_add_socket = view;
        layoutAddSocketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateSocket(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_device, "method 'onClick'");
        // The save button has no field on the activity, so it is kept here only so that unbind can
        // remove its listener.
        saveDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExUpdateSocketActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.deviceNameTV = null;
        target.layout_add_socket = null;

        layoutAddSocketView.setOnClickListener(null);
        layoutAddSocketView = null;
        saveDeviceView.setOnClickListener(null);
        saveDeviceView = null;
    }
}
