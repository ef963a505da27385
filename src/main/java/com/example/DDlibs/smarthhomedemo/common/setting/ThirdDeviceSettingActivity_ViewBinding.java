/*
 * Binds ThirdDeviceSettingActivity's name text, toolbar title and list, plus its name, delete and
 * save click handlers, with ButterKnife's helpers; unbind clears them again. The three clickable
 * views are kept in this binding's fields only so unbind can detach their listeners, and calling
 * unbind twice throws.
 */
package com.example.DDlibs.smarthhomedemo.common.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ThirdDeviceSettingActivity_ViewBinding implements Unbinder {
    private ThirdDeviceSettingActivity target;

    private View view7f0b0237;
    private View view7f0b0234;
    private View view7f0b037f;

    /**
     * Uses the window's decor view, so the activity's layout must already be set when this runs.
     */
    public ThirdDeviceSettingActivity_ViewBinding(ThirdDeviceSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThirdDeviceSettingActivity_ViewBinding(ThirdDeviceSettingActivity target, View source) {
        this.target = target;

        target.textDeviceName = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'textDeviceName'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // initData attaches the adapter to this RecyclerView, so it must be bound first; a missing
        // id throws before any listener is set.
        target.recyclerView=Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'", RecyclerView.class);
        View view;

        view = Utils.findRequiredView(source, R.id.layout_device_name, "method 'onNameClicked'");
        view7f0b0237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNameClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_device_delete, "method 'onDeleteClicked'");
        view7f0b0234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClicked(v);
            }
        });

        // The save row forwards to save, which reads the adapter built in initData.
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        view7f0b037f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save(v);
            }
        });

    }

    @Override
    public void unbind() {
        ThirdDeviceSettingActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.textDeviceName = null;
        target.toolbarTitle=null;
        target.recyclerView=null;

        // Each listener captured the activity, so removing it drops the view's path back to the
        // activity.
        view7f0b0237.setOnClickListener(null);
        view7f0b0237 = null;
        view7f0b0234.setOnClickListener(null);
        view7f0b0234 = null;
        view7f0b037f.setOnClickListener(null);
        view7f0b037f=null;

    }
}
