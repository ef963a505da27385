/*
 * Connects ChildDeviceSettingActivity's annotated fields and click handlers to the views in its
 * layout, and later undoes that wiring. The constructor finds each view by id, casts and assigns
 * the ones the activity keeps as fields, and attaches a debouncing listener that forwards clicks
 * to the matching handler. The six clickable views are also kept here so unbind can detach their
 * listeners. unbind clears the activity's view fields and all six listeners, and a second call
 * throws.
 */
package com.example.DDlibs.smarthhomedemo.common.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ChildDeviceSettingActivity_ViewBinding implements Unbinder {
    private ChildDeviceSettingActivity target;

    private View taskLayoutView;
    private View deleteLayoutView;
    private View modifyLayoutView;
    private View curtainLayoutView;
    private View nameLayoutView;
    private View paceLayoutView;

    public ChildDeviceSettingActivity_ViewBinding(ChildDeviceSettingActivity target) {
        // The one-argument form looks up views in the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChildDeviceSettingActivity_ViewBinding(final ChildDeviceSettingActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at once when an id is missing, rather than leaving a null field.
        target.textDeviceName = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'textDeviceName'", TextView.class);
        target.textArea = Utils.findRequiredViewAsType(source, R.id.text_device_name_label2, "field 'textArea'", TextView.class);
        target.textDetail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'textDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_task, "field 'taskLayout' and method 'layout_task'");
        target.taskLayout = view;
        taskLayoutView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap calls layout_task only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_task(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_device_delete, "field 'deleteLayout' and method 'onDeleteClicked'");
        target.deleteLayout = view;
        deleteLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_modify_device, "field 'layModifyDevice' and method 'onModifyClicked'");
        // The cast is a separate step because the field is a RelativeLayout while findRequiredView
        // returns a plain View.
        target.layModifyDevice = Utils.castView(view, R.id.layout_modify_device, "field 'layModifyDevice'", RelativeLayout.class);
        modifyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_curtain_device, "field 'layout_curtain_device' and method 'onCurtainClicked'");
        target.layout_curtain_device = Utils.castView(view, R.id.layout_curtain_device, "field 'layout_curtain_device'", RelativeLayout.class);
        curtainLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCurtainClicked(p0);
            }
        });
        // The name row is not stored on the activity; only its listener is kept, and it calls the
        // View-taking onNameClicked, which handles renaming.
        view = Utils.findRequiredView(source, R.id.layout_device_name, "method 'onNameClicked'");
        nameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNameClicked(p0);
            }
        });
        // The position row's description also names onNameClicked, but its listener calls the
        // no-argument overload, which opens the area picker.
        view = Utils.findRequiredView(source, R.id.layout_device_pace, "method 'onNameClicked'");
        paceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNameClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChildDeviceSettingActivity target = this.target;

        // Clearing target first makes a second unbind fail here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textDeviceName = null;
        target.textArea = null;
        target.textDetail = null;
        target.taskLayout = null;
        target.deleteLayout = null;
        target.layModifyDevice = null;
        target.layout_curtain_device = null;

        // Each listener holds the activity, so removing the listeners lets the activity be
        // collected once its views are gone.
        taskLayoutView.setOnClickListener(null);
        taskLayoutView = null;
        deleteLayoutView.setOnClickListener(null);
        deleteLayoutView = null;
        modifyLayoutView.setOnClickListener(null);
        modifyLayoutView = null;
        curtainLayoutView.setOnClickListener(null);
        curtainLayoutView = null;
        nameLayoutView.setOnClickListener(null);
        nameLayoutView = null;
        paceLayoutView.setOnClickListener(null);
        paceLayoutView = null;
    }
}
